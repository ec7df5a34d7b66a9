/*
 * Keeps a reference to the hosting Activity from attach until detach, so subclasses can use it
 * directly. Both attach overloads set it and write a log line.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;

public class DefaultAudioFragment extends Fragment {

    public Activity activity;

    @Override
    public void onDetach() {
        // The reference is cleared before super.onDetach(), so the fragment does not keep the
        // activity alive after detaching.
        activity = null;
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
            AppLogger.log("ObDefaultAudioFragment","******   onAttach   *******");
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Through this overload, the field is set only below API 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && activity instanceof Activity) {
            this.activity = activity;
            AppLogger.log("ObDefaultAudioFragment","******   onAttach   *******");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
