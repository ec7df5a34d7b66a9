/*
 * Runs on its own thread; SoundFile.create blocks it for the whole decode, and the UI thread is
 * reached only through runOnUiThread.
 */
package unnamed;

import android.app.Activity;

/**
 * The trim editor's loader thread: decodes the music file into a SoundFile, then hands the
 * result (ObAudioErrorRunnable 0, and the player's media through notifyLoadComplete) or the read
 * error (1) to the UI thread.
 */
public final class SoundFileLoader extends Thread {
    public final TrimRecordDialog fragment;
    public final ProgressListener listener;
    public final Activity activity;

    public SoundFileLoader(TrimRecordDialog fragment, ProgressListener listener, Activity activity) {
        this.fragment = fragment;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            fragment.soundFile = SoundFile.create(fragment.sourceFile.getPath(), listener);
            // A null result means the listener cancelled; neither cancellation nor an interrupt
            // posts anything to the UI thread.
            if (fragment.soundFile == null || isInterrupted()) {
                return;
            }
            TrimRecordDialog.notifyLoadComplete(fragment);
            activity.runOnUiThread(new ObAudioErrorRunnable(this, 0));
        } catch (Exception e) {
            // Any failure, including the IOException for a file FFmpeg cannot convert, is printed
            // and reported as kind 1.
            e.printStackTrace();
            activity.runOnUiThread(new ObAudioErrorRunnable(this, 1));
        }
    }
}
