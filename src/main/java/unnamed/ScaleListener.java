/*
 * Turns horizontal pinch gestures into stepwise zoom on a waveform and pushes the new view bounds
 * into the dialog listening to that waveform. onScaleBegin stores the starting finger span on the
 * target view. onScale compares each new span with it and zooms in or out once the difference
 * passes 40 pixels. The baseline lives on the view rather than here, so onScaleBegin must set it
 * before onScale can step correctly.
 */
package unnamed;

import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.talrono.audiopicker.ui.view.RecordWaveformView;
import com.talrono.audiopicker.ui.view.WaveformView;

/**
 * One scale listener serves the waveforms, chosen by mode. Mode 0 is the record waveform, and any
 * other value the trimming waveform (mode 1, the eraser's TouchImageView, is in src/other). The
 * target must have the type its mode expects, or the casts throw.
 */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final int mode;
    /**
     * In each mode its listener must be the matching dialog, RecordTrimDialog for mode 0 and
     * TrimRecordDialog otherwise, or the onScale casts throw.
     */
    public final View target;

    public ScaleListener(View target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        switch (mode) {
            case 0:
                // Only the horizontal span is used, as an absolute value, so spreading the fingers
                // vertically does not count.
                float abs = Math.abs(detector.getCurrentSpanX());
                RecordWaveformView waveformView = (RecordWaveformView) target;
                Log.v("ObAudioPicker", "Scale " + (abs - waveformView.lastSpanX));
                // Zoom moves in 40-pixel steps. With lastSpanX at 100 and a span of 145, the
                // difference of 45 zooms in once and moves the baseline to 145, so another 40
                // pixels of spread are needed for the next step. A span of 130 in between changes
                // nothing.
                if (abs - waveformView.lastSpanX > 40.0F) {
                    RecordTrimDialog recordTrimmerDialog = (RecordTrimDialog) waveformView.listener;
                    recordTrimmerDialog.waveformView.zoomIn();
                    recordTrimmerDialog.startPos = recordTrimmerDialog.waveformView.getStart();
                    recordTrimmerDialog.endPos = recordTrimmerDialog.waveformView.getEnd();
                    RecordWaveformView dialogWaveform = recordTrimmerDialog.waveformView;
                    // Read after the zoom call, so maxPos takes the length at the new zoom level.
                    recordTrimmerDialog.maxPos = dialogWaveform.lengths[dialogWaveform.zoomLevel];
                    // The goal and the current scroll offset both take the view's new offset, so
                    // they match after the zoom.
                    recordTrimmerDialog.offsetGoal = recordTrimmerDialog.scrollOffset = dialogWaveform.getOffset();
                    recordTrimmerDialog.updateDisplay();
                    waveformView.lastSpanX = abs;
                }
                // This test uses the baseline as it stands after the zoom-in check. A zoom-in
                // moves the baseline to the current span, so both branches cannot fire on one
                // event.
                if (abs - waveformView.lastSpanX < -40.0F) {
                    RecordTrimDialog recordTrimmerDialog2 = (RecordTrimDialog) waveformView.listener;
                    recordTrimmerDialog2.waveformView.zoomOut();
                    recordTrimmerDialog2.startPos = recordTrimmerDialog2.waveformView.getStart();
                    recordTrimmerDialog2.endPos = recordTrimmerDialog2.waveformView.getEnd();
                    RecordWaveformView dialogWaveform = recordTrimmerDialog2.waveformView;
                    recordTrimmerDialog2.maxPos = dialogWaveform.lengths[dialogWaveform.zoomLevel];
                    recordTrimmerDialog2.offsetGoal = recordTrimmerDialog2.scrollOffset = dialogWaveform.getOffset();
                    recordTrimmerDialog2.updateDisplay();
                    waveformView.lastSpanX = abs;
                }
                return true;
            default:
                // Same steps as mode 0, but on WaveformView and TrimRecordDialog, whose fields are
                // named startPosition, endPosition, maxPosition and targetOffset.
                float currentSpanX = Math.abs(detector.getCurrentSpanX());
                WaveformView waveformView3 = (WaveformView) target;
                Log.v("ObAudioPicker", "Scale " + (currentSpanX - waveformView3.lastSpanX));
                if (currentSpanX - waveformView3.lastSpanX > 40.0F) {
                    TrimRecordDialog trimDialog = (TrimRecordDialog) waveformView3.listener;
                    trimDialog.waveformView.zoomIn();
                    trimDialog.startPosition = trimDialog.waveformView.getStart();
                    trimDialog.endPosition = trimDialog.waveformView.getEnd();
                    WaveformView dialogWaveform = trimDialog.waveformView;
                    trimDialog.maxPosition = dialogWaveform.lengths[dialogWaveform.zoomLevel];
                    trimDialog.targetOffset = trimDialog.scrollOffset = dialogWaveform.getOffset();
                    trimDialog.updateDisplay();
                    waveformView3.lastSpanX = currentSpanX;
                }
                if (currentSpanX - waveformView3.lastSpanX < -40.0F) {
                    TrimRecordDialog trimDialog2 = (TrimRecordDialog) waveformView3.listener;
                    trimDialog2.waveformView.zoomOut();
                    trimDialog2.startPosition = trimDialog2.waveformView.getStart();
                    trimDialog2.endPosition = trimDialog2.waveformView.getEnd();
                    WaveformView dialogWaveform = trimDialog2.waveformView;
                    trimDialog2.maxPosition = dialogWaveform.lengths[dialogWaveform.zoomLevel];
                    trimDialog2.targetOffset = trimDialog2.scrollOffset = dialogWaveform.getOffset();
                    trimDialog2.updateDisplay();
                    waveformView3.lastSpanX = currentSpanX;
                }
                return true;
        }
    }

    /**
     * Resets the baseline to the span at gesture start. Without this, the first onScale would
     * compare against the span left from the previous pinch and could zoom at once. Returning true
     * lets the detector go on sending onScale.
     */
    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        switch (mode) {
            case 0:
                Log.v("ObAudioPicker", "ScaleBegin " + detector.getCurrentSpanX());
                float currentSpanX2 = Math.abs(detector.getCurrentSpanX());
                ((RecordWaveformView) target).lastSpanX = currentSpanX2;
                return true;
            default:
                Log.v("ObAudioPicker", "ScaleBegin " + detector.getCurrentSpanX());
                float currentSpanX = Math.abs(detector.getCurrentSpanX());
                ((WaveformView) target).lastSpanX = currentSpanX;
                return true;
        }
    }

    /**
     * Only logs, under the tag OBAudioPicker, whose capitals differ from the ObAudioPicker tag of
     * the other callbacks; the baseline stays as it is until the next onScaleBegin.
     */
    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        switch (mode) {
            case 0:
                Log.v("OBAudioPicker", "ScaleEnd " + scaleGestureDetector.getCurrentSpanX());
                return;
            default:
                Log.v("OBAudioPicker", "ScaleEnd " + scaleGestureDetector.getCurrentSpanX());
                return;
        }
    }
}
