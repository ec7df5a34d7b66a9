/*
 * Wraps a receiver as a no-argument callable whose invoke calls updateEnabledCallbacks, which
 * casts the receiver to androidx.activity.b and calls its d().
 */
package unnamed;

public final class OnBackPressedCallbackUpdater extends Eq implements dq {
    public OnBackPressedCallbackUpdater(Object obj) {
        super(0, obj, androidx.activity.b.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0);
    }

    @Override
    public Object invoke() {
        updateEnabledCallbacks();
        return n60.a;
    }

    public final void updateEnabledCallbacks() {
        ((androidx.activity.b) this.receiver).d();
    }
}
