/*
 * Receives each FFmpeg log message during BottomDialogPlayFragment's export and hands a copy of it
 * to the main thread.
 */
package unnamed;

import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;

/**
 * BottomDialogPlayFragment's FFmpeg log callback (kind 2): each log line goes to the UI thread,
 * where ActionRunnable 18 turns its "time=" into the export progress.
 */
public final class FFmpegProgressListener implements LogCallback {
    public final BottomDialogPlayFragment fragment;
    public final long timeMs;
    public final int kind;

    public FFmpegProgressListener(BottomDialogPlayFragment fragment, long timeMs, int kind) {
        this.fragment = fragment;
        this.timeMs = timeMs;
        this.kind = kind;
    }

    @Override
    public void apply(LogMessage message) {
        // Without an activity there is no UI thread to post to, so the line is dropped.
        if (fragment.activity != null) {
            // The callback runs on FFmpeg's thread, so the id, level and text are packed into a
            // RecordingConvertListener and handled on the main thread.
            fragment.activity.runOnUiThread(new ActionRunnable(18, this,
                    new RecordingConvertListener(message.getExecutionId(), message.getLevel(), message.getText())));
        }
    }
}
