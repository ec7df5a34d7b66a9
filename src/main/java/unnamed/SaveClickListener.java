/*
 * Handles the OK tap of the text-to-speech editor's name dialog: the trimmed typed name becomes
 * the title under which saveTextFile stores the text.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * The name dialog's OK button: stores the text under the typed name and closes the dialog; an
 * empty name stores nothing.
 */
public final class SaveClickListener implements View.OnClickListener {
    private final TextToSpeechFragment fragment;
    private final EditText nameField;
    private final String text;
    private final Dialog dialog;

    public SaveClickListener(TextToSpeechFragment fragment, EditText nameField, String text, Dialog dialog) {
        this.fragment = fragment;
        this.nameField = nameField;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String title = nameField.getText().toString().trim();
        // A whitespace-only name trims to empty, so nothing is saved and the dialog stays open.
        if (title.length() > 0) {
            fragment.saveTextFile(text, 0, title);
            dialog.dismiss();
        }
    }
}
