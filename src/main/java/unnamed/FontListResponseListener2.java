/*
 * Handles a Volley font-list response for a GuestLoginFragment and writes its results into that
 * fragment's fields. A detached fragment or a null or empty list ends in onLoadFailed(true).
 * Otherwise the fragment's list and counters are reset, and each font gets a local copy in a
 * folder named after its catalog. A font already in that folder is used as it is, one found in the
 * shared cache folder is moved in, and any other font is downloaded with PRDownloader. A font that
 * is ready at once gets updateProgress(100) and onFontReady(true) and has its file URI added to
 * fontPaths, while a rejected file name gets onFontReady(false).
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.downloader.DownloadRequest;
import com.downloader.PRDownloader;

import java.io.File;
import java.util.ArrayList;

public final class FontListResponseListener2 implements Response.Listener<FontListResponse> {
    /**
     * The fragment whose fonts, fontPaths and counters this listener overwrites on each response.
     */
    public final GuestLoginFragment fragment;

    public FontListResponseListener2(GuestLoginFragment guestLoginFragment) {
        this.fragment = guestLoginFragment;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(FontListResponse fontListResponse) {
        // The message is built even when debug logging is off, because only the println call is
        // guarded.
        String message = "Response:" + fontListResponse.toString();
        if (FontConfigManager.getInstance().debugLogging) {
            Log.println(Log.DEBUG, GuestLoginFragment.TAG, message);
        }
        GuestLoginFragment guestLoginFragment = this.fragment;
        if (!AppUtils.isValidContext(guestLoginFragment.activity) || !guestLoginFragment.isAdded()) {
            guestLoginFragment.onLoadFailed(true);
            return;
        }
        // A null data object, a null list and an empty list all count as a failed load, so the
        // code below always has at least one item.
        if (fontListResponse.getData() == null || fontListResponse.getData().getFontList() == null || fontListResponse.getData().getFontList().size() <= 0) {
            guestLoginFragment.onLoadFailed(true);
            return;
        }
        ArrayList<FontItem> fontList = fontListResponse.getData().getFontList();
        // When the fragment's fonts list is null, copying the response is skipped, but the
        // per-font work below still runs.
        ArrayList<FontItem> fonts = guestLoginFragment.fonts;
        if (fonts != null) {
            fonts.clear();
            guestLoginFragment.fonts.addAll(fontList);
        }
        guestLoginFragment.fontPaths.clear();
        guestLoginFragment.downloadedCount = 0;
        guestLoginFragment.failedCount = 0;
        // totalCount counts every item in the response, including items that are later rejected by
        // the name check.
        guestLoginFragment.totalCount = fontList.size();
        for (FontItem fontItem : fontList) {
            int catalogId = fontItem.getCatalogId();
            String fontUrl = fontItem.getFontUrl();
            String fontFile = fontItem.getFontFile();
            // With no fileUtils set on the fragment, each item is skipped without any onFontReady
            // call.
            if (guestLoginFragment.fileUtils != null) {
                // Rejects names that could point outside the catalog folder; for example,
                // "../a.ttf" fails because it contains '/'.
                if (!isPlainFileName(fontFile)) {
                    Logger.v(GuestLoginFragment.TAG, "Invalid Font File Name : " + fontFile);
                    guestLoginFragment.onFontReady(false);
                    continue;
                }
                // Only spaces are percent-encoded, so "My Font.ttf" becomes "My%20Font.ttf" and
                // every other character is left unchanged.
                String encodedUrl = fontUrl.replace(" ", "%20");
                // Each catalog gets its own subfolder, so catalogId 7 maps to fontsDirPath + "/7".
                // The result of createDirectory is only logged.
                String fontDirPath = FontConfigManager.fontsDirPath + "/" + catalogId;
                boolean isCreated = FileUtils.createDirectory(fontDirPath);
                String savedFilePath = fontDirPath + "/" + fontFile;
                boolean savedFileExists = FileUtils.isFileExist(savedFilePath);
                Logger.v(GuestLoginFragment.TAG, "Font Cache Folder Path  : " + fontDirPath + " IS CREATE : " + isCreated);
                Logger.v(GuestLoginFragment.TAG, "Font URL : " + encodedUrl);
                Logger.v(GuestLoginFragment.TAG, "Font File Name : " + fontFile);
                Logger.v(GuestLoginFragment.TAG, "Saved File Exist ? " + savedFileExists);
                if (!savedFileExists) {
                    // Reuse a copy from the cache folder before falling back to a download.
                    String cacheDirPath = FontConfigManager.fontCacheDirPath;
                    if (FileUtils.directoryExists(cacheDirPath)) {
                        String cachedFilePath = FontConfigManager.fontCacheDirPath + "/" + fontFile;
                        if (FileUtils.isFileExist(cachedFilePath)) {
                            String sourcePath = FontConfigManager.fontCacheDirPath + "/" + fontFile;
                            String targetPath = fontDirPath + "/" + fontFile;
                            // The cache copy is deleted only after a successful copy, so a failed
                            // copy leaves it in place for a later attempt.
                            if (FileUtils.copyFile(sourcePath, targetPath)) {
                                new File(sourcePath).delete();
                            }
                            String movedFilePath = fontDirPath + "/" + fontFile;
                            // The target is checked again instead of relying on copyFile's result;
                            // if the file is missing, control falls through to the download below.
                            boolean movedFileExists = FileUtils.isFileExist(movedFilePath);
                            if (movedFileExists) {
                                Logger.v(GuestLoginFragment.TAG, "Moved File Exist ? " + movedFileExists);
                                guestLoginFragment.updateProgress(100);
                                guestLoginFragment.onFontReady(true);
                                guestLoginFragment.fontPaths.add(AppUtils.getFileUri(movedFilePath));
                                continue;
                            } else {
                                Logger.v(GuestLoginFragment.TAG, "Moved File Exist ? " + movedFileExists);
                            }
                        }
                    }
                    // The download saves to fontDirPath under fontFile, and the completion
                    // listener receives that same folder and name.
                    DownloadRequest request = PRDownloader.download(encodedUrl, fontDirPath, fontFile).build();
                    request.setOnStartOrResumeListener(new FontDownloadListener(16));
                    request.setOnPauseListener(new FontDownloadListener(15));
                    request.setOnCancelListener(new FontDownloadListener(14));
                    request.setOnProgressListener(new FontDownloadListener(guestLoginFragment, 20));
                    request.start(new FontDownloadListener(guestLoginFragment, fontDirPath, fontFile, 22));
                } else {
                    // A font that is already saved is reported ready at once, and no download is
                    // started for it.
                    String existingPath = AppUtils.getFileUri(fontDirPath + "/" + fontFile);
                    Logger.v(GuestLoginFragment.TAG, " Font Already Exist " + existingPath);
                    guestLoginFragment.fontPaths.add(existingPath);
                    guestLoginFragment.updateProgress(100);
                    guestLoginFragment.onFontReady(true);
                }
            }
        }
    }

    /**
     * Accepts only a single path segment: not null, not empty, not "." or "..", and free of '/',
     * '\\' and the NUL character.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && !name.isEmpty() && !name.equals(".") && !name.equals("..")
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\0') < 0;
    }
}
