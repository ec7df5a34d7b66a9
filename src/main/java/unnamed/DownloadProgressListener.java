/*
 * Turns PRDownloader progress callbacks into a whole percentage for CategoryMusicListFragment's
 * download dialog.
 */
package unnamed;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

/**
 * A track download's progress, shown in CategoryMusicListFragment's download dialog in percent.
 */
public final class DownloadProgressListener implements OnProgressListener {
    public final CategoryMusicListFragment fragment;
    public final int kind;

    public DownloadProgressListener(CategoryMusicListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onProgress(Progress progress) {
        // When the server gives no size, totalBytes is not positive; those updates are skipped,
        // which also avoids dividing by zero.
        if (progress.totalBytes > 0) {
            // The arithmetic is done in long before the cast, for example 512000 of 2048000 bytes
            // gives 51200000 / 2048000 = 25.
            CategoryMusicListFragment.updateProgress(fragment, (int) (progress.currentBytes * 100 / progress.totalBytes));
        }
    }
}
