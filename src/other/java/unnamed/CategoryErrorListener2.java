/*
 * Handles Volley errors from a CategoryFragment's paged category request, keeping the page and
 * append flag so the same request can be sent again. It does nothing if the activity is invalid;
 * otherwise it hides the loading view first. An ApiError with a status other than 400 or 401 shows
 * its message and the empty view. A 400 runs handleBadRequest; then, like a 401, it checks the
 * error cause. A non-empty cause goes to the analytics loadCallback and fetchCategories is called
 * again with the same page and append values. Any other error shows a no-internet message and
 * view.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class CategoryErrorListener2  implements Response.ErrorListener {
    /**
     * Captured when the request is made, so that a retry asks for the same page.
     */
    public final Integer page;
    /**
     * Tells the fragment whether results add to the current list, passed unchanged to
     * handleBadRequest and fetchCategories.
     */
    public final boolean append;
    public final CategoryFragment fragment;

    public CategoryErrorListener2(CategoryFragment fragment, Integer page, boolean append) {
        this.fragment = fragment;
        this.page = page;
        this.append = append;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        CategoryFragment categoryFragment = this.fragment;
        if (!ActivityUtils.isActivityValid(categoryFragment.activity)) {
            return;
        }
        View view = categoryFragment.loadingView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        if (volleyError instanceof ApiError) {
            ApiError apiError = (ApiError) volleyError;
            Logger2.i("UK", "Status Code: " + apiError.getCode());
            int statusCode = apiError.getCode();
            boolean append = this.append;
            Integer page = this.page;
            // After handleBadRequest, a 400 does not return; it continues to the cause check
            // below, just as a 401 does.
            if (statusCode != 400) {
                if (statusCode != 401) {
                    Logger2.i("UK", "getAllCategory Response:" + apiError.getMessage());
                    // A failure while showing the message is only logged, so the empty view still
                    // appears.
                    try {
                        CategoryFragment.showErrorMessage(categoryFragment, volleyError.getMessage());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    View hiddenView = categoryFragment.loadingView;
                    if (hiddenView != null) {
                        hiddenView.setVisibility(View.GONE);
                    }
                    CategoryFragment.showEmptyView(categoryFragment);
                    return;
                }
            } else {
                categoryFragment.handleBadRequest(page, append);
            }
            String errCause = apiError.getErrCause();
            // With a null or empty cause, nothing more happens and the loading view stays hidden.
            if (errCause != null && !errCause.isEmpty()) {
                LoadCallback loadGiphyContentCallback = AnalyticsTracker.getInstance().loadCallback;
                if (loadGiphyContentCallback != null) {
                    loadGiphyContentCallback.onSuccess(errCause);
                }
                categoryFragment.fetchCategories(page, append);
            }
        } else {
            try {
                // The no-internet template is filled with the application name string; if anything
                // here throws, the no-internet view is skipped.
                CategoryFragment.showErrorMessage(categoryFragment, String.format(categoryFragment.getString(StockVideoStrings.obstockvideo_err_no_internet), new Object[]{categoryFragment.getString(StockVideoStrings.obstockvideo_application)}));
                View hiddenView2 = categoryFragment.loadingView;
                if (hiddenView2 != null) {
                    hiddenView2.setVisibility(View.GONE);
                }
                CategoryFragment.showNoInternetView(categoryFragment);
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
    }
}
