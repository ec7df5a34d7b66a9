/*
 * Serves as both the Yes/No dialog listener and the FFmpeg completion callback for a fragment that
 * converts a recording to mp3. The second constructor builds a different form, kind 2, which acts
 * as a log message and is used only through toString. In onClick, Yes swaps the path's extension
 * for .mp3 and starts saving, while No cancels the dialog and dismisses the fragment. In apply, an
 * error code ends the export and shows a retry toast. Cancel stops FFmpeg and deletes the file.
 * Success stores title, path and duration in the session item, inserts a Recording_table row and
 * refreshes the recordings list.
 */
package unnamed;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Level;

import com.digitalvideobrochuremaker.R;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.Date;

public final class RecordingConvertListener implements DialogInterface.OnClickListener, ExecuteCallback {
    /**
     * Only toString reads this, and 2 means the log-message form. The fragment constructor stores
     * whatever kind the caller passes.
     */
    public final int kind;
    /**
     * In the fragment form this holds the recording duration in seconds, which apply multiplies by
     * 1000. In the log form it holds the execution id.
     */
    public final long executionId;
    /**
     * Holds either the fragment or a Level, depending on the constructor. onClick and apply cast
     * it to the fragment, so they only work on the fragment form.
     */
    public final Object holder;
    /**
     * The file path in the fragment form, or the message text in the log form.
     */
    public final String text;

