/*
 * The constructor sets exactly one of dialog and playFragment, and onClick takes the playFragment
 * branch whenever that is non-null. Kind 0 copies the credit text and then closes, while any other
 * kind only closes, so both buttons end by dismissing the credit dialog.
 */
package unnamed;

import android.content.ClipData;
import android.view.View;

/**
 * The credit dialog of TrimRecordDialog or BottomDialogPlayFragment: 0 copies the credit text to
 * the clipboard, 1 closes.
 */
public final class CreditButtonListener implements View.OnClickListener {
    public final TrimRecordDialog dialog;
    public final BottomDialogPlayFragment playFragment;
    public final int kind;

    public CreditButtonListener(BottomDialogPlayFragment playFragment, int kind) {
        this.dialog = null;
        this.playFragment = playFragment;
        this.kind = kind;
    }

    public CreditButtonListener(TrimRecordDialog dialog, int kind) {
        this.dialog = dialog;
        this.playFragment = null;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (playFragment != null) {
            // When no clipboard service was obtained, copying is skipped but the dialog still
            // closes.
            if (kind == 0 && playFragment.clipboardManager != null) {
                playFragment.clipData = ClipData.newPlainText("credit", playFragment.musicPromoted);
                playFragment.clipboardManager.setPrimaryClip(playFragment.clipData);
            }
            if (playFragment.progressDialog != null) {
                playFragment.progressDialog.dismiss();
            }
            return;
        }
        // dialog is non-null here: only the play-fragment constructor leaves it null, and that
        // case has already returned above.
        if (kind == 0 && dialog.clipboard != null) {
            dialog.clipData = ClipData.newPlainText("credit", dialog.creditPromoted);
            dialog.clipboard.setPrimaryClip(dialog.clipData);
        }
        if (dialog.creditDialog != null) {
            dialog.creditDialog.dismiss();
        }
    }
}
