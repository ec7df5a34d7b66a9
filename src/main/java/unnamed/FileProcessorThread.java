/*
 * Wraps the multipicker library's file processing thread so the callback and request id can be set
 * as plain fields.
 */
package unnamed;

import android.content.Context;

import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.util.List;

/**
 * The multipicker's file processing (copies each picked document into the app's storage and fills
 * in its path and name), reporting to callback.
 */
public class FileProcessorThread extends com.kbeanie.multipicker.core.threads.FileProcessorThread {
    public FilePickerCallback callback;
    public int requestId;

    public FileProcessorThread(Context context, List<? extends ChosenFile> files, int cacheLocation) {
        super(context, files, cacheLocation);
    }

    @Override
    public void run() {
        // The fields are handed to the library only when run() starts, so they must be set before
        // the thread is started.
        setFilePickerCallback(callback);
        setRequestId(requestId);
        super.run();
    }
}
