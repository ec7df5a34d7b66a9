/*
 * Holds the timestamp format shared by the audio picker's database code.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The audio picker's database utilities: the format of the rows' CREATE_TIME and UPDATE_TIME.
 */
public class DownloadHelper {
    /**
     * A 24-hour "yyyy-MM-dd HH:mm:ss" pattern. Locale.US keeps the digits and layout the same
     * whatever the device language is.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /**
     * The context is not kept.
     */
    public DownloadHelper(Context context) {
    }
}
