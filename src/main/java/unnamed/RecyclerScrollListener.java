/*
 * Watches a list's scroll and, once the last row is in view, calls the adapter's loadMoreListener;
 * a flag on the adapter stops repeated calls while a page is pending. Kinds other than 4 and 8 do
 * nothing.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks a list's adapter for the next page once its last row shows; kind picks the list. Kind 4:
 * a music category's tracks; kind 8: the stock-video grid.
 */
public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Cast according to kind, to CategoryMusicListAdapter or GalleryAdapter.
     */
    public final Object adapter;
    public final LinearLayoutManager layoutManager;
    public final int kind;

    public RecyclerScrollListener(Object adapter, LinearLayoutManager layoutManager, int kind) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (kind) {
            case 4: {
                CategoryMusicListAdapter musicListAdapter = (CategoryMusicListAdapter) adapter;
                // isLoading is set at once, so the end of the list asks for one page once; a
                // request made clears it again.
                if (!musicListAdapter.isLoading && musicListAdapter.loadMoreListener != null
                        && layoutManager.findLastVisibleItemPosition() >= musicListAdapter.getItemCount() - 1) {
                    musicListAdapter.isLoading = true;
                    // Example: with 20 rows, last visible index 19 ≥ 19 triggers a request for
                    // page startPage + 1.
                    musicListAdapter.loadMoreListener.onLoadMore(musicListAdapter.startPage + 1, musicListAdapter.showFooter);
                }
                return;
            }
            case 8: {
                // hasMoreData is static, so clearing it also stops every other GalleryAdapter from
                // asking until it is set again.
                GalleryAdapter galleryAdapter = (GalleryAdapter) adapter;
                // hasMoreData is cleared at once, so one page is asked for once; the page's
                // answer sets it again.
                if (GalleryAdapter.hasMoreData && galleryAdapter.loadMoreListener != null
                        && layoutManager.findLastVisibleItemPosition() >= galleryAdapter.getItemCount() - 1) {
                    GalleryAdapter.hasMoreData = false;
                    // The page sent is nextPage itself.
                    galleryAdapter.loadMoreListener.onLoadMore(galleryAdapter.nextPage, Boolean.TRUE);
                }
                return;
            }
        }
    }
}
