/*
 * Two outcomes a font download reports: it completed, or it failed with a message.
 */
package unnamed;

/**
 * What the screen that asks FontConfigManager to download fonts is told.
 */
public interface FontListCallback {
    void onFontDownloadCompleted();

    void onFontDownloadFailed(String message);
}
