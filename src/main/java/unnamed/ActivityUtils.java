/*
 * Holds the one liveness check that other code runs before touching an activity from a callback.
 * The three alias methods all delegate to isActivityValid, so changing that method changes every
 * caller.
 */
package unnamed;

import android.app.Activity;

/**
 * Helpers that the screens share: whether an activity can still be used.
 */
public final class ActivityUtils {
    public static int initState;

    private ActivityUtils() {
    }

    /** True while the activity exists and is neither finishing nor destroyed. */
    public static boolean isActivityValid(Activity activity) {
        // The null test comes first, so a missing activity gives false instead of throwing;
        // isDestroyed also covers a torn-down activity whose isFinishing is false.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityAvailable(Activity activity) {
        return isActivityValid(activity);
    }

    public static boolean isAlive(Activity activity) {
        return isActivityValid(activity);
    }

    public static boolean isActivityAlive(Activity activity) {
        return isActivityValid(activity);
    }
}
