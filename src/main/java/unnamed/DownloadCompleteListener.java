/*
 * Handles the end of a PRDownloader track download for CategoryMusicListFragment. On success it
 * closes the progress dialog, stores an AudioFile record through audioDAO, marks the MusicItem as
 * downloaded and refreshes the list. It then closes the play/download bottom sheet and, if the
 * screen is still alive, opens the audio editor on the new file. On failure it closes the dialog
 * and shows a retry message.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;
import com.downloader.Error;
import com.downloader.OnDownloadListener;

import java.io.File;

/**
 * A track's download: once done it goes into the downloaded music (AUDIO_TABLE), its row shows as
 * downloaded and it opens in the editor; a failure closes the dialog and says so.
 */
public final class DownloadCompleteListener implements OnDownloadListener {
    public final CategoryMusicListFragment fragment;
    public final String downloadPath;
    public final String fileName;
    public final MusicItem item;
    public final int kind;

    public DownloadCompleteListener(CategoryMusicListFragment fragment, String downloadPath, String fileName, MusicItem item, int kind) {
        this.fragment = fragment;
        this.downloadPath = downloadPath;
        this.fileName = fileName;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onDownloadComplete() {
        CategoryMusicListFragment f = fragment;
        CategoryMusicListFragment.dismissDialog(f);
        // The saved file's path, for example "/x/music" and "a.mp3" become "/x/music/a.mp3". The
        // same path is stored and passed to the editor.
        String path = downloadPath + File.separator + fileName;
        // The record copies title, tag as album name, duration and source URL from the catalogue
        // item, so the downloaded list can show them without the server.
        AudioFile music = new AudioFile();
        music.setTitle(item.getTitle());
        music.setAlbum_name(item.getTag());
        music.setData(path);
        music.setDuration(item.getDuration());
        music.setUrl(item.getAudioFile());
        // Without a DAO the record is not saved, but the item is still marked downloaded and the
        // editor still opens.
        if (f.audioDAO != null) {
            f.audioDAO.insert(music);
        }
        // Setting the flag before the refresh lets the adapter redraw this row as downloaded.
        item.setDownloaded(true);
        if (f.obCategoryMusicListAdapter != null) {
            f.obCategoryMusicListAdapter.notifyDataSetChanged();
        }
        // isAdded() guards against dismissing a sheet that was never shown or is already gone.
        if (f.obBottomDialogPlayDownloadFragment != null && f.obBottomDialogPlayDownloadFragment.isAdded()) {
            f.obBottomDialogPlayDownloadFragment.dismissAllowingStateLoss();
        }
        // The editor opens only while the activity is valid and the fragment attached; otherwise
        // the file stays downloaded and recorded.
        if (AppUtils2.isActivityValid(f.baseActivity) && f.isAdded()) {
            CategoryMusicListFragment.startAudioEditor(f, path, item.getTitle(), item.getDuration(), item);
        }
    }

    @Override
    public void onError(Error error) {
        CategoryMusicListFragment.dismissDialog(fragment);
        // The snackbar needs a live, attached fragment, so a failure after the screen has gone
        // only closes the dialog.
        if (AppUtils2.isActivityValid(fragment.baseActivity) && fragment.isAdded()) {
            fragment.showSnackbar(fragment.getString(R.string.obaudiopicker_please_try_again));
        }
    }
}
