/*
 * Receives callbacks from one mobile-ffmpeg run on a TextToSpeechFragment. The exit callback
 * closes the export dialog and acts on the return code. The log callback turns each time line into
 * a progress percentage.
 */
package unnamed;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;
import com.digitalvideobrochuremaker.R;
import com.talrono.audiopicker.ui.activity.ObBaseAudioActivity;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The text-to-speech editor's conversion callbacks, by kind: 0 the end of the WAV to MP3 run (the
 * MP3 goes back to the caller, a cancel deletes it), 1 its log lines (the progress).
 */
public final class Mp3ConvertCallback implements ExecuteCallback, LogCallback {
    /**
     * Matches the elapsed time in ffmpeg's log lines; time=00:01:30.50 gives 00, 01 and 30.50.
     */
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private final TextToSpeechFragment fragment;
    public final int kind;

    public Mp3ConvertCallback(TextToSpeechFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /**
     * The run's length is read from the fragment (totalDurationInSec) as the log lines come.
     */
    public Mp3ConvertCallback(TextToSpeechFragment fragment, long durationInSec, int kind) {
        this(fragment, kind);
    }

    @Override
    public void apply(long executionId, int returnCode) {
        // The end time is recorded and the dialog closed before the outcome is handled, so the
        // dialog goes away whatever the result.
        fragment.endTime = System.currentTimeMillis();
        fragment.dismissExportDialog();
        if (returnCode == Config.RETURN_CODE_SUCCESS) {
            if (fragment.obAudioPickerListener != null) {
                // Drops the last extension, so voice_01.mp3 gives the title voice_01.
                String title = new File(fragment.outputFilepath).getName().replaceFirst("[.][^.]+$", "");
                fragment.obAudioPickerListener.onAudioPicked(ObBaseAudioActivity.REQUEST_PICK, fragment.outputFilepath, title);
            }
        } else if (returnCode == Config.RETURN_CODE_CANCEL) {
            // On cancel, nothing is reported to the caller.
            new File(fragment.outputFilepath).delete();
        } else {
            fragment.isFail = true;
            // Any other code marks the run failed; the message shows only while the fragment is
            // attached.
            if (fragment.isAdded()) {
                fragment.showSnackbar(fragment.getString(R.string.obaudiopicker_please_try_again));
            }
        }
    }

    @Override
    public void apply(LogMessage message) {
        Matcher matcher = TIME.matcher(message.getText());
        // Lines without a time, or a non-positive total duration, give no progress update.
        if (matcher.find() && fragment.totalDurationInSec > 0) {
            double seconds = Integer.parseInt(matcher.group(1)) * 3600 + Integer.parseInt(matcher.group(2)) * 60
                    + Double.parseDouble(matcher.group(3));
            // 90.5 s of a 181 s total gives 50; the value is capped at 100 and truncated.
            fragment.updateExportProgress((int) Math.min(100, seconds * 100 / fragment.totalDurationInSec));
        }
    }
}
