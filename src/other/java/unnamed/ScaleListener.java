/*
 * Routes pinch gestures from a ScaleGestureDetector to the view picked at construction. Only mode
 * 1 acts: the begin callback sets the TouchImageView to ZOOM, each scale step zooms the image, and
 * the end callback sets it back to NONE. Other modes only return true.
 */
package unnamed;

import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.talrono.audiopicker.ui.view.RecordWaveformView;
import com.talrono.audiopicker.ui.view.WaveformView;
import com.ui.eraser.view.TouchImageView;

/**
 * One scale listener serves three views, chosen by mode. Mode 0 is the record waveform, mode 1 the
 * TouchImageView, and any other value the trimming waveform. The target must have the type its
 * mode expects, or the casts throw.
 */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final int mode;
    public final View target;

    public ScaleListener(View view, int i) {
        mode = i;
        target = view;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        View target = this.target;
        // Every mode returns true, which marks each step as handled. The detector then measures
        // the next factor from this event instead of accumulating movement across steps.
        switch (mode) {
            case 1:
                // Scale factor and focus point go straight to the image, which zooms about that
                // point.
                double scaleFactor = detector.getScaleFactor();
                float focusX = detector.getFocusX();
                float focusY = detector.getFocusY();
                int i = TouchImageView.zoomConstant;
                ((TouchImageView) target).scaleImage(scaleFactor, focusX, focusY);
                return true;
        }
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true in every mode lets the gesture continue. A false here would make the
        // detector skip the rest of the gesture's callbacks.
        switch (mode) {
            case 1:
                TouchImageView.setState((TouchImageView) target, TouchState.ZOOM);
                return true;
        }
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        switch (mode) {
            case 1:
                super.onScaleEnd(scaleGestureDetector);
                // Puts the image back into the NONE state once the pinch ends.
                TouchImageView.setState((TouchImageView) target, TouchState.NONE);
                return;
        }
    }
}
