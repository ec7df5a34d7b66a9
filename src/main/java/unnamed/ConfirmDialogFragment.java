/*
 * Shows a non-cancelable alert dialog whose title, message and up to three button labels are
 * stored in its argument bundle under the keys TITLE, MSG, OK, CANCEL and NEUTRAL. newInstance
 * writes that bundle. When the framework asks for the dialog, createDialog copies the bundle into
 * the public fields and builds an AlertDialog from them. Every button click goes to this
 * fragment's onClick, which passes it to whatever clickListener holds at that moment.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ConfirmDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    /**
     * Receives every button click. It may be set or replaced after the dialog is shown, because
     * onClick reads it at click time.
     */
    public DialogInterface.OnClickListener clickListener;
    public String title;
    public String message;
    public String positiveButtonLabel;
    public String negativeButtonLabel;
    public String neutralButtonLabel;

    public ConfirmDialogFragment() {
        this.title = "";
        this.message = "";
        this.positiveButtonLabel = "";
        this.negativeButtonLabel = "";
        this.neutralButtonLabel = "";
    }

    public static ConfirmDialogFragment newInstance(String title, String message, String positiveLabel, String negativeLabel) {
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        bundle.putString("MSG", message);
        bundle.putString("OK", positiveLabel);
        bundle.putString("CANCEL", negativeLabel);
        // The neutral label is always empty here, so dialogs built through newInstance never get a
        // neutral button.
        bundle.putString("NEUTRAL", "");
        confirmDialogFragment.setArguments(bundle);
        return confirmDialogFragment;
    }

    public final Dialog createDialog(Context context) {
        // Without arguments, for example after using only the public constructor, no dialog is
        // built and null is returned.
        if (getArguments() == null) {
            Logger2.info("ObStockVidConfirmDialog", "show: bundle getting null.");
            return null;
        }
        this.title = getArguments().getString("TITLE");
        this.message = getArguments().getString("MSG");
        this.positiveButtonLabel = getArguments().getString("OK");
        this.negativeButtonLabel = getArguments().getString("CANCEL");
        this.neutralButtonLabel = getArguments().getString("NEUTRAL");
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                android.R.style.Theme_Material_Light_Dialog_Alert);
        builder.setTitle(this.title);
        builder.setMessage(this.message);
        // Together with setCanceledOnTouchOutside below, this means neither the back key nor a
        // touch outside closes the dialog, so the user can leave it only through a button.
        builder.setCancelable(false);
        // An empty label leaves that button out. With positive "OK" and negative "", only one
        // button is shown.
        if (this.positiveButtonLabel.length() != 0) {
            builder.setPositiveButton(this.positiveButtonLabel, this);
        }
        if (this.negativeButtonLabel.length() != 0) {
            builder.setNegativeButton(this.negativeButtonLabel, this);
        }
        if (this.neutralButtonLabel.length() != 0) {
            builder.setNeutralButton(this.neutralButtonLabel, this);
        }
        Dialog dialogBuild = builder.create();
        dialogBuild.setCanceledOnTouchOutside(false);
        return dialogBuild;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        DialogInterface.OnClickListener listener = this.clickListener;
        if (listener != null) {
            listener.onClick(dialogInterface, which);
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        return createDialog(getActivity());
    }
}
