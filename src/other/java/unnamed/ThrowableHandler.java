/*
 * One-argument function object that calls handleCompletion on its ErrorFragment whatever throwable
 * it receives, and returns Unit.INSTANCE.
 */
package unnamed;

public final class ThrowableHandler extends LambdaBase implements Function1 {
    final ErrorFragment owner;

    public ThrowableHandler(ErrorFragment errorFragment) {
        super(1);
        this.owner = errorFragment;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast to Throwable, so a non-null argument of another type throws
        // ClassCastException.
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable cause) {
        this.owner.handleCompletion();
    }
}
