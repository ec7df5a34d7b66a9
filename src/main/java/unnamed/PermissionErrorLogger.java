/*
 * Reports a failed Dexter permission request to the log.
 */
package unnamed;

import android.util.Log;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * The error listener of the Dexter permission requests; kind names the request. It logs the error.
 */
public final class PermissionErrorLogger implements PermissionRequestErrorListener {
    public final int kind;

    public PermissionErrorLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public void onError(DexterError error) {
        // The kind goes in brackets before the error, for example "[6] " then the error's text, so
        // the failing request can be told apart.
        Log.println(Log.WARN, "DexterError", "[" + kind + "] " + error);
    }
}
