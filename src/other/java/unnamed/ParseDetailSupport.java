/*
 * Holds one eagerly created instance. If creating it fails, the error is kept, and getInstance
 * rethrows it wrapped in InitializationException. applyParseDetails requires the event's target to
 * be a ParseDetailTarget and calls parseDetails only while the target reports it is not yet
 * parsed.
 */
package unnamed;

public final class ParseDetailSupport {

    public static final ParseDetailSupport INSTANCE;
    public static final Throwable initError;

    // Keeps either the instance or the error raised while creating it
    static {
        ParseDetailSupport instance = null;
        Throwable error = null;
        try {
            instance = new ParseDetailSupport();
        } catch (Throwable e) {
            error = e;
        }
        INSTANCE = instance;
        initError = error;
    }

    /**
     * After a failed initialization, every call throws, with initError handed to the exception.
     */
    public static ParseDetailSupport getInstance() {
        ParseDetailSupport instance = INSTANCE;
        if (instance == null) {
            throw new InitializationException("eU", initError);
        }
        return instance;
    }

    public static void applyParseDetails(Analytics event) {
        // Any other target type throws RuntimeException before any parsing.
        if (!(event.target instanceof ParseDetailTarget)) {
            throw new RuntimeException("Only methods in subclasses of "+ParseDetailTarget.class.getName()+" can " +
                    " be annotated with ParseDetail");
        }
        // Returns early when the target already reports it is parsed, so repeat calls do nothing
        // for such a target.
        if (((ParseDetailTarget) event.target).isParsed()) {
            return;
        }
        ((ParseDetailTarget)event.target).parseDetails();

    }
}
