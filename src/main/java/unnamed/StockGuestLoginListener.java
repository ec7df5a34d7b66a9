/*
 * Handles the guest login answer for a pending page load: a usable session token is stored on the
 * AnalyticsTracker singleton and the same page and load-more flag are requested again.
 */
package unnamed;

import com.android.volley.Response;

/**
 * Volley success callback of the stock-video list's guest login: the session token goes into the
 * module's settings and the page that was asked for is loaded.
 */
public final class StockGuestLoginListener implements Response.Listener {
    public final StockVideoListFragment fragment;
    public final int page;
    public final boolean isLoadMore;

    public StockGuestLoginListener(StockVideoListFragment fragment, int page, boolean isLoadMore) {
        this.fragment = fragment;
        this.page = page;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onResponse(Object obj) {
        GuestLoginResponse response = (GuestLoginResponse) obj;
        // The answer is ignored once the activity is invalid or the fragment detached, so no view
        // is touched after teardown.
        if (!ActivityUtils.isActivityValid(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        String token = response != null && response.getResponse() != null ? response.getResponse().getSessionToken() : null;
        // An empty token is treated like a missing one.
        if (token == null || token.isEmpty()) {
            Logger2.i("kL", "doGuestLoginRequest: no token");
            fragment.showEmptyOrError();
            return;
        }
        AnalyticsTracker.getInstance().authToken = token;
        fragment.loadPage(page, isLoadMore);
    }
}
