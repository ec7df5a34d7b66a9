/*
 * Handles the result of a Dexter storage permission request by casting fragment according to kind
 * and calling back into it; any kind other than 10, 6 or 7 is cast to TextToSpeechFragment. Only a
 * permanent denial and, for kind 10, a full grant lead to an action; an ordinary denial is left
 * alone.
 */
package unnamed;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * The storage permission answer of the text-to-speech screens, by kind: 0 the editor
 * (TextToSpeechFragment), 10 the saved texts (TextToSpeechFragment2); 6 and 7 the Downloaded and
 * My Music tabs (DownloadedAudioFragment, MyMusicAudioFragment). Permanently denied permissions
 * lead to the go-to-settings dialog; granted ones reload the saved texts.
 */
public final class PermissionRequestListener implements MultiplePermissionsListener {
    private final Object fragment;
    private final int kind;

    public PermissionRequestListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // Kind 10 reloads the saved texts only when every requested permission was granted.
        if (kind == 10) {
            TextToSpeechFragment2 fragment2 = (TextToSpeechFragment2) fragment;
            if (report.areAllPermissionsGranted()) {
                fragment2.loadTextFiles();
            } else if (report.isAnyPermissionPermanentlyDenied()) {
                TextToSpeechFragment2.showPermissionRationale(fragment2);
            }
        } else if (kind == 6 || kind == 7) {
            // Granted: the tab reloads in onResume once Dexter's screen closes.
            if (report.isAnyPermissionPermanentlyDenied()) {
                // Each tab shows its own permission dialog.
                if (kind == 6) {
                    DownloadedAudioFragment.showPermissionDialog((DownloadedAudioFragment) fragment);
                } else {
                    MyMusicAudioFragment.showPermissionDialog((MyMusicAudioFragment) fragment);
                }
            }
        } else if (report.isAnyPermissionPermanentlyDenied()) {
            ((TextToSpeechFragment) fragment).showPermissionSettingsDialog(2202);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continuing without a rationale lets Dexter show the system prompt right away.
        token.continuePermissionRequest();
    }
}
