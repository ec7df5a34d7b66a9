/*
 * Handles a successful catalog page response for a stock-video list fragment. It first clears the
 * fragment's loading and page indicators and the pull-to-refresh spinner, then bumps a stored
 * reward counter if a search was pending. Next it appends the returned hits to the fragment's
 * shared items list and reports the inserted range to the adapter. Finally it records on the
 * adapter whether another page exists and refreshes the empty state. Each listener is bound to the
 * page number it was created for, and that number decides both the next page requested and how an
 * empty result is treated.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;

import java.util.ArrayList;

public final class CatalogResponseListener implements Response.Listener {
    public CatalogResponseListener(StockVideoListFragment fragment, Integer pageNumber) {
        this.fragment = fragment;
        this.pageNumber = pageNumber;
    }

    public final StockVideoListFragment fragment;

    public final Integer pageNumber;

    @Override
    public final void onResponse(Object obj) {

        // The cast result may be null; the null checks further down route that case to a log line
        // instead of the list update.
        StockVideoResponse response = (StockVideoResponse) obj;
        int value = StockVideoListFragment.freeLimit;
        fragment.hideLoadingIndicator();
        fragment.removePageIndicator();
        fragment.hideAllStates();
        SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Any failure while writing preferences is printed and swallowed, so the list update below
        // still runs.
        try {
            if (fragment.searchActive) {
                StockVideoPrefs prefs = StockVideoPrefs.getInstance();
                // The stored count is read and written back one higher, so a stored 3 becomes 4.
                // The flag is then cleared, so later pages do not increment again until it is set
                // once more.
                int rewardCount = StockVideoPrefs.getInstance().getRewardCount() + 1;
                ((SharedPreferences.Editor) prefs.editor).putInt("obstockvideo_reward_count", rewardCount);
                ((SharedPreferences.Editor) prefs.editor).commit();
                fragment.searchActive = false;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        boolean isActivityValid = ActivityUtils.isActivityValid(fragment.activity);
        ArrayList items = fragment.items;
        // When the activity is gone or the fragment is detached, only a log line is written, but
        // the empty-state refresh at the end still runs.
        if (isActivityValid && fragment.isAdded()) {
            if (response != null && response.getData() != null && response.getData().getResult() != null) {
                ArrayList<StockVideo> list = response.getData().getResult().getHits();
                // A missing or empty hit list counts as a loaded page and hands the server's
                // next-page flag to onPageLoaded.
                if (list == null || response.getData().getResult().getHits().size() <= 0) {
                    StockVideoListFragment.onPageLoaded(fragment, pageNumber, response.getData().getIsNextPage());
                } else {
                    if (fragment.videoAdapter != null) {
                        GalleryAdapter.isEmptyList = false;
                    }
                    // The size before addAll is the start of the inserted range. With 20 items
                    // already shown and 10 hits, the adapter is told about positions 20 to 29.
                    ArrayList list2 = new ArrayList(response.getData().getResult().getHits());
                    if (pageNumber.intValue() == 1) {
                        if (list2.size() > 0) {
                            int start = items.size();
                            items.addAll(list2);
                            GalleryAdapter adapter = fragment.videoAdapter;
                            if (adapter != null) {
                                adapter.notifyItemRangeInserted(start, list2.size());
                            }
                        } else {
                            int value2 = StockVideoListFragment.freeLimit;
                            Log.println(Log.INFO, "kL", "Offline Page Load. ");
                            StockVideoListFragment.onPageLoaded(fragment, pageNumber, response.getData().getIsNextPage());
                        }
                    } else {
                        int start = items.size();
                        items.addAll(list2);
                        GalleryAdapter adapter = fragment.videoAdapter;
                        if (adapter != null) {
                            adapter.notifyItemRangeInserted(start, list2.size());
                        }
                    }
                }
                if (fragment.videoAdapter != null) {
                    if (response.getData().getIsNextPage()) {
                        int value3 = StockVideoListFragment.freeLimit;
                        Log.println(Log.INFO, "kL", "Has more data");
                        // A response for page 3 with more data sets the adapter's next page to 4,
                        // and the static flag lets further loading continue.
                        fragment.videoAdapter.nextPage = pageNumber + 1;
                        GalleryAdapter.hasMoreData = true;
                    } else {
                        // With no next page, the static flag stops further paging and the
                        // indicators are removed again.
                        GalleryAdapter.hasMoreData = false;
                        fragment.hideLoadingIndicator();
                        fragment.removePageIndicator();
                        if (!fragment.hasLoadedItems) {
                            ArrayList extraItems = new ArrayList<>();
                            if (extraItems.size() > 0) {
                                items.addAll(extraItems);
                                GalleryAdapter currentAdapter = fragment.videoAdapter;
                                if (currentAdapter != null) {
                                    currentAdapter.notifyItemInserted(currentAdapter.items.size());
                                }
                                fragment.hasLoadedItems = true;
                            }
                        }
                        // The flag is set on every last-page response, whether or not anything was
                        // appended above.
                        fragment.hasLoadedItems = true;
                    }
                }
            } else {
                int value4 = StockVideoListFragment.freeLimit;
                Logger2.i("kL", "Response Getting Null. ");

            }
        } else {
            int value5 = StockVideoListFragment.freeLimit;
            Logger2.i("kL", "Activity Getting Null. ");
        }


        // This runs for every response, including null or detached ones. A non-empty list also
        // calls showEmptyOrError before the state update.
        if (items.size() > 0) {
            fragment.showEmptyOrError();
            StockVideoListFragment.updateEmptyState(fragment);
        } else {
            int value6 = StockVideoListFragment.freeLimit;
            Logger2.i("kL", "Empty list");
            if (items.size() == 0) {
                StockVideoListFragment.updateEmptyState(fragment);
            }
        }

    }
}
