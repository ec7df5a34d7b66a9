/*
 * Confirmation-dialog callback whose work is chosen by kind. Only kind 25 does anything; every
 * other kind ignores the click.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Dialog callbacks chosen by kind. 25: CustomFontFragment's confirmation; accepting remembers the
 * choice and opens the file picker.
 */
public final class DialogCallback implements ConfirmListener {
    public final Object target;
    public final int kind;

    public DialogCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 25:
                // Only the positive button counts; a negative or neutral click leaves the
                // preference unset and opens nothing.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // apply() commits the edit in memory at once and writes it to disk in the
                    // background, so the flag can be read right away.
                    PrefsManager.getInstance().editor.putBoolean("ob_font_is_confirmation", true).apply();
                    ((CustomFontFragment) target).openFilePicker();
                }
                return;
            default:
        }
    }
}
