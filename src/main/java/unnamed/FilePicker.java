/*
 * Builds and sends the content-chooser intent on behalf of a fragment. The result comes back to
 * that fragment's onActivityResult under requestCode. mimeType, callback and cacheLocation are
 * settings the fragment reads when it processes the result.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.kbeanie.multipicker.api.CacheLocation;
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;

/**
 * Opens the system's file chooser for a fragment; the fragment gets the result under requestCode
 * and hands it to a FileProcessorThread with callback.
 */
public class FilePicker {
    public final Fragment fragment;
    public final int requestCode;
    /**
     * Any type is offered unless the caller narrows it before pickFile().
     */
    public String mimeType = "*/*";
    public FilePickerCallback callback;
    /** Handed to the processor as its cache location (the app's external files folder). */
    public int cacheLocation = CacheLocation.EXTERNAL_STORAGE_APP_DIR;

    public FilePicker(Fragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    public Activity getActivity() {
        return fragment.getActivity();
    }

    public void pickFile() throws FilePickerException {
        // GET_CONTENT with CATEGORY_OPENABLE offers only items that can be opened as a stream, and
        // EXTRA_ALLOW_MULTIPLE lets the user choose several.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        try {
            // Sent through the fragment so the result is delivered to the fragment, not only to
            // its activity.
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // A device with no app for the intent surfaces as a checked exception the caller must
            // handle.
            throw new FilePickerException(e.getMessage());
        }
    }
}
