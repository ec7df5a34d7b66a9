/*
 * Nothing happens once the fragment is detached or its host is invalid. A retry after a refreshed
 * token leaves the progress bar showing for the new request. Any other error hides the bar and
 * shows the error's own message, which can be null for an error that was built without one.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * DownloadMoreMusicFragment's failed categories request: a 401 stores the new token and asks
 * again; otherwise the error view and the message show.
 */
public final class CategoryFailureListener implements Response.ErrorListener {
    public final DownloadMoreMusicFragment fragment;

    public CategoryFailureListener(DownloadMoreMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DownloadMoreMusicFragment f = fragment;
        if (!AppUtils2.isActivityValid(f.baseActivity) || !f.isAdded()) {
            return;
        }
        String token = ApiError.refreshedToken(error);
        if (token != null) {
            AppConfig.getInstance().authToken = token;
            f.getAllCategories();
            return;
        }
        f.hideProgressBar();
        f.layoutErrorView.setVisibility(View.VISIBLE);
        f.showSnackbar(error.getMessage());
    }
}
