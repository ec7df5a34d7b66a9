/*
 * Receives the dialog and the button id, in the same shape as DialogInterface.OnClickListener.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * ConfirmDialogFragment2's button callback.
 */
public interface ConfirmListener {
    void onDialogClick(DialogInterface dialog, int which);
}
