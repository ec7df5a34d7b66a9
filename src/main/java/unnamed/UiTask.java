/*
 * Runnable for TrimRecordDialog's UI thread; each kind updates dialog state or views, and any kind
 * above 3 or below 0 takes the player branch.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;

/**
 * Posted by TrimRecordDialog: 0 shows the start marker again, 1 the end marker, 2 redraws after a
 * marker took focus, 3 re-enables the time editor button, 4 hands the loaded file to the player.
 */
public final class UiTask implements Runnable {
    public final TrimRecordDialog dialog;
    public final int kind;

    public UiTask(TrimRecordDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // The flag and full alpha are set together so the flag and the marker stay in
                // step.
                dialog.startMarkerVisible = true;
                dialog.startMarker.setAlpha(1.0F);
                return;
            case 1:
                dialog.endMarkerVisible = true;
                dialog.endMarker.setAlpha(1.0F);
                return;
            case 2:
                dialog.updateDisplay();
                return;
            case 3:
                dialog.clickEnabled = true;
                return;
            default:
                // Without a player the file is not loaded, but the progress bar and error text are
                // still hidden.
                if (dialog.player != null) {
                    dialog.player.setMediaItem(MediaItem.fromUri(Uri.fromFile(dialog.sourceFile)));
                    dialog.player.prepare();
                }
                dialog.progressBar.setVisibility(android.view.View.GONE);
                dialog.errorText.setVisibility(android.view.View.GONE);
        }
    }
}
