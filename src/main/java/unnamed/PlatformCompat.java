/*
 * Static wrappers that each forward one call to the platform: two permission checks, a permission
 * request, a UserManager lookup and six StaticLayout.Builder setters. Each method passes its
 * arguments through unchanged, except requestPermissions, which always uses request code 0.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.UserManager;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;

public abstract class PlatformCompat {
    /**
     * Returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), and the same holds
     * for the device stats check below.
     */
    public static int checkReadStoragePermission(Activity activity) {
        return activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
    }

    public static int checkDeviceStatsPermission(Context context) {
        return context.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS");
    }

    /**
     * The result is typed as Object, so callers must cast it to UserManager; getSystemService can
     * also return null when the service is not available.
     */
    public static Object getUserManager(Context context) {
        return context.getSystemService(UserManager.class);
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        // Results arrive in the activity's onRequestPermissionsResult with request code 0, so
        // other requests that use code 0 cannot be told apart from these.
        activity.requestPermissions(permissions, 0);
    }

    /**
     * The extra spacing in pixels comes first and the multiplier second, and the builder takes
     * them in that order; swapping them changes the line height a great deal.
     */
    public static void setLineSpacing(StaticLayout.Builder builder, float spacingAdd, float spacingMult) {
        builder.setLineSpacing(spacingAdd, spacingMult);
    }

    public static void setMaxLines(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }

    public static void setAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    public static void setEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt truncateAt) {
        builder.setEllipsize(truncateAt);
    }

    public static void setIncludePad(StaticLayout.Builder builder, boolean includePad) {
        builder.setIncludePad(includePad);
    }

    /**
     * Expects one of the Layout.HYPHENATION_FREQUENCY_* constants.
     */
    public static void setHyphenationFrequency(StaticLayout.Builder builder, int frequency) {
        builder.setHyphenationFrequency(frequency);
    }
}
