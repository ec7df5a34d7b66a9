/*
 * A Runnable that updates a RecordTrimDialog's markers. Its kind decides whether it makes the
 * start or end marker fully opaque and marks it shown, or redraws the dialog.
 */
package unnamed;

/**
 * Posted by RecordTrimDialog: 0 shows the start marker again, 1 the end marker, 2 redraws after a
 * marker took focus.
 */
public final class MarkerUpdateTask implements Runnable {
    public final RecordTrimDialog dialog;
    public final int kind;

    public MarkerUpdateTask(RecordTrimDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                dialog.startMarkerShown = true;
                dialog.startMarker.setAlpha(1.0F);
                return;
            case 1:
                dialog.endMarkerShown = true;
                dialog.endMarker.setAlpha(1.0F);
                return;
            // Any kind other than 0 or 1 redraws the dialog.
            default:
                dialog.updateDisplay();
        }
    }
}
