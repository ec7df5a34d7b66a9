/*
 * Runnable that puts message into TrimRecordDialog's errorText; it must run on the UI thread
 * because it touches a view.
 */
package unnamed;

/**
 * Shows TrimRecordDialog's loading message for the given percent.
 */
public final class UiProgressTask implements Runnable {
    public final TrimRecordDialog dialog;
    public final int percent;
    public final String message;
    public final int kind;

    public UiProgressTask(TrimRecordDialog dialog, int percent, String message, int kind) {
        this.dialog = dialog;
        this.percent = percent;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        dialog.errorText.setText(message);
    }
}
