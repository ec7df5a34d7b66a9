package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the Tovuti network monitor library (not served): the app-wide holder of the context and of the
 * one running monitor.
 */
public final class ContextSupplier {
    private static ContextSupplier instance;
    public WeakReference<Context> contextRef;
    public NetworkLibrary monitor;

    private ContextSupplier(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public static synchronized ContextSupplier getInstance(Context context) {
        if (instance == null) {
            instance = new ContextSupplier(context);
        }
        return instance;
    }
}
