/*
 * Runnable carrying one percent value into a TrimRecordDialog view chosen by kind.
 */
package unnamed;

/**
 * TrimRecordDialog's progress: 0 the saving dialog, 1 the loading bar.
 */
public final class ProgressTask implements Runnable {
    public final TrimRecordDialog dialog;
    public final int percent;
    public final int kind;

    public ProgressTask(TrimRecordDialog dialog, int percent, int kind) {
        this.dialog = dialog;
        this.percent = percent;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            // The saving dialog is checked for null; any kind other than 0 writes to progressBar,
            // which is used without a check.
            if (dialog.loadingDialog != null) {
                dialog.loadingDialog.setProgress(percent);
            }
        } else {
            dialog.progressBar.setProgress(percent);
        }
    }
}
