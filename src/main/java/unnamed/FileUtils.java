/*
 * File helpers for the pickers. The static methods work on plain paths, while getRootPath needs
 * the stored context.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the pickers: whether a file exists, making a folder, copying a file.
 */
public class FileUtils {
    public final Context context;

    public FileUtils(Context context) {
        this.context = context;
    }

    public static boolean isFileExist(String path) {
        // A null path counts as missing.
        return path != null && new File(path).exists();
    }

    /** The app's own files folder; the font picker keeps its fonts under it. */
    public String getRootPath() {
        return context.getFilesDir().getAbsolutePath();
    }

    public static boolean directoryExists(String path) {
        // False both when nothing exists at the path and when it is a plain file.
        return new File(path).isDirectory();
    }

    /** Copies a file; false when it cannot be read or written. */
    public static boolean copyFile(String from, String to) {
        // try-with-resources closes both streams even when the copy fails. An existing target is
        // overwritten.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the file, which ends the loop; each chunk writes only
            // the n bytes actually read.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Makes the folder and its parents; true when it exists afterwards. */
    public static boolean createDirectory(String path) {
        File dir = new File(path);
        // An existing folder returns true without calling mkdirs, which would return false for it.
        return dir.isDirectory() || dir.mkdirs();
    }
}
