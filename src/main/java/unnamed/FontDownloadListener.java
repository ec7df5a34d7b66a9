/*
 * PRDownloader listener shared by the font downloads, with kind and target choosing the path. Kind
 * 15 reports to FontConfigManager, adding the FontItem on success or keeping the server's error
 * message on failure, then calling onFontDownloadFinished. Every other kind treats target as a
 * GuestLoginFragment: on success it adds the file's URI to fontPaths, sets progress to 100 and
 * reports the font as ready. Start, pause and cancel do nothing.
 */
package unnamed;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;

/**
 * PRDownloader listeners of the font downloads, by kind: 13, 14, 15, 16 start/pause/cancel (nothing
 * to do); 15 FontConfigManager's download of one font; 20 GuestLoginFragment's progress; 22
 * GuestLoginFragment's download of one font of a catalog.
 */
public final class FontDownloadListener implements OnDownloadListener, OnProgressListener, OnStartOrResumeListener,
        OnPauseListener, OnCancelListener {
    public final int kind;
    public Object target;
    /**
     * Each constructor fills only the fields its kind reads; the rest stay null.
     */
    public String dirPath, fileName, url;
    public FontItem item;

    public FontDownloadListener(int kind) {
        this.kind = kind;
    }

    public FontDownloadListener(GuestLoginFragment fragment, int kind) {
        this(kind);
        this.target = fragment;
    }

    /**
     * Sets the fields the kind-15 path uses: the manager, the item to record and the file name for
     * the log.
     */
    public FontDownloadListener(FontConfigManager manager, String fileName, FontItem item, String url, int kind) {
        this(kind);
        this.target = manager;
        this.fileName = fileName;
        this.item = item;
        this.url = url;
    }

    /**
     * Sets the folder and file name that the success path joins into the font's URI.
     */
    public FontDownloadListener(GuestLoginFragment fragment, String dirPath, String fileName, int kind) {
        this(fragment, kind);
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    @Override
    public void onDownloadComplete() {
        // Any kind other than 15 takes the GuestLoginFragment path, so target must be one.
        if (kind == 15) {
            FontConfigManager manager = (FontConfigManager) target;
            // The item is recorded before onFontDownloadFinished runs so the manager already
            // counts it.
            manager.downloadedFonts.add(item);
            manager.onFontDownloadFinished(true);
        } else {
            GuestLoginFragment fragment = (GuestLoginFragment) target;
            // Joins folder and name with "/", for example "/f" and "a.ttf" give "/f/a.ttf".
            fragment.fontPaths.add(AppUtils.getFileUri(dirPath + "/" + fileName));
            // Sets the bar to full even if the last progress callback reported less.
            fragment.updateProgress(100);
            fragment.onFontReady(true);
        }
    }

    @Override
    public void onError(Error error) {
        // Logged before branching, so both paths keep a record of the failed file name.
        Logger.v("FontDownloadListener", "Download failed: " + fileName + " " + error.getServerErrorMessage());
        if (kind == 15) {
            FontConfigManager manager = (FontConfigManager) target;
            // The server's message is kept on the manager for it to report after the finished
            // call.
            manager.lastErrorMessage = error.getServerErrorMessage();
            manager.onFontDownloadFinished(false);
        } else {
            ((GuestLoginFragment) target).onFontReady(false);
        }
    }

    @Override
    public void onProgress(Progress progress) {
        // Skipped when the size is unknown; otherwise, for example, 300 of 1200 bytes gives 25.
        if (progress.totalBytes > 0) {
            ((GuestLoginFragment) target).updateProgress((int) (progress.currentBytes * 100 / progress.totalBytes));
        }
    }

    @Override
    public void onStartOrResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onCancel() {
    }
}
