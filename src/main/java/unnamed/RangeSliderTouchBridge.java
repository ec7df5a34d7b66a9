package unnamed;

import com.google.android.material.slider.RangeSlider;

/**
 * Forwards slider touch start and stop. slider must be a RangeSlider, or the cast throws
 * ClassCastException.
 */
public abstract class RangeSliderTouchBridge {

    public static void notifyStartTracking(RangeSlider.OnSliderTouchListener onSliderTouchListener, Object slider) {
        onSliderTouchListener.onStartTrackingTouch((RangeSlider) slider);
    }

    public static void notifyStopTracking(RangeSlider.OnSliderTouchListener onSliderTouchListener, Object slider) {
        onSliderTouchListener.onStopTrackingTouch((RangeSlider) slider);
    }
}
