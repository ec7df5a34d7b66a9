/*
 * Gson model of the guest login reply, holding the session token inside the data object.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The guest login response: the session token under "data".
 */
public class GuestLoginResponse {
    @SerializedName("data")
    private Session response;

    /**
     * Null when the reply has no data object.
     */
    public Session getResponse() {
        return response;
    }

    public static class Session {
        @SerializedName("session_token")
        private String sessionToken;

        public String getSessionToken() {
            return sessionToken;
        }
    }
}
