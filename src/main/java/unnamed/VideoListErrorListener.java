/*
 * Error path of StockVideoListFragment.loadPage: it clears both loading indicators, then either
 * retries with a refreshed token or reports the failure according to page.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error callback of one page of the stock-video list. A 401 brings a new session token in
 * its cause: the token is kept and the page asked for again. Any other failure shows its message;
 * page 1 then shows the error view (tap to retry), a later page a "load more" row that retries it.
 */
public final class VideoListErrorListener implements Response.ErrorListener {
    public final StockVideoListFragment fragment;
    public final Integer page;
    public final boolean isLoadMore;

    public VideoListErrorListener(StockVideoListFragment fragment, Integer page, boolean isLoadMore) {
        this.fragment = fragment;
        this.page = page;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (!ActivityUtils.isActivityValid(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        // Both indicators are removed before branching, so the retry and failure paths start from
        // the same cleared list.
        fragment.hideLoadingIndicator();
        fragment.removePageIndicator();
        String message;
        if (volleyError instanceof ApiError) {
            ApiError apiError = (ApiError) volleyError;
            Logger2.i("kL", "Status Code: " + apiError.getCode());
            String freshToken = ApiError.refreshedToken(apiError);
            if (freshToken != null) {
                AnalyticsTracker.getInstance().authToken = freshToken;
                // The registered loadCallback, if any, is told the new token before the page is
                // requested again.
                LoadCallback loadCallback = AnalyticsTracker.getInstance().loadCallback;
                if (loadCallback != null) {
                    loadCallback.onSuccess(freshToken);
                }
                fragment.loadPage(page, isLoadMore);
                // The retry returns early, so no snackbar or error view is shown for a refreshed
                // token.
                return;
            }
            message = apiError.getMessage();
        } else {
            // Failures other than ApiError get the generic no-internet text with the application
            // name filled into it.
            message = String.format(fragment.getString(R.string.obstockvideo_err_no_internet), fragment.getString(R.string.obstockvideo_application));
        }
        StockVideoListFragment.showSnackbar(fragment, message);
        if (page == 1) {
            fragment.showEmptyOrError();
        } else if (fragment.videoAdapter != null) {
            StockVideo loadMoreRow = new StockVideo();
            loadMoreRow.setUserId(-11);
            // retryPage tells the adapter which page the placeholder row stands for; e.g. 20 items
            // before the add put the row at index 20.
            fragment.videoAdapter.retryPage = page;
            fragment.items.add(loadMoreRow);
            fragment.videoAdapter.notifyItemInserted(fragment.items.size() - 1);
        }
    }
}
