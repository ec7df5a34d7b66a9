/*
 * Subclasses reach the host through attachedActivity, which is set on attach and never cleared
 * here. They show progressDialog themselves, and hideProgress dismisses it only while it is
 * showing.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Base of the font picker's fragments: the host activity and the progress dialog.
 */
public class BaseFontFragment extends Fragment {
    public Activity attachedActivity;
    public ProgressDialog progressDialog;
    public ProgressDialog pendingProgress;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        attachedActivity = getActivity();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * When a pick returns no file, the only work left is to remove the progress dialog.
     */
    public void onNoFileSelected() {
        hideProgress();
    }
}
