/*
 * Tracks one TTS synthesis to a file and moves the follow-up work onto the fragment's UI thread.
 * onDone starts the conversion with the measured audio length, and onError marks the fragment
 * failed and reports it.
 */
package unnamed;

import android.media.MediaPlayer;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import com.digitalvideobrochuremaker.R;

import java.io.File;

/**
 * Follows the engine's synthesis of the text into destFileName: once the file is written it is
 * converted to outputFilepath; a failed synthesis closes the export dialog.
 */
public final class SynthesisProgressListener extends UtteranceProgressListener {
    private final TextToSpeechFragment fragment;

    public SynthesisProgressListener(TextToSpeechFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(String utteranceId) {
        Log.println(Log.INFO, "ObTTSCreateNewFragment", "[onStart] synthesis");
    }

    @Override
    public void onDone(String utteranceId) {
        if (fragment.baseActivity == null) {
            return;
        }
        // Engine callbacks may arrive off the main thread, so work that touches the fragment is
        // posted to the activity.
        fragment.baseActivity.runOnUiThread(() -> {
            File file = new File(fragment.destFileName);
            fragment.convertWavToMp3(file, fragment.outputFilepath, durationOf(file));
        });
    }

    @Override
    public void onError(String utteranceId) {
        // isFail is set before the activity check, so the failure is recorded even when nothing
        // can be shown.
        fragment.isFail = true;
        if (fragment.baseActivity == null) {
            return;
        }
        fragment.baseActivity.runOnUiThread(() -> {
            fragment.dismissExportDialog();
            // getString and the snackbar need an attached fragment, hence the isAdded check.
            if (fragment.isAdded()) {
                fragment.showSnackbar(fragment.getString(R.string.obaudiopicker_please_try_again));
            }
        });
    }

    /**
     * The audio's length in milliseconds, or 0 when it can't be read.
     */
    private static long durationOf(File file) {
        // prepare runs synchronously on the calling thread, the UI thread here, and the player is
        // released on every path.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(file.getPath());
            player.prepare();
            return player.getDuration();
        } catch (Exception e) {
            return 0L;
        } finally {
            player.release();
        }
    }
}
