/*
 * Lists MPEG audio files found through MediaStore in a searchable RecyclerView, and lets the user
 * open one in a trim dialog or pick audio from another app. Permission is checked in
 * populateMusicAdapter, onResume and onClick, which either show the permission panel or run
 * loadAudioFiles. loadAudioFiles queries the media store, keeps files with a supported extension
 * that still exist on disk, and refills musicList for the adapter. Three view states (list, empty
 * and permission) are set by showMusicList, showEmptyView and showPermissionView, and each acts
 * only while all four panel views are bound. Picks from other apps come back through
 * onActivityResult and the multipicker's AudioProcessorThread, reach onAudiosChosen, and open
 * TrimRecordDialog or, for AMR files, RecordTrimDialog. The clickEnabled and canStart flags block
 * repeated taps, and the view fields are bound in onCreateView, wired in onViewCreated and cleared
 * in onDestroy.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.kbeanie.multipicker.api.AudioPicker;
import com.kbeanie.multipicker.api.CacheLocation;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.AudioPickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenAudio;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.core.threads.AudioProcessorThread;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Serves as the adapter's listener (onItemClick, onListEvent), as the click listener for its panel
 * views and as the multipicker's audio callback, so each of those paths leads back into this
 * fragment.
 */
public class MyMusicAudioFragment extends DefaultAudioFragment implements EventCallback, View.OnClickListener, AudioPickerCallback {

    /**
     * Backing list handed to MyMusicAdapter in onViewCreated; loadAudioFiles refills it in place,
     * and onResume reloads only while it is empty.
     */
    public ArrayList musicList = new ArrayList();
    public ImageView musicImageView;
    public EditText searchEditText;
    public RelativeLayout searchLayout;
    public ImageView clearButton;
    public RecyclerView recyclerView;
    public View pickOtherAppButton;
    public View removeSoundView;
    public View permissionView;
    public View noneView;
    public View emptyView;
    public Snackbar snackbar;
    public SwipeRefreshLayout swipeRefresh;
    public MyMusicAdapter adapter;
    /**
     * Original path of the last file delivered to onAudiosChosen; onDestroy passes it to
     * AppUtils2.deleteFile.
     */
    public String filePath;
    public TextView bottomPanelText;
    /**
     * Result of the latest media store query, replaced by a fresh list on each loadAudioFiles
     * call; its contents reach musicList only when it is non-empty.
     */
    public ArrayList fetchedFiles = new ArrayList();
    /**
     * Guards the pick and permission panels: the first tap clears it, and a DeferredFlagSetter is
     * posted one second after each such tap.
     */
    public boolean clickEnabled = true;
    /**
     * Same kind of guard for onItemClick, which clears it before scanning a tapped file and posts
     * a DeferredFlagSetter 500 ms later.
     */
    public boolean canStart = true;
    /**
     * Set in onAttach; loadAudioFiles takes its ContentResolver from here, and a null value sends
     * the load to the empty view.
     */
    public Context context;
    /**
     * Picker started from the pick-from-other-app panel.
     */
    public AudioPicker filePicker;
    /**
     * Query URI of the chosen audio, passed to the editor dialogs as FILE_MULTIPICKER_URI.
     */
    public Uri selectedUri = null;

    /**
     * Builds the permission dialog from four string resources and shows it on the host activity.
     * It does nothing when the activity is not valid or the fragment is detached, and getString
     * needs an attached fragment.
     */
    public static void showPermissionDialog(MyMusicAudioFragment fragment) {
        if (AppUtils2.isContextValid(fragment.activity) && fragment.isAdded()) {
            PermissionDialog dialog = PermissionDialog.newInstance(fragment.getString(R.string.obaudiopicker_need_permission), fragment.getString(R.string.obaudiopicker_permission_msg), fragment.getString(R.string.obaudiopicker_go_to_setting), fragment.getString(R.string.obaudiopicker_cancel));
            dialog.listener = new DialogClickHandler2(fragment);
            PermissionDialog.showDialog(dialog, fragment.activity);
        }

    }