    public RecordingConvertListener(BottomDialogPlayFragment fragment, String path, long duration, int kind) {
        this.kind = kind;
        this.holder = fragment;
        this.text = path;
        this.executionId = duration;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        BottomDialogPlayFragment fragment = (BottomDialogPlayFragment) this.holder;
        String path = this.text;
        // Only the negative and positive buttons act; any other is ignored.
        if (which != DialogInterface.BUTTON_NEGATIVE) {
            if (which != DialogInterface.BUTTON_POSITIVE) {
                return;
            }
            Log.println(Log.INFO, "BottomDialogPlayFrg", "[onDialogClick] YES");
            // Drops the last extension: the regex matches a dot and the non-dot characters up to
            // the end of the string. For example, /rec/a.b.wav becomes /rec/a.b, and a name with
            // no dot stays unchanged.
            String outputPath = path.replaceFirst("[.][^.]+$", "");
            Log.println(Log.INFO, "BottomDialogPlayFrg", "onClick:tempFileName: " + outputPath);
            // replaceFirst does not return null, so the real test is length. A path that was only
            // an extension, such as .wav, becomes empty and nothing is saved.
            if (outputPath != null && outputPath.length() > 0) {
                outputPath = outputPath.concat(".mp3");
                Log.println(Log.INFO, "BottomDialogPlayFrg", "onClick:outputFilename:  ->  " + outputPath);
                fragment.startSavingMixAudio(new File(path), outputPath, this.executionId);
                return;
            }
            return;
        }
        Log.println(Log.INFO, "BottomDialogPlayFrg", "[onDialogClick] NO");
        // The fragment is dismissed only while its activity is alive and it is still added,
        // because dismissing a detached fragment would fail.
        dialogInterface.cancel();
        if (ActivityUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void apply(long runId, int returnCode) {
        Log.println(Log.INFO, "BottomDialogPlayFrg", "apply:- ");
        String path = this.text;
        BottomDialogPlayFragment fragment = (BottomDialogPlayFragment) this.holder;
        // Success and cancel end quietly. Any other code is treated as an error and shows a retry
        // toast.
        if (returnCode != Config.RETURN_CODE_SUCCESS) {
            if (returnCode != Config.RETURN_CODE_CANCEL) {
                AppLogger.log("BottomDialogPlayFrg", "RETURN_CODE_ERROR");
                // The export is ended even on error, so the fragment leaves its exporting state
                // before the toast is tried.
                fragment.completeExporting();
                if (ActivityUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
                    Toast.makeText(fragment.activity, fragment.getString(R.string.obaudiopicker_please_try_again),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
            AppLogger.log("BottomDialogPlayFrg", "RETURN_CODE_CANCEL");
            // On cancel, the FFmpeg run is stopped and the file at this listener's path is
            // deleted. No toast is shown.
            FFmpeg.cancel();
            AppUtils2.deleteFile(path);
            return;
        }
        // All success work runs only while the activity is alive and the fragment is attached.
        // Otherwise the result is not recorded in the database.
        if (ActivityUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
            AppLogger.log("BottomDialogPlayFrg", "RETURN_CODE_SUCCESS");
            fragment.exportStep = 0;
            BottomDialogPlayFragment.updateExportProgress(fragment, 100);
            Log.println(Log.INFO, "BottomDialogPlayFrg", "onSuccess:AUDIO_CONVERT_FILE_OUTPUT_PATH:  " + path);
            RecordingItem session = fragment.sessionTracker;
            if (session != null && fragment.audioHelper != null) {
                session.setData(path);
                // Seconds to milliseconds: for example, 95 becomes 95000 before formatting.
                long durationMs = this.executionId * 1000;
                String duration = AppUtils2.formatDuration(durationMs);
                Log.println(Log.INFO, "BottomDialogPlayFrg", "onSuccess: millissecondToString: " + AppUtils2.formatDuration(durationMs));
                fragment.sessionTracker.setDuration(duration);
                String titleREC = AppUtils2.getFileName(path);
                Log.println(Log.INFO, "BottomDialogPlayFrg", "onSuccess: titleREC: " + titleREC);
                fragment.sessionTracker.setTitle(titleREC);
                ListenerHost dao = fragment.audioHelper;
                RecordingItem recording = fragment.sessionTracker;
                dao.getClass();
                ContentValues contentValues = new ContentValues();
                contentValues.put("TITLE", recording.getTitle());
                contentValues.put("PATH", recording.getData());
                Date date = new Date();
                contentValues.put("CREATE_TIME", DownloadHelper.dateFormat.format(date));
                contentValues.put("DURATION", recording.getDuration());
                // The row takes its values from the session item that was just updated, so title,
                // path and duration match this conversion. CREATE_TIME is the current time
                // formatted with DownloadHelper.dateFormat.
                SQLiteDatabase writableDatabase = ((RecordingDbHelper) dao.host).getWritableDatabase();
                Log.println(Log.INFO, "RecordingDAO", "inserted data");
                // A row is written only when both sessionTracker and audioHelper exist.
                writableDatabase.insert("Recording_table", null, contentValues);
                // The list is refreshed through recordDialog, then its recordingListener cast to
                // RecordAudioFragment, then its adapter. If any link is null the refresh is
                // skipped, but the row stays inserted.
                RecordTrimDialog recordDialog = fragment.recordDialog;
                if (recordDialog != null) {
                    RecordingListener listener = recordDialog.recordingListener;
                    if (listener != null) {
                        RecordAudioFragment recordAudioFragment = (RecordAudioFragment) listener;
                        Log.println(Log.INFO, "ObRecordAudioFragment", "isRefresh: refereshtrue");
                        if (recordAudioFragment.adapter != null) {
                            recordAudioFragment.loadRecordings();
                            recordAudioFragment.adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            Log.println(Log.INFO, "BottomDialogPlayFrg", "[onFinish] ");
            fragment.exportStep = 0;
            // This is the end mark for the elapsed time logged below, measured from
            // exportStartTime.
            fragment.lastUpdateTime = System.currentTimeMillis();
            // A destroyed activity returns early, so neither completeExporting nor the
            // elapsed-time log runs.
            if (fragment.activity.isDestroyed()) {
                Log.println(Log.INFO, "BottomDialogPlayFrg", "onFinish:isDestroyed: ");
                return;
            }
            fragment.completeExporting();
            try {
                AppLogger.log("BottomDialogPlayFrg", "**********onFinish:**** SUCCESS **********");
            } catch (Throwable th) {
                th.printStackTrace();
                if (ActivityUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
                    Toast.makeText(fragment.activity, fragment.getString(R.string.obaudiopicker_please_try_again), Toast.LENGTH_SHORT).show();
                }
            }
            // Converts milliseconds to whole seconds by integer division, so 12500 ms is logged as
            // 12 seconds.
            long elapsed = fragment.lastUpdateTime - fragment.exportStartTime;
            Log.println(Log.INFO, "BottomDialogPlayFrg", FilePathUtils.buildElapsedMessage(new StringBuilder("Time elapsed: "), elapsed / 1000, " seconds"));
        }
    }

    @Override
    public String toString() {
        // Only kind 2 has a custom text. Every other kind falls back to Object.toString.
        switch (kind) {
            case 2:
                return FilePathUtils.buildLogMessage(new StringBuilder("LogMessage{executionId=").append(executionId).append(", level=").append((Level) this.holder)
                        .append(", text='"), this.text, "'}");
            default:
                return super.toString();
        }
    }

    /**
     * Log form: holder is a Level, so calling onClick or apply on this object would fail at the
     * fragment cast.
     */
    public RecordingConvertListener(long executionId, Level holder, String text) {
        this.kind = 2;
        this.executionId = executionId;
        this.holder = holder;
        this.text = text;
    }
}
