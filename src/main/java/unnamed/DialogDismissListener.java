/*
 * Click handler that closes the dialog stored in the first slot of a shared array.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog held in element 0 of the array (kind 1: the stock video's info dialog).
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog[] dialogs;
    public final int kind;

    public DialogDismissListener(Dialog[] dialogs, int kind) {
        this.dialogs = dialogs;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The slot is read at click time, so the array can be filled after this listener is
        // created. Kind is not consulted.
        dialogs[0].dismiss();
    }
}
