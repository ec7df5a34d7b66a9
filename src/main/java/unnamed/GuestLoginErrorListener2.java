/*
 * Handles a failed guest login request from Volley. It logs the error message, then, only if the
 * fragment's activity is valid and the fragment is attached, hides the progress display and shows
 * an error message built from the VolleyError.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/*
 * Error listener for the guest login request.
 */
public final class GuestLoginErrorListener2 implements Response.ErrorListener {
    public final GuestLoginFragment fragment;

    /**
     * @param fragment guest login fragment
     */
    public GuestLoginErrorListener2(GuestLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Logger.v(GuestLoginFragment.TAG, "doGuestLoginRequest Response:" + error.getMessage());
        GuestLoginFragment frg = fragment;
        // After the fragment is detached its views and resources may be gone, so the error is only
        // logged.
        if (!AppUtils.isActivityValid(frg.activity) || !frg.isAdded()) {
            return;
        }
        GuestLoginFragment.hideProgress(frg);
        frg.showError(AppUtils.getErrorMessage(error));
    }
}
