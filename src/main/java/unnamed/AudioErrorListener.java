/*
 * Runs on Volley's error callback for one page request from CategoryMusicListFragment. It keeps
 * page and isFromProgressBar so that the same request can be sent again unchanged. It does nothing
 * once the fragment is gone.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.digitalvideobrochuremaker.R;

/**
 * A failed page of a category's tracks: a 401 stores the new token and asks again; otherwise the
 * error view (on an empty list) and a snackbar show.
 */
public final class AudioErrorListener implements Response.ErrorListener {
    public final CategoryMusicListFragment fragment;
    public final int page;
    public final Boolean isFromProgressBar;

    public AudioErrorListener(CategoryMusicListFragment fragment, int page, Boolean isFromProgressBar) {
        this.fragment = fragment;
        this.page = page;
        this.isFromProgressBar = isFromProgressBar;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        CategoryMusicListFragment f = fragment;
        // A reply can arrive after the screen has closed, and touching views or calling getString
        // then would fail, so the error is dropped.
        if (!AppUtils2.isActivityValid(f.baseActivity) || !f.isAdded()) {
            return;
        }
        String token = ApiError.refreshedToken(error);
        if (token != null) {
            AppConfig.getInstance().authToken = token;
            // Returning right after the retry leaves the progress and page indicators as they are
            // for the repeated request.
            f.loadAudioByCategory(page, isFromProgressBar);
            return;
        }
        CategoryMusicListFragment.hideProgressIndicator(f);
        CategoryMusicListFragment.removePageIndicator(f);
        CategoryMusicListFragment.showErrorView(f);
        // Only an ApiError carries a server message worth showing, so any other Volley error is
        // shown as the no-internet text.
        String message = error instanceof ApiError ? error.getMessage() : f.getString(R.string.obaudiopicker_err_no_internet);
        f.showSnackbar(message);
    }
}
