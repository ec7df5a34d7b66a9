package unnamed;

import com.digitalvideobrochuremaker.R;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error callback for the guest login request. It does nothing once the fragment's activity
 * is unavailable.
 */
public final class GuestLoginErrorListener implements Response.ErrorListener {
    public final StockVideoListFragment fragment;

    public GuestLoginErrorListener(StockVideoListFragment stockVideoListFragment) {
        this.fragment = stockVideoListFragment;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        StockVideoListFragment stockVideoListFragment = this.fragment;
        // Showing the empty state and the snackbar needs a live activity.
        if (ActivityUtils.isActivityAvailable(stockVideoListFragment.activity)) {
            stockVideoListFragment.showEmptyOrError();
            int limit = StockVideoListFragment.freeLimit;
            Logger2.i("kL", "doGuestLoginRequest Response:" + volleyError.getMessage());
            // Formatting or showing the snackbar may throw. The exception is only printed, so it
            // never escapes the callback.
            try {
                StockVideoListFragment.showSnackbar(stockVideoListFragment, String.format(stockVideoListFragment.getString(R.string.obstockvideo_err_no_internet), stockVideoListFragment.getString(R.string.obstockvideo_application)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
