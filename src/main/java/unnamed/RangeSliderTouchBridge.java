package unnamed;

import com.google.android.material.slider.RangeSlider;

/**
 * Forwards slider touch start and stop. obj must be a RangeSlider, or the cast throws
 * ClassCastException.
 */
public abstract class RangeSliderTouchBridge {

    public static void notifyStartTracking(RangeSlider.OnSliderTouchListener onSliderTouchListener, Object obj) {
        onSliderTouchListener.onStartTrackingTouch((RangeSlider) obj);
    }

    public static void notifyStopTracking(RangeSlider.OnSliderTouchListener onSliderTouchListener, Object obj) {
        onSliderTouchListener.onStopTrackingTouch((RangeSlider) obj);
    }
}
