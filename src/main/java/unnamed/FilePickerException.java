/*
 * Checked exception carrying the message of the failed chooser launch.
 */
package unnamed;

/**
 * Thrown when no file chooser can be opened.
 */
public class FilePickerException extends Exception {
    public FilePickerException(String message) {
        super(message);
    }
}
