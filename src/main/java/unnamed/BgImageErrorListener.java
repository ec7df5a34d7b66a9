package unnamed;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Handles a failed background-image request. requestCode is handed back for the retry or the
 * bad-request handling.
 */
public final class BgImageErrorListener implements Response.ErrorListener {
    public final int requestCode;
    public final GuestLoginFragment fragment;

    public BgImageErrorListener(GuestLoginFragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Logger.v(GuestLoginFragment.TAG, "Response:" + error.getMessage());
        GuestLoginFragment fragment = this.fragment;
        // Ignored once the activity is invalid or the fragment is detached.
        if (AppUtils.isValidActivity(fragment.activity) && fragment.isAdded()) {
            fragment.setErrorState(true);
            if (error instanceof ApiError) {
                ApiError apiError = (ApiError) error;
                Logger.v(GuestLoginFragment.TAG, "Status Code: " + apiError.getCode());
                int code = apiError.getCode();
                int i = this.requestCode;
                // A 400 runs handleBadRequest and then still hides loading and shows the message.
                // A 401 returns early in every case, leaving loading visible. With a non-empty
                // cause, that cause becomes the auth token and the request is retried.
                if (code != 400) {
                    switch (code) {
                        case 401:
                            String message2 = apiError.getErrCause();
                            if (message2 != null && !message2.isEmpty()) {
                                FontConfigManager.getInstance().authToken = message2;
                                fragment.retryBgImageRequest(i);
                            }
                            return;
                        default:
                            break;
                    }
                } else {
                    fragment.handleBadRequest(2, i, true);
                }
                Logger.v(GuestLoginFragment.TAG, "getAllBgImageRequest Response:" + apiError.getMessage());
                fragment.hideLoading();
                AppUtils.showSnackbar(fragment.baseActivity, fragment.btnSearchFont, apiError.getMessage());
                return;
            }
            Activity activity2 = fragment.activity;
            String r = AppUtils.getErrorMessage(error);
            fragment.hideLoading();
            AppUtils.showSnackbar(fragment.baseActivity, fragment.btnSearchFont, r);
        }
    }
}
