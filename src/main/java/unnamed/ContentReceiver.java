/*
 * A single-method callback that takes a ContentInfoCompat payload and returns one.
 */
package unnamed;

import androidx.core.view.ContentInfoCompat;

public interface ContentReceiver {
    ContentInfoCompat onReceiveContent(ContentInfoCompat payload);
}
