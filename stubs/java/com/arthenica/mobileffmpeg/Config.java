// Stand-in for mobile-ffmpeg (not served): the log callback and the return codes.
package com.arthenica.mobileffmpeg;

public class Config {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;

    static volatile LogCallback logCallback;

    public static void enableLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    /** Statistics are not kept by this stand-in; the log lines carry the progress. */
    public static void resetStatistics() {
    }

    static void log(long executionId, Level level, String text) {
        LogCallback callback = logCallback;
        if (callback != null) {
            callback.apply(new LogMessage(executionId, level, text));
        }
    }
}
