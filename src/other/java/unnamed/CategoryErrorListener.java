/*
 * Handles a failed background-image category request for BgImageFragment by stopping the swipe
 * refresh, hiding progress and showing an error message. Nothing is done once the fragment's
 * context is invalid or the fragment is detached.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.net.HttpURLConnection;

public final class CategoryErrorListener implements Response.ErrorListener {
    public final BgImageFragment fragment;

    public CategoryErrorListener(BgImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        AppLogger.verbose(BgImageFragment.TAG,"Response:" + error.getMessage());
        BgImageFragment fragment = this.fragment;
        if (!AppUtils.isActivityValid(fragment.context) || !fragment.isAdded()) return;
        
        if (fragment.swipeRefresh != null) {
            fragment.swipeRefresh.setRefreshing(false);
        }
        
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            AppLogger.verbose(BgImageFragment.TAG,"Status Code: " + apiError.getCode());
            
            // A 400 shows error state (1, 0) and still falls through to hide progress and show the
            // message; other codes go straight there.
            switch (apiError.getCode()) {
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    fragment.showErrorState(1, 0);
                    break;
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    // On a 401 the error cause is taken as a new token, stored in SessionManager,
                    // and handleUnauthorized is called. The method then returns without hiding
                    // progress or showing a message, and it also returns this way when no token
                    // came back.
                    String token = apiError.getErrCause();
                    if (token != null && !token.isEmpty()) {
                        SessionManager.getInstance().authToken = token;
                        fragment.handleUnauthorized();
                    }
                    return;
                default:
                    break;
            }
            AppLogger.verbose(BgImageFragment.TAG,"getAllBgImageRequest Response:" + apiError.getMessage());
            BgImageFragment.hideProgress(fragment);
            if (apiError.getMessage() != null && !apiError.getMessage().isEmpty()) {
                fragment.showErrorMessage(apiError.getMessage());
            }
        } else {
            // Other failures get their text from AppUtils.getErrorMessage; a null or empty text
            // shows no message.
            String message = AppUtils.getErrorMessage(error);
            AppLogger.verbose(BgImageFragment.TAG,"getAllBgImageRequest Response:" + message);

            BgImageFragment.hideProgress(fragment);
            if (message != null && !message.isEmpty()) {
                fragment.showErrorMessage(message);
            }
        }
    }
}
