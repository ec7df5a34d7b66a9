/*
 * Runs off the UI thread, decoding the dialog's recording with the given progress listener, then
 * stores the SoundFile and a SamplePlayer built from it on the dialog before reporting back.
 */
package unnamed;

/**
 * The record dialog's loader thread: decodes the recording into a SoundFile, builds the player,
 * then hands the result (SoundFileLoadRunnable 0), the read error (1) or another failure
 * (ActionRunnable 19) to the UI thread.
 */
public final class RecordingLoader extends Thread {
    public final RecordTrimDialog dialog;
    public final ProgressListener listener;

    public RecordingLoader(RecordTrimDialog dialog, ProgressListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void run() {
        // mode stays 0 on success and becomes 1 only on an IOException; it tells
        // SoundFileLoadRunnable which outcome to show.
        int mode = 0;
        try {
            SoundFile file = SoundFile.create(dialog.audioFile.getPath(), listener);
            // A null file or an interrupted thread returns at once, so isLoading stays set and
            // nothing is posted.
            if (file == null || isInterrupted()) {
                return;
            }
            dialog.soundFile = file;
            dialog.player = new SamplePlayer(file);
        } catch (java.io.IOException e) {
            e.printStackTrace();
            mode = 1;
        } catch (RuntimeException e) {
            e.printStackTrace();
            dialog.isLoading = false;
            // A RuntimeException clears isLoading and posts its text to ActionRunnable instead of
            // the normal result.
            dialog.activity.runOnUiThread(new ActionRunnable(19, this, e.toString()));
            return;
        }
        // isLoading is cleared before posting, so the UI step sees the load as finished.
        dialog.isLoading = false;
        if (dialog.activity != null) {
            dialog.activity.runOnUiThread(new SoundFileLoadRunnable(this, mode));
        }
    }
}
