/*
 * Handles a guest-login reply for a GuestLoginFragment: a non-empty session token is saved in
 * FontConfigManager and PrefsManager, then action chooses the next step.
 */
package unnamed;

import com.android.volley.Response;

public final class GuestLoginResponseListener2 implements Response.Listener<GuestLoginResponse> {
	public final int action;
	public final GuestLoginFragment loginFragment;
	public final int catalogId;

	public GuestLoginResponseListener2(GuestLoginFragment guestLoginFragment, int action, int catalogId) {
		this.loginFragment = guestLoginFragment;
		this.action = action;
		this.catalogId = catalogId;
	}

	@Override
	public final void onResponse(GuestLoginResponse guestLoginResponse) {
		GuestLoginFragment guestLoginFragment = this.loginFragment;
		// The reply is ignored without any callback if the activity is no longer valid, the
		// fragment is detached, or the response, its body or its token is null.
		if (AppUtils.isValidContext(guestLoginFragment.activity) && guestLoginFragment.isAdded() && guestLoginResponse != null && guestLoginResponse.getResponse() != null && guestLoginResponse.getResponse().getSessionToken() != null) {
			String sessionToken = guestLoginResponse.getResponse().getSessionToken();
			Logger.log(GuestLoginFragment.TAG, "doGuestLoginRequest Response Token : " + sessionToken);
			// Only an empty token can reach handleLoginFailure here, since a null token was
			// already excluded above.
			if (sessionToken == null || sessionToken.length() <= 0) {
				GuestLoginFragment.handleLoginFailure(guestLoginFragment);
			} else if (FontConfigManager.getInstance().sessionHelper != null) {
				FontConfigManager.getInstance().authToken = sessionToken;
				((FontManagerImpl) FontConfigManager.getInstance().sessionHelper).getClass();
				PrefsManager.getInstance().setSessionToken(sessionToken);
				// Action 1 completes login and 2 downloads catalogId's fonts; any other value only
				// stores the token.
				if (action == 1) {
					guestLoginFragment.onLoginSuccess();
				} else if (action == 2) {
					guestLoginFragment.navigateAfterLogin(this.catalogId);
				}
			}
		}
	}
}
