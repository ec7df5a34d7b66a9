/*
 * Zero-argument function object that calls b() on the androidx.activity.b it was built with and
 * returns Unit.INSTANCE.
 */
package unnamed;

public final class OnBackPressedLambda extends LambdaBase implements Function0 {
    final androidx.activity.b owner;

    public OnBackPressedLambda(androidx.activity.b source) {
        // Arity 0 matches Function0.
        super(0);
        this.owner = source;
    }

    @Override
    public Object invoke() {
        invokeVoid();
        return Unit.INSTANCE;
    }

    public final void invokeVoid() {
        this.owner.b();
    }
}
