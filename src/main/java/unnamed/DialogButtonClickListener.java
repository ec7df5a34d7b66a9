/*
 * Click handler for the buttons of the stock-video upgrade dialog. It only closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * The buttons of the stock-video upgrade dialog: 0 closes it, 1 (upgrade now) closes it too, as
 * the premium screen belongs to the calling app.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogButtonClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kinds other than 0 and 1 leave the dialog open.
        switch (kind) {
            case 0:
            case 1:
                dialog.dismiss();
                return;
        }
    }
}
