/*
 * Keeps layout of sceneRoot suppressed only while a transition is actively running. Resume
 * suppresses layout; pause, cancel and end lift the suppression.
 */
package unnamed;

import android.view.ViewGroup;

public final class SuppressLayoutListener extends j50 {
    public boolean cancelled = false;
    public final ViewGroup sceneRoot;

    public SuppressLayoutListener(ViewGroup sceneRoot) {
        this.sceneRoot = sceneRoot;
    }

    @Override
    public final void onTransitionCancel(h50 transition) {
        ReflectionUtils.suppressLayout(this.sceneRoot, false);
        // Records the cancel so that a later end callback does not lift suppression a second time.
        this.cancelled = true;
    }

    @Override
    public final void onTransitionEnd(h50 transition) {
        if (!this.cancelled) {
            ReflectionUtils.suppressLayout(this.sceneRoot, false);
        }
        // Detaches itself on end, so it gets no further callbacks from this transition.
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionPause(h50 transition) {
        ReflectionUtils.suppressLayout(this.sceneRoot, false);
    }

    @Override
    public final void onTransitionResume(h50 transition) {
        ReflectionUtils.suppressLayout(this.sceneRoot, true);
    }
}
