package unnamed;

import android.content.ClipData;
import android.view.View;

/**
 * The credit dialog of TrimRecordDialog: 0 copies the credit text to the clipboard, 1 closes.
 */
public final class CreditButtonListener implements View.OnClickListener {
    public final TrimRecordDialog dialog;
    public final int kind;

    public CreditButtonListener(TrimRecordDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0 && dialog.clipboard != null) {
            dialog.clipData = ClipData.newPlainText("credit", dialog.creditPromoted);
            dialog.clipboard.setPrimaryClip(dialog.clipData);
        }
        if (dialog.creditDialog != null) {
            dialog.creditDialog.dismiss();
        }
    }
}
