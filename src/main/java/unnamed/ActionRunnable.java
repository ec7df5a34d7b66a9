/*
 * Dispatches on an integer type to one of three jobs: turning a line of ffmpeg output into export
 * progress on a playback dialog, showing a message and closing a loader dialog, and importing
 * picked font files. Font import runs in two stages. Type 20 copies each picked .ttf or .otf file
 * into the fragment's folder under a checked or generated name. For every successful copy it
 * queues type 21, which adds a FontItem to the font JSON held by PrefsManager and passes the
 * changed response to DelayedAction type 7. Progress updates read and write totalDurationSec and
 * exportStep on the fragment, so the reported value never goes down between calls.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Runs one of several unrelated actions chosen by type. target and arg are cast to whatever that
 * type expects, so a mismatched pair fails with ClassCastException at run time. Any other type
 * does nothing.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the case in run; only 18 to 21 do anything.
     */
    public final int type;
    public final Object target;
    /**
     * The only mutable field; the code here only reads it.
     */
    public Object arg;

    public ActionRunnable(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (type) {
            // Expects an FFmpegProgressListener as target and a RecordingConvertListener as arg.
            case 18:
                updateProgress();
                return;

            case 19: {
                // Expects a RecordingLoader as target and the message String as arg.
                RecordingLoader owner = (RecordingLoader) target;
                String message = (String) arg;
                // The toast needs a non-null activity and an attached dialog; without them no
                // message is shown.
                if (owner.dialog.activity != null && owner.dialog.isAdded()) {
                    Toast.makeText(owner.dialog.activity, message, Toast.LENGTH_LONG).show();
                }
                // Dismissal has its own guard through AppUtils2.isActivityValid, so a toast can
                // appear without a dismissal. dismissAllowingStateLoss avoids the exception a
                // plain dismiss throws after the state has been saved.
                if (AppUtils2.isActivityValid(owner.dialog.activity) && owner.dialog.isAdded()) {
                    owner.dialog.dismissAllowingStateLoss();
                }
                return;
            }

            // Expects a FontFilePickerCallback as target and a List of ChosenFile as arg.
            case 20:
                copyAllTypefaces();
                return;

            case 21: {
                // Here arg is a ChosenFile that copyAllTypefaces already pointed at the copied
                // file; a null file or an empty path makes this case a no-op.
                ChosenFile chosenFile = (ChosenFile) arg;
                if (chosenFile != null && chosenFile.getOriginalPath() != null && !chosenFile.getOriginalPath().isEmpty()) {
                    CustomFontFragment frag = (CustomFontFragment) target;
                    // With folderPath "/x/fonts" and display name "Roboto.ttf", the URL comes from
                    // getFileUri("/x/fonts/Roboto.ttf").
                    String fileUrl = AppUtils.getFileUri(frag.folderPath + "/" + chosenFile.getDisplayName());
                    String fontName;
                    try {
                        // Any exception while parsing the font file falls back to the name
                        // "Custom".
                        fontName = FontNameHelper.parseName(chosenFile.getOriginalPath()).name;
                    } catch (Exception e) {
                        e.printStackTrace();
                        fontName = "Custom";
                    }
                    FontItem item = new FontItem();
                    item.setFontUrl(fileUrl);
                    // Catalog id 22071995 is the key used below both to find the existing custom
                    // family and to create it.
                    item.setCatalogId(22071995);
                    item.setFontName(fontName);
                    item.setFontFile(chosenFile.getDisplayName());
                    item.setFontId(0);
                    // If the stored JSON yields no response, data or family list, the item is
                    // silently dropped and nothing is saved.
                    String jsonString = PrefsManager.getInstance().getFontJson();
                    FontResponse response = FontConfigManager.getInstance().getGson().fromJson(jsonString, FontResponse.class);
                    if (response != null && response.getData() != null && response.getData().getFontFamily() != null) {
                        // Also stops without saving when countFontFiles reports zero.
                        if (FilePathUtils.countFontFiles(response) > 0) {
                            boolean found = false;
                            for (FontFamily family : response.getData().getFontFamily()) {
                                if (family.getCatalogId().intValue() == 22071995) {
                                    if (family.getFontList() != null) {
                                        // New fonts go to the front of the family. A null font
                                        // list still counts as found, so the item is lost and no
                                        // second family is created.
                                        family.getFontList().add(0, item);
                                        // A family with one font keeps the name given at creation,
                                        // which is the first font's name; from the second font on
                                        // it is renamed "Custom".
                                        if (family.getFontList().size() > 1) {
                                            family.setName("Custom");
                                        }
                                    }
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                FontFamily newFamily = new FontFamily();
                                newFamily.setCatalogId(22071995);
                                newFamily.setName(fontName);
                                newFamily.setIsFree(1);
                                newFamily.setIsOffline(0);
                                ArrayList<FontItem> list = new ArrayList<>();
                                list.add(item);
                                newFamily.setFontList(list);
                                // Inserted at index 0 so the custom family comes before the
                                // others.
                                response.getData().getFontFamily().add(0, newFamily);
                            }
                            // Runs synchronously on this thread, with the response changed in
                            // place.
                            new DelayedAction(response, 7).run();
                        }
                    }
                }
                return;
            }
        }
    }


    private void updateProgress() {
        Log.println(Log.INFO, "BottomDialogPlayFrg", "[onProgress] ");
        RecordingConvertListener recordingConvertListener = (RecordingConvertListener) arg;

        Log.println(Log.DEBUG, "ffmpegResponse", recordingConvertListener.text);
        FFmpegProgressListener progressListener = (FFmpegProgressListener) target;
        BottomDialogPlayFragment fragment = progressListener.fragment;
        String response = recordingConvertListener.text;
        // A non-zero timeMs replaces the fragment's stored duration, which then divides the
        // elapsed time below.
        long timeMs = progressListener.timeMs;
        Log.println(Log.INFO, "BottomDialogPlayFrg", "[calculateProgress] String:" + response);
        // A zero timeMs leaves the fragment's previous totalDurationSec in place.
        if (timeMs != 0L) {
            fragment.totalDurationSec = timeMs;
            // Logs timeMs divided by ten; for example 5000 logs 500.0.
            Log.println(Log.INFO, "BottomDialogPlayFrg", "[calculateProgress] time:" + timeMs * 100.0 / 1000.0);
        } else {
            Log.println(Log.INFO, "BottomDialogPlayFrg", "[calculateProgress] Time IS 0000000000000");
        }
        Log.println(Log.INFO, "BottomDialogPlayFrg", "[calculateProgress] ");
        AppLogger.log("BottomDialogPlayFrg", "Video Duration : " + fragment.totalDurationSec);
        // The lookbehind captures the digits, colons and dots right after "time=", so "frame=10
        // time=00:01:30.50 bitrate" gives "00:01:30.50".
        Pattern pattern = Pattern.compile("(?<=time=)[\\d:.]*");
        Log.println(Log.INFO, "BottomDialogPlayFrg", "[calculateProgress] patten:" + pattern);
        Scanner scanner = new Scanner(response);
        float percent = 0.0F;
        try {
            Log.println(Log.INFO, "BottomDialogPlayFrg", "[calculateProgress] try");
            // A horizon of 0 searches the whole text; only the first match is used.
            String match = scanner.findWithinHorizon(pattern, 0);
            Log.println(Log.INFO, "BottomDialogPlayFrg", "[calculateProgress] match:" + match);
            if (match != null) {
                String[] matchSplit = match.split(":");
                AppLogger.log("BottomDialogPlayFrg", "matchSplit 0: " + matchSplit[0]);
                AppLogger.log("BottomDialogPlayFrg", "matchSplit 1: " + matchSplit[1]);
                AppLogger.log("BottomDialogPlayFrg", "matchSplit 2: " + matchSplit[2]);
                // With a zero duration the division is skipped and percent stays 0.
                if (fragment.totalDurationSec != 0.0F) {
                    int hours = Integer.parseInt(matchSplit[0]) * 3600;
                    // For "00:01:30.50" and a duration of 180: (60 + 0 + 30.5) / 180 = 0.5028, so
                    // percent is 50.28.
                    float fraction = (Integer.parseInt(matchSplit[1]) * 60 + hours + Float.parseFloat(matchSplit[2])) / fragment.totalDurationSec;
                    Log.println(Log.INFO, "BottomDialogPlayFrg", "[calculateProgress] progress:" + fraction);
                    percent = fraction * 100.0F;
                    Log.println(Log.INFO, "BottomDialogPlayFrg", "=======PROGRESS========" + (int) percent);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.println(Log.INFO, "BottomDialogPlayFrg", "[calculateProgress] " + e.getLocalizedMessage());
        }
        // The cast truncates, so 50.28 becomes 50.
        int progress = (int) percent;
        AppLogger.log("BottomDialogPlayFrg", "[onProgress]  progress:" + progress);
        AppLogger.log("BottomDialogPlayFrg", "[onProgress]  temp Progress:" + fragment.exportStep);
        // Only a value equal to or above the last step is sent. exportStep keeps the uncapped
        // value, but the display stops at 98: 99.7 is stored as 99 and shown as 98.
        if (progress >= fragment.exportStep) {
            fragment.exportStep = progress;
            BottomDialogPlayFragment.updateExportProgress(fragment, progress > 98 ? 98 : progress);
        }
    }


    private void copyAllTypefaces() {
        CustomFontFragment frag = ((FontFilePickerCallback) target).fragment;
        String logTag = CustomFontFragment.logTag;
        List<ChosenFile> files = (List<ChosenFile>) arg;

        // A null or empty list skips the loop and ends with the failure snackbar below.
        if (files != null && files.size() > 0) {
            // The results of creating and checking the directory are only logged; copying goes
            // ahead either way.
            boolean isMyArtFolderCreate = frag.getFileUtils().createDirectory(frag.folderPath);
            Logger.debug(logTag, "copyAllTypefaces: isMyArtFolderCreate : " + isMyArtFolderCreate);
            boolean dirExists = frag.getFileUtils().directoryExists(frag.folderPath);
            Logger.debug(logTag, "copyAllTypefaces: dirExists : " + dirExists);
            for (ChosenFile fileItem : files) {
                String sourcePath = fileItem.getOriginalPath();
                if (sourcePath != null && !sourcePath.isEmpty()) {
                    // Takes the text after the last dot of the original path, lower-cased. With no
                    // dot, lastIndexOf gives -1 and the whole path is used, which then fails the
                    // ttf/otf test.
                    String ext = fileItem.getOriginalPath().substring(fileItem.getOriginalPath().lastIndexOf(".") + 1, fileItem.getOriginalPath().length()).toLowerCase();
                    if (ext.equalsIgnoreCase("ttf") || ext.equalsIgnoreCase("otf")) {
                        String originalFontFileName = fileItem.getDisplayName();
                        if (originalFontFileName != null && !originalFontFileName.isEmpty()) {
                            boolean isValidFontFileName = false;
                            String destinationFontFileName = "";
                            String originalFontFileNameStr = fileItem.getDisplayName();
                            if (originalFontFileNameStr != null && !originalFontFileNameStr.isEmpty()) {
                                // Removes only the last extension: "My Font.ttf" becomes "My
                                // Font".
                                String fileNameWithoutExtension = originalFontFileNameStr.replaceFirst("[.][^.]+$", "");
                                Logger.debug(logTag, " >>> destinationFontFileName <<< :  FileNameWithoutExtension -> " + fileNameWithoutExtension);
                                try {
                                    // Allows only letters, digits and underscores, so
                                    // "Roboto_Bold" is kept and "My Font" fails because of the
                                    // space.
                                    isValidFontFileName = Pattern.matches("^[A-Za-z0-9_]+$", fileNameWithoutExtension);
                                    if (isValidFontFileName) {
                                        Logger.debug(logTag, " >>> isValidFontFileName <<< :  Match found -> ");
                                    } else {
                                        Logger.debug(logTag, " >>> isValidFontFileName <<< :  Match not found -> ");
                                    }
                                } catch (PatternSyntaxException e) {
                                    e.printStackTrace();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                                if (!isValidFontFileName) {
                                    // A failing name is replaced by the first 13 hex characters of
                                    // a dash-free UUID, then "_font_file_file_", then the current
                                    // time in milliseconds.
                                    String randomUUIDString = UUID.randomUUID().toString().replace("-", "").substring(0, 13);
                                    Logger.debug("qN", "generateUniqueFileName: UUIdString:" + randomUUIDString);
                                    destinationFontFileName = "".concat(randomUUIDString).concat("_").concat("font_file").concat("_file_" + System.currentTimeMillis());
                                    Logger.debug(logTag, " >>> destinationFontFileName <<< :  newFileName -> " + destinationFontFileName);
                                } else {
                                    destinationFontFileName = fileNameWithoutExtension;
                                }
                            }
                            String fontFileName = fileItem.getDisplayName();
                            // The extension comes from the display name, not the original path,
                            // and is lower-cased: "Roboto.TTF" gives ".ttf".
                            String fileExtension = ".".concat(fontFileName.substring(fontFileName.lastIndexOf(".") + 1, fontFileName.length()).toLowerCase());
                            Logger.debug(logTag, " >>> destinationFontFileName <<< :  fileExtension -> " + fileExtension);
                            destinationFontFileName = destinationFontFileName.concat(fileExtension);
                            String destPath = frag.folderPath.concat(File.separator).concat(destinationFontFileName);
                            // An existing file is never overwritten; the user gets the "exists"
                            // snackbar instead.
                            if (!frag.getFileUtils().isFileExist(destPath)) {
                                boolean copyFile = frag.getFileUtils().copyFile(fileItem.getOriginalPath(), destPath);
                                Logger.verbose(logTag, "copyAllTypefaces: result : " + copyFile);
                                // The chosen file is rewritten to point at the copy before case 21
                                // reads it. Case 21 parses the font name from the original path and
                                // builds the font URL from the display name. Both are rewritten
                                // even when the copy fails.
                                fileItem.setDisplayName(destinationFontFileName);
                                fileItem.setOriginalPath(destPath);
                                if (copyFile) {
                                    // Case 21 runs later on AsyncTask's default executor, not
                                    // inside this loop.
                                    AsyncTask.execute(new ActionRunnable(21, frag, fileItem));
                                    // The font-updated flag is set as soon as the task is queued,
                                    // before case 21 has written the JSON.
                                    PrefsManager.getInstance().setFontUpdated(true);
                                    // Progress and snackbar calls happen once per file, so picking
                                    // several files shows several messages in turn.
                                    frag.hideProgress();
                                    frag.showSnackBar(frag.getString(R.string.ob_font_custom_success));
                                    continue;
                                }
                                // Reached when the copy returns false; the paths were still
                                // rewritten above.
                                Logger.verbose(logTag, "copyAllTypefaces: THIS IS NOT TYPEFACE : " + fileItem.getOriginalPath());
                                frag.hideProgress();
                                frag.showSnackBar(frag.getString(R.string.ob_font_err_valid_font));
                                continue;
                            }
                            frag.hideProgress();
                            frag.showSnackBar(frag.getString(R.string.ob_font_err_exist));
                            continue;
                        }
                    }
                }
                // Reached for an empty original path, an extension other than ttf or otf, or an
                // empty display name.
                Logger.verbose(logTag, "copyAllTypefaces: THIS IS NOT TYPEFACE : " + fileItem.getOriginalPath());
                frag.hideProgress();
                frag.showSnackBar(frag.getString(R.string.ob_font_err_valid_font));
            }
            return;
        }
        frag.hideProgress();
        frag.showSnackBar(frag.getString(R.string.ob_font_failed_choose_font));
        Logger.verbose(logTag, "Failed to choose font");
    }
}
