package unnamed;

/**
 * Callback taking either three strings, or two strings and a long.
 */
public interface EventCallback {
    void onEvent(String arg1, String arg2, String arg3);

    void onTimedEvent(String arg1, long arg2, String arg3);
}
