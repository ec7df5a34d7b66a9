/*
 * Checks connectivity through the ConnectivityManager reached from the static appContext, which
 * must be assigned before the check can answer true.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network helpers; appContext is set by FontConfigManager.initialize and AppConfig.init.
 */
public final class NetworkUtils {
    public static Context appContext;

    private NetworkUtils() {
    }

    /** Whether the device has a connected network (false before appContext is set). */
    public static boolean isNetworkAvailable() {
        if (appContext == null) {
            return false;
        }
        // getActiveNetworkInfo returns null when there is no active network, and isConnected is
        // false while a network is still connecting, so both count as unavailable.
        NetworkInfo info = ((ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
