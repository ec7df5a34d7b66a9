package unnamed;

/**
 * Listener notified about completion events.
 */
public interface CompletionListener {

    /**
     * Called on completion.
     */
    void onComplete();

    /**
     * Called when started.
     */
    void onStart();

    /**
     * Called when stopped.
     */
    void onStop();

}
