// Stand-in for mobile-ffmpeg (not served): receives the log lines of a running command.
package com.arthenica.mobileffmpeg;

public interface LogCallback {
    void apply(LogMessage message);
}
