/*
 * Static media helpers for the audio picker.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Media helpers of the audio picker.
 */
public final class MediaScanUtils {
    private MediaScanUtils() {
    }

    /** Has the media scanner scan the files; callback gets each file's path and content uri. */
    public static void scanFiles(Context context, String[] paths, MediaScannerConnection.OnScanCompletedListener callback) {
        // Null mime types let the scanner infer each file's type from its extension.
        MediaScannerConnection.scanFile(context, paths, null, callback);
    }
}
