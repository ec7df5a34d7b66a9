/*
 * Handles dialog clicks, with the behaviour chosen by kind. Only kind 0 acts: it logs the pressed
 * button and cancels, through PRDownloader, the download whose id the target
 * CategoryMusicListFragment holds. Any other kind ignores the click.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.downloader.PRDownloader;

public final class DialogClickHandler implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public DialogClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                Log.println(Log.INFO, "ObMusicListFragment", "CANCEL BUTTON: " + which);
                int downloadId = ((CategoryMusicListFragment) this.target).downloadId;
                PRDownloader.cancel(downloadId);
                return;
        }
    }
}
