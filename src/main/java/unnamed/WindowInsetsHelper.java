/*
 * Static wrappers over Android window-insets APIs that build an insets animation and its bounds,
 * put one inset type into a WindowInsets.Builder, and set or clear light-bar appearance bits on a
 * WindowInsetsController. Each method forwards to a single platform call, and the methods share no
 * state.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {
    public static WindowInsetsAnimation createAnimation(int types, Interpolator interpolator, long duration) {
        return new WindowInsetsAnimation(types, interpolator, duration);
    }

    public static void clearSystemBarsAppearance(WindowInsetsController controller) {
        // Value 0 under this mask clears both light bar bits.
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    /**
     * The body is empty, so calling it has no effect.
     */
    public static void doNothing() {
    }

    public static void putInsets(WindowInsets.Builder windowInsetsBuilder, int type, Insets inset) {
        windowInsetsBuilder.setInsets(type, inset);
    }

    public static void setNavigationBarDark(WindowInsetsController controller) {
        // setSystemBarsAppearance changes only the bits named in the mask, so value 0 under mask
        // 16 clears that one bit and leaves every other appearance bit as it was.
        controller.setSystemBarsAppearance(0, 16);
    }

    public static void setNavigationBarLight(WindowInsetsController controller) {
        // Passing the same bit as value and mask sets it; the status-bar pair below does the same
        // with bit 8.
        controller.setSystemBarsAppearance(16, 16);
    }

    public static void setStatusBarDark(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 8);
    }

    public static void setStatusBarLight(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(8, 8);
    }
}
