/*
 * Shows a list of string options in a Material dialog with a Cancel button and reports the choice
 * to a listener cast to ColorListener. newInstance stores the options, the title and a cancelable
 * flag of false. buildDialog reads them back and returns null when there are no arguments or the
 * list is empty. onClick forwards only valid list indices and the negative-button constant.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.digitalvideobrochuremaker.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

public class ListOptionsDialogFragment extends BaseDialogFragment {
    /**
     * Each element must be a String, because buildDialog casts every entry to String.
     */
    public ArrayList options;
    public String title;
    public boolean cancelable;

    public ListOptionsDialogFragment() {
        super(0);
        // Defaults to true, but newInstance stores false, so dialogs built from its arguments
        // cannot be dismissed by back press or outside touch.
        this.cancelable = true;
    }

    public static ListOptionsDialogFragment newInstance(String title, ArrayList options) {
        ListOptionsDialogFragment dialogFragment = new ListOptionsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("stockOptions", options);
        bundle.putSerializable("title", title);
        bundle.putSerializable("cancelable", false);
        dialogFragment.setArguments(bundle);

        return dialogFragment;
    }

    @Override
    public final Dialog buildDialog(Context context){
        Bundle args = getArguments();
        if(args != null){
            options = (ArrayList) args.getSerializable("stockOptions");
            title = args.getString("title");
            // getBoolean returns false when the key is missing.
            cancelable = getArguments().getBoolean("cancelable");

            // An empty or missing option list yields no dialog at all.
            if(options != null && options.size() > 0){
                String[] items = new String[options.size()];

                for (int i = 0; i < options.size(); i++) {
                    items[i] = (String) options.get(i);
                }

                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.ThemeOverlay_App_MaterialAlertDialog);
                builder.setTitle(title);
                builder.setItems(items, this);
                builder.setNegativeButton("Cancel", this);
                builder.setCancelable(cancelable);
                builder.create();

                // show() both creates and displays the dialog, and that dialog is returned.
                return builder.show();
            }else {
                return null;
            }
        }else {
            return null;
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Indices from 0 to size minus 1 are list rows; for example, three options accept 0, 1 and
        // 2, while Cancel arrives as BUTTON_NEGATIVE (-2).
        if(which > -1 && which < options.size()){
            this.options.get(which);
            // The listener is cast to ColorListener; when it is null, the click is ignored.
            ColorListener colorListener = (ColorListener) listener;
            if(colorListener != null){
                colorListener.onDialogClick(dialog, which);
            }
        }else if(which == DialogInterface.BUTTON_NEGATIVE){
            ColorListener colorListener = (ColorListener) listener;
            if(colorListener != null){
                colorListener.onDialogClick(dialog, which);
            }
        }
    }
}