    /**
     * The requested set depends on the API level. On 33 and above it asks for
     * READ_EXTERNAL_STORAGE, READ_MEDIA_AUDIO and WRITE_EXTERNAL_STORAGE, below 29 for read and
     * write external storage, and on 29 to 32 for read only. Dexter reports the outcome to
     * PermissionRequestListener on the calling thread.
     */
    public final void requestStoragePermissions() {
        if (AppUtils2.isContextValid(this.activity) && isAdded()) {
            ArrayList permissions = new ArrayList<>();
            permissions.add("android.permission.READ_EXTERNAL_STORAGE");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions.add("android.permission.READ_MEDIA_AUDIO");
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }

            Dexter.withContext(this.activity).withPermissions(permissions).withListener(new PermissionRequestListener(this, 7)).withErrorListener(new ErrorListener(28)).onSameThread().check();
        }
    }

    /**
     * Queries MediaStore, keeps rows whose file has a supported extension and still exists, then
     * publishes them. When at least one file was found, the list view, musicList, the adapter's
     * search copy and any active filter are refreshed; otherwise the empty view is shown.
     */
    public final void loadAudioFiles() {
        if (this.fetchedFiles != null) {
            // Cleared first and then replaced by localMusicFiles below, so a load that finds
            // nothing leaves fetchedFiles empty instead of holding the previous results.
            this.fetchedFiles.clear();

            ArrayList localMusicFiles = new ArrayList();
            Context context = this.context;

            // A missing context or uri and a failed query both end in the empty view.
            searchDone:
            {
                queryFailed:
                {
                    if (context != null) {
                        ContentResolver contentResolver = context.getContentResolver();
                        Uri contentUri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // From API 29 the primary external volume is queried by name; older
                            // releases use the fixed external content URI.
                            contentUri = MediaStore.Audio.Media.getContentUri("external_primary");
                        } else {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }

                        if (contentUri != null) {
                            Cursor cursor = null;

                            try {
                                Log.println(Log.INFO, "ObMyMusicAudioFragment", "GetAllMediaMp3Files()  " + contentUri);
                                // The SQL filter keeps rows with a positive duration and MIME type
                                // audio/mpeg, sorted by title key; the extension check below
                                // narrows them further.
                                String selection = "duration>0 AND mime_type='audio/mpeg'";
                                String sortOrder = "title_key ASC";

                                if (contentResolver != null) {
                                    cursor = contentResolver.query(contentUri, new String[]{"title", "artist", "duration", "_data"}, selection, null, sortOrder);
                                }

                                // moveToFirst must succeed before the do-while reads the first
                                // row; an empty result and a null cursor both take the else
                                // branch.
                                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                                    int titleIndex = cursor.getColumnIndex("title");
                                    int artistIndex = cursor.getColumnIndex("artist");
                                    int durationIndex = cursor.getColumnIndex("duration");
                                    int dataIndex = cursor.getColumnIndex("_data");

                                    do {
                                        String filePath = cursor.getString(dataIndex);
                                        String fileExtension = AppUtils2.getFileExtension(filePath);

                                        // Rows whose path yields no extension are skipped before
                                        // the format check.
                                        if (fileExtension != null && !fileExtension.isEmpty()) {
                                            AppLogger.log("ObMyMusicAudioFragment", "GetAllMediaMp3Files:extension " + fileExtension);

                                            // The six comparisons ignore case: if the helper
                                            // returns "MP3" for song.MP3 the row is kept, while
                                            // "flac" fails every test and the row is skipped.
                                            boolean isSupportedFormat = fileExtension.equalsIgnoreCase("mp3") || fileExtension.equalsIgnoreCase("ogg") || fileExtension.equalsIgnoreCase("aac") || fileExtension.equalsIgnoreCase("wav") || fileExtension.equalsIgnoreCase("amr") || fileExtension.equalsIgnoreCase("mpeg");

                                            if (isSupportedFormat && filePath != null && filePath.length() > 0) {
                                                File file = new File(filePath);
                                                // Rows whose file no longer exists on disk are left
                                                // out, so stale media store entries never reach the
                                                // list.
                                                if (file.exists()) {
                                                    AudioFile musicFile = new AudioFile();
                                                    musicFile.setTitle(cursor.getString(titleIndex));
                                                    // The artist column is stored in the album_name
                                                    // field.
                                                    musicFile.setAlbum_name(cursor.getString(artistIndex));
                                                    musicFile.setData(cursor.getString(dataIndex));
                                                    // MediaStore durations are in milliseconds;
                                                    // AppUtils2.formatDuration turns them into the
                                                    // string kept on the item.
                                                    musicFile.setDuration(AppUtils2.formatDuration(cursor.getLong(durationIndex)));
                                                    localMusicFiles.add(musicFile);
                                                }
                                            }
                                        }
                                    } while (cursor.moveToNext());

                                    Log.println(Log.INFO, "ObMyMusicAudioFragment", "-----------" + localMusicFiles.toString());
                                    cursor.close();
                                } else {
                                    Log.println(Log.INFO, "ObMyMusicAudioFragment", "Cursor is null");
                                    // An empty or null cursor shows the empty view here; the
                                    // publish step below shows it again because no files were
                                    // collected.
                                    this.showEmptyView();
                                }

                                // A null cursor (no resolver or a null query result) skips the
                                // close below and jumps past the context-null branch.
                                if (cursor == null) {
                                    break searchDone;
                                }
                            } catch (Throwable fetchError) {
                                try {
                                    fetchError.printStackTrace();
                                } finally {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                                break queryFailed;
                            }

                            // Reached for every non-null cursor, including one the success branch
                            // has already closed.
                            cursor.close();
                            break searchDone;
                        }
                    }
                }

                // Reached when context or contentUri is null, or when the query threw.
                Log.println(Log.INFO, "ObMyMusicAudioFragment", "Context is null");
                this.showEmptyView();
            }

            // Assigned after every outcome, so rows gathered before an exception still count.
            this.fetchedFiles = localMusicFiles;
            // The list is shown only with at least one file and a bound adapter; a null musicList
            // or adapter leads to the empty view even when files were found.
            if (this.musicList != null && this.fetchedFiles.size() > 0 && this.adapter != null) {
                this.showMusicList();
                // musicList is refilled in place rather than replaced, so it stays the same object
                // that onViewCreated handed to the adapter.
                this.musicList.clear();
                this.musicList.addAll(this.fetchedFiles);

                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                    MyMusicAdapter musicAdapter = this.adapter;
                    // Rebuilds the adapter's searchList from its items after the refresh, so
                    // filtering starts from the new full set and not the previous one.
                    ArrayList originalList = (ArrayList) musicAdapter.searchList;
                    Log.println(Log.INFO, "ObMyMusicAdapter", "[makeSearchList] originalList.size():" + originalList.size());
                    originalList.clear();
                    ArrayList items = (ArrayList) musicAdapter.items;
                    originalList.addAll(items);
                    Log.println(Log.INFO, "ObMyMusicAdapter", "[makeSearchList]ObMusicList.toString(): " + items.toString());
                }

                // Re-applies a query typed before the reload, so the rows match the text still in
                // the search box.
                EditText searchText = this.searchEditText;
                if (searchText != null) {
                    String query = searchText.getText().toString();
                    if (query != null && !query.isEmpty()) {
                        MyMusicAdapter musicAdapter = this.adapter;
                        if (musicAdapter != null) {
                            musicAdapter.filter(query);
                        }
                    }
                }
            } else {
                AppLogger.log("ObMyMusicAudioFragment", "Music File not found.");
                this.showEmptyView();
            }
        } else {
            AppLogger.log("ObMyMusicAudioFragment", "Music File not found.");
            this.showEmptyView();
        }

        // Runs for every outcome, so the pull-to-refresh spinner stops whether or not files were
        // found.
        if (this.swipeRefresh != null) {
            this.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * List state: shows the refresh container and search bar and hides the permission and empty
     * panels. It changes nothing unless all four views are bound, which is not the case before
     * onCreateView or after onDestroy.
     */
    public final void showMusicList() {
        Log.println(Log.INFO, "ObMyMusicAudioFragment", "[hideView]");


        if (this.swipeRefresh != null && this.permissionView != null && this.searchLayout != null && this.emptyView != null) {
            this.swipeRefresh.setVisibility(View.VISIBLE);
            this.permissionView.setVisibility(View.GONE);
            this.searchLayout.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
        }

    }

    /**
     * Checks the storage permission for the API level and either loads files or shows the
     * permission panel. The check is narrower than the request: on 33 and above only
     * READ_MEDIA_AUDIO must be granted, below 29 both read and write, and on 29 to 32 read alone.
     */
    public final void populateMusicAdapter() {
        Log.println(Log.INFO, "ObMyMusicAudioFragment", "[populateMusicAdapter]obMyMusicList.size(): " + this.musicList.size());
        if (AppUtils2.isContextValid(this.activity) && this.isAdded()) {
            boolean hasPermission;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                hasPermission = AppUtils2.hasPermissions(this.activity, "android.permission.READ_MEDIA_AUDIO");
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                hasPermission = AppUtils2.hasPermissions(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
            } else {
                hasPermission = AppUtils2.hasPermissions(this.activity, "android.permission.READ_EXTERNAL_STORAGE");

            }

            if (hasPermission) {
                this.loadAudioFiles();
            } else {
                this.showPermissionView();
                AppLogger.log("ObMyMusicAudioFragment", "Permission Denied");
            }
        }


    }


    /**
     * Empty state: shows the empty panel and the search bar while hiding the list and permission
     * panels, under the same four-view condition as showMusicList.
     */
    public final void showEmptyView() {
        if (this.swipeRefresh != null && this.permissionView != null && this.searchLayout != null && this.emptyView != null) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.swipeRefresh.setVisibility(View.GONE);
            this.permissionView.setVisibility(View.GONE);
            this.searchLayout.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Permission state: only the permission panel stays visible; tapping it runs the permission
     * request from onClick.
     */
    public final void showPermissionView() {
        Log.println(Log.INFO, "ObMyMusicAudioFragment", "[showPermissionView]");


        if (this.swipeRefresh != null && this.permissionView != null && this.searchLayout != null && this.emptyView != null) {
            this.permissionView.setVisibility(View.VISIBLE);
            this.searchLayout.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.GONE);
            this.swipeRefresh.setVisibility(View.GONE);
        }

    }

    /**
     * Shows a long snackbar anchored to the RecyclerView in the picker's colours. A null or empty
     * message, a missing RecyclerView or an invalid activity shows nothing, and any failure while
     * styling is only printed.
     */
    public final void showSnackbar(String message) {
        try {
            if (message != null && !message.isEmpty()) {
                if (this.recyclerView != null) {

                    if (AppUtils2.isContextValid(this.activity)) {
                        this.snackbar = Snackbar.make(this.recyclerView, message, Snackbar.LENGTH_LONG);
                        View snackbarView = this.snackbar.getView();
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.obaudiopicker_snackbar_bg_color));
                        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(ContextCompat.getColor(this.activity, R.color.obaudiopicker_snackbar_text_color));
                        this.snackbar.show();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    /**
     * Opens TrimRecordDialog with the path, optional picker URI, title and time in its arguments.
     * It opens only while the activity is valid and not finishing and the fragment is attached;
     * otherwise, or if showing throws, the call is only logged.
     */
    public final void startAudioEditor(Uri uri, String audioLocalPath, String title, String time) {
        Log.i("ObMyMusicAudioFragment", "startAudioEditor()" + audioLocalPath + " TITLE>" + title + " time" + time);
        FragmentActivity activity = this.getActivity();
        AppConfig.getInstance().getClass();
        TrimRecordDialog sheet = new TrimRecordDialog();
        try {
            if (AppUtils2.isContextValid(activity) && activity.getSupportFragmentManager() != null && this.isAdded() && !activity.isFinishing()) {
                Bundle bundle = new Bundle();
                Log.println(Log.INFO, "ObMyMusicAudioFragment", "startAudioEditor()" + audioLocalPath);
                // FILE_URI carries the local file path, not a URI; FILE_MULTIPICKER_URI is added
                // only when a URI was passed in.
                bundle.putString("FILE_URI", audioLocalPath);

                if (uri != null) {
                    bundle.putString("FILE_MULTIPICKER_URI", uri.toString());
                }

                bundle.putString("FILE_TITLE", title);
                bundle.putString("FILE_TIME", time);
                sheet.setArguments(bundle);
                sheet.show(activity.getSupportFragmentManager(), sheet.getTag());
            } else {
                AppLogger.log("ObMyMusicAudioFragment", "startAudioEditor() not open");
            }
        } catch (Exception e) {
            AppLogger.log("Audio Picker", "Couldn't start editor");
        }
    }

    /**
     * Same as startAudioEditor, with the same bundle keys, but it opens RecordTrimDialog.
     */
    public final void startAmrAudioEditor(Uri uri, String audioLocalPath, String title, String time) {
        Log.i("ObMyMusicAudioFragment", "startAudioEditor()" + audioLocalPath + " TITLE>" + title + " time" + time);
        FragmentActivity activity = this.getActivity();
        AppConfig.getInstance().getClass();
        RecordTrimDialog sheet = new RecordTrimDialog();
        try {
            if (AppUtils2.isContextValid(activity) && activity.getSupportFragmentManager() != null && this.isAdded() && !activity.isFinishing()) {
                Log.println(Log.INFO, "ObMyMusicAudioFragment", "[startAudioEditorAMR] ");
                Bundle bundle = new Bundle();
                Log.println(Log.INFO, "ObMyMusicAudioFragment", "startAudioEditorAMR()" + audioLocalPath);
                bundle.putString("FILE_URI", audioLocalPath);

                if (uri != null) {
                    bundle.putString("FILE_MULTIPICKER_URI", uri.toString());
                }

                bundle.putString("FILE_TITLE", title);
                bundle.putString("FILE_TIME", time);
                sheet.setArguments(bundle);
                sheet.show(activity.getSupportFragmentManager(), sheet.getTag());
            } else {
                AppLogger.log("ObMyMusicAudioFragment", "startAudioEditor() not open ObBottomDialogRecordFragment");
            }
        } catch (Exception e) {
            Log.e("Audio Picker", "Couldn't start editor ObBottomDialogRecordFragment");
        }
    }

    /**
     * A locked, unpurchased build forwards the tap to the app listener instead of opening the
     * file. Otherwise the file is scanned only while canStart is true, and a tap while it is false
     * still posts the 500 ms DeferredFlagSetter.
     */
    @Override
    public final void onItemClick(final String path, final String title, final String duration) {
        if (!AppConfig.getInstance().isPurchased && AppConfig.getInstance().isLocked) {
            if (AppConfig.getInstance().listener != null) {
                ((AudioPickerListener) AppConfig.getInstance().listener).onLockedFeatureClick();
            }
        } else {
            if (this.canStart) {
                // Cleared before the scan, so further taps skip scanning while the flag stays
                // false.
                this.canStart = false;

                try {
                    if (AppUtils2.isContextValid(this.activity) && this.isAdded()) {
                        Log.i("ObMyMusicAudioFragment", "Stream-->" + path);
                        // Only the path goes into the array given to scanFiles. The title
                        // and duration travel in the Analytics callback.
                        final String[] updatedRecords = new String[]{path};
                        MediaScanUtils.scanFiles(this.activity, updatedRecords, new Analytics(this, path, title, duration, 16));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            (new Handler()).postDelayed(new DeferredFlagSetter(this, 2), 500L);
        }
    }

    @Override
    public final void onError(String errorMessage) {
        throw null;
    }

    /**
     * The file picked from another app, copied by the picker into the music folder: its copy is
     * kept in filePath (deleted in onDestroy) and opened in the trim editor, AMR files in
     * RecordTrimDialog.
     */
    @Override
    public final void onAudiosChosen(List<ChosenAudio> list) {
        // Null or empty deliveries are ignored; when several audios arrive, only the first is
        // used.
        if (list == null || list.isEmpty()) {
            return;
        }
        ChosenAudio audio = list.get(0);
        this.filePath = audio.getOriginalPath();
        this.selectedUri = Uri.parse(audio.getQueryUri());
        // Formatted with the same helper as the media store list, so both paths hand the editor
        // the same duration style.
        String time = AppUtils2.formatDuration(audio.getDuration());
        // Example: an original path ending in voice.amr goes to startAmrAudioEditor, while
        // track.mp3 or any other extension goes to startAudioEditor; the comparison ignores case.
        if (AppUtils2.getFileExtension(this.filePath).equalsIgnoreCase("amr")) {
            startAmrAudioEditor(this.selectedUri, this.filePath, audio.getDisplayName(), time);
        } else {
            startAudioEditor(this.selectedUri, this.filePath, audio.getDisplayName(), time);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The audio pick's result is handled here; 1102 asks for permissions again.
        if (requestCode == Picker.PICK_AUDIO) {
            // A cancelled pick or a null intent does nothing.
            if (resultCode == Activity.RESULT_OK && data != null) {
                // filePicker must be non-null below. A missing one is rebuilt here with this
                // fragment as its listener; the chooser already answered, so it is not opened again.
                if (this.filePicker == null) {
                    AudioPicker newPicker = new AudioPicker(this.activity);
                    this.filePicker = newPicker;
                    newPicker.setAudioPickerCallback(this);
                }

                // Collects each returned URI as a string: the single data URI if present, else
                // each ClipData item, plus any parcelable "uris" extra.
                ArrayList selectedPaths = new ArrayList();

                // The data string takes priority over ClipData: when both are set, only the data
                // URI is taken from them.
                if (data.getDataString() != null) {
                    String uriString = data.getDataString();
                    Logger.log("p5", "handleAudioData: " + uriString);
                    selectedPaths.add(uriString);
                } else if (data.getClipData() != null) {
                    ClipData clipData = data.getClipData();
                    Logger.log("p5", "handleAudioData: Multiple audios with ClipData");

                    for (int i = 0; i < clipData.getItemCount(); ++i) {
                        ClipData.Item item = clipData.getItemAt(i);
                        Logger.log("p5", "Item [" + i + "]: " + item.getUri().toString());
                        selectedPaths.add(item.getUri().toString());
                    }
                }

                if (data.hasExtra("uris")) {
                    ArrayList uris = data.getParcelableArrayListExtra("uris");


                    for (int i = 0; i < uris.size(); ++i) {
                        selectedPaths.add(uris.get(i).toString());
                    }
                }

                // Each string becomes a ChosenAudio typed "audio" under the Music directory, and
                // the processor thread reports back to this fragment's AudioPickerCallback
                // methods.
                if (AppUtils2.isActivityValid(this.activity)) {
                    Activity activity = this.activity;
                    ArrayList media = new ArrayList();
                    Iterator pathIterator = selectedPaths.iterator();

                    while (pathIterator.hasNext()) {
                        String path = (String) pathIterator.next();
                        ChosenFile chosenAudio = new ChosenAudio();
                        chosenAudio.setQueryUri(path);
                        chosenAudio.setDirectoryType(Environment.DIRECTORY_MUSIC);
                        chosenAudio.setType("audio");
                        media.add(chosenAudio);
                    }

                    // The task uses the picker's default storage location and this fragment as its
                    // callback, as AudioPicker.submit does.
                    int pickerType = CacheLocation.EXTERNAL_STORAGE_PUBLIC_DIR;
                    AudioProcessorThread chooserTask = new AudioProcessorThread(activity, media, pickerType);
                    chooserTask.setRequestId(0);
                    chooserTask.setAudioPickerCallback(this);
                    // start() runs the processing on its own thread, so onAudiosChosen arrives
                    // later and not within onActivityResult.
                    chooserTask.start();
                }

                Log.i("ObMyMusicAudioFragment", "DATA FILE-->" + data);
            }
        } else if (requestCode == 1102) {
            this.requestStoragePermissions();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Kept so loadAudioFiles can reach a ContentResolver.
        this.context = context;
    }

    /**
     * Dispatches by view id: picking from another app, the none and remove-original-sound choices
     * that finish the activity with result codes 33333 and 55555, and the permission panel.
     */
    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.PickMusicOtherApp) {
            if (AppUtils2.isContextValid(this.activity) && this.isAdded()) {
                AppUtils2.hideKeyboard(this.activity);
            }

            // The first tap clears clickEnabled, so further taps skip this block while it stays
            // false; the DeferredFlagSetter is posted one second after every tap either way.
            if (this.clickEnabled) {
                this.clickEnabled = false;

                boolean hasPermission;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    hasPermission = AppUtils2.hasPermissions(this.activity, "android.permission.READ_MEDIA_AUDIO");
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    hasPermission = AppUtils2.hasPermissions(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                } else {
                    hasPermission = AppUtils2.hasPermissions(this.activity, "android.permission.READ_EXTERNAL_STORAGE");

                }

                // With permission granted, the permission panel is hidden first; the lock check
                // then decides between the app's locked-feature callback and a fresh AudioPicker.
                if (hasPermission) {
                    this.permissionView.setVisibility(View.GONE);
                    this.searchLayout.setVisibility(View.VISIBLE);
                    if (!AppConfig.getInstance().isPurchased && AppConfig.getInstance().isLocked) {
                        if (AppConfig.getInstance().listener != null) {
                            ((AudioPickerListener) AppConfig.getInstance().listener).onLockedFeatureClick();
                        }
                    } else {
                        AppLogger.log("ObMyMusicAudioFragment", "performNextTask: ");
                        Log.println(Log.INFO, "ObMyMusicAudioFragment", "getFilePicker()");
                        // A new picker is built for each pick and stored in filePicker, replacing
                        // any earlier one, with this fragment as its callback.
                        AudioPicker newPicker = new AudioPicker(this.activity);
                        this.filePicker = newPicker;
                        newPicker.setAudioPickerCallback(this);
                        // pickAudio() hands a PickerException to the callback's onError.
                        newPicker.pickAudio();
                    }
                } else {
                    // Without permission, the tap starts the Dexter request instead of the picker.
                    this.requestStoragePermissions();
                }
            }

            (new Handler()).postDelayed(new DeferredFlagSetter(this, 0), 1000L);
        } else if (id == R.id.layoutNone) {
            if (this.activity != null) {
                // The choice is carried only by the result code; the intent holds no extras.
                this.activity.setResult(33333, new Intent());
                this.activity.finish();
            }
        } else if (id == R.id.layoutRemoveOriginalSound) {
            if (this.activity != null) {
                this.activity.setResult(55555, new Intent());
                this.activity.finish();
            }
        } else if (id == R.id.layoutPermission) {
            // Shares clickEnabled with the pick panel, so a tap on either blocks the other until
            // the flag is true again.
            if (this.clickEnabled) {
                this.clickEnabled = false;
                this.requestStoragePermissions();
            }

            (new Handler()).postDelayed(new DeferredFlagSetter(this, 1), 1000L);
        }

    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds each panel view by id; later calls on removeSoundView, bottomPanelText,
        // clearButton and searchEditText have no null check, so the layout must contain those
        // views.
        View view = inflater.inflate(R.layout.obaudiopicker_layout_mymusic_fragment, container, false);
        this.recyclerView = view.findViewById(R.id.RecyclerMyMusic);
        this.swipeRefresh = view.findViewById(R.id.swipeRefresh);
        TextView musicDownloadText = view.findViewById(R.id.txtMusicDownload);
        this.pickOtherAppButton = view.findViewById(R.id.PickMusicOtherApp);
        this.emptyView = view.findViewById(R.id.layoutEmptyView);
        this.permissionView = view.findViewById(R.id.layoutPermission);
        this.noneView = view.findViewById(R.id.layoutNone);
        this.removeSoundView = view.findViewById(R.id.layoutRemoveOriginalSound);
        this.bottomPanelText = view.findViewById(R.id.txtBottomPanel);
        this.musicImageView = view.findViewById(R.id.imgViewMusic);
        this.searchEditText = view.findViewById(R.id.searchTemplate);
        this.searchLayout = view.findViewById(R.id.laySearch);
        this.clearButton = view.findViewById(R.id.btn_clear);
        if (this.swipeRefresh != null) {
            if (AppUtils2.isContextValid(this.activity)) {
                this.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this.activity, R.color.obaudiopickerColorStart), ContextCompat.getColor(this.activity, R.color.colorAccent), ContextCompat.getColor(this.activity, R.color.obaudiopickerColorEnd));
            }

            this.swipeRefresh.setEnabled(true);
            // Pull-to-refresh goes to PageAppendRequest; the colour scheme is set only when the
            // activity is valid.
            this.swipeRefresh.setOnRefreshListener(new PageAppendRequest(this, 3));
        }

        AppConfig.getInstance().getClass();

        // The remove-original-sound panel starts hidden.
        this.removeSoundView.setVisibility(View.GONE);

        if (AppUtils2.isContextValid(this.getActivity()) && this.isAdded()) {
            // The info text is formatted with the number 20 and set only while the fragment is
            // attached, since getString needs it.
            this.bottomPanelText.setText(String.format(this.getString(R.string.obaudiopicker_info_audio_picker), 20));
        }

        if (this.musicImageView != null) {
            this.musicImageView.setImageResource(R.drawable.obaudiopicker_ic_import_music);
        }

        // The clear button, the keyboard action and each text change go to helper listeners that
        // receive this fragment.
        this.clearButton.setOnClickListener(new ClickHandler(this, 4));
        this.searchEditText.setOnEditorActionListener(new EditorActionListener(this, 2));
        this.searchEditText.addTextChangedListener(new SearchTextWatcher(this, 6));
        if (AppUtils2.isContextValid(this.activity) && this.isAdded()) {
            // Puts the search icon on the left edge of the search box.
            this.searchEditText.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(this.activity.getResources(), R.drawable.obaudiopicker_ic_search, this.activity.getTheme()), null, null, null);
        }

        return view;
    }

    @Override
    public final void onDestroy() {
        // Deletes the copied picked file and drops the view references; after this the three
        // view-state methods change nothing. Only clearButton has its listener removed.
        super.onDestroy();
        Log.println(Log.INFO, "ObMyMusicAudioFragment", "onDestroy()");
        AppUtils2.deleteFile(this.filePath);
        if (this.bottomPanelText != null) {
            this.bottomPanelText = null;
        }

        if (this.recyclerView != null) {
            this.recyclerView = null;
        }

        if (this.emptyView != null) {
            this.emptyView = null;
        }

        if (this.permissionView != null) {
            this.permissionView = null;
        }

        if (this.musicImageView != null) {
            this.musicImageView = null;
        }

        if (this.clearButton != null) {
            this.clearButton.setOnClickListener(null);
            this.clearButton = null;
        }

        if (this.searchEditText != null) {
            this.searchEditText = null;
        }

        if (this.searchLayout != null) {
            this.searchLayout = null;
        }

        if (this.swipeRefresh != null) {
            this.swipeRefresh = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        AppLogger.log("ObMyMusicAudioFragment", "onPause: ");
    }


    @Override
    public final void onResume() {
        // Reloads only while musicList is empty, so returning to a filled list keeps it; when the
        // first load found nothing, each resume queries the media store again.
        super.onResume();
        Log.i("ObMyMusicAudioFragment", "***************[onResume] ************ ");

        boolean hasPermission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            hasPermission = AppUtils2.hasPermissions(this.activity, "android.permission.READ_MEDIA_AUDIO");
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            hasPermission = AppUtils2.hasPermissions(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        } else {
            hasPermission = AppUtils2.hasPermissions(this.activity, "android.permission.READ_EXTERNAL_STORAGE");

        }

        if (hasPermission) {
            if (this.musicList != null && this.musicList.size() == 0) {
                this.loadAudioFiles();
            }

            // Re-applies a non-empty search query on every resume.
            if (this.searchEditText != null) {
                String searchQuery = this.searchEditText.getText().toString();
                if (searchQuery != null && !searchQuery.isEmpty() && this.adapter != null) {
                    this.adapter.filter(searchQuery);
                }
            }
        } else {
            // A permission revoked while paused switches to the permission panel here.
            this.showPermissionView();
            Log.println(Log.INFO, "ObMyMusicAudioFragment", " onResume Permission Denied");
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView: the list and empty panels start hidden until
        // populateMusicAdapter picks a state, and the four clickable panels share this fragment as
        // their listener.
        super.onViewCreated(view, savedInstanceState);
        this.swipeRefresh.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.GONE);
        this.pickOtherAppButton.setOnClickListener(this);
        this.noneView.setOnClickListener(this);
        this.removeSoundView.setOnClickListener(this);
        this.permissionView.setOnClickListener(this);

        try {
            if (this.recyclerView != null) {
                if (this.musicList != null) {
                    // The adapter receives musicList itself, and loadAudioFiles refills that same
                    // object before calling notifyDataSetChanged.
                    this.adapter = new MyMusicAdapter(this.musicList);
                    this.adapter.listener = this;
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false);
                    this.recyclerView.setLayoutManager(layoutManager);
                    this.recyclerView.setAdapter(this.adapter);
                } else {
                    // Fallback for a null musicList: the field is assigned first, so the adapter
                    // and later loads use the same list.
                    ArrayList musicList = this.musicList = new ArrayList<>();
                    this.adapter = new MyMusicAdapter(musicList);
                    this.adapter.listener = this;
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false);
                    this.recyclerView.setLayoutManager(layoutManager);
                    this.recyclerView.setAdapter(this.adapter);
                    Log.println(Log.INFO, "ObMyMusicAudioFragment", "adapterSetup: ERROR NULL ARRAYLIST");
                }
            }
        } catch (Throwable e) {
            // A failure in adapter setup is only printed; populateMusicAdapter still runs, and
            // loadAudioFiles then shows the empty view while adapter is null.
            e.printStackTrace();
        }

        this.populateMusicAdapter();
    }

    @Override
    public final void onListEvent(String query, long emptyFlag, String text) {
        // A flag of 1 (no match) shows the empty view and any other value hides it. Either way
        // the permission view is hidden and the search bar is shown.
        if (emptyFlag == 1L) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }

        this.permissionView.setVisibility(View.GONE);
        this.searchLayout.setVisibility(View.VISIBLE);
    }
}
