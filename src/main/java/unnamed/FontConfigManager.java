/*
 * Process-wide singleton that holds font settings, downloads a list of font files into a cache
 * folder and merges the downloaded ones into the font JSON kept in preferences. initialize must
 * run first: it stores the context, sets up preferences, the downloader and the Volley queue,
 * fixes the fonts and cache paths, and seeds the stored font JSON from assets when it is empty.
 * downloadFonts then starts one download per missing file and counts each finish through
 * onFontDownloadFinished, which calls mergeFontFamilies and notifies the FontListCallback.
 * syncDeletedFonts posts the last deleted-font sync time to apiUrl with a bearer token.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;

import com.android.volley.DefaultRetryPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.downloader.DownloadRequest;
import com.downloader.PRDownloader;
import com.talrono.obfontpicker.ui.activity.ObFontBaseFragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class FontConfigManager
{
    private static final String TAG = "ObFontConfigManager";
    /**
     * debugLogging is read by FontListResponseListener to decide whether to log the response.
     */
    public boolean debugLogging, syncing, initialized;
    public Context context;
    public Gson gson;
    public FileUtils fileHelper;
    /**
     * Progress counters for the current downloadFonts batch: totalCount is the batch size, and
     * downloadedCount and failedCount are compared against it in onFontDownloadFinished.
     */
    public int downloadedCount, totalCount, failedCount;
    /**
     * fontList holds the batch passed to downloadFonts; downloadedFonts collects the items whose
     * files are in the cache and is the input of mergeFontFamilies.
     */
    public ArrayList<FontItem>
            downloadedFonts, fontList;
    public String lastErrorMessage;
    public int pageSize, maxRetries, timeoutSeconds, cacheSizeMb;
    public String hideFontJson, userLocale, defaultFontName, fontJsonName;
    public Boolean isPremium, isOffline;
    public AssetManager assetManager;
    public String sourceTag, authToken, clientId, appKey, apiUrl;
    public boolean isFreeFontsEnabled;
    public int configVersion;
    /**
     * Lazily created shared instance handed out by getInstance.
     */
    public static FontConfigManager instance = null;
    public FontListCallback activityCallback;
    public FontManager sessionHelper;
    /**
     * Both paths are empty until initialize sets them; fontCacheDirPath is fontsDirPath followed
     * by "/17122018".
     */
    public static String fontsDirPath = "", fontCacheDirPath = "";



    /**
     * Creates the instance on first call with empty strings, zero limits, configVersion 1, free
     * fonts enabled and empty lists; later calls return the same object without resetting any of
     * it.
     */
    public static FontConfigManager getInstance()
    {
        if (instance == null)
        {
            instance = new FontConfigManager();
            instance.authToken = "";
            instance.userLocale = "";
            instance.defaultFontName = "";
            instance.apiUrl = "";
            instance.fontJsonName = "";
            instance.sourceTag = "";
            instance.clientId = "";
            instance.pageSize = 0;
            instance.appKey = "";
            instance.configVersion = 1;
            instance.isOffline = instance.isPremium = Boolean.FALSE;
            instance.maxRetries = 0;
            instance.timeoutSeconds = 0;
            instance.cacheSizeMb = 0;
            instance.isFreeFontsEnabled = true;
            instance.downloadedCount = 0;
            instance.totalCount = 0;
            instance.failedCount = 0;
            instance.fontList = new ArrayList<>();
            instance.downloadedFonts = new ArrayList<>();
            instance.lastErrorMessage = "";
            instance.debugLogging = false;
            instance.syncing = false;
            instance.initialized = false;
            instance.hideFontJson = "";
        }

        return instance;
    }

   /**
    * Opens ObFontBaseFragmentActivity with EXTRA_FRAGMENT_SIGNUP set to 2, only when AppUtils
    * accepts the activity.
    */
   public static void openSignUp(Activity activity) {
        if (AppUtils.isValidContext(activity)) {
            Intent intent = new Intent(activity, ObFontBaseFragmentActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 2);
            activity.startActivity(intent);
        }
    }



    /**
     * Replaces fontList with the given fonts, clears downloadedFonts and, for a non-empty batch,
     * resets the counters; each item whose file is already cached is counted at once, and each
     * missing one is downloaded. An empty batch reports failure with an empty message instead.
     */
    public final void downloadFonts(ArrayList<FontItem> fonts, FontListCallback callback)
    {
        // Created on demand when initialize has not set fileHelper, using whatever context is
        // stored.
        if (fileHelper == null)
            fileHelper = new FileUtils(context);

        downloadedFonts.clear();
        fontList.clear();
        fontList.addAll(fonts);
        activityCallback = callback;
        // Makes sure the cache folder exists before any download writes into it; the result is
        // only logged.
        boolean isCreate = FileUtils.createDirectory(fontCacheDirPath);

        Logger.v(TAG, "Font Cache Folder Path  : " + fontCacheDirPath + " IS CREATE : " + isCreate);

        if (fontList.size() > 0)
        {
            downloadedCount = 0;
            failedCount = 0;
            totalCount = fontList.size();
            lastErrorMessage = "";
            String fontUrl;
            String fontFileName;
            String fontFilePath;
            for (FontItem item : fontList)
            {
                // Only spaces in the URL are encoded, as %20; other characters are passed as they
                // are.
                fontUrl = item.getFontUrl().replace(" ", "%20");
                fontFileName = item.getFontFile();
                // The cache path is the font file name under fontCacheDirPath, the same path
                // mergeFontFamilies later points the item's URL at.
                fontFilePath = fontCacheDirPath + "/" + fontFileName;
                boolean isFontExist = FileUtils.isFileExist(fontFilePath);
                Logger.v(TAG, "Font URL : " + fontUrl);
                Logger.v(TAG, "Font File Name : " + fontFileName);
                Logger.v(TAG, "Saved File Exist ? " + isFontExist);
                if (!isFontExist)
                {
                    // Downloads asynchronously into the cache folder under the font file name; the
                    // completion handler is given this manager, the file name, the item and the
                    // URL.
                    DownloadRequest downloadRequest = PRDownloader.download(fontUrl, fontCacheDirPath, fontFileName)
                            .build();
                    downloadRequest.setOnStartOrResumeListener(new FontDownloadListener(13));
                    downloadRequest.start(new FontDownloadListener(this, fontFileName, item, fontUrl, 15));
                }
                else
                {
                    Logger.v(TAG, " Font Already Exist " + AppUtils.getFileUri(fontCacheDirPath + "/" + fontFileName));
                    // A file already in the cache counts as a successful download straight away.
                    downloadedFonts.add(item);
                    onFontDownloadFinished(true);
                }
            }
        }
        else
        {
            // With an empty list there is nothing to count, so failure is reported directly.
            if (activityCallback != null)
            {
                Logger.v(TAG, "downloadJsonFont: onError");
                activityCallback.onFontDownloadFailed("");
            }
        }
    }

    /**
     * Cached after the first call; the context passed on later calls is ignored.
     */
    public final AssetManager getAssetManager(Context context) {
        if (assetManager == null) {
            assetManager = context.getAssets();
        }
        return assetManager;
    }

    public final Gson getGson()
    {
        if (this.gson == null) {
            this.gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeSpecialFloatingPointValues().create();
        }
        return this.gson;
    }

    /**
     * Must run before downloadFonts, mergeFontFamilies and syncDeletedFonts, since it sets the
     * context, the shared preferences used by PrefsManager and the cache path those methods rely
     * on.
     */
    public final void initialize(Context context) {
        Logger.v(TAG, "initFontConfigManager: ");
        this.context = context;
        this.getGson();

        PrefsManager prefs = PrefsManager.getInstance();
        // Opens the preferences file named by the ob_font_content_provider string in private mode
        // (0) and stores both the preferences and an editor on PrefsManager.
        prefs.editor = (prefs.preferences = context.getSharedPreferences(context.getString(R.string.ob_font_content_provider), 0)).edit();
        PRDownloader.initialize(context);
        this.fileHelper = new FileUtils(context);
        fontsDirPath = this.fileHelper.getRootPath() + "/fonts";
        fontCacheDirPath = fontsDirPath + "/17122018";
        VolleyQueue.getInstance(context);
        NetworkUtils.appContext = context;
        String fontJson = PrefsManager.getInstance().getFontJson();
        // On first run there is no stored font JSON, so the bundled ob_font_json.json asset is
        // copied into preferences and later merges have a base document.
        if (fontJson.isEmpty()) {
            Logger.log(TAG, "manageOfflineJson: Add Offline json in session.");
            fontJson = AppUtils.readAssetFile(this.context, "ob_font_json.json");
            PrefsManager.getInstance().setFontJson(fontJson);
        }
        this.getAssetManager(context);
        {
            // The hide list is reread from assets on every call and kept only in memory on the
            // shared instance.
            Logger.log(TAG, "loadHideFontsJson: Add hide font json in session.");
            String hideFontResponse = AppUtils.readAssetFile(this.context, "ob_font_hide_json.json");
            Logger.v(TAG, "loadHideFontsJson:hide_font_response " + hideFontResponse);
            FontConfigManager.getInstance().hideFontJson = hideFontResponse;
        }

    }

    /**
     * Sends a DeletedFontRequest carrying the stored last sync time, "0" by default, to apiUrl
     * with the token as a bearer header; a null or empty token skips the call. Replies go to
     * SyncSuccessListener and SyncErrorListener, both bound to this manager.
     */
    public final void syncDeletedFonts() {
        String url = FontConfigManager.getInstance().apiUrl;
        String token = FontConfigManager.getInstance().authToken;
        if (token != null) {
            if (token.length() == 0) {
                return;
            }
            DeletedFontRequest deletedFontRequest = new DeletedFontRequest();
            deletedFontRequest.setLastSyncTime(PrefsManager.getInstance().preferences.getString("ob_deleted_font_sync_time", "0"));
            Gson gson = this.getGson();
            String dataJson = gson.toJson(deletedFontRequest, DeletedFontRequest.class);
            Logger.log(TAG, "API_TO_CALL: " + url + "\tRequest: \n" + dataJson);
            Logger.log(TAG, "TOKEN: [hidden]");
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + token);
            ApiRequest<FontApiResponse> request = new ApiRequest<>(url, dataJson, FontApiResponse.class, headers, new SyncSuccessListener(this), new SyncErrorListener(this));
            if (AppUtils.isValidContext(this.context)) {
                request.setShouldCache(false);
                // Uncached, with a 60,000 ms timeout, one retry and a backoff multiplier of 1.0;
                // the request is queued only while the stored context is valid.
                request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                VolleyQueue.getInstance(this.context.getApplicationContext()).addToRequestQueue(request);
            }
        }
    }

    /**
     * Counts a finished download. When downloadedCount reaches totalCount, the fonts are merged
     * and the callback is told while its activity is alive.
     */
    public final void onFontDownloadFinished(boolean success)
    {
        if (success)
        {

            downloadedCount++;
            if (totalCount == downloadedCount)
            {
                Logger.log(TAG, "FontFamily Downloading Completed.");
                this.mergeFontFamilies();
                if (activityCallback != null)
                {

                    // The callback is cast to Activity, so it must be an Activity implementing
                    // FontListCallback, or this throws ClassCastException.
                    Activity activity = (Activity) activityCallback;

                    if (ActivityUtils.isActivityAlive(activity))
                    {
                        activityCallback.onFontDownloadCompleted();
                    }
                }
            }
        }
        failedCount++;
        if (failedCount == totalCount)
        {
            // Failure is reported when failedCount reaches totalCount while downloadedCount falls
            // short of it; whatever did download is still merged first, and unlike the success
            // path the activity is not checked for being alive.
            if (totalCount != downloadedCount)
            {
                if (activityCallback != null)
                {
                    Logger.log(TAG, "updateDownloadCounter: onError");
                    mergeFontFamilies();
                    activityCallback.onFontDownloadFailed(lastErrorMessage);
                }
            }
        }
    }

    /**
     * Parses the stored font JSON and does nothing unless it has data, a family list and at least
     * one font file. Each downloaded item gets its URL pointed at its cached file URI, then the
     * items join the family with catalog id 17122018 or, if none exists, a new free, non-offline
     * family named "Text" that holds them, and the result is written back to preferences.
     */
    public final void mergeFontFamilies()
    {
        FontResponse response = getGson().fromJson(PrefsManager.getInstance().getFontJson(), FontResponse.class);
        if (response != null
                && response.getData() != null
                && response.getData().getFontFamily() != null && FilePathUtils.countFontFiles(response) > 0)
        {
            ArrayList<FontItem> newFonts = new ArrayList<>();
            if (downloadedFonts != null && downloadedFonts.size() > 0)
            {
                String fontUrl;
                for (FontItem item : downloadedFonts)
                {
                    // Items with a null or empty URL are dropped; the rest have their URL replaced
                    // in place with the local file URI, which also changes the objects still held
                    // in downloadedFonts.
                    if (item.getFontUrl() != null && !item.getFontUrl().equals(""))
                    {
                        fontUrl = item.getFontFile();
                        fontUrl = AppUtils.getFileUri(fontCacheDirPath + "/" + fontUrl);
                        item.setFontUrl(fontUrl);
                        newFonts.add(item);
                    }
                }
            }
            FontFamily fontFamily;

            for (FontFamily family : response.getData().getFontFamily())
            {
                if (family.getCatalogId() != 17122018)
                    continue;
                fontFamily = family;

                // The labeled continue moves to the next new font as soon as a matching file name
                // is found; for example, with the family holding a.ttf and newFonts holding b.ttf
                // and a.ttf, only b.ttf is inserted.
                newFont:
                for (FontItem item : newFonts)
                {
                    // skip fonts that are already in the family
                    for (FontItem item2 : fontFamily.getFontList())
                    {
                        if (item.getFontFile().equals(item2.getFontFile()))
                        {
                            continue newFont;
                        }
                    }

                    // Inserting at index 0 puts new fonts first, so several of them end up in
                    // reverse order: adding b then c to [a] gives [c, b, a].
                    fontFamily.getFontList().add(0, item);
                    PrefsManager.getInstance().setFontJson(getGson().toJson(response));
                }
                PrefsManager.getInstance().setFontJson(getGson().toJson(response));
                // Only the first family with the matching catalog id is updated, and the method
                // returns without creating a new family.
                return;
            }
            // Reached only when no family has catalog id 17122018.
            fontFamily = new FontFamily();
            fontFamily.setCatalogId(17122018);
            fontFamily.setName("Text");
            fontFamily.setIsFree(1);
            fontFamily.setIsOffline(0);
            fontFamily.setFontList(newFonts);
            response.getData().getFontFamily().add(fontFamily);
            PrefsManager.getInstance().setFontJson(getGson().toJson(response));
        }
    }

}
