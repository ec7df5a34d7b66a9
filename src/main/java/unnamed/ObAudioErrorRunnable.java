/*
 * Runnable posted for a SoundFileLoader that acts on the loader's TrimRecordDialog according to
 * mode. Modes 0 and 3 call TrimRecordDialog.onSoundFileLoaded. Modes 1 and 2 show a long
 * read-error toast and dismiss the dialog, and any other mode does the same under a single
 * attachment check.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

public final class ObAudioErrorRunnable implements Runnable {
    /**
     * Selects the branch in run; any value other than 0 to 3 takes the default branch.
     */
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
                Activity activity = host.fragment.activity;
                // The toast needs only a non-null activity, but the dismiss below also needs
                // ActivityUtils.isActivityValid, so the message can appear without the dialog closing.
                if (activity != null && host.fragment.isAdded()) {
                    Toast.makeText(activity, host.fragment.getString(R.string.obaudiopicker_err_read_audio), Toast.LENGTH_LONG).show();
                }
                if (ActivityUtils.isActivityValid(host.fragment.activity) && host.fragment.isAdded()) {
                    // dismissAllowingStateLoss lets the dismissal go through even after the
                    // activity has saved its state, where a plain dismiss would throw.
                    host.fragment.dismissAllowingStateLoss();
                    return;
                }
                return;
            case 2:
                // Mode 2 differs from mode 1 only in its log message.
                Log.i("ObBottomDialogFragment", "[run] getting Crash");
                Activity activity2 = host.fragment.activity;
                if (activity2 != null && host.fragment.isAdded()) {
                    Toast.makeText(activity2, host.fragment.getString(R.string.obaudiopicker_err_read_audio), Toast.LENGTH_LONG).show();
                }
                if (ActivityUtils.isActivityValid(host.fragment.activity) && host.fragment.isAdded()) {
                    host.fragment.dismissAllowingStateLoss();
                    return;
                }
                return;
            case 3:
                TrimRecordDialog.onSoundFileLoaded(this.host.fragment);
                return;
            default:
                Log.i("ObBottomDialogFragment", "[run] ");
                Activity activity3 = host.fragment.activity;
                // Here toast and dismiss share one check, and isActivityValid is not consulted.
                if (activity3 != null && host.fragment.isAdded()) {
                    Toast.makeText(activity3, host.fragment.getString(R.string.obaudiopicker_err_read_audio), Toast.LENGTH_LONG).show();
                    host.fragment.dismissAllowingStateLoss();
                    return;
                }
                return;
        }
    }
}
