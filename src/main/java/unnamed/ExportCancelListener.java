/*
 * Dialog button handler that stops the running FFmpeg conversion.
 */
package unnamed;

import android.content.DialogInterface;

import com.arthenica.mobileffmpeg.FFmpeg;

/**
 * The export dialog's cancel button: stops the running conversion.
 */
public final class ExportCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // FFmpeg.cancel() stops the execution mobile-ffmpeg is currently running; the export's own
        // completion path then sees a cancelled result.
        FFmpeg.cancel();
    }
}
