/*
 * Handles a cancelled PRDownloader track download by closing CategoryMusicListFragment's download
 * dialog.
 */
package unnamed;

import com.downloader.OnCancelListener;

/**
 * A cancelled track download closes CategoryMusicListFragment's download dialog.
 */
public final class DownloadCancelListener implements OnCancelListener {
    public final CategoryMusicListFragment fragment;
    public final int kind;

    public DownloadCancelListener(CategoryMusicListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCancel() {
        // Kind is not used; every cancel closes the dialog.
        CategoryMusicListFragment.dismissDialog(fragment);
    }
}
