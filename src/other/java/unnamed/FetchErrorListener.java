/*
 * A Volley error callback for one template fragment request. If the fragment's activity is valid
 * and the fragment is attached, it passes the error to NetworkErrorUtils and reports a load
 * failure for this request code. It then shows a long no-internet snackbar, but only while the
 * fragment is visible to the user. Otherwise the error is dropped.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.digitalvideobrochuremaker.R;
import com.google.android.material.snackbar.Snackbar;

public final class FetchErrorListener implements Response.ErrorListener {

    public final TemplateFragment fragment;

    public final int requestCode;

    public FetchErrorListener(TemplateFragment templateFragment, int requestCode) {
        this.fragment = templateFragment;
        this.requestCode = requestCode;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {

        TemplateFragment templateFragment = this.fragment;
        String errMsg = volleyError.getMessage();
        // getString needs an attached fragment and throws IllegalStateException when detached, so
        // the guard has to come before it.
        if (ActivityChecker.isActivityValid(templateFragment.activity) && templateFragment.isAdded()) {
            NetworkErrorUtils.handleError(volleyError);
            TemplateFragment.handleLoadError(templateFragment, this.requestCode, true);
            String noInternet = templateFragment.getString(R.string.err_no_internet_templates);
            if (templateFragment.getUserVisibleHint()) {
                Snackbar.make(templateFragment.rootView, noInternet, Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
