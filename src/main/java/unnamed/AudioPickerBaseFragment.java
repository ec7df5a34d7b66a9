/*
 * Subclasses can call the four helpers at any point in their lifecycle. Each helper does nothing
 * while baseActivity is null: before onAttach, after onDetach, or when the host is another type of
 * activity.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.talrono.audiopicker.ui.activity.ObBaseAudioActivity;

/**
 * A screen of the audio picker hosted by ObBaseAudioActivity: it keeps the host in baseActivity
 * from attach until detach and drives the host's toolbar and progress bar.
 */
public class AudioPickerBaseFragment extends Fragment {

    public ObBaseAudioActivity baseActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves baseActivity null, which turns every helper below into a no-op.
        if (context instanceof ObBaseAudioActivity) {
            baseActivity = (ObBaseAudioActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops a late callback from holding or driving a host that is
        // gone.
        baseActivity = null;
    }

    public void hideToolbar() {
        if (baseActivity != null) {
            baseActivity.hideToolbar();
        }
    }

    public void setToolbarTitle(int title) {
        if (baseActivity != null) {
            baseActivity.setToolbarTitle(title);
        }
    }

    public void showProgressBarWithoutHide() {
        if (baseActivity != null) {
            baseActivity.showProgressBar();
        }
    }

    public void hideProgressBar() {
        if (baseActivity != null) {
            baseActivity.hideProgressBar();
        }
    }
}
