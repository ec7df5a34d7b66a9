/*
 * Runnable that writes one percent value into RecordTrimDialog's saving dialog.
 */
package unnamed;

/**
 * Shows RecordTrimDialog's save progress in its saving dialog.
 */
public final class SaveProgressTask implements Runnable {
    public final RecordTrimDialog dialog;
    public final int percent;
    public final int kind;

    public SaveProgressTask(RecordTrimDialog dialog, int percent, int kind) {
        this.dialog = dialog;
        this.percent = percent;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A null saving dialog is skipped, so a late update does nothing.
        if (dialog.savingDialog != null) {
            dialog.savingDialog.setProgress(percent);
        }
    }
}
