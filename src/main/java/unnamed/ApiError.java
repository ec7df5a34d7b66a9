/*
 * Carries the server's status code and the parsed error fields through Volley's error path.
 * ApiRequest builds it from a failed response, and refreshedToken pulls the replacement session
 * token out of a 401.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * A server error answer (code, message and cause of the response body); a 401's cause holds the
 * new session token.
 */
public class ApiError extends VolleyError {
    private final Integer code;
    private final String errCause;

    public ApiError(NetworkResponse response, Integer code, String message, String errCause) {
        super(message);
        this.code = code;
        this.errCause = errCause;
    }

    public Integer getCode() {
        return code;
    }

    public String getErrCause() {
        return errCause;
    }

    /** The new session token that a 401 answer carries in its cause, or null for any other error. */
    public static String refreshedToken(VolleyError error) {
        // Any other error type or status, or an empty cause, gives null, so callers can treat null
        // as meaning no new token.
        if (error instanceof ApiError && ((ApiError) error).getCode() == 401) {
            String cause = ((ApiError) error).getErrCause();
            if (cause != null && !cause.isEmpty()) {
                return cause;
            }
        }
        return null;
    }
}
