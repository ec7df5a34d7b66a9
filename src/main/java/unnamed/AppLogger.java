/*
 * Thin static wrappers over android.util.Log, one for each level; log and info both write at INFO.
 */
package unnamed;

import android.util.Log;

/**
 * The audio picker's log helper (AppLog is the same helper under another name).
 */
public final class AppLogger {
    private AppLogger() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }
}
