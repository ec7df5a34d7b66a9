/*
 * Back-key handler for two bottom sheets, chosen by kind. It reacts only when the back key is
 * released and consumes every back event. A RecordTrimDialog whose shouldDismissOnBack is false
 * shows the stop-recording prompt instead of closing.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key on a bottom sheet: 0 BottomDialogPlayFragment closes; 1 RecordTrimDialog asks
 * before it drops a running recording, else closes.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final Object fragment;
    public final int kind;

    public DialogKeyListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Other keys return false so the dialog handles them normally. A back key-down returns
        // true, which swallows it so the default cancel does not run before the release is handled
        // here.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return keyCode == KeyEvent.KEYCODE_BACK;
        }
        if (kind == 1) {
            RecordTrimDialog record = (RecordTrimDialog) fragment;
            // While shouldDismissOnBack is false, the dialog stays open and the user is asked
            // first.
            if (!record.shouldDismissOnBack) {
                RecordTrimDialog.showStopRecordConfirm(record);
                return true;
            }
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the host
            // has saved its state.
            record.dismissAllowingStateLoss();
        } else {
            ((BottomDialogPlayFragment) fragment).dismissAllowingStateLoss();
        }
        return true;
    }
}
