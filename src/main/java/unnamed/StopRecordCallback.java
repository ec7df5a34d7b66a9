/*
 * Answers the discard prompt: only the positive button acts, closing the dialog and deleting the
 * file named by pendingName.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The "discard recording?" answer of RecordTrimDialog (kind 18): yes stops the recorder, closes
 * the dialog and deletes the file; no keeps recording.
 */
public final class StopRecordCallback implements DialogInterface.OnClickListener {
    public final RecordTrimDialog dialog;
    public final int kind;

    public StopRecordCallback(RecordTrimDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // dismissAllowingStateLoss also works after the host has saved its state, where a
            // plain dismiss would throw.
            dialog.dismissAllowingStateLoss();
            AppUtils2.deleteFile(dialog.pendingName);
        }
    }
}
