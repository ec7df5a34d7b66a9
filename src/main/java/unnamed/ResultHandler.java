package unnamed;

/**
 * Receives the result of a finished task.
 */
public interface ResultHandler {
    void onResult(Object result);
}
