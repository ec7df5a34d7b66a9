/*
 * Loads one category's music list page by page from an API through Volley and shows it in a
 * RecyclerView. It also downloads a chosen track with PRDownloader while a progress dialog is
 * shown, and opens the trim dialog for it. onCreate reads the category id and name from the
 * arguments and creates the DAO, onCreateView binds the views, and onViewCreated builds the
 * adapter over responseArrayList and asks for page 1. The adapter reads that same list, so every
 * change to it is followed by an adapter notify call. The static helpers take the fragment as an
 * explicit argument and work directly on its fields and views.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.downloader.DownloadRequest;
import com.downloader.PRDownloader;
import com.downloader.Status;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/*
 * Shows the paged music list of one category and lets the user download and trim a track.
 */

public class CategoryMusicListFragment extends AudioPickerBaseFragment implements LoadMoreListener {

    /**
     * Read from the arguments in onCreate; it goes into every local file name built by
     * buildFileName and is handed to the adapter.
     */
    String categoryName;
    /**
     * Sent as the catalog id in every page request made by loadAudioByCategory.
     */
    private int categoryId;
    /**
     * The same list instance becomes adapter.items in onViewCreated, so what is added or removed
     * here is what the adapter shows; its tail may hold a null entry or an item with image id -11
     * as a page indicator.
     */
    ArrayList<MusicItem> responseArrayList = new ArrayList<>();

    /* These are the Layout variables, bind with Views */
    RecyclerView recyclerCategoryView;
    /**
     * Shown while a page request is in flight, hidden by hideProgressIndicator; all view fields
     * are nulled in onDestroy.
     */
    private TextView txtProgressIndicator;
    private View layoutEmptyView,layoutErrorView;
    /**
     * Bound only when downloadSelectedFile inflates the download dialog; updateProgress does
     * nothing until then.
     */
    private ProgressBar exportProgressBar;
    private TextView exportProgressText;

    /**
     * Created in onViewCreated and detached from the RecyclerView in onDestroy, so every use
     * checks it for null.
     */
    CategoryMusicListAdapter obCategoryMusicListAdapter;
    Snackbar snackbar;

    BottomDialogPlayFragment obBottomDialogPlayDownloadFragment;
    /**
     * The non-cancelable download progress dialog; closed by dismissDialog or in onDestroy.
     */
    AlertDialog dialog;

    /**
     * Created in onCreate only when the activity is valid; getUniqueList reads the downloaded
     * files from it.
     */
    MusicDao audioDAO;
    /**
     * Id returned when a PRDownloader request starts; it starts at 0 and is checked before a new
     * download so that two downloads don't run at once.
     */
    int downloadId;

    /**
     * Gives the local name used to save a track, to locate it in getMusic and to match downloaded
     * files in getUniqueList, so all three must keep using this method to stay in step.
     */
    public static String buildFileName(String url, String title, String categoryName) {
        String newFileName = AppUtils2.getFileName(url);
        // In debug mode the name is only the part AppUtils2 takes from the URL, unprefixed.
        if(AppConfig.getInstance().isDebugMode){
            Log.println(Log.INFO, "ObMusicListFragment", "FILE NAME: Original: --> " + newFileName);
        } else {
            // With a user id set, title and category are prefixed with spaces turned into
            // underscores, e.g. title "Happy Song", category "Pop Hits" and URL name "a1.mp3" give
            // "Happy_Song_Pop_Hits_a1.mp3".
            if (AppConfig.getInstance().getUserId() != null && !AppConfig.getInstance().getUserId().isEmpty()) {
                newFileName = title.replace(" ", "_") + "_" + categoryName.replace(" ", "_") + "_" + newFileName;
            }
        }
        return newFileName;
    }

