/*
 * Handles Volley errors from the music catalog request of a MusicListOptFragment. It acts only
 * while the fragment is added and has a baseActivity; otherwise the error is just logged. For an
 * ApiError, status 400 finishes the activity with result 66666. Status 401 retries with a new
 * token, and any other status shows the error message. For other errors, the text comes from
 * AppUtils.getErrorMessage. After any case except a successful 401 retry, it hides the progress
 * bar and shows the error view.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class MusicListOptErrorListener implements Response.ErrorListener {
    public final MusicListOptFragment fragment;

    public MusicListOptErrorListener(MusicListOptFragment musicListOptFragment) {
        this.fragment = musicListOptFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Log.e("ObMusicListOptFragment", "getAllCategory ResponseOb:" + volleyError.getMessage());
        MusicListOptFragment musicListOptFragment = this.fragment;
        // Once the fragment is detached or its activity is gone, nothing on screen is touched.
        if (musicListOptFragment.baseActivity != null && musicListOptFragment.isAdded()) {
            if (volleyError instanceof ApiError) {
                ApiError apiError = (ApiError) volleyError;
                Log.e("ObMusicListOptFragment", "Status Code: " + apiError.getCode());
                int code = apiError.getCode();
                // A 401 with a non-empty cause stores it as the auth token and calls
                // fetchMusicCatalogs, whose answer updates the views.
                if (code != 400) {
                    if (code != 401) {
                        if (!(volleyError.getMessage() == null || volleyError.getMessage().isEmpty())) {
                            this.fragment.showSnackbar(volleyError.getMessage());
                        }
                    } else {
                        // A 401 without a cause skips the retry and falls through to the error
                        // view below.
                        String errCause = apiError.getErrCause();
                        if (errCause != null && !errCause.isEmpty()) {
                            AppConfig.getInstance().authToken = errCause;
                            this.fragment.fetchMusicCatalogs();
                            return;
                        }
                    }
                } else {
                    // Result code 66666 tells the calling activity that the request was rejected;
                    // the Snackbar call follows the finish call.
                    this.fragment.baseActivity.setResult(66666);
                    this.fragment.baseActivity.finish();
                    if (!(volleyError.getMessage() == null || volleyError.getMessage().isEmpty())) {
                        this.fragment.showSnackbar(volleyError.getMessage());
                    }
                }
            } else {
                // For errors that are not an ApiError, the shown text comes from
                // AppUtils.getErrorMessage; an empty or null result shows no Snackbar.
                String r = AppUtils.getErrorMessage(volleyError);
                if (!(r == null || r.isEmpty())) {
                    this.fragment.showSnackbar(r);
                }
            }
            // Every path but the 401 retry reaches this point and shows the error view.
            this.fragment.hideProgressBar();
            this.fragment.showErrorView();
        }
    }
}
