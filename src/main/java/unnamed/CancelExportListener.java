/*
 * Runs on a tap of the dialog button. AlertDialog dismisses itself after a button click, so only
 * the running conversion has to be stopped here.
 */
package unnamed;

import android.content.DialogInterface;

import com.arthenica.mobileffmpeg.FFmpeg;

/**
 * The cancel button of BottomDialogPlayFragment's exporting dialog: stops the running conversion
 * (its end deletes the output).
 */
public final class CancelExportListener implements DialogInterface.OnClickListener {
    public final BottomDialogPlayFragment fragment;
    public final String path;

    public CancelExportListener(BottomDialogPlayFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FFmpeg.cancel();
    }
}
