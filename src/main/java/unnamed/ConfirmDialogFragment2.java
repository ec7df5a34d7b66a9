/*
 * Shows a non-cancelable Material confirmation dialog whose text comes from a Bundle of arguments,
 * and passes button clicks to an optional ConfirmListener. newInstance stores the title, message
 * and button labels under fixed keys. onCreateDialog calls buildDialog, which copies them back
 * into the public fields and adds a button only for each label that is non-empty. newInstance
 * stores an empty neutral label, so dialogs made through it show no neutral button.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class ConfirmDialogFragment2 extends DialogFragment implements DialogInterface.OnClickListener {
    /**
     * All labels start empty and are replaced from the arguments each time buildDialog runs; an
     * empty label means that button is left out.
     */
    public String title, message, okText, cancelText, neutralText ;
    /**
     * Assigned directly by the caller; while it is null, clicks are only logged.
     */
    public ConfirmListener listener;

    public static ConfirmDialogFragment2 newInstance(String title, String message, String okText, String cancelText) {
        ConfirmDialogFragment2 dialogFragment = new ConfirmDialogFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        bundle.putCharSequence("MSG", message);
        bundle.putString("OK", okText);
        bundle.putString("CANCEL", cancelText);
        // Stored empty so that buildDialog skips the neutral button.
        bundle.putString("NEUTRAL", "");
        dialogFragment.setArguments(bundle);

        return dialogFragment;
    }

    public ConfirmDialogFragment2() {
        this.title = "";
        this.message = "";
        this.okText = "";
        this.cancelText = "";
        this.neutralText = "";
    }

    public final Dialog buildDialog(Context context){
        Bundle args = getArguments();
        // Without arguments, for example when the no-argument constructor is used alone, no dialog
        // is built and null is returned.
        if(args != null){

            title = args.getString("TITLE");
            message = args.getString("MSG");
            okText = args.getString("OK");
            cancelText = args.getString("CANCEL");
            neutralText = args.getString("NEUTRAL");


            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context, R.style.ObFontThemeOverlay_App_MaterialAlertDialog);

            dialogBuilder.setTitle(title);
            dialogBuilder.setMessage(message);
            // A non-cancelable dialog ignores back presses and outside touches, so the user has to
            // pick one of the buttons.
            dialogBuilder.setCancelable(false);
            if(okText.length() != 0){
                dialogBuilder.setPositiveButton(okText, this);
            }
            if(cancelText.length() != 0){
                dialogBuilder.setNegativeButton(cancelText, this);
            }
            if(neutralText.length() != 0){
                dialogBuilder.setNeutralButton(neutralText, this);
            }
            dialogBuilder.setCancelable(false);

            return dialogBuilder.create();
        }else {
            Logger.v("ConfirmDialog", "show: bundle getting null.");
            return null;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the DialogInterface button constant: -1 positive, -2 negative, -3 neutral.
        Logger.debug("ConfirmDialog", "Confirm Clicked "+which);
        if(listener != null){
            listener.onDialogClick(dialog, which);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The hosting activity supplies the context that the themed builder uses.
        return buildDialog(getActivity());
    }
}
