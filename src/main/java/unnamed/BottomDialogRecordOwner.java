package unnamed;

/**
 * The record dialog's loader thread: decodes the recording into a SoundFile, builds the player,
 * then hands the result (SoundFileLoadRunnable 0) or the read error (1) to the UI thread.
 */
public final class BottomDialogRecordOwner extends Thread {
    public final RecordTrimDialog dialog;
    public final ProgressListener listener;

    public BottomDialogRecordOwner(RecordTrimDialog dialog, ProgressListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void run() {
        int mode = 0;
        try {
            SoundFile file = SoundFile.create(dialog.audioFile.getPath(), listener);
            if (file == null || isInterrupted()) {
                return;
            }
            dialog.waveformLoader = file;
            dialog.player = new SamplePlayer(file);
        } catch (Exception e) {
            e.printStackTrace();
            mode = 1;
        }
        dialog.isLoading = false;
        if (dialog.activity != null) {
            dialog.activity.runOnUiThread(new SoundFileLoadRunnable(this, mode));
        }
    }
}
