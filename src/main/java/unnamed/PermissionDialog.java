/*
 * Shows a non-cancelable alert with up to three buttons. newInstance puts the title, message and
 * labels into the fragment's arguments, onCreateDialog builds the AlertDialog from them and adds a
 * button only for a non-empty label, and every tap goes on to listener with its which value.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The audio picker's two-button dialog (permission, confirm, save prompts): title, message and
 * button labels from its arguments; a button tap goes to listener.
 */
public class PermissionDialog extends DialogFragment implements DialogInterface.OnClickListener {
    public DialogInterface.OnClickListener listener;

    public static PermissionDialog newInstance(String title, String msg, String ok, String cancel) {
        PermissionDialog dialog = new PermissionDialog();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        bundle.putString("MSG", msg);
        bundle.putString("OK", ok);
        bundle.putString("CANCEL", cancel);
        // NEUTRAL is always empty here, so dialogs from newInstance never get a neutral button.
        bundle.putString("NEUTRAL", "");
        dialog.setArguments(bundle);
        return dialog;
    }

    public static void showDialog(PermissionDialog dialog, Activity activity) {
        // Nothing is shown when the activity isn't valid or isn't a FragmentActivity; the class
        // name serves as the fragment tag.
        if (AppUtils2.isActivityValid(activity) && activity instanceof FragmentActivity) {
            dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), PermissionDialog.class.getName());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        builder.setTitle(args.getString("TITLE"));
        builder.setMessage(args.getString("MSG"));
        // With cancelable off, back and outside touches don't close the dialog; only a button
        // does.
        setCancelable(false);
        // getString with a default gives "" for a missing or null label, so that button is left
        // out instead of isEmpty failing.
        if (!args.getString("OK", "").isEmpty()) {
            builder.setPositiveButton(args.getString("OK"), this);
        }
        if (!args.getString("CANCEL", "").isEmpty()) {
            builder.setNegativeButton(args.getString("CANCEL"), this);
        }
        if (!args.getString("NEUTRAL", "").isEmpty()) {
            builder.setNeutralButton(args.getString("NEUTRAL"), this);
        }
        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // listener is an ordinary field, not kept in the arguments; while it is null a tap only
        // closes the dialog.
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}
