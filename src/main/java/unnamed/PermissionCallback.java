/*
 * Routes three unrelated callbacks through one class: the constructor stores a target, a kind and
 * an optional item and flag, and each interface method casts target, and for tags item, to the
 * type it expects. Using a method with the wrong kind of target fails with ClassCastException.
 */
package unnamed;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * One listener for several callbacks; kind picks the behaviour and the target's type. Kind 24: a
 * tag in a stock video's info dialog closes the dialog and is searched in the list. Kinds 0 and 1:
 * RecordAudioFragment's storage and microphone requests; granted storage shows the recordings,
 * granted microphone goes on with the tap, a permanent denial offers the settings. Kind 21: the
 * media scanner has the file (item) that BottomDialogPlayFragment adds, which then opens it in the
 * editor and closes.
 */
public final class PermissionCallback implements TagClickListener, MultiplePermissionsListener, MediaScannerConnection.OnScanCompletedListener {
    public final Object target;
    public final int kind;
    public final Object item;
    public final boolean flag;

    public PermissionCallback(Object target, int kind) {
        this(target, kind, null, false);
    }

    public PermissionCallback(Object target, int kind, Object item, boolean flag) {
        this.target = target;
        this.kind = kind;
        this.item = item;
        this.flag = flag;
    }

    @Override
    public void onTagSelected(String tag) {
        switch (kind) {
            // item is a one-element Dialog array read at tap time, so the dialog can be stored
            // into it after this listener is made; the search for the tag is handed to a
            // CompleteListener of kind 27.
            case 24: {
                ((Dialog[]) item)[0].dismiss();
                new CompleteListener(target, 27).onTagSelected(tag);
                return;
            }
        }
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // Kind 0 is the storage request; every other kind is treated as the microphone request.
        RecordAudioFragment fragment = (RecordAudioFragment) target;
        if (report.areAllPermissionsGranted()) {
            if (kind == 0) {
                fragment.showRecordingList();
                fragment.loadRecordings();
            } else {
                // canClick is set before the click on createLayout is replayed, so onClick already
                // sees it true.
                fragment.canClick = true;
                fragment.onClick(fragment.createLayout);
            }
        } else if (report.isAnyPermissionPermanentlyDenied()) {
            // Only a permanent denial leads to the settings dialog, with a code chosen by kind; a
            // denial that can still be asked again does nothing.
            RecordAudioFragment.showSettingsDialog(fragment, kind == 0 ? 1722 : 1712);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continuing without a rationale lets Dexter go straight on to the system prompt.
        token.continuePermissionRequest();
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        BottomDialogPlayFragment fragment = (BottomDialogPlayFragment) target;
        // The scan result may arrive off the main thread, so the editor start and the dismissal
        // are posted to the main looper; uri is null when the scan failed and is passed on as it
        // is.
        new Handler(Looper.getMainLooper()).post(() -> {
            fragment.startAudioEditor((String) item, fragment.musicTitle, fragment.timeText, uri, fragment.creditInfo);
            // Dismissal only happens while the activity is valid and the fragment is still added;
            // dismissAllowingStateLoss avoids an exception once state is saved.
            if (AppUtils2.isActivityValid(fragment.activity) && fragment.isAdded()) {
                fragment.dismissAllowingStateLoss();
            }
        });
    }
}
