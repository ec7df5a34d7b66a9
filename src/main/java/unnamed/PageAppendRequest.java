/*
 * Routes a list's retry or refresh to the object in fragment, cast according to kind: appendPage
 * acts only for kind 5 and onRefresh only for kind 3, and any other kind does nothing.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Asks a list for a page again; kind picks the list. Kind 5: the stock-video grid's "load more"
 * row, after a page failed to load.
 */
public final class PageAppendRequest implements SwipeRefreshLayout.OnRefreshListener {
    public final Object fragment;
    public final int kind;

    public PageAppendRequest(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public void appendPage(int page) {
        switch (kind) {
            case 5: {
                StockVideoListFragment stockVideoListFragment = (StockVideoListFragment) fragment;
                // The failed page's indicator row is removed first, so it doesn't stay in the grid
                // beside the page being reloaded.
                stockVideoListFragment.removePageIndicator();
                stockVideoListFragment.loadPage(page, true);
                return;
            }
        }
    }

    /** Kind 3: MyMusicAudioFragment's pull-to-refresh queries the media store again. */
    @Override
    public void onRefresh() {
        if (kind == 3) {
            ((MyMusicAudioFragment) fragment).loadAudioFiles();
        }
    }
}
