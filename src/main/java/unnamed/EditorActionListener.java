/*
 * Keyboard action handler for a text field; every kind is handled as MyMusicAudioFragment's search
 * field.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's action key on a text field, by kind: 2 MyMusicAudioFragment's search field,
 * where "search" hides the keyboard (the list filters as the text changes).
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final Object target;
    public final int kind;

    public EditorActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The cast is made for every kind, so target must always be a MyMusicAudioFragment.
        MyMusicAudioFragment fragment = (MyMusicAudioFragment) target;
        // Only the search action is handled, and only while the activity is valid, since hiding
        // the keyboard needs it.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && AppUtils2.isActivityValid(fragment.activity)) {
            AppUtils2.hideKeyboard(fragment.activity);
            return true;
        }
        // Returning false lets the field apply its default handling for other actions.
        return false;
    }
}
