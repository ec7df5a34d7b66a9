/*
 * Handles button presses for two dialogs of the shape-crop activity, chosen by actionType. Type 0
 * confirms leaving: Yes closes the dialog and finishes the activity, No only closes it, and both
 * clear isDialogShowing. Any other type is a settings prompt. Yes closes the dialog and opens the
 * app's system settings page only when NetworkUtils.isAllowed returns true; No just closes it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;

public final class DialogButtonListener {
    public final int actionType;
    public final ObCShapeMainActivity activity;

    public DialogButtonListener(ObCShapeMainActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    public final void onDialogClick(DialogInterface dialogInterface, int which) {
        ObCShapeMainActivity cShapeActivity = this.activity;
        switch (actionType) {
            case 0:
                // Any button other than No and Yes returns without closing the dialog or clearing
                // the flag.
                if (which != DialogInterface.BUTTON_NEGATIVE) {
                    if (which != DialogInterface.BUTTON_POSITIVE) {
                        return;
                    }
                    // These null checks let the handler run without a dialog reference; the
                    // activity action still happens.
                    if (dialogInterface != null) {
                        dialogInterface.cancel();
                    }
                    cShapeActivity.finish();
                    // The flag is cleared on both paths, so after either button isDialogShowing is
                    // false.
                    cShapeActivity.isDialogShowing = false;
                    return;
                }
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                cShapeActivity.isDialogShowing = false;
                return;
            default:
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (dialogInterface != null) {
                        dialogInterface.cancel();
                    }
                    return;
                } else if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (dialogInterface != null) {
                        dialogInterface.cancel();
                    }
                    int mode = ObCShapeMainActivity.DEFAULT_MODE;
                    cShapeActivity.getClass();
                    try {
                        if (NetworkUtils.isAllowed(cShapeActivity)) {
                            // Open the app's system settings page
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", cShapeActivity.getPackageName(), null));
                            // Request code 123 identifies this launch when the activity receives
                            // the result.
                            cShapeActivity.startActivityForResult(intent, 123);
                            return;
                        }
                        return;
                    } catch (Throwable th) {
                        th.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
