/*
 * A global-layout listener that copies the waveform view's measured width into the editor and
 * redraws it. Any kind other than 3 is treated as a RecordTrimDialog.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Once a waveform editor's end marker is laid out (3 TrimRecordDialog, 4 RecordTrimDialog), the
 * editor takes the waveform's width and lays out its markers.
 */
public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object dialog;
    public final int kind;

    public LayoutReadyListener(Object dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        if (kind == 3) {
            TrimRecordDialog trim = (TrimRecordDialog) dialog;
            trim.viewWidth = trim.waveformView.getMeasuredWidth();
            trim.updateDisplay();
            unregister(trim.endMarker);
        } else {
            RecordTrimDialog record = (RecordTrimDialog) dialog;
            record.viewWidth = record.waveformView.getMeasuredWidth();
            record.updateDisplay();
            unregister(record.endMarker);
        }
    }

    private void unregister(View marker) {
        // The listener stays registered until the end marker has a width, so the width is read
        // again on each layout pass until then.
        if (marker.getWidth() > 0) {
            marker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
