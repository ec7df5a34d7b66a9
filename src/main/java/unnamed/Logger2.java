/*
 * Static wrappers over android.util.Log; i and info both log at info level.
 */
package unnamed;

import android.util.Log;

/**
 * Log helper.
 */
public final class Logger2 {
    private Logger2() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
