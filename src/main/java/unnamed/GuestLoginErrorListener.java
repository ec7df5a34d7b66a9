/*
 * Volley error callback for a guest login request made from a stock video list fragment. If the
 * fragment's activity is still available, it switches the fragment to its empty-or-error state,
 * logs the error message and shows a snackbar with a no-internet string formatted with the
 * application name.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class GuestLoginErrorListener implements Response.ErrorListener {
    public final StockVideoListFragment fragment;

    public GuestLoginErrorListener(StockVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        // All UI work is skipped when the activity is gone, so nothing touches a fragment whose
        // screen has closed.
        if (ActivityUtils.isActivityAvailable(fragment.activity)) {
            fragment.showEmptyOrError();
            int limit = StockVideoListFragment.freeLimit;
            Logger2.i("kL", "doGuestLoginRequest Response:" + volleyError.getMessage());
            // Formatting the string or showing the snackbar can throw, so the exception is printed
            // and the error callback returns normally.
            try {
                StockVideoListFragment.showSnackbar(fragment, String.format(fragment.getString(R.string.obstockvideo_err_no_internet), fragment.getString(R.string.obstockvideo_application)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
