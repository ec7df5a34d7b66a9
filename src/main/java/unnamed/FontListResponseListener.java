/*
 * Volley success handler that passes the response's font list to
 * GuestLoginFragment.updateFontList, or shows the fragment's empty view when the list is null or
 * empty, or when the fragment is no longer attached to a valid activity.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

/**
 * Volley success listener for the GuestLoginFragment font list.
 */
public final class FontListResponseListener implements Response.Listener<FontListResponse> {

    public final GuestLoginFragment fragment;

    public FontListResponseListener(GuestLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(FontListResponse response) {
        final String tag = GuestLoginFragment.TAG;
        final String message = "Response:" + response.toString();
        if (FontConfigManager.getInstance().debugLogging) {
            Log.println(Log.DEBUG, tag, message);
        }
        // A detached fragment still gets the empty view, so it is never left waiting on a list it
        // will not receive.
        if (AppUtils.isValidContext(fragment.activity) && fragment.isAdded()) {
            if (response.getData() != null && response.getData().getFontList() != null && response.getData().getFontList().size() > 0) {
                GuestLoginFragment.updateFontList(fragment, response.getData().getFontList());
            } else {
                fragment.showEmptyView(true);
            }
        } else {
            fragment.showEmptyView(true);
        }
    }
}
