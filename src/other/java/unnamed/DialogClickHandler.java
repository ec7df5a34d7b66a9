/*
 * Handles a dialog button that stops running FFmpeg work. Both kinds dismiss the dialog and cancel
 * execution first, whichever button was pressed, since which is never read. Kind 1 then clears the
 * crop activity's cropping flag and deletes the file at its video path. Any other kind passes a
 * stored path to the media scanner.
 */
package unnamed;

import android.content.DialogInterface;

import com.ui.videcrop.VideoCropActivity;

import java.io.File;

/**
 * One listener serves several dialogs; kind picks the action and fixes the type that target must
 * be cast to.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public DialogClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Object obj = this.target;
        switch (this.kind) {
            case 1:
                // Dismissal and cancellation come before any file work, so the running job is
                // stopped before its output is touched.
                dialogInterface.dismiss();
                FFmpegExecutor.cancelExecution();
                VideoCropActivity videoCropActivity = (VideoCropActivity) obj;
                // Cleared before the delete, so the activity no longer counts as cropping even
                // when no file exists.
                videoCropActivity.cropping = false;
                String videoPath = videoCropActivity.videoPath;
                int logLevel = FileUtils.logLevel;
                if (videoPath != null) {
                    File file = new File(videoPath.replace("file://", ""));
                    // Only an existing regular file is deleted; a directory or a missing path is
                    // left alone.
                    if (file.exists() && file.isFile()) {
                        file.toString();
                        file.delete();
                    }
                }
                return;
            // Any other kind: target must be a String path, passed to MediaScanner after execution
            // is cancelled.
            default:
                dialogInterface.dismiss();
                FFmpegExecutor.cancelExecution();
                MediaScanner.scanFile((String) obj);
                return;
        }
    }
}
