/*
 * Volley success callback for the music category request; it replaces catalogIdList wholesale and
 * toggles the empty view from the result.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;

/**
 * Shows the music catalogs that the server sent in MusicCategoryFragment's grid, or its empty view.
 */
public final class SuccessListener implements Response.Listener<CategoryResponse> {
    public final MusicCategoryFragment fragment;

    public SuccessListener(MusicCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(CategoryResponse response) {
        MusicCategoryFragment f = fragment;
        // Drops the answer once the activity is invalid or the fragment detached, before any view
        // is touched.
        if (!AppUtils2.isActivityValid(f.activity) || !f.isAdded()) {
            return;
        }
        if (f.progressText != null) {
            f.progressText.setVisibility(View.GONE);
        }
        f.errorView.setVisibility(View.GONE);
        // Clearing first means a response without a catalog list shows the empty view instead of
        // stale catalogs.
        f.catalogIdList.clear();
        if (response.getResponse() != null && response.getResponse().getCatelogList() != null) {
            f.catalogIdList.addAll(response.getResponse().getCatelogList());
        }
        f.emptyView.setVisibility(f.catalogIdList.isEmpty() ? View.VISIBLE : View.GONE);
        f.adapter.notifyDataSetChanged();
    }
}
