/*
 * Chooses once, when the class loads, the DelaySupport used for delays. It uses the main
 * dispatcher when the system property kotlinx.coroutines.main.delay parses as true and that
 * dispatcher implements DelaySupport, and FallbackDelay otherwise.
 */
package unnamed;

public abstract class DelayProvider {

    public static final DelaySupport delay;

    static {
        int loadMarker = SystemProps.loadMarker;
        String property = null;
        try {
            // A missing property, a SecurityException or any value other than "true" (compared
            // ignoring case) keeps FallbackDelay in place.
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException e) {
            // property access denied: use the fallback below
        }
        DelaySupport result;
        if (property != null ? !Boolean.parseBoolean(property) : true) {
            result = FallbackDelay.INSTANCE;
        } else {
            DefaultDispatcherImpl defaultDispatcher = DispatchersHolder.defaultDispatcher;
            MainDispatcherBase mainDispatcher = MainHolder.dispatcher;
            MainDispatcherBase immediate = mainDispatcher.immediate;
            // Even when the property is true, a main dispatcher that does not implement
            // DelaySupport falls back to FallbackDelay.
            result = !(mainDispatcher instanceof DelaySupport) ? FallbackDelay.INSTANCE : (DelaySupport) mainDispatcher;
        }
        delay = result;
    }
}
