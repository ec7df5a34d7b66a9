/*
 * Turns a failed font-list request into screen state. It first checks that the fragment is still
 * usable and marks the list as errored. It then retries with a refreshed token (401), starts a new
 * guest login (400), or shows the error text in a snackbar. In every case except 401, the loading
 * bar is hidden.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Handles a failed font-list request. requestCode is handed back for the retry or the
 * bad-request handling.
 */
public final class FontListErrorListener implements Response.ErrorListener {
    /**
     * The page the failed request asked for, as set by refreshList; a retry asks for this same
     * page.
     */
    public final int requestCode;
    public final GuestLoginFragment fragment;

    public FontListErrorListener(GuestLoginFragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Logger.v(GuestLoginFragment.TAG, "Response:" + error.getMessage());
        // Ignored once the activity is invalid or the fragment is detached.
        if (AppUtils.isValidActivity(fragment.activity) && fragment.isAdded()) {
            // The error text shows only while the adapter holds no items, so a failed later page
            // keeps the rows already loaded.
            fragment.setErrorState(true);
            if (error instanceof ApiError) {
                ApiError apiError = (ApiError) error;
                Logger.v(GuestLoginFragment.TAG, "Status Code: " + apiError.getCode());
                int code = apiError.getCode();
                // A 400 runs handleBadRequest and then still hides loading and shows the message.
                // A 401 returns early in every case, leaving loading visible. With a non-empty
                // cause, that cause becomes the auth token and the request is retried.
                if (code != 400) {
                    switch (code) {
                        case 401:
                            String token = apiError.getErrCause();
                            if (token != null && !token.isEmpty()) {
                                FontConfigManager.getInstance().authToken = token;
                                fragment.retryListRequest(requestCode);
                            }
                            return;
                        default:
                            break;
                    }
                } else {
                    // Type 2 and clear=true are passed on to the listener that runs after the new
                    // guest login.
                    fragment.handleBadRequest(2, requestCode, true);
                }
                Logger.v(GuestLoginFragment.TAG, "getAllBgImageRequest Response:" + apiError.getMessage());
                fragment.hideLoading();
                AppUtils.showSnackbar(fragment.baseActivity, fragment.btnSearchFont, apiError.getMessage());
                return;
            }
            // Errors other than ApiError get their text from AppUtils.getErrorMessage.
            String message = AppUtils.getErrorMessage(error);
            fragment.hideLoading();
            AppUtils.showSnackbar(fragment.baseActivity, fragment.btnSearchFont, message);
        }
    }
}
