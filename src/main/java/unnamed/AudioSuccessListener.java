/*
 * Runs on Volley's success callback for a page request. It clears the loading, error and page
 * indicators, appends only the items not listed yet, updates the adapter's paging state, and then
 * hands over to showEmptyView.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * Adds one page of a category's tracks to CategoryMusicListFragment's list, or shows its empty view.
 */
public final class AudioSuccessListener implements Response.Listener<AudioResponse> {
    public final CategoryMusicListFragment fragment;
    public final int page;

    public AudioSuccessListener(CategoryMusicListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onResponse(AudioResponse response) {
        CategoryMusicListFragment f = fragment;
        // A reply that arrives after the screen has closed is ignored.
        if (!AppUtils2.isActivityValid(f.baseActivity) || !f.isAdded()) {
            return;
        }
        CategoryMusicListFragment.hideProgressIndicator(f);
        CategoryMusicListFragment.hideErrorView(f);
        CategoryMusicListFragment.removePageIndicator(f);
        AudioResponse.Data data = response.getData();
        if (data != null && data.getResult() != null && !data.getResult().isEmpty()) {
            ArrayList<MusicItem> unique = CategoryMusicListFragment.getUniqueList(f, data.getResult());
            // start is the old size, so the insert notice covers exactly the new rows. For
            // example, 20 rows listed and 5 unique new items notify positions 20 to 24.
            int start = f.responseArrayList.size();
            f.responseArrayList.addAll(unique);
            if (f.obCategoryMusicListAdapter != null) {
                f.obCategoryMusicListAdapter.notifyItemRangeInserted(start, unique.size());
            }
        }
        if (f.obCategoryMusicListAdapter != null) {
            // Paging state is updated even for an empty page. A page with no new items therefore
            // still removes the footer when is_next_page is false or missing.
            f.obCategoryMusicListAdapter.startPage = page;
            f.obCategoryMusicListAdapter.showFooter = data != null && Boolean.TRUE.equals(data.getIsNextPage());
        }
        CategoryMusicListFragment.showEmptyView(f);
    }
}
