/*
 * Wraps a call to d() on its receiver, cast to androidx.activity.b, as a no-argument function;
 * invoke makes that call and returns Unit.INSTANCE.
 */
package unnamed;

public final class UpdateEnabledCallbacksFunction extends FunctionReferenceBase implements Function0 {

    public UpdateEnabledCallbacksFunction(Object obj) {
        super(0, obj, androidx.activity.b.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0);
    }

    @Override
    public Object invoke() {
        invokeUpdate();
        return Unit.INSTANCE;
    }

    public final void invokeUpdate() {
        ((androidx.activity.b) this.receiver).d();
    }
}
