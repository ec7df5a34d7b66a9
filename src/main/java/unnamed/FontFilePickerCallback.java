/*
 * Receives the multipicker's processed files for CustomFontFragment and moves the handling onto
 * the main thread.
 */
package unnamed;

import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.util.List;

/**
 * CustomFontFragment's file-picker callback (kind 28): the picked files are copied into the
 * custom font folder on the main thread (ActionRunnable 20).
 */
public final class FontFilePickerCallback implements FilePickerCallback {
    public final CustomFontFragment fragment;
    public final int kind;

    public FontFilePickerCallback(CustomFontFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onFilesChosen(List<ChosenFile> files) {
        // Results come from the processing thread, so the work is posted to the UI thread; without
        // an activity it is dropped.
        if (fragment.activity != null) {
            fragment.activity.runOnUiThread(new ActionRunnable(20, this, files));
        }
    }

    @Override
    public void onError(String message) {
        // An error is passed on as a null file list through the same path.
        onFilesChosen(null);
    }
}