    /**
     * Clearing the list and notifying before reloading leaves the list empty, so the reply for
     * page 1 goes through the first-page branch of getUniqueList.
     */
    public static void refreshView(CategoryMusicListFragment fragment) {
        fragment.responseArrayList.clear();
        if (fragment.obCategoryMusicListAdapter != null) {
            fragment.obCategoryMusicListAdapter.notifyDataSetChanged();
        }
        Log.println(Log.INFO, "ObMusicListFragment", "[refreshView] ");
        AppLogger.log("ObMusicListFragment", "refreshView:call API ");
        fragment.loadAudioByCategory(1, Boolean.TRUE);
    }

    public static void hideProgressIndicator(CategoryMusicListFragment fragment) {
        if (fragment.txtProgressIndicator != null) {
            fragment.txtProgressIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Removes only a trailing null placeholder; any other last item is left alone.
     */
    public static void removePageIndicator(CategoryMusicListFragment fragment) {
        if (fragment.responseArrayList.size() > 0
                && fragment.responseArrayList.get(fragment.responseArrayList.size() - 1) == null) {
            try {
                fragment.responseArrayList.remove(fragment.responseArrayList.size() - 1);
                if (fragment.obCategoryMusicListAdapter != null) {
                    // After removal the old last index equals the new size, e.g. with 11 entries
                    // and a null at index 10 the size drops to 10 and position 10 is reported
                    // removed.
                    fragment.obCategoryMusicListAdapter.notifyItemRemoved(fragment.responseArrayList.size());
                }
                AppLogger.log("ObMusicListFragment", "Remove Page Indicator.");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void hideErrorView(CategoryMusicListFragment fragment) {
        if (fragment.layoutErrorView != null) {
            fragment.layoutErrorView.setVisibility(View.GONE);
        }
    }

    /* Returns the items that are not listed yet and marks the ones that were already downloaded */
    public static ArrayList<MusicItem> getUniqueList(CategoryMusicListFragment fragment, ArrayList<MusicItem> list) {
        ArrayList<MusicItem> uniqueList = new ArrayList<>();
        // Fetched once per call and scanned once for each incoming item, stopping at the first
        // match.
        ArrayList<AudioFile> downloadedList = fragment.audioDAO.getDownloadedMusic();
        Log.println(Log.INFO, "ObMusicListFragment", "newDownloadList()" + downloadedList.toString());
        // On an empty list nothing can be a duplicate, so only the downloaded flags are set here.
        if (fragment.responseArrayList.size() == 0) {
            uniqueList.clear();
            for (MusicItem item : list) {
                if (item != null) {
                    for (AudioFile downloaded : downloadedList) {
                        if (downloaded != null && item.getAudioFile() != null && item.getTitle() != null) {
                            String fileName = buildFileName(item.getAudioFile(), item.getTitle(), fragment.categoryName);
                            String downloadedFileName = AppUtils2.getFileName(downloaded.getData());
                            if (fileName.equals(downloadedFileName)) {
                                item.setDownloaded(true);
                                Log.i("ObMusicListFragment", "MUSIC DOWNLOAD : ".concat(fileName));
                                Log.i("ObMusicListFragment", "MUSIC DOWNLOAD : " + downloadedFileName);
                                break;
                            }
                        }
                    }
                }
            }
            // Every incoming entry is returned, including null ones and any with repeated image
            // ids.
            uniqueList.addAll(list);
        } else if (list != null && list.size() != 0) {
            // Duplicates are checked only against the items already shown, not within the incoming
            // batch itself.
            for (MusicItem item : list) {
                int itemId = item.getImgId();
                Log.println(Log.INFO, "ObMusicListFragment", "getUniqueJsonList() DATA: " + item.toString());
                boolean isDuplicate = false;
                for (MusicItem existing : fragment.responseArrayList) {
                    // The scan does not stop at the first match; the result is the same either
                    // way. Example: with id 7 shown, incoming ids 7 and 8 return only item 8.
                    if (existing != null && existing.getImgId() != null && existing.getImgId().intValue() == itemId) {
                        isDuplicate = true;
                    }
                }
                // Downloaded status is checked only for items that will actually be added.
                if (!isDuplicate) {
                    for (AudioFile downloaded : downloadedList) {
                        if (downloaded != null && item.getAudioFile() != null && item.getTitle() != null) {
                            String fileName = buildFileName(item.getAudioFile(), item.getTitle(), fragment.categoryName);
                            String downloadedFileName = AppUtils2.getFileName(downloaded.getData());
                            if (fileName.equals(downloadedFileName)) {
                                item.setDownloaded(true);
                                Log.i("ObMusicListFragment", "MUSIC DOWNLOAD : ".concat(fileName));
                                Log.i("ObMusicListFragment", "MUSIC DOWNLOAD : " + downloadedFileName);
                                break;
                            }
                        }
                    }
                    uniqueList.add(item);
                }
            }
        }
        return uniqueList;
    }

    /**
     * The empty view is shown only when nothing is listed, so a failed later page keeps the items
     * already visible.
     */
    public static void showEmptyView(CategoryMusicListFragment fragment) {
        if (fragment.responseArrayList == null || fragment.responseArrayList.size() == 0) {
            if (fragment.layoutEmptyView != null) {
                fragment.layoutEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same rule as showEmptyView: the error view never covers a list that already has items.
     */
    public static void showErrorView(CategoryMusicListFragment fragment) {
        if (fragment.responseArrayList == null || fragment.responseArrayList.size() == 0) {
            if (fragment.layoutErrorView != null) {
                fragment.layoutErrorView.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void dismissDialog(CategoryMusicListFragment fragment) {
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
    }

    /**
     * Reuses the fragment's single AudioFile and overwrites its fields, so an object returned
     * earlier changes when this runs again.
     */
    public static AudioFile getMusic(CategoryMusicListFragment fragment, MusicItem item) {
        if (fragment.music == null) {
            fragment.music = new AudioFile();
        }
        fragment.music.setTitle(item.getTitle());
        fragment.music.setAlbum_name(item.getTag());
        // Gives the path the download is saved to, the download folder plus the name from
        // buildFileName, e.g. "<downloadDirPath>/Happy_Song_Pop_Hits_a1.mp3".
        String path = AppConfig.getInstance().downloadDirPath.concat(File.separator)
                .concat(buildFileName(item.getAudioFile(), item.getTitle(), fragment.categoryName));
        fragment.music.setData(path);
        fragment.music.setDuration(item.getDuration());
        fragment.music.setUrl(item.getAudioFile());
        return fragment.music;
    }

    /**
     * A value of 0 switches the bar to indeterminate, since no progress is known yet; any other
     * value is shown as a percentage, e.g. 42 gives "42%".
     */
    public static void updateProgress(CategoryMusicListFragment fragment, int progress) {
        if (fragment.exportProgressBar != null && fragment.exportProgressText != null) {
            fragment.exportProgressBar.setProgress(progress);
            if (progress == 0) {
                fragment.exportProgressBar.setIndeterminate(true);
            } else {
                fragment.exportProgressBar.setIndeterminate(false);
            }
            fragment.exportProgressText.setText(progress + "%");
        }
    }

    public static void showPermissionSettingsDialog(CategoryMusicListFragment fragment, int requestCode) {
        // Nothing is shown once the activity is invalid or the fragment is detached.
        if (AppUtils2.isActivityValid(fragment.baseActivity) && fragment.isAdded()) {
            PermissionDialog settingsDialog = PermissionDialog.newInstance(
                    fragment.getString(R.string.obaudiopicker_need_permission),
                    fragment.getString(R.string.obaudiopicker_permission_msg),
                    fragment.getString(R.string.obaudiopicker_go_to_setting),
                    fragment.getString(R.string.obaudiopicker_cancel));
            // The request code is passed on to the click handler along with this fragment.
            settingsDialog.listener = new DialogClickHandler2(requestCode, 6, fragment);
            PermissionDialog.showDialog(settingsDialog, fragment.baseActivity);
        }
    }

    /**
     * Opens the system details screen for this app's package; the result comes back to this
     * fragment with the given request code.
     */
    public static void openAppSettings(CategoryMusicListFragment fragment, int requestCode) {
        if (AppUtils2.isActivityValid(fragment.baseActivity) && fragment.isAdded()) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", fragment.baseActivity.getPackageName(), null));
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Passes the file uri, title, duration and the item's credit note to the trim dialog under
     * fixed bundle keys.
     */
    public static void startAudioEditor(CategoryMusicListFragment fragment, String fileUri, String fileTitle, String duration, MusicItem item) {
        Log.println(Log.INFO, "ObMusicListFragment", "[startAudioEditor] Duration: " + duration);
        Log.println(Log.INFO, "ObMusicListFragment", "[startAudioEditor] obMusicList: " + item);
        TrimRecordDialog trimmerFragment = new TrimRecordDialog();
        try {
            // The dialog is shown only while the activity is alive and the fragment is attached;
            // otherwise the call is only logged.
            if (AppUtils2.isActivityValid(fragment.baseActivity) && fragment.baseActivity.getSupportFragmentManager() != null
                    && fragment.isAdded() && !fragment.baseActivity.isFinishing()) {
                Bundle bundle = new Bundle();
                Log.println(Log.INFO, "ObMusicListFragment", "startAudioEditor()" + fileUri);
                bundle.putString("FILE_URI", fileUri);
                bundle.putString("FILE_TITLE", fileTitle);
                bundle.putString("FILE_TIME", duration);
                bundle.putSerializable("JSON_MUSIC_CREDIT_INFO_LIST", item.getCreditNote());
                trimmerFragment.setArguments(bundle);
                trimmerFragment.show(fragment.baseActivity.getSupportFragmentManager(), trimmerFragment.getTag());
            } else {
                AppLogger.log("ObMusicListFragment", "startAudioEditor() not open");
            }
        } catch (Exception e) {
            Log.println(Log.INFO, "ObMusicListFragment", "[startAudioEditor] " + e.getLocalizedMessage());
            AppLogger.log("ObMusicListFragment", " Audio Picker Couldn't start editor (Trimmer)");
        }
    }

    /**
     * Builds the permission list from the API level, then hands the result to
     * StoragePermissionListener with this item.
     */
    public static void checkStoragePermission(CategoryMusicListFragment fragment, MusicItem item) {
        if (AppUtils2.isActivityValid(fragment.baseActivity) && fragment.isAdded()) {
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            int sdkInt = Build.VERSION.SDK_INT;
            // API 33 and above ask for read, audio-media and write; 29 to 32 ask only for
            // READ_EXTERNAL_STORAGE, e.g. on API 30 that one permission alone is requested.
            if (sdkInt >= 33) {
                permissions.add("android.permission.READ_MEDIA_AUDIO");
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            } else if (sdkInt < 29) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            Dexter.withContext(fragment.baseActivity).withPermissions(permissions)
                    .withListener(new StoragePermissionListener(0, fragment, item))
                    .withErrorListener(new ErrorListener(26)).onSameThread().check();
        }
    }

    /**
     * Checks free space, then starts the download only when no earlier one is still running or
     * queued, showing the progress dialog first.
     */
    public static void downloadSelectedFile(CategoryMusicListFragment fragment, MusicItem item) {
        String audioFile = item.getAudioFile();
        String title = item.getTitle();
        String fileName = buildFileName(audioFile, title, fragment.categoryName);
        String downloadPath = AppConfig.getInstance().downloadDirPath;
        Double size = item.getSize();
        Log.println(Log.INFO, "ObMusicListFragment", "[downloadSelectedFile]  file size:" + size);
        Log.println(Log.INFO, "ObMusicListFragment", "[downloadSelectedFile] size: " + size);
        long availableStorage;
        try {
            // Measures free space on the external storage root, not on the download folder's own
            // volume.
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // free space in MB
            availableStorage = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong() / 1048576L;
        } catch (Throwable e) {
            e.printStackTrace();
            // If StatFs fails, -1 is less than any size of 0 or more, so the no-space message is
            // shown instead of downloading.
            availableStorage = -1L;
        }
        Log.println(Log.INFO, "ObMusicListFragment", "[downloadSelectedFile] availableStorage" + availableStorage);
        // The free space in whole megabytes is compared directly with the item's size value.
        if (availableStorage < size && AppUtils2.isActivityValid(fragment.baseActivity)) {
            Toast.makeText(fragment.baseActivity, fragment.getString(R.string.obaudiopicker_err_no_enough_space), Toast.LENGTH_LONG).show();
        } else {
            Log.println(Log.INFO, "ObMusicListFragment",
                    "downloadSelectedFile() url: " + audioFile + " path: " + downloadPath + " file name: " + title);
            Log.println(Log.INFO, "ObMusicListFragment", "[downloadSelectedFile] getStatus:" + PRDownloader.getStatus(fragment.downloadId));
            // While the last started download is RUNNING or QUEUED the call does nothing, with no
            // dialog and no new request.
            if (PRDownloader.getStatus(fragment.downloadId) != Status.RUNNING
                    && PRDownloader.getStatus(fragment.downloadId) != Status.QUEUED) {
                if (AppUtils2.isActivityValid(fragment.baseActivity)) {
                    try {
                        // The dialog's progress views are stored in the fragment so updateProgress
                        // can drive them during the download.
                        View view = fragment.getLayoutInflater().inflate(R.layout.obaudiopicker_dialog_download, null);
                        fragment.exportProgressBar = view.findViewById(R.id.progressBar);
                        fragment.exportProgressText = view.findViewById(R.id.txtProgress);
                        fragment.exportProgressBar.setIndeterminate(true);
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.baseActivity,
                                android.R.style.Theme_Material_Light_Dialog_Alert);
                        // The dialog cannot be dismissed by back or outside taps; its only exit is
                        // the Cancel button handler.
                        builder.setCancelable(false);
                        builder.setView(view);
                        builder.setNegativeButton(fragment.getString(R.string.obaudiopicker_cancel), new DialogClickHandler(fragment, 0));
                        fragment.dialog = builder.show();
                    } catch (Throwable e) {
                        // A failure to build the dialog is only logged; the download below still
                        // starts.
                        e.printStackTrace();
                    }
                }
                // All listeners are attached before start; the completion listener gets the
                // folder, file name and item to finish the job.
                DownloadRequest downloadTask = PRDownloader.download(audioFile, downloadPath, fileName).build();
                downloadTask.setOnStartOrResumeListener(new ErrorListener(25));
                downloadTask.setOnPauseListener(new ErrorListener(24));
                downloadTask.setOnCancelListener(new DownloadCancelListener(fragment, 2));
                downloadTask.setOnProgressListener(new DownloadProgressListener(fragment, 25));
                // The new id is stored so that the next call can see the download is in progress.
                fragment.downloadId = downloadTask.start(new DownloadCompleteListener(fragment, downloadPath, fileName, item, 1));
            }
        }
    }

    /**
     * Created in onCreate together with the DAO, only when the activity is valid.
     */
    private AudioPickerDatabaseHelper obaudiopickermusicDatabaseHelper;
    /**
     * Shared AudioFile that getMusic fills in and returns.
     */
    AudioFile music;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The DAO and the shared AudioFile are created only when the activity is valid, so later
        // uses depend on onCreate having done this.
        super.onCreate(savedInstanceState);
        if(AppUtils2.isActivityValid(baseActivity)){
            music = new AudioFile();
            obaudiopickermusicDatabaseHelper = new AudioPickerDatabaseHelper( baseActivity);
            audioDAO = new MusicDao(baseActivity);
        }

        // Without arguments the category id stays 0, the name stays null and the toolbar is left
        // as it is.
        Bundle bundle = getArguments();
        if(bundle != null){
            categoryId = bundle.getInt("CATEGORY_ID_PASS");
            categoryName = bundle.getString("CATEGORY_NAME_PASS");
            Log.println(Log.INFO, "ObMusicListFragment","onCreate(): ID:"+categoryId+" NAME: "+categoryName);
            hideToolbar();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views only; the adapter and the first request are set up in onViewCreated.
        View view = inflater.inflate(R.layout.obaudiopicker_layout_download_musiclist_category, container, false);
        layoutEmptyView = view.findViewById(R.id.layoutEmptyViewCategory);
        layoutErrorView = view.findViewById(R.id.layoutErrorView);
        recyclerCategoryView = view.findViewById(R.id.recyclerCategoryMusicList);
        txtProgressIndicator = view.findViewById(R.id.txtProgressIndicator);

        return view;
    }

    @Override
    public void onDestroy() {
        // Cleanup runs after the superclass call and depends on null checks, since the fields may
        // never have been bound.
        super.onDestroy();
        // cancel every pending download
        // Cancels every task in the shared download queue, not only the ones this fragment
        // started.
        PRDownloader.cancelAll();
        // Closes a download dialog that is still open, since the cancelled download will no longer
        // update or close it.
        if(dialog != null){
            if (dialog != null){
                dialog.dismiss();
            }
        }

        // Clearing these references stops the static helpers from touching the destroyed views,
        // because each of them checks for null first.
        if(layoutEmptyView != null){
            layoutEmptyView = null;
        }

        if(layoutErrorView != null){
            layoutErrorView = null;
        }

        if(exportProgressBar != null){
            exportProgressBar = null;
        }
        if(exportProgressText != null){
            exportProgressText = null;
        }
        if(txtProgressIndicator != null){
            txtProgressIndicator = null;
        }

        // The adapter is detached from the RecyclerView before both references are cleared.
        if(obCategoryMusicListAdapter != null && recyclerCategoryView != null){
            recyclerCategoryView.setAdapter(null);
            obCategoryMusicListAdapter = null;
            recyclerCategoryView = null;
        }
    }

    /**
     * Requests one page of this category; the success and error listeners get the page number, and
     * the error listener also gets the indicator flag.
     */
    public final void loadAudioByCategory(final Integer startPage, final Boolean isFromProgressBar) {
        AppLogger.log("ObMusicListFragment", "getAudioByCategory: ");
        if(NetworkUtils.isNetworkAvailable()){
            // before load remove page indicator from bottom
            removePageIndicators();
            String token = AppConfig.getInstance().authToken;
            String apiToCall = AppConfig.getInstance().apiUrl;
            // Without an auth token no request is made and the hosting activity is closed.
            if(token == null ||  token.length() == 0){
                if (AppUtils2.isActivityValid(baseActivity) && isAdded()){
                    baseActivity.finish();
                }

            } else {
                AudioRequestBody requestBody = new AudioRequestBody();
                requestBody.setPage(startPage);
                requestBody.setCatalogId(categoryId);
                // Each page asks for 25 items.
                requestBody.setItemCount(25);
                Gson gson = new Gson();
                String requestJSON = gson.toJson(requestBody, AudioRequestBody.class);
                // The progress text shows when the caller asks for it or when page 1 loads into an
                // empty list, e.g. onLoadMore(2, true) passes false and page 2, so no indicator
                // appears.
                if (isFromProgressBar || (startPage-1 == 0 && responseArrayList.size()== 0)){
                    if (txtProgressIndicator != null){
                        txtProgressIndicator.setVisibility(View.VISIBLE);
                    }
                }

                if (obCategoryMusicListAdapter != null){
                    // Clears the adapter's loading flag before the request is sent.
                    obCategoryMusicListAdapter.isLoading = false;
                }

                Map<String, String> headers = new HashMap<String, String>();
                // The token is sent as a Bearer token in the Authorization header.
                headers.put("Authorization", "Bearer "+ token);

                            /* make the request queue*/
                Log.println(Log.INFO, "ObMusicListFragment", "API_TO_CALL: "+ apiToCall+ "\tRequest: \n"+requestJSON);
                ApiRequest<AudioResponse> request = new ApiRequest<>(apiToCall, requestJSON, AudioResponse.class, headers,
                        new AudioSuccessListener(this,startPage), new AudioErrorListener(this,startPage,isFromProgressBar));

                // The request is queued only while the activity is alive and the fragment is
                // attached; otherwise this call silently does nothing.
                if (AppUtils2.isActivityValid(baseActivity) && isAdded()){
                    request.putExtra("AUDIO_PICKER",apiToCall);
                    request.putExtra("REQUEST_JSON",requestJSON);
                    request.setShouldCache(true);
                    // Caching stays on, but the cached entry for this key is soft-expired
                    // (fullExpire false), so Volley can deliver it and still fetch a fresh reply
                    // from the network.
                    VolleyQueue.getInstance(baseActivity).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
                /*
                 * Request timeout - 60 seconds
				 * No of retries - 1
				 * Backoff Multiplier - 1f
				 */
                    request.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 1, 1f)); // 1 min, 1 retry
                    VolleyQueue.getInstance(baseActivity).addToRequestQueue(request);
                }

            }
        } else {
            // When offline, the error view appears only over an empty list, and the snackbar
            // always explains why.
            if(recyclerCategoryView != null && layoutErrorView != null){
                if (responseArrayList == null || responseArrayList.size() == 0){
                    layoutErrorView.setVisibility(View.VISIBLE);
                }

                if(AppUtils2.isActivityValid(baseActivity)){
                    showSnackbar(getString(R.string.obaudiopicker_err_no_internet));
                }
            }
        }
    }


    /* An item with id -11 is the page indicator shown at the bottom of the list */
    public final void removePageIndicators() {
        try {
            // Each check guards against a null entry and a null id before comparing with -11.
            if(responseArrayList.size()>0 &&
                    responseArrayList.get(responseArrayList.size() - 1) != null &&
                    responseArrayList.get(responseArrayList.size() - 1).getImgId() != null &&
                    responseArrayList.get(responseArrayList.size() - 1).getImgId().intValue() == -11) {
                responseArrayList.remove(responseArrayList.size() - 1);
                if (obCategoryMusicListAdapter != null){

                    // Example: 11 entries with the indicator at index 10 leave 10 entries, and
                    // position 10 is reported removed.
                    obCategoryMusicListAdapter.notifyItemRemoved(responseArrayList.size());

                }
                AppLogger.log("ObMusicListFragment", "Remove Page Indicator from last position.");

            } else if(responseArrayList.size()>1 && responseArrayList.get(responseArrayList.size() - 2) != null &&
                    responseArrayList.get(responseArrayList.size() - 2).getImgId() != null &&
                    responseArrayList.get(responseArrayList.size() - 2).getImgId().intValue() == -11) {
                // Example: 12 entries with the indicator at index 10 leave 11, and position 10,
                // the new size minus 1, is reported removed.
                responseArrayList.remove(responseArrayList.size() - 2);
                if (obCategoryMusicListAdapter != null){
                    obCategoryMusicListAdapter.notifyItemRemoved(responseArrayList.size() - 1);
                }
                AppLogger.log("ObMusicListFragment", "Remove Page Indicator from second last position.");
            }
        }catch(Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * A null or empty message is ignored; the snackbar is anchored to the list view and recolored
     * before it is shown.
     */
    public final void showSnackbar(String msg) {
        try{
            if(msg != null && !msg.isEmpty()){
                if(recyclerCategoryView != null){
                    if(AppUtils2.isActivityValid(baseActivity)){
                        snackbar = Snackbar.make(recyclerCategoryView, msg, Snackbar.LENGTH_LONG);
                        // Changing background and message text color
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.obaudiopicker_snackbar_bg_color));
                        TextView textView = sbView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(ContextCompat.getColor(baseActivity, R.color.obaudiopicker_snackbar_text_color));
                        snackbar.show();
                    }
                }
            }
        }catch(Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore(int currentPage, Boolean isLoadMore) {
        if (recyclerCategoryView != null){
            // Posting runs the runnable later on the view's message queue, after the current
            // layout work.
            recyclerCategoryView.post(new ScrollToEndRunnable(this,0));

            if (isLoadMore) {
                //load next page
                AppLogger.log("ObMusicListFragment", "Load More -> ");
                // Passes false, so a later page shows the progress text only when the list happens
                // to be empty.
                loadAudioByCategory(currentPage, false);
            } else {
                //disable pagination
                Log.println(Log.INFO, "ObMusicListFragment", "Do nothing");
                recyclerCategoryView.post(new ScrollToEndRunnable(this,1));
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The error view gets a click handler so the user can retry from it.
        super.onViewCreated(view, savedInstanceState);
        layoutErrorView.setOnClickListener(new ClickHandler(this,3));
        if (layoutErrorView != null){
            layoutErrorView.setVisibility(View.GONE);
        }
        if(recyclerCategoryView != null) {
            // The list is cleared before the adapter is built so the first reply goes through the
            // first-page path.
            responseArrayList.clear();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false);

            recyclerCategoryView.setLayoutManager(linearLayoutManager);
            RecyclerView recyclerCategory = recyclerCategoryView;
            // The adapter gets this exact list instance, not a copy, which is why the fragment's
            // changes must be followed by notify calls.
            ArrayList<MusicItem> jsonList = responseArrayList;
            final CategoryMusicListAdapter adapter = new CategoryMusicListAdapter();

            adapter.activity = baseActivity;
            adapter.recyclerView = recyclerCategory;
            adapter.items = jsonList;
            adapter.categoryName = categoryName;
            adapter.showFooter = true;
            adapter.isLoading = false;
            adapter.calendar = Calendar.getInstance();
            adapter.startPage = 1;
            adapter.stringBuilder = new StringBuilder();
            // DecimalFormat "00" pads to two digits, e.g. 5 gives "05"; together with the
            // "HH:mm:ss" format the adapter has what it needs to show times.
            adapter.decimalFormat = new DecimalFormat("00");
            adapter.timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            Log.println(Log.INFO, "CatyMusicListAdapter", "jsonList: "+jsonList.size());
            if(recyclerCategory != null){
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerCategory.getLayoutManager();
                if (layoutManager != null) {
                    // The scroll listener needs the layout manager set just above; it is added
                    // only if that manager is present.
                    recyclerCategory.addOnScrollListener(new RecyclerScrollListener(adapter, layoutManager, 4));
                }
            } else {
                Log.println(Log.INFO, "CatyMusicListAdapter", "recyclerView getting Null ");
            }


            obCategoryMusicListAdapter = adapter;
            // The listeners are set after the adapter is attached to the RecyclerView.
            recyclerCategoryView.setAdapter(obCategoryMusicListAdapter);
            obCategoryMusicListAdapter.adapterLoadListener = new AdapterLoadListener(this);
            obCategoryMusicListAdapter.callbackHolder = new CallbackHolder(this, 1);
            // Lets the adapter call onLoadMore on this fragment to get the next page.
            obCategoryMusicListAdapter.loadMoreListener = this;
        }
        // Page 1 is requested even when the list view was not found, with the progress indicator
        // turned on.
        loadAudioByCategory(1,true);
    }

}
