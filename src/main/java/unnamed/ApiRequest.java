/*
 * A generic Volley request that posts a JSON string and maps the answer onto responseClass with
 * Gson. When sending, Volley calls getHeaders, getBody and getCacheKey. On a worker thread it then
 * calls parseNetworkResponse for a success or parseNetworkError for a failure, and it calls
 * deliverResponse on the main thread. A failure whose body is JSON becomes an ApiError with the
 * body's message and cause, which ApiError.refreshedToken reads for a 401.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A POST of a JSON body whose answer Gson reads into the given class. A server error answer
 * becomes an ApiError.
 */
public class ApiRequest<T> extends Request<T> {
    private final String body;
    private final Class<T> responseClass;
    private final Map<String, String> headers;
    private final Response.Listener<T> listener;
    /**
     * Values kept per request; only REQUEST_JSON is read here.
     */
    private final Map<String, String> extras = new HashMap<>();

    public ApiRequest(String url, String body, Class<T> responseClass, Map<String, String> headers, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.body = body;
        this.responseClass = responseClass;
        this.headers = headers;
        this.listener = listener;
    }

    /** Keeps a value on the request itself (its URL and body, for the error handling). */
    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    /** A POST's URL with its body (REQUEST_JSON), so that answers to different bodies are cached and queued apart. */
    @Override
    public String getCacheKey() {
        String json = extras.get("REQUEST_JSON");
        // Without a REQUEST_JSON extra, the key falls back to Volley's default for the URL.
        return json == null ? super.getCacheKey() : super.getCacheKey() + json;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Gives a fresh empty map when no headers were passed in.
        return headers != null ? headers : new HashMap<>();
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        // UTF-8 matches the charset declared in getBodyContentType; a null body sends nothing.
        return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, StandardCharsets.UTF_8);
            // The body is read as UTF-8 whatever the headers say, while the cache headers still
            // come from the response.
            return Response.success(new Gson().fromJson(json, responseClass), HttpHeaderParser.parseCacheHeaders(response));
        } catch (RuntimeException e) {
            // Gson's syntax errors are RuntimeExceptions, so a malformed body reaches the error
            // listener as a ParseError.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // Timeouts and connection failures carry no response body, so they pass on unchanged as
        // their own types.
        if (response == null || response.data == null) {
            return error;
        }
        try {
            JsonObject json = new Gson().fromJson(new String(response.data, StandardCharsets.UTF_8), JsonObject.class);
            String message = json.has("message") ? json.get("message").getAsString() : null;
            // A JSON null cause counts as absent. A body {"message":"x","cause":"tok"} with HTTP
            // 401 gives an ApiError with code 401 and cause "tok"; the code always comes from the
            // HTTP status.
            String cause = json.has("cause") && !json.get("cause").isJsonNull() ? json.get("cause").getAsString() : null;
            return new ApiError(response, response.statusCode, message, cause);
        } catch (RuntimeException e) {
            // A body that is not JSON still becomes an ApiError with the HTTP status, keeping
            // Volley's message.
            return new ApiError(response, response.statusCode, error.getMessage(), null);
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
