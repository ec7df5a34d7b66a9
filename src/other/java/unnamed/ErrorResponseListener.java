/*
 * Handles a failed network request for the templates screen and does nothing once the fragment's
 * activity is invalid or the fragment is detached. An API error with code 401 stores the error
 * cause as the new session token and retries the request. Other API errors and non-API failures
 * show a long snackbar when the fragment is visible and mark the request as failed.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.digitalvideobrochuremaker.R;
import com.google.android.material.snackbar.Snackbar;

public final class ErrorResponseListener implements Response.ErrorListener {
    public final TemplatesFragment fragmentTemplates;
    public final Integer requestId;
    public final Boolean isShowError;

    public ErrorResponseListener(TemplatesFragment fragment, Integer requestId, Boolean showError) {
        this.fragmentTemplates = fragment;
        this.requestId = requestId;
        this.isShowError = showError;
    }

    @Override 
    public final void onErrorResponse(VolleyError volleyError) {
        TemplatesFragment fragment = this.fragmentTemplates;
        if (ActivityChecker.isActivityValid(fragment.activity) && fragment.isAdded()) {
            Integer requestId = this.requestId;
            if (volleyError instanceof ApiError) {
                ApiError apiError = (ApiError) volleyError;
                apiError.getCode();
                int code = apiError.getCode();
                Boolean showError = this.isShowError;
                // Code 400 calls handleBadRequest and then still reaches the snackbar and failure
                // mark below, as does any code other than 401.
                if (code != 400) {
                    if (code == 401) {
                        String errCause = apiError.getErrCause();
                        // A 401 without a cause ends here with no snackbar, no retry and no
                        // failure mark.
                        if (errCause == null || errCause.isEmpty()) {
                            return;
                        }
                        PrefsManager.getInstance().setSessionToken(errCause);
                        fragment.retryWithNewToken(requestId, showError);
                        return;
                    }
                } else {
                    fragment.handleBadRequest(requestId, showError);
                }
                apiError.getMessage();
                String message = volleyError.getMessage();
                if (fragment.getUserVisibleHint()) {
                    Snackbar.make(fragment.rootView, message, Snackbar.LENGTH_LONG).show();
                }
                TemplatesFragment.onRequestFailed(fragment, requestId, true);
            } else {
                // Non-API errors show a fixed no-connection message; anything thrown while doing
                // so is caught and printed, so the callback itself does not throw.
                try {
                    AppUtils.handleError(volleyError);
                    String string = fragment.getString(R.string.err_no_internet_templates);
                    if (fragment.getUserVisibleHint()) {
                        Snackbar.make(fragment.rootView, string, Snackbar.LENGTH_LONG).show();
                    }
                    TemplatesFragment.onRequestFailed(fragment, requestId, true);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }
}
