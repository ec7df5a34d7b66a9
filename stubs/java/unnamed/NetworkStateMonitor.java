package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for the Tovuti network monitor library (not served): while started, reports each connectivity change
 * (the active network's type, or -1, and whether it is connected) read from ConnectivityManager.
 */
public final class NetworkStateMonitor extends BroadcastReceiver implements NetworkLibrary {
    private final Context context;
    private final ConnectivityListener listener;
    private boolean registered;

    public NetworkStateMonitor(Context context, ConnectivityListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        if (!registered) {
            registered = true;
            ContextCompat.registerReceiver(context, this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
            // The current state is reported at once.
            onReceive(context, null);
        }
    }

    @Override
    public void onStop() {
        if (registered) {
            registered = false;
            context.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        listener.onConnectivityChanged(info == null ? -1 : info.getType(), connected, connected);
    }
}
