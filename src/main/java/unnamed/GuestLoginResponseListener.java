/*
 * Handles the Volley response to a guest login for a GuestLoginFragment. A non-empty session token
 * is stored in FontConfigManager and, when a session helper exists, saved in PrefsManager before
 * the fragment's pending request is re-run. requestType picks that request: 1 refreshes the list,
 * 2 repeats the tag search with the trimmed search text, and 3 loads more; pageIndex and
 * clearFirst are passed through unchanged.
 */
package unnamed;

import com.android.volley.Response;

public final class GuestLoginResponseListener implements Response.Listener<GuestLoginResponse> {
    public final boolean clearFirst;
    public final GuestLoginFragment owner;
    public final int pageIndex;
    public final int requestType;

    public GuestLoginResponseListener(GuestLoginFragment guestLoginFragment, int requestType, int pageIndex, boolean clearFirst) {
        this.owner = guestLoginFragment;
        this.requestType = requestType;
        this.pageIndex = pageIndex;
        this.clearFirst = clearFirst;
    }

    @Override
    public final void onResponse(GuestLoginResponse guestLoginResponse) {
        GuestLoginFragment guestLoginFragment = this.owner;
        // A detached fragment, a null response or a null token ends the callback silently; only an
        // empty token reaches onLoginFailed.
        if (AppUtils.isActivityUsable(guestLoginFragment.activity) && guestLoginFragment.isAdded() && guestLoginResponse != null && guestLoginResponse.getResponse() != null && guestLoginResponse.getResponse().getSessionToken() != null) {
            String sessionToken = guestLoginResponse.getResponse().getSessionToken();
            String tag = GuestLoginFragment.TAG;
            AppLogger.debug(tag, "doGuestLoginRequest Response Token received");
            if (sessionToken != null && sessionToken.length() > 0) {
                FontConfigManager.getInstance().authToken = sessionToken;
                // Without a session helper, the token is kept only in FontConfigManager and no
                // request is re-run.
                if (FontConfigManager.getInstance().sessionHelper != null) {
                    PrefsManager.getInstance().setSessionToken(sessionToken);
                    if (requestType == 1) {
                        guestLoginFragment.refreshList(pageIndex, clearFirst);
                    } else if (requestType == 2) {
                        // Type 2 is skipped when the search field or its text is null.
                        if (guestLoginFragment.searchTagText != null && guestLoginFragment.searchTagText.getText() != null) {
                            guestLoginFragment.searchTags(guestLoginFragment.searchTagText.getText().toString().trim(), pageIndex, clearFirst);
                        }
                    } else if (requestType == 3) {
                        guestLoginFragment.loadMore(pageIndex);
                    }
                }
            } else {
                guestLoginFragment.onLoginFailed();
            }
        }
    }
}
