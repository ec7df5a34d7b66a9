package unnamed;

import android.content.DialogInterface;

/**
 * A callback with the same shape as DialogInterface.OnClickListener.
 */
public interface ClickListener4 {
    void onClick(DialogInterface dialogInterface, int i);
}
