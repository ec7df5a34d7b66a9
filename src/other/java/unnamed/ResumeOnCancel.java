/*
 * Wraps a continuation as a one-argument callback that resumes it with a successful Unit result
 * and ignores the Throwable it receives.
 */
package unnamed;

public final class ResumeOnCancel extends LambdaBase implements SingleArgFunction {
    final SuspendContinuation cont;
    public ResumeOnCancel(SuspendContinuation cont) {
        super(1);
        this.cont = cont;
    }

    @Override
    public Object invoke(Object value) {
        this.invoke((Throwable) value);
        return UnitValue.INSTANCE;
    }

    public final void invoke(Throwable it) {
        this.cont.resumeWith(ResultWrapper.constructor_impl(UnitValue.INSTANCE));
    }
}
