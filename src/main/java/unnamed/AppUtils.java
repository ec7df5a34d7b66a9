/*
 * Static helpers of the font picker that keep no state. Every liveness check defers to
 * ActivityUtils.isActivityValid, so they agree with the rest of the app, and isValidContext
 * extends that check to contexts that are not activities. The other helpers turn Volley errors
 * into user text, show a long snackbar only when it can be seen, read a whole asset as UTF-8 and
 * build file URIs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Helpers of the font picker: whether a screen can still be used, error text, snackbars, assets
 * and file URIs.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** True for a context that is not a finishing or destroyed activity. */
    public static boolean isValidContext(Context context) {
        // Non-activity contexts, such as the application, pass whenever they are non-null; only
        // activities get the liveness test.
        return context != null && (!(context instanceof Activity) || ActivityUtils.isActivityValid((Activity) context));
    }

    public static boolean isActivityValid(Activity activity) {
        return ActivityUtils.isActivityValid(activity);
    }

    public static boolean isValidActivity(Activity activity) {
        return ActivityUtils.isActivityValid(activity);
    }

    public static boolean isActivityAlive(Activity activity) {
        return ActivityUtils.isActivityValid(activity);
    }

    public static boolean isActivityUsable(Activity activity) {
        return ActivityUtils.isActivityValid(activity);
    }

    public static String getErrorMessage(VolleyError error) {
        if (error instanceof NoConnectionError) {
            return "No internet connection. Please try again.";
        }
        if (error instanceof TimeoutError) {
            return "The server took too long to respond. Please try again.";
        }
        // Connection and timeout errors get fixed text. Other errors show their own message, such
        // as an ApiError's server message, or a generic line when they have none.
        return error.getMessage() != null ? error.getMessage() : "Something went wrong. Please try again.";
    }

    public static void showSnackbar(Activity activity, View view, String message) {
        // Dead screens, missing views and null or empty messages are skipped without error.
        if (isActivityValid(activity) && view != null && message != null && !message.isEmpty()) {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        }
    }

    /** The asset's text, or "" when it cannot be read. */
    public static String readAssetFile(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads in 8 KB chunks and stops at the end of the stream, where read returns -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoding waits until all bytes are read, so a multi-byte character split across
            // chunks stays whole.
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            e.printStackTrace();
            // A missing asset and an empty one give the same result, so callers cannot tell them
            // apart.
            return "";
        }
    }

    /** A file path as a file:// URI string. */
    public static String getFileUri(String path) {
        return Uri.fromFile(new File(path)).toString();
    }
}
