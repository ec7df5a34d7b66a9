/*
 * Volley success handler for the music catalog request of MusicListOptFragment. While the fragment
 * is attached it hides the progress bar, then with a non-empty catalog list passes a copy to
 * filterNewCatalogs and rebuilds the pager if any catalogs were new. With an empty list it shows
 * the empty view when the fragment holds no catalogs yet, and otherwise rebuilds the pager from
 * those it has. A response whose inner object or list is null only hides the progress bar.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

import java.util.ArrayList;

public final class MusicCategoryResponseListener implements Response.Listener<CategoryResponse> {

    public final MusicListOptFragment fragment;

    public MusicCategoryResponseListener(MusicListOptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(final CategoryResponse categoryResponse) {
        // categoryResponse is dereferenced before any null check, so it must not be null.
        Log.i("ObMusicListOptFragment", "getAllCategory ResponseOb : " + categoryResponse.getResponse());
        MusicListOptFragment obj = fragment;

        if (AppUtils2.isValidContext(obj.activity) && obj.isAdded()) {

            fragment.hideProgressBar();
            if (categoryResponse.getResponse() != null && categoryResponse.getResponse().getCatelogList() != null) {

                Log.println(Log.INFO, "ObMusicListOptFragment", "getAllBgImageCatalogRequest Response : "
                        + categoryResponse.getResponse().getCatelogList().size());
                // A new list is built from the response's list, so filterNewCatalogs works on its
                // own copy.
                ArrayList<DownloadCatalogItem> listFromResponse = new ArrayList<>(categoryResponse.getResponse().getCatelogList());
                if (listFromResponse.size() > 0) {

                    // filterNewCatalogs appends the catalogs that are new and returns them. The view
                    // pager is rebuilt only when that result is non-empty.
                    ArrayList<DownloadCatalogItem> newCatalogs = fragment.filterNewCatalogs(listFromResponse);

                    if (newCatalogs.size() > 0) {
                        // create tabLayout view pagerLayout
                        fragment.setupViewPager();
                    }
                    // Both views are requested after every non-empty response, whether or not the
                    // pager was rebuilt; what they display is decided by the fragment.
                    fragment.showErrorView();
                    fragment.showEmptyView();

                } else {
                    AppLogger.log("ObMusicListOptFragment", "Empty list");
                    if (fragment.catalogList.size() == 0) {
                        Log.println(Log.INFO, "ObMusicListOptFragment", "onResponse:stickerCatalogList.size() == 0 ");
                        fragment.showEmptyView();
                    } else {
                        Log.println(Log.INFO, "ObMusicListOptFragment", "onResponse: setupViewPager() ");
                        fragment.setupViewPager();
                    }
                }
            }
        }
    }

}
