package unnamed;

/**
 * Receives notifications from an animation.
 */
public interface AnimationListener {

    /**
     * Called when the animation starts.
     */
    void onAnimationStart();

    /**
     * <p>Notifies the cancellation of this animation.</p>
     */
    void onAnimationCancel();

    /**
     * <p>Notifies the end of this animation.</p>
     */
    void onAnimationEnd();

}
