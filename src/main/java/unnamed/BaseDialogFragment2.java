/*
 * The progress dialog belongs to this fragment and is tied to the host activity, and at most one
 * exists at a time. onDetach dismisses it before the host reference is dropped.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet of the audio picker: it keeps its host in activity from attach until detach and
 * shows a "please wait" progress dialog over itself.
 */
public class BaseDialogFragment2 extends BottomSheetDialogFragment {
    public FragmentActivity activity;
    private AlertDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        }
    }

    @Override
    public void onDetach() {
        // Dismissing before clearing activity avoids leaking a window bound to the activity that
        // is going away.
        hideProgressBar();
        activity = null;
        super.onDetach();
    }

    public void showProgressBarWithoutHide() {
        // Nothing is shown when the host is gone, the fragment is not added, or a dialog is
        // already up, so repeated calls never stack dialogs.
        if (AppUtils2.isActivityValid(activity) && isAdded() && progressDialog == null) {
            // The dialog is not cancelable, so only hideProgressBar or onDetach removes it.
            progressDialog = new AlertDialog.Builder(activity)
                    .setMessage(com.digitalvideobrochuremaker.R.string.obaudiopicker_please_wait)
                    .setView(new ProgressBar(activity))
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Does nothing when no dialog exists. Clearing the field lets the next show create a new
     * dialog.
     */
    public void hideProgressBar() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
