package unnamed;

import com.digitalvideobrochuremaker.R;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

/**
 * Runs one of several follow-ups on the host dialog; modes 0 and 3 behave the same, as do 1 and 2
 * apart from their log text.
 */
public final class ObAudioErrorRunnable implements Runnable {
    public final int mode;
    public final SoundFileLoader host;

    public ObAudioErrorRunnable(SoundFileLoader host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                TrimRecordDialog.onSoundFileLoaded(this.host.fragment);
                return;
            case 1:
                Log.i("ObBottomDialogFragment", "[run] ");
                SoundFileLoader obBottomDialogFragment = this.host;
                Activity activity = obBottomDialogFragment.fragment.activity;
                // The toast needs only a non-null activity, but the dismiss below also needs
                // ActivityUtils.isActivityValid, so the message can appear without the dialog closing.
                if (activity != null && obBottomDialogFragment.fragment.isAdded()) {
                    Toast.makeText(activity, obBottomDialogFragment.fragment.getString(R.string.obaudiopicker_err_read_audio), Toast.LENGTH_LONG).show();
                }
                if (ActivityUtils.isActivityValid(obBottomDialogFragment.fragment.activity) && obBottomDialogFragment.fragment.isAdded()) {
                    // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss
                    // throws after the state has been saved.
                    obBottomDialogFragment.fragment.dismissAllowingStateLoss();
                    return;
                }
                return;
            case 2:
                Log.i("ObBottomDialogFragment", "[run] getting Crash");
                SoundFileLoader obBottomDialogFragment2 = this.host;
                Activity activity2 = obBottomDialogFragment2.fragment.activity;
                if (activity2 != null && obBottomDialogFragment2.fragment.isAdded()) {
                    Toast.makeText(activity2, obBottomDialogFragment2.fragment.getString(R.string.obaudiopicker_err_read_audio), Toast.LENGTH_LONG).show();
                }
                if (ActivityUtils.isActivityValid(obBottomDialogFragment2.fragment.activity) && obBottomDialogFragment2.fragment.isAdded()) {
                    obBottomDialogFragment2.fragment.dismissAllowingStateLoss();
                    return;
                }
                return;
            case 3:
                TrimRecordDialog.onSoundFileLoaded(this.host.fragment);
                return;
            default:
                Log.i("ObBottomDialogFragment", "[run] ");
                SoundFileLoader obBottomDialogFragment3 = this.host;
                Activity activity3 = obBottomDialogFragment3.fragment.activity;
                // Here toast and dismiss share one check, and isActivityValid is not consulted.
                if (activity3 != null && obBottomDialogFragment3.fragment.isAdded()) {
                    Toast.makeText(activity3, obBottomDialogFragment3.fragment.getString(R.string.obaudiopicker_err_read_audio), Toast.LENGTH_LONG).show();
                    obBottomDialogFragment3.fragment.dismissAllowingStateLoss();
                    return;
                }
                return;
        }
    }
}
