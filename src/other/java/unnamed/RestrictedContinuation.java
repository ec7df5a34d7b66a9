/*
 * Pins this base continuation to EmptyContext.INSTANCE: construction fails for any other context,
 * and getContext reports it whatever the completion.
 */
package unnamed;

/**
 * Continuation that may only run in the empty coroutine context.
 */
public abstract class RestrictedContinuation extends BaseContinuation {
    public RestrictedContinuation(He completion) {
        super(completion);
        // A null completion is accepted, and the context check compares by identity.
        if (completion != null && completion.getContext() != EmptyContext.INSTANCE) {
            throw new IllegalArgumentException(
                    "Coroutines with restricted suspension must have EmptyCoroutineContext"
                            .toString());
        }
    }

    @Override
    public Xe getContext() {
        return EmptyContext.INSTANCE;
    }
}
