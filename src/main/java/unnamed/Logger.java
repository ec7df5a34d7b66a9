/*
 * Static wrappers over android.util.Log for the font picker.
 */
package unnamed;

import android.util.Log;

/**
 * Log helper of the font picker.
 */
public final class Logger {
    private Logger() {
    }

    /**
     * v and verbose both log at verbose level, while debug and log both log at debug level.
     */
    public static void v(String tag, String message) {
        Log.v(tag, message);
    }

    public static void verbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
