/*
 * Ignored once the fragment is detached. The progress bar hides first, and then only catalogs not
 * listed yet are appended to catalogIdList. showCatalogOrEmptyView runs even when the reply
 * carried no list, so the screen still settles on the list or the empty view.
 */
package unnamed;

import com.android.volley.Response;

/**
 * Adds the catalogs that DownloadMoreMusicFragment does not list yet, then shows the list or its
 * empty view.
 */
public final class CategoryResponseListener implements Response.Listener<CategoryResponse> {
    public final DownloadMoreMusicFragment fragment;

    public CategoryResponseListener(DownloadMoreMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(CategoryResponse response) {
        DownloadMoreMusicFragment f = fragment;
        if (!AppUtils2.isActivityValid(f.baseActivity) || !f.isAdded()) {
            return;
        }
        f.hideProgressBar();
        if (response.getResponse() != null && response.getResponse().getCatelogList() != null) {
            f.catalogIdList.addAll(DownloadMoreMusicFragment.getUniqueJsonList(f, response.getResponse().getCatelogList()));
        }
        DownloadMoreMusicFragment.showCatalogOrEmptyView(f);
    }
}
