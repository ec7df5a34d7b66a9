/*
 * Walks a view tree depth first to deliver window-insets animation events to callbacks stored as
 * view tags, and holds interpolator constants for such animations. Each dispatch method looks up
 * the callback on the current view and calls it. It then recurses into child views unless that
 * callback's dispatch mode is 0. The stop applies only to the subtree under that view, so siblings
 * later in the loop are still visited.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import androidx.core.view.WindowInsetsCompat;

import java.util.List;

public final class InsetsAnimationDispatcher extends InsetsAnimationImpl {
    public static final PathInterpolator PATH_INTERPOLATOR = new PathInterpolator(0.0f, 1.1f, 0.0f, 1.0f);
    public static void dispatchOnStart(View view, InsetsAnimation animation, InsetsBounds bounds) {
        InsetsAnimationCallback callback = getCallback(view);
        if (callback != null) {
            callback.onStart(animation, bounds);
            if (callback.getDispatchMode() == 0) {
                return;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchOnStart(viewGroup.getChildAt(i), animation, bounds);
            }
        }
    }

    public static final CurvePreset CURVE_PRESET = new CurvePreset(0);
    public static void dispatchOnEnd(InsetsAnimation animation, View view) {
        InsetsAnimationCallback callback = getCallback(view);
        if (callback != null) {
            callback.onEnd(animation);
            if (callback.getDispatchMode() == 0) {
                return;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchOnEnd(animation, viewGroup.getChildAt(i));
            }
        }
    }

    public static void dispatchOnPrepare(View view, InsetsAnimation animation, WindowInsets windowInsets, boolean stopDispatch) {
        InsetsAnimationCallback callback = getCallback(view);
        if (callback != null) {
            // Insets are recorded on every callback in the subtree, even where onPrepare is no
            // longer called.
            callback.mDispachedInsets = windowInsets;
            // After a callback with dispatch mode 0, stopDispatch is passed down instead of
            // returning, so descendants are still visited to record insets but skip onPrepare.
            if (!stopDispatch) {
                callback.onPrepare(animation);
                stopDispatch = callback.getDispatchMode() == 0;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchOnPrepare(viewGroup.getChildAt(i), animation, windowInsets, stopDispatch);
            }
        }
    }

    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
    public static void dispatchOnProgress(View view, WindowInsetsCompat insets, List list) {
        InsetsAnimationCallback callback = getCallback(view);
        if (callback != null) {
            // Each callback's returned insets replace the ones handed to its children, so changes
            // made higher in the tree reach lower callbacks.
            insets = callback.onProgress(insets, list);
            if (callback.getDispatchMode() == 0) {
                return;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchOnProgress(viewGroup.getChildAt(i), insets, list);
            }
        }
    }

    public static WindowInsets applyWindowInsets(View view, WindowInsets windowInsets) {
        // A view tagged with its own apply-window-insets listener gets the insets back unchanged
        // instead of running its own onApplyWindowInsets.
        if (view.getTag(ViewTagIds.tag_on_apply_window_listener) != null) {
            return windowInsets;
        }
        return view.onApplyWindowInsets(windowInsets);
    }

    public static InsetsAnimationCallback getCallback(View view) {
        Object tag = view.getTag(ViewTagIds.tag_window_insets_animation_callback);
        // Only a tag of type InsetsListenerWrapper counts; any other tag value, or none, yields
        // null, which the dispatchers treat as no callback on that view.
        if (tag instanceof InsetsListenerWrapper) {
            return ((InsetsListenerWrapper) tag).callback;
        }
        return null;
    }

    public InsetsAnimationDispatcher(int typeMask, Interpolator interpolator, long durationMillis) {
        super(typeMask, interpolator, durationMillis);
    }
}
