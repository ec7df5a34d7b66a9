/*
 * Dexter callback for the storage permission request; the outcome decides whether
 * CategoryMusicListFragment downloads item or offers the settings dialog.
 */
package unnamed;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * The storage permissions before a track's download: granted, the download starts; denied for
 * good, the "go to settings" dialog shows.
 */
public final class StoragePermissionListener implements MultiplePermissionsListener {
    public final int kind;
    public final CategoryMusicListFragment fragment;
    public final MusicItem item;

    public StoragePermissionListener(int kind, CategoryMusicListFragment fragment, MusicItem item) {
        this.kind = kind;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // Only these two outcomes act; a denial that is not permanent falls through both branches
        // and nothing happens.
        if (report.areAllPermissionsGranted()) {
            CategoryMusicListFragment.downloadSelectedFile(fragment, item);
        } else if (report.isAnyPermissionPermanentlyDenied()) {
            CategoryMusicListFragment.showPermissionSettingsDialog(fragment, 1001);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues at once without showing any rationale, so the system prompt is shown again
        // directly.
        token.continuePermissionRequest();
    }
}
