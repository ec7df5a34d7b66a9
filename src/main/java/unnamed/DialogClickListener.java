package unnamed;

import android.content.DialogInterface;

/**
 * A dialog button tap: the dialog and the button (DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE...).
 */
public interface DialogClickListener {
    void onClick(DialogInterface dialog, int which);
}
