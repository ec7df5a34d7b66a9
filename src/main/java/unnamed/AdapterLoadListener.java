/*
 * Routes a track list's row events to its owning CategoryMusicListFragment. Each entry point first
 * checks that the fragment's activity is usable and the fragment is attached, because these calls
 * can arrive after the screen is gone. A downloaded track goes straight to the editor. Otherwise a
 * BottomDialogPlayFragment preview is built from the track's data and given this object as its
 * download listener, so the preview reports back to the same object as the rows do.
 */
package unnamed;

import android.os.Bundle;

/**
 * What a category's track list asks of CategoryMusicListFragment: a tapped track is previewed, or
 * opened in the editor once downloaded; a download button (of the row or of the preview) downloads it.
 */
public class AdapterLoadListener {
    public final CategoryMusicListFragment fragment;

    public AdapterLoadListener(CategoryMusicListFragment fragment) {
        this.fragment = fragment;
    }

    public void onMusicSelected(String path, String title, boolean downloaded, String duration, MusicCreditInfo credit, MusicItem item) {
        if (!AppUtils2.isActivityValid(fragment.baseActivity) || !fragment.isAdded()) {
            return;
        }
        // A downloaded track skips the preview, and its local path goes directly to the editor.
        if (downloaded) {
            CategoryMusicListFragment.startAudioEditor(fragment, path, title, duration, item);
            return;
        }
        BottomDialogPlayFragment preview = new BottomDialogPlayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("FILE_URI", path);
        bundle.putString("FILE_TITLE", title);
        bundle.putString("FILE_TIME", duration);
        // Always false here, since the downloaded case returned above.
        bundle.putBoolean("FILE_IS_DOWNLOAD", false);
        bundle.putSerializable("JSON_MUSIC_CREDIT_INFO_LIST", credit);
        bundle.putSerializable("JSON_MUSIC_LIST", item);
        bundle.putString("CATEGORY_NAME_PASS", fragment.categoryName);
        preview.setArguments(bundle);
        preview.downloadListener = this;
        // The fragment keeps a reference to the preview that is open.
        fragment.obBottomDialogPlayDownloadFragment = preview;
        preview.show(fragment.baseActivity.getSupportFragmentManager(), preview.getTag());
    }

    /**
     * Row taps take the same path as download requests.
     */
    public void onItemClick(int position, MusicItem item) {
        onLoadRequested(position, item);
    }

    public void onLoadRequested(int position, MusicItem item) {
        // Null items and detached fragments are ignored without any message; otherwise the
        // fragment's storage-permission check receives the item.
        if (item != null && AppUtils2.isActivityValid(fragment.baseActivity) && fragment.isAdded()) {
            CategoryMusicListFragment.checkStoragePermission(fragment, item);
        }
    }
}
