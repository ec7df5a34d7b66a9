/*
 * Abstract callback for window insets animations that follows the prepare, start, progress and end
 * stages of WindowInsetsAnimationCompat. Subclasses implement all four stages. The only
 * constructor fixes the dispatch mode to DISPATCH_MODE_STOP, so getDispatchMode always returns 0.
 */
package unnamed;

import android.view.WindowInsets;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

public abstract class InsetsAnimationCallback {

    public static final int DISPATCH_MODE_STOP = 0;

    public static final int DISPATCH_MODE_CONTINUE_ON_SUBTREE = 1;

    private final int mDispatchMode;

    WindowInsets mDispachedInsets;

    public InsetsAnimationCallback() {
        mDispatchMode = DISPATCH_MODE_STOP;
    }

    public final int getDispatchMode() {
        return mDispatchMode;
    }

    public abstract void onPrepare(WindowInsetsAnimationCompat animation);

    /**
     * Receives the bounds proposed for the animation and returns the bounds the callback reports
     * back for it.
     */
    public abstract WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat animation,
                               WindowInsetsAnimationCompat.BoundsCompat bounds);

    /**
     * Receives the current insets together with the list of running animations, and returns the
     * insets to use from then on.
     */
    public abstract WindowInsetsCompat onProgress(WindowInsetsCompat insets,
                                  List runningAnimations);

    public abstract void onEnd(WindowInsetsAnimationCompat animation);

}
