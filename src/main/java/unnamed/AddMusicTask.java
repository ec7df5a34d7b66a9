/*
 * Cuts the chosen range out of an audio editor dialog's file with FFmpeg, off the main thread, and
 * delivers the new file. The dialog is held as Object and cast by kind at every step, so kind must
 * match the dialog's real type or each step throws ClassCastException. onPreExecute shows the
 * dialog's progress box, and doInBackground turns the waveform's start and end pixels into seconds
 * and runs FFmpeg. onPostExecute clears the loading state and checks that the screen still exists.
 * It then either shows a retry toast or closes the editor and passes the path on.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.digitalvideobrochuremaker.R;
import com.talrono.audiopicker.ui.activity.ObBaseAudioActivity;

import java.util.Locale;

/**
 * Saves the selection of a waveform editor (0 TrimRecordDialog, 1 RecordTrimDialog) with FFmpeg
 * into the output file, then hands the file to the host activity as the pick.
 */
public final class AddMusicTask extends AsyncTask<Void, Void, String> {
    public final Object dialog;
    public final int kind;

    public AddMusicTask(Object dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    protected void onPreExecute() {
        android.app.ProgressDialog progress = kind == 0 ? ((TrimRecordDialog) dialog).loadingDialog
                : ((RecordTrimDialog) dialog).savingDialog;
        if (progress != null) {
            progress.show();
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        String source;
        String output;
        double start;
        double end;
        if (kind == 0) {
            TrimRecordDialog trim = (TrimRecordDialog) dialog;
            source = trim.sourceFile.getPath();
            // Start and end are pixel offsets on the waveform; pixelsToSeconds turns them into the
            // times that FFmpeg cuts at.
            start = trim.waveformView.pixelsToSeconds(trim.startPosition);
            end = trim.waveformView.pixelsToSeconds(trim.endPosition);
            // The output keeps the source's extension: "/x/a.m4a" gives "m4a", so the new name
            // ends in ".m4a".
            output = TrimRecordDialog.makeOutputFilename(trim, trim.displayName, "." + AppUtils2.getFileExtension(source));
        } else {
            RecordTrimDialog record = (RecordTrimDialog) dialog;
            source = record.audioFile.getPath();
            start = record.waveformView.pixelsToSeconds(record.startPos);
            end = record.waveformView.pixelsToSeconds(record.endPos);
            // Saved as MP3, as the recordings' save does: the recorder's AMR is not written back.
            output = RecordTrimDialog.makeOutputFilename(record, record.title, ".mp3");
        }
        // Without an output name FFmpeg is not run, and onPostExecute reports a failure.
        if (output == null) {
            return null;
        }
        // -y overwrites an existing output, and -ss/-to bound the cut. Locale.US keeps a dot as
        // the decimal separator in every device locale, e.g. 3.4567 becomes "3.457".
        String[] command = {"-y", "-i", source, "-ss", String.format(Locale.US, "%.3f", start),
                "-to", String.format(Locale.US, "%.3f", end), output};
        // Any return code other than success gives null, so a failed run is reported the same way
        // as a missing name.
        return FFmpeg.execute(command) == Config.RETURN_CODE_SUCCESS ? output : null;
    }

    @Override
    protected void onPostExecute(String output) {
        BaseDialogFragment2 editor = (BaseDialogFragment2) dialog;
        AudioPickerListener listener;
        String title;
        if (kind == 0) {
            TrimRecordDialog trim = (TrimRecordDialog) dialog;
            // Loading flags and progress boxes are cleared before the liveness check, so they
            // reset even when the screen is gone.
            trim.loadingActive = false;
            if (trim.loadingDialog != null) {
                trim.loadingDialog.dismiss();
            }
            listener = trim.activityListener;
            title = trim.trackTitle;
        } else {
            RecordTrimDialog record = (RecordTrimDialog) dialog;
            record.isLoading = false;
            if (record.savingDialog != null) {
                record.savingDialog.dismiss();
            }
            listener = record.audioPickerListener;
            title = record.fileTitle;
        }
        // The editor may have closed during the background work; if so, none of its views are
        // touched.
        if (!AppUtils2.isActivityValid(editor.activity) || !editor.isAdded()) {
            return;
        }
        if (output == null) {
            Toast.makeText(editor.activity, R.string.obaudiopicker_please_try_again, Toast.LENGTH_SHORT).show();
            return;
        }
        // dismissAllowingStateLoss avoids the IllegalStateException that dismiss() throws once the
        // host has saved its state.
        editor.dismissAllowingStateLoss();
        if (listener != null) {
            // The file is reported as a REQUEST_PICK result, together with the dialog's track
            // title.
            listener.onAudioPicked(ObBaseAudioActivity.REQUEST_PICK, output, title);
        }
    }
}
