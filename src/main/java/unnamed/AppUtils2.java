/*
 * Static helpers of the audio picker that keep no state. Its liveness checks are its own copy of
 * the activity test, and the aliases all reach isActivityValid. The time helpers work in two
 * directions: timeToMillis reads clock or seconds text as milliseconds, formatDuration writes
 * milliseconds as HH:mm:ss, and formatDisplayTime and formatTime chain the two. The file helpers
 * accept plain paths or file: URIs and reduce them to paths, names and extensions.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The audio picker's helpers: whether a context can still be used, permissions, durations and
 * files.
 */
public final class AppUtils2 {
    private AppUtils2() {
    }

    /** True for a usable activity, and for any other non-null context. */
    public static boolean isContextValid(Context context) {
        // Activities get the liveness test, and any other context counts as valid when it is
        // non-null.
        if (context instanceof Activity) {
            return isActivityValid((Activity) context);
        }
        return context != null;
    }

    public static boolean isValidContext(Context context) {
        return isContextValid(context);
    }

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityUsable(Activity activity) {
        return isActivityValid(activity);
    }

    /** True when every one of the permissions is granted. */
    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context or a null array fails, while an empty array passes because no permission
        // is missing.
        if (context == null || permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Milliseconds as HH:mm:ss, e.g. 185000 gives "00:03:05". */
    public static String formatDuration(long millis) {
        // Hours are not wrapped, so 100 hours or more prints three digits; minutes and seconds
        // wrap at 60.
        return String.format(Locale.US, "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) % 60, TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
    }

    /** A duration in milliseconds given as text, as formatDuration(long); other text comes back as it is. */
    public static String formatDuration(String millis) {
        try {
            return formatDuration(Long.parseLong(millis));
        } catch (NumberFormatException e) {
            // Text that is not a whole number, such as "3:05", is returned untouched instead of
            // throwing.
            return millis;
        }
    }

    /** The text after the last dot of the path, or "" when there is none. */
    public static String getFileExtension(String path) {
        // Only the last dot counts: "a.tar.gz" gives "gz" and "a." gives "".
        if (path == null || path.lastIndexOf('.') < 0) {
            return "";
        }
        return path.substring(path.lastIndexOf('.') + 1);
    }

    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        // Returns false both for a missing file and for a delete that failed.
        return file.exists() && file.delete();
    }

    public static void hideKeyboard(Activity activity) {
        // With no focused view the decor view's token is used, so the call still reaches the
        // window.
        View view = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow((view != null ? view : activity.getWindow().getDecorView()).getWindowToken(), 0);
        }
    }

    /** A file name from the current time, e.g. "Audio_20260101_120000". */
    public static String getDefaultFileName() {
        // Uses the device's time zone at one-second resolution, so two calls within the same
        // second give the same name.
        return "Audio_" + new java.text.SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new java.util.Date());
    }

    /** "HH:mm:ss", "mm:ss" or seconds (decimals allowed) as milliseconds; 0 when it cannot be read. */
    public static long timeToMillis(String time) {
        double seconds = 0;
        try {
            // Each part shifts the running total one base-60 place: "1:02:03.5" goes 1, then 62,
            // then 3723.5 seconds.
            for (String part : time.trim().split(":")) {
                seconds = seconds * 60 + Double.parseDouble(part);
            }
        } catch (RuntimeException e) {
            // A null string (the trim NullPointerException) or an empty or non-numeric part ends
            // here.
            return 0;
        }
        // Rounds to the nearest millisecond, e.g. "3.4567" becomes 3457.
        return Math.round(seconds * 1000);
    }

    /** A time in seconds, such as "3.46", as HH:mm:ss. */
    public static String formatDisplayTime(String seconds) {
        // For example "3.46" gives 3460 ms, then "00:00:03".
        return formatDuration(timeToMillis(seconds));
    }

    /** A duration text, such as "3:05", as HH:mm:ss. */
    public static String formatTime(String time) {
        return formatDuration(timeToMillis(time));
    }

    /** The last segment of a path or uri, e.g. "/music/a.mp3" gives "a.mp3". */
    public static String getFileName(String path) {
        // A path without '/' comes back whole, since lastIndexOf gives -1 and substring then
        // starts at 0.
        return path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
    }

    /** The file of a path or "file:" uri, or null for none. */
    public static File getFile(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        // file: URIs pass through Uri.getPath, which decodes escapes such as %20 into spaces;
        // other strings are used as paths unchanged.
        return new File(path.startsWith("file:") ? android.net.Uri.parse(path).getPath() : path);
    }

    /** The prefix of a generated file name, e.g. "recording_audio_". */
    public static String buildName(String prefix) {
        return prefix + "_";
    }

    /** The file path of a path or a file:// uri. */
    public static String resolveFilePath(String pathOrUri) {
        // Unlike getFile, null and empty input come back unchanged instead of null.
        return pathOrUri != null && pathOrUri.startsWith("file:") ? android.net.Uri.parse(pathOrUri).getPath() : pathOrUri;
    }
}
