// Stand-in for mobile-ffmpeg (not served): the log level of a LogMessage.
package com.arthenica.mobileffmpeg;

public enum Level {
    /**
     * Only three of the library's log levels exist here.
     */
    AV_LOG_ERROR, AV_LOG_WARNING, AV_LOG_INFO
}
