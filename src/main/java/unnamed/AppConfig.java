/*
 * A lazily created, process-wide holder of the audio picker's settings. init fills in only the
 * values that are still null, so anything the calling app set beforehand wins, and repeated calls
 * change nothing already set. It also stores the application context in NetworkUtils for later
 * network calls. Folders prefer app-specific external storage and fall back to internal storage
 * when that is unavailable; init only builds the paths and creates nothing on disk.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.digitalvideobrochuremaker.R;

import java.io.File;

/**
 * The audio picker's settings, which the calling app fills in before it opens ObBaseAudioActivity:
 * the server's URLs and token, the folders files go to, the purchase and lock flags and the
 * listener that gets locked-feature taps.
 */
public class AppConfig {

    private static AppConfig instance;

    /** The music catalogs of musicSubCategoryId. */
    public String serverUrl;
    /** The tracks of one catalog, page by page. */
    public String apiUrl;
    public String authToken;
    public int musicSubCategoryId = 1;

    public String downloadDirPath;
    public String outputDirectory;
    public String recordingDir;
    public String ttsSavedPath;
    public boolean keepOriginalName;
    public String outputFileName;
    public String userId;
    public boolean isDebugMode;

    public boolean isPurchased;
    /** The premium lock is on: unpaid users' taps on locked features go to listener. */
    public boolean isLocked = true;
    public Object listener;
    public Object audioPlayerHostListener;
    public boolean totalCanShowAds;
    public boolean hideAds;
    public boolean hideMoreApps;
    public boolean isMusicTabEnabled = true;
    public boolean useRoundedProgressDialog;

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * What the calling app hands in, done here for the start when nothing was handed in: the stub
     * server of this machine (R.string.stub_server_url), a token the server replaces on its first
     * 401, and folders in the app's own storage. The purchase flags stay unpaid.
     */
    public void init(Context context) {
        // The application context is stored rather than the activity, so the static reference
        // cannot keep a screen alive.
        NetworkUtils.appContext = context.getApplicationContext();
        if (serverUrl == null) {
            // Both URLs are set only when serverUrl is null, so a caller that sets serverUrl must
            // also set apiUrl.
            String base = context.getString(R.string.stub_server_url) + "api/public/api/";
            serverUrl = base + "getMusicCatalogs";
            apiUrl = base + "getMusicTracks";
        }
        if (authToken == null) {
            authToken = "guest";
        }
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir gives null when shared storage is unavailable, and the internal
        // files folder takes over.
        if (root == null) {
            root = context.getFilesDir();
        }
        if (downloadDirPath == null) {
            // DIRECTORY_MUSIC is the folder name "Music", so downloads go under root/Music.
            downloadDirPath = new File(root, Environment.DIRECTORY_MUSIC).getAbsolutePath();
        }
        if (outputDirectory == null) {
            outputDirectory = new File(root, "output").getAbsolutePath();
        }
        if (recordingDir == null) {
            // Internal: the recordings list drops rows under external storage from API 29 on.
            recordingDir = new File(context.getFilesDir(), "recordings").getAbsolutePath();
        }
        if (ttsSavedPath == null) {
            ttsSavedPath = new File(root, "tts").getAbsolutePath();
        }
    }

    public String getOutputFileName() {
        return outputFileName;
    }

    public String getUserId() {
        return userId;
    }
}
