/*
 * Shows the user's audio recordings in a swipeable list and lets them start a new recording or
 * open a saved one in a trim dialog. Three panels (list, empty view and permission view) are
 * switched by which storage permissions are held for the running SDK: READ_MEDIA_AUDIO from API
 * 33, read plus write external storage below API 29, and read external storage in between.
 * onAttach creates the ListenerHost that supplies recordings, onCreateView binds the views, and
 * onViewCreated wires clicks, the adapter and swipe handling before the first load, so that order
 * of calls is required. Taps are debounced through flags plus delayed FlagSetter runnables, and
 * non-purchasers with ads enabled are sent to the audio player host instead of the recorder or
 * editor.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;

import java.util.ArrayList;

public class RecordAudioFragment extends DefaultAudioFragment implements EventCallback, View.OnClickListener, RecordingListener {
    /**
     * Set in onAttach; while it is null, loadRecordings and the initial load in onViewCreated
     * fetch nothing.
     */
    public ListenerHost recordingRepository;
    public AudioListAdapter adapter;
    public LinearLayout createLayout;
    public RecyclerView recyclerView;
    public View emptyView;
    public View noneView;
    public View permissionView;
    /**
     * This same object is handed to the AudioListAdapter in onViewCreated, and every load path
     * clears and refills it in place before calling notifyDataSetChanged, rather than assigning a
     * new list.
     */
    public ArrayList items = new ArrayList<>();
    /**
     * Debounce flags. Each is cleared when its action starts, and a FlagSetter is posted
     * with a delay. This class never sets them back to true itself.
     */
    public boolean canClick = true;
    public boolean canRecord = true;
    public boolean canOpenEditor = true;

    /**
     * Shows the settings dialog only while the activity is usable and the fragment is attached;
     * otherwise it does nothing. The requestCode goes to the dialog handler together with 9.
     */
    public static void showSettingsDialog(RecordAudioFragment fragment, int requestCode) {
        if (AppUtils2.isActivityValid(fragment.activity) && fragment.isAdded()) {
            String title = fragment.getString(R.string.obaudiopicker_need_permission);
            String message = fragment.getString(R.string.obaudiopicker_permission_msg);
            String settingsText = fragment.getString(R.string.obaudiopicker_go_to_setting);
            String cancelText = fragment.getString(R.string.obaudiopicker_cancel);
            PermissionDialog dialog = PermissionDialog.newInstance(title, message, settingsText, cancelText);
            dialog.listener = new DialogClickHandler2(requestCode, 9, fragment);
            PermissionDialog.showDialog(dialog, fragment.activity);
        }
    }

    public final void requestRecordPermission() {
        // Asks only for RECORD_AUDIO; results go to PermissionCallback with action 1 and errors to
        // PermissionErrorLogger(4), and onSameThread makes Dexter deliver the callbacks on the
        // calling thread.
        if (AppUtils2.isActivityValid(this.activity) && isAdded()) {
            Dexter.withContext(this.activity).withPermissions("android.permission.RECORD_AUDIO").withListener(new PermissionCallback(this, 1)).withErrorListener(new PermissionErrorLogger(4)).onSameThread().check();
        }
    }

    public final void requestStoragePermissions() {
        if (AppUtils2.isActivityValid(this.activity) && isAdded()) {
            // READ_EXTERNAL_STORAGE is always requested; API 33 and above add READ_MEDIA_AUDIO and
            // WRITE_EXTERNAL_STORAGE, below 29 adds WRITE_EXTERNAL_STORAGE, and API 29 to 32 ask
            // for read alone. For example, on API 30 the list holds just one permission.
            ArrayList permissions = new ArrayList();
            permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            int i = Build.VERSION.SDK_INT;
            if (i >= 33) {
                permissions.add("android.permission.READ_MEDIA_AUDIO");
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            } else if (i < 29) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            // Callback action 0 marks this as the storage request, distinct from action 1 used by
            // requestRecordPermission.
            Dexter.withContext(this.activity).withPermissions(permissions).withListener(new PermissionCallback(this, 0)).withErrorListener(new PermissionErrorLogger(3)).onSameThread().check();
        }
    }

    public final void loadRecordings() {
        Log.println(Log.INFO, "ObRecordAudioFragment", "getAllRECFile");
        ListenerHost fileOb = this.recordingRepository;
        if (fileOb != null) {
            // A copy is taken, so the items.clear() below cannot change tempList.
            ArrayList tempList = new ArrayList<>(fileOb.loadRecordings());
            // An empty result or a missing adapter both switch to the empty view and leave items
            // as they were. For example, zero recordings gives size 0 and returns here.
            if (tempList.size() <= 0 || this.adapter == null) {
                AppLogger.warn("ObRecordAudioFragment", "Recording not found.");
                showEmptyView();
                return;
            }
            Log.println(Log.INFO, "ObRecordAudioFragment", "[getAllRECFile]tempList ");
            Log.println(Log.INFO, "ObRecordAudioFragment", "[hideEmptyView] ");
            // Same panel state as showRecordingList, set inline before the data is swapped.
            this.emptyView.setVisibility(View.GONE);
            this.permissionView.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
            this.items.clear();
            this.items.addAll(tempList);
            Log.println(Log.INFO, "ObRecordAudioFragment", "[getAllRECFile] " + tempList.toArray());
            AudioListAdapter musicAdapter = this.adapter;
            if (musicAdapter != null) {
                musicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Changes visibility only; items and the adapter are left as they are.
     */
    public final void showRecordingList() {
        Log.println(Log.INFO, "ObRecordAudioFragment", "[hideView]");
        recyclerView.setVisibility(View.VISIBLE);
        permissionView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Opens the recorder dialog with the literal "record" as FILE_URI, title "Record" and time
     * "0". The dialog reports back through recordingListener.
     */
    public final void openRecorder() {
        Log.println(Log.INFO, "ObRecordAudioFragment", "[recordAudio] ");
        RecordTrimDialog recordTrimDialog = new RecordTrimDialog();
        FragmentActivity activity = getActivity();
        try {
            if (AppUtils2.isActivityValid(activity) && activity.getSupportFragmentManager() != null && isAdded() && !activity.isFinishing()) {
                Bundle bundle = new Bundle();
                Log.println(Log.INFO, "ObRecordAudioFragment", "[recordAudio] " + Uri.parse("record"));
                bundle.putString("FILE_URI", "record");
                bundle.putString("FILE_TITLE", "Record");
                bundle.putString("FILE_TIME", "0");
                recordTrimDialog.setArguments(bundle);
                recordTrimDialog.recordingListener = this;
                recordTrimDialog.show(activity.getSupportFragmentManager(), recordTrimDialog.getTag());
            }
        } catch (Throwable th) {
            AppLogger.warn("ObRecordAudioFragment", " Audio Picker Couldn't start editor (Trimmer)");
        }
    }

    /**
     * Each of the three show methods makes exactly one of recyclerView, emptyView and
     * permissionView visible and hides the other two.
     */
    public final void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        permissionView.setVisibility(View.GONE);
    }

    public final void showPermissionView() {
        Log.println(Log.INFO, "ObRecordAudioFragment", "[showPermissionView]");
        permissionView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public final void onItemClick(String url, String audioTitle, String audiotime) {
        // Non-premium users with ads enabled get the player instead of the editor
        if (!AppConfig.getInstance().isPurchased && AppConfig.getInstance().totalCanShowAds) {
            if (AppConfig.getInstance().audioPlayerHostListener != null) {
                ((AudioPlayerHost) AppConfig.getInstance().audioPlayerHostListener).showPlayer();
            }
        } else {
            // canOpenEditor stops a second editor from opening within the delay. The FlagSetter
            // with action 0 below is posted whether or not this branch ran, but only on the editor
            // path; the player path posts nothing.
            if (this.canOpenEditor) {
                this.canOpenEditor = false;
                // The raw audiotime is reformatted by AppUtils2.formatTime and passed on as
                // FILE_TIME.
                String strFormatTime = AppUtils2.formatTime(audiotime);
                Log.println(Log.INFO, "ObRecordAudioFragment", "ITEM CLICK IN DOWNLOADED FRAGMENT URl: " + url + " TITLE: " + audioTitle + "TIME: " + strFormatTime);
                Log.i("ObRecordAudioFragment", "startAudioEditor()" + url + " TITLE>" + audioTitle + " time" + strFormatTime);
                FragmentActivity activity = getActivity();
                AppConfig.getInstance().getClass();
                TrimRecordDialog trimDialog = new TrimRecordDialog();
                try {
                    // The dialog is shown only when the activity is valid, has a fragment manager
                    // and is not finishing, and this fragment is added; otherwise a warning is
                    // logged and canOpenEditor still stays false until the posted runnable runs.
                    if (!AppUtils2.isActivityValid(activity) || activity.getSupportFragmentManager() == null || !isAdded() || activity.isFinishing()) {
                        AppLogger.warn("ObRecordAudioFragment", "startAudioEditor() not open");
                    } else {
                        Bundle bundle = new Bundle();
                        Log.println(Log.INFO, "ObRecordAudioFragment", "startAudioEditor()" + url);
                        bundle.putString("FILE_URI", url);
                        bundle.putString("FILE_TITLE", audioTitle);
                        bundle.putString("FILE_TIME", strFormatTime);
                        trimDialog.setArguments(bundle);
                        trimDialog.show(activity.getSupportFragmentManager(), trimDialog.getTag());
                    }
                } catch (Exception unused) {
                    AppLogger.warn("Audio Picker", "Couldn't start editor");
                }
            }
            new Handler().postDelayed(new FlagSetter(this, 0), 500L);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        // 1722 re-runs the storage permission request and 1712 the record permission request; any
        // other code does nothing beyond the superclass call.
        if (requestCode == 1722) {
            requestStoragePermissions();
        } else if (requestCode == 1712) {
            requestRecordPermission();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // RecordingDbHelper and RecordingItem are created and dropped here, so only their
        // constructors' effects matter.
        new RecordingDbHelper(context);
        // Must exist before onViewCreated and onResume load recordings, since both skip loading
        // while it is null.
        this.recordingRepository = new ListenerHost(context);
        new RecordingItem();
    }

    @Override
    public final void onClick(View view) {
        // Four ids are handled. The create button and the empty view both start a recording, the
        // permission view re-requests storage access, and layoutNone closes the activity with
        // result 33333; any other id does nothing.
        int id = view.getId();
        if (id == R.id.createNewTTS) {
            if (this.canClick) {
                this.canClick = false;
                // Storage is checked first, then RECORD_AUDIO, and the first missing one is
                // requested instead of recording. For example, on API 30 with read storage granted
                // but no microphone access, only requestRecordPermission runs.
                int i = Build.VERSION.SDK_INT;
                if (i >= 33) {
                    if (AppUtils2.hasPermissions(this.activity, "android.permission.READ_MEDIA_AUDIO")) {
                        if (AppUtils2.hasPermissions(this.activity, "android.permission.RECORD_AUDIO")) {
                            // With both permissions held, non-purchasers with ads enabled get the
                            // player instead of the recorder.
                            if (!AppConfig.getInstance().isPurchased && AppConfig.getInstance().totalCanShowAds) {
                                if (AppConfig.getInstance().audioPlayerHostListener != null) {
                                    ((AudioPlayerHost) AppConfig.getInstance().audioPlayerHostListener).showPlayer();
                                }
                            } else {
                                // canRecord stops a second recorder. The FlagSetter with action 1
                                // is posted 700 ms later in every recorder branch, even when this
                                // tap was blocked.
                                if (this.canRecord) {
                                    this.canRecord = false;
                                    openRecorder();
                                }
                                new Handler().postDelayed(new FlagSetter(this, 1), 700L);
                            }
                        } else {
                            requestRecordPermission();
                        }
                    } else {
                        requestStoragePermissions();
                    }
                } else if (i < 29) {
                    if (AppUtils2.hasPermissions(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
                        if (AppUtils2.hasPermissions(this.activity, "android.permission.RECORD_AUDIO")) {
                            if (!AppConfig.getInstance().isPurchased && AppConfig.getInstance().totalCanShowAds) {
                                if (AppConfig.getInstance().audioPlayerHostListener != null) {
                                    ((AudioPlayerHost) AppConfig.getInstance().audioPlayerHostListener).showPlayer();
                                }
                            } else {
                                if (this.canRecord) {
                                    this.canRecord = false;
                                    openRecorder();
                                }
                                new Handler().postDelayed(new FlagSetter(this, 1), 700L);
                            }
                        } else {
                            requestRecordPermission();
                        }
                    } else {
                        requestStoragePermissions();
                    }
                } else if (AppUtils2.hasPermissions(this.activity, "android.permission.READ_EXTERNAL_STORAGE")) {
                    if (AppUtils2.hasPermissions(this.activity, "android.permission.RECORD_AUDIO")) {
                        if (!AppConfig.getInstance().isPurchased && AppConfig.getInstance().totalCanShowAds) {
                            if (AppConfig.getInstance().audioPlayerHostListener != null) {
                                ((AudioPlayerHost) AppConfig.getInstance().audioPlayerHostListener).showPlayer();
                            }
                        } else {
                            if (this.canRecord) {
                                this.canRecord = false;
                                openRecorder();
                            }
                            new Handler().postDelayed(new FlagSetter(this, 1), 700L);
                        }
                    } else {
                        requestRecordPermission();
                    }
                } else {
                    requestStoragePermissions();
                }
            }
            // Posted on every tap of this view, including taps ignored because canClick was
            // already false, so each tap schedules another FlagSetter 1000 ms later.
            new Handler().postDelayed(new FlagSetter(this, 2), 1000L);
            return;
        }
        // Same permission and purchase ladder as the create button, but with FlagSetter actions 3
        // and 4 in place of 1 and 2.
        if (id == R.id.layoutEmptyViewTTS) {
            if (this.canClick) {
                this.canClick = false;
                int i2 = Build.VERSION.SDK_INT;
                if (i2 >= 33) {
                    if (AppUtils2.hasPermissions(this.activity, "android.permission.READ_MEDIA_AUDIO")) {
                        if (AppUtils2.hasPermissions(this.activity, "android.permission.RECORD_AUDIO")) {
                            if (!AppConfig.getInstance().isPurchased && AppConfig.getInstance().totalCanShowAds) {
                                if (AppConfig.getInstance().audioPlayerHostListener != null) {
                                    ((AudioPlayerHost) AppConfig.getInstance().audioPlayerHostListener).showPlayer();
                                }
                            } else {
                                if (this.canRecord) {
                                    this.canRecord = false;
                                    openRecorder();
                                }
                                new Handler().postDelayed(new FlagSetter(this, 3), 700L);
                            }
                        } else {
                            requestRecordPermission();
                        }
                    } else {
                        requestStoragePermissions();
                    }
                } else if (i2 < 29) {
                    if (AppUtils2.hasPermissions(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
                        if (AppUtils2.hasPermissions(this.activity, "android.permission.RECORD_AUDIO")) {
                            if (!AppConfig.getInstance().isPurchased && AppConfig.getInstance().totalCanShowAds) {
                                if (AppConfig.getInstance().audioPlayerHostListener != null) {
                                    ((AudioPlayerHost) AppConfig.getInstance().audioPlayerHostListener).showPlayer();
                                }
                            } else {
                                if (this.canRecord) {
                                    this.canRecord = false;
                                    openRecorder();
                                }
                                new Handler().postDelayed(new FlagSetter(this, 3), 700L);
                            }
                        } else {
                            requestRecordPermission();
                        }
                    } else {
                        requestStoragePermissions();
                    }
                } else if (AppUtils2.hasPermissions(this.activity, "android.permission.READ_EXTERNAL_STORAGE")) {
                    if (AppUtils2.hasPermissions(this.activity, "android.permission.RECORD_AUDIO")) {
                        if (!AppConfig.getInstance().isPurchased && AppConfig.getInstance().totalCanShowAds) {
                            if (AppConfig.getInstance().audioPlayerHostListener != null) {
                                ((AudioPlayerHost) AppConfig.getInstance().audioPlayerHostListener).showPlayer();
                            }
                        } else {
                            if (this.canRecord) {
                                this.canRecord = false;
                                openRecorder();
                            }
                            new Handler().postDelayed(new FlagSetter(this, 3), 700L);
                        }
                    } else {
                        requestRecordPermission();
                    }
                } else {
                    requestStoragePermissions();
                }
            }
            new Handler().postDelayed(new FlagSetter(this, 4), 1000L);
            return;
        }
        // Any id other than layoutNone either handles layoutPermission or returns; only layoutNone
        // falls through to closing the activity.
        if (id != R.id.layoutNone) {
            if (id == R.id.layoutPermission) {
                // Retries only the storage request; RECORD_AUDIO is asked for later, from the
                // create flow.
                if (this.canClick) {
                    this.canClick = false;
                    requestStoragePermissions();
                }
                new Handler().postDelayed(new FlagSetter(this, 5), 1000L);
                return;
            }
            return;
        }
        // The activity field is null-checked before setResult and finish, so a fragment with no
        // activity does nothing here.
        Activity activity = this.activity;
        if (activity != null) {
            activity.setResult(33333, new Intent());
            this.activity.finish();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container. The fields set here must be non-null before
        // onViewCreated, which registers click listeners on them and builds the list.
        View view = inflater.inflate(R.layout.obaudiopicker_layout_recording, container, false);
        TextView textViewTxtBottomPanel = (TextView) view.findViewById(R.id.txtBottomPanel);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recylerTextToSpeech);
        TextView textViewTxtMusicDownload = (TextView) view.findViewById(R.id.txtMusicDownload);
        this.createLayout = (LinearLayout) view.findViewById(R.id.createNewTTS);
        TextView textViewTxtButtonDownload = (TextView) view.findViewById(R.id.TxtButtonDownload);
        this.emptyView = view.findViewById(R.id.layoutEmptyViewTTS);
        this.permissionView = view.findViewById(R.id.layoutPermission);
        this.noneView = view.findViewById(R.id.layoutNone);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.i("ObRecordAudioFragment", "********** onResume:  3 **********");
        // Reloads on each resume using the same SDK-dependent storage check as onClick, so a
        // permission granted outside this screen takes effect on the next resume. RECORD_AUDIO is
        // not checked here.
        int i = Build.VERSION.SDK_INT;
        if (i >= 33) {
            if (AppUtils2.hasPermissions(this.activity, "android.permission.READ_MEDIA_AUDIO")) {
                loadRecordings();
                return;
            } else {
                showPermissionView();
                Log.println(Log.INFO, "ObRecordAudioFragment", " onResume Permission Denied");
                return;
            }
        }
        if (i < 29) {
            if (AppUtils2.hasPermissions(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
                loadRecordings();
                return;
            } else {
                showPermissionView();
                Log.println(Log.INFO, "ObRecordAudioFragment", " onResume Permission Denied");
                return;
            }
        }
        if (AppUtils2.hasPermissions(this.activity, "android.permission.READ_EXTERNAL_STORAGE")) {
            loadRecordings();
        } else {
            showPermissionView();
            Log.println(Log.INFO, "ObRecordAudioFragment", " onResume Permission Denied");
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.println(Log.INFO, "ObRecordAudioFragment", "********onStop:**********");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.createLayout.setOnClickListener(this);
        this.emptyView.setOnClickListener(this);
        this.permissionView.setOnClickListener(this);
        this.noneView.setOnClickListener(this);
        try {
            // items starts non-null from its initializer, so the else branch runs only if the
            // public field was set to null. Both branches build the adapter with second argument 1
            // and this fragment as its listener.
            if (this.items != null) {
                AudioListAdapter recordingAdapter = new AudioListAdapter(this.items, 1);
                this.adapter = recordingAdapter;
                recordingAdapter.listener = this;
                LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false);
                this.recyclerView.setLayoutManager(layoutManager);
                this.recyclerView.setAdapter(this.adapter);
            } else {
                ArrayList arrayList = new ArrayList<>();
                this.items = arrayList;
                AudioListAdapter recordingAdapter2 = new AudioListAdapter(arrayList, 1);
                this.adapter = recordingAdapter2;
                recordingAdapter2.listener = this;
                LinearLayoutManager layoutManager2 = new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false);
                this.recyclerView.setLayoutManager(layoutManager2);
                this.recyclerView.setAdapter(this.adapter);
                Log.println(Log.INFO, "ObRecordAudioFragment", "adapterSetup: ERORR NULL ARRAYLIST");
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        Log.println(Log.INFO, "ObRecordAudioFragment", "[initSwipe] ");
        // ItemActionHandler with action 26 receives the swipe events from SwipeCallback, and
        // ItemTouchHelper attaches that callback to the list.
        ItemActionHandler itemActionListener = new ItemActionHandler(this, 26);
        SwipeCallback swipeCallback = new SwipeCallback(1);
        swipeCallback.listener = itemActionListener;
        new ItemTouchHelper(swipeCallback).attachToRecyclerView(this.recyclerView);
        // The initial load differs from loadRecordings: it shows the list and clears items first.
        // If recordingRepository is null, the list stays visible with no items; an empty result
        // switches to the empty view.
        int i = Build.VERSION.SDK_INT;
        if (i >= 33) {
            if (AppUtils2.hasPermissions(this.activity, "android.permission.READ_MEDIA_AUDIO")) {
                AppLogger.warn("ObRecordAudioFragment", "Permission Granted");
                showRecordingList();
                this.items.clear();
                if (this.recordingRepository != null) {
                    ListenerHost recordOb = this.recordingRepository;
                    ArrayList all = recordOb.loadRecordings();
                    ArrayList list = new ArrayList<>(all);
                    // Zero recordings or a missing adapter leaves items empty and shows the empty
                    // view.
                    if (list.size() <= 0 || this.adapter == null) {
                        showEmptyView();
                        return;
                    }
                    this.items.addAll(list);
                    AudioListAdapter musicAdapter = this.adapter;
                    if (musicAdapter != null) {
                        musicAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            }
            showPermissionView();
            AppLogger.warn("ObRecordAudioFragment", "Permission Denied");
            return;
        }
        if (i < 29) {
            if (AppUtils2.hasPermissions(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
                AppLogger.warn("ObRecordAudioFragment", "Permission Granted");
                showRecordingList();
                this.items.clear();
                if (this.recordingRepository != null) {
                    ListenerHost recordOb2 = this.recordingRepository;
                    ArrayList all2 = recordOb2.loadRecordings();
                    ArrayList list2 = new ArrayList<>(all2);
                    if (list2.size() <= 0 || this.adapter == null) {
                        showEmptyView();
                        return;
                    }
                    this.items.addAll(list2);
                    AudioListAdapter musicAdapter2 = this.adapter;
                    if (musicAdapter2 != null) {
                        musicAdapter2.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            }
            showPermissionView();
            AppLogger.warn("ObRecordAudioFragment", "Permission Denied");
            return;
        }
        if (AppUtils2.hasPermissions(this.activity, "android.permission.READ_EXTERNAL_STORAGE")) {
            AppLogger.warn("ObRecordAudioFragment", "Permission Granted");
            showRecordingList();
            this.items.clear();
            if (this.recordingRepository != null) {
                ListenerHost recordOb3 = this.recordingRepository;
                ArrayList all3 = recordOb3.loadRecordings();
                ArrayList list3 = new ArrayList<>(all3);
                if (list3.size() <= 0 || this.adapter == null) {
                    showEmptyView();
                    return;
                }
                this.items.addAll(list3);
                AudioListAdapter musicAdapter3 = this.adapter;
                if (musicAdapter3 != null) {
                    musicAdapter3.notifyDataSetChanged();
                    return;
                }
                return;
            }
            return;
        }
        showPermissionView();
        AppLogger.warn("ObRecordAudioFragment", "Permission Denied");
    }

    /**
     * An emptyFlag of exactly 1 shows the empty view. Any other value shows the list and hides
     * the empty and permission views.
     */
    @Override
    public final void onListEvent(String query, long emptyFlag, String text) {
        if (emptyFlag == 1) {
            showEmptyView();
            return;
        }
        Log.println(Log.INFO, "ObRecordAudioFragment", "[hideEmptyView] ");
        emptyView.setVisibility(View.GONE);
        permissionView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }
}
