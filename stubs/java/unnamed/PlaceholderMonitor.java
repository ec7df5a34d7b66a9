package unnamed;

/**
 * Stand-in for the Tovuti network monitor library (not served): the monitor used without the network state
 * permission; it reports nothing.
 */
public final class PlaceholderMonitor implements NetworkLibrary {
    public PlaceholderMonitor(int kind) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
