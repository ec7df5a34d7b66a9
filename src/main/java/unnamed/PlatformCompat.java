package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.UserManager;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;

/**
 * Every call here needs API 23 or later, so callers must check the SDK level first.
 */
public abstract class PlatformCompat {
    /**
     * Returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). It never prompts the user.
     */
    public static int checkReadStoragePermission(Activity activity) {
        return activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
    }

    public static int checkDeviceStatsPermission(Context context) {
        return context.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS");
    }

    public static Object getUserManager(Context context) {
        return context.getSystemService(UserManager.class);
    }

    public static void requestPermissions(Activity activity, String[] strArr) {
        // The request code is always 0, so results from these requests cannot be told apart from
        // other requests that also use 0.
        activity.requestPermissions(strArr, 0);
    }

    public static void setLineSpacing(StaticLayout.Builder builder, float f2, float f3) {
        builder.setLineSpacing(f2, f3);
    }

    public static void setMaxLines(StaticLayout.Builder builder, int i2) {
        builder.setMaxLines(i2);
    }

    public static void setAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    public static void setEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt truncateAt) {
        builder.setEllipsize(truncateAt);
    }

    public static void setIncludePad(StaticLayout.Builder builder, boolean z) {
        builder.setIncludePad(z);
    }

    public static void setHyphenationFrequency(StaticLayout.Builder builder, int i2) {
        builder.setHyphenationFrequency(i2);
    }
}
