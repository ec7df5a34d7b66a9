package unnamed;

/**
 * Stand-in for the Tovuti network monitor library (not served): the listener a monitor reports to.
 */
public interface ConnectivityListener {
    void onConnectivityChanged(int connectivity, boolean isConnected, boolean hasInternetAccess);
}
