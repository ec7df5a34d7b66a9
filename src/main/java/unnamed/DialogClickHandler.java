package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.downloader.PRDownloader;

/**
 * One listener serves several dialogs; kind picks the action and fixes the type that target must
 * be cast to.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public DialogClickHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.target;
        switch (this.kind) {
            // Kind 0: target must be a CategoryMusicListFragment; the request stored under its
            // downloadId is cancelled.
            case 0:
                Log.println(4, "ObMusicListFragment", "CANCEL BUTTON: " + i);
                int downloadId = ((CategoryMusicListFragment) obj).downloadId;
                PRDownloader.cancel(downloadId);
                return;
        }
    }
}
