package unnamed;

/**
 * Stand-in for the Tovuti network monitor library (not served): a monitor that can be started and stopped.
 */
public interface NetworkLibrary {
    void onStart();

    void onStop();
}
