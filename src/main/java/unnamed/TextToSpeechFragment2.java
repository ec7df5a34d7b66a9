/*
 * Lists the saved text-to-speech text files from TextToSpeechDAO in a RecyclerView and opens
 * ObBaseAudioActivity to create or edit one. onCreate builds the DAO and onCreateView finds the
 * views. onViewCreated wires the click listeners, builds the adapter over the shared items list,
 * attaches the swipe helper and does the first load. onResume then checks permissions and either
 * reloads or shows the permission view. Each view switch shows one of the recycler, empty and
 * permission views and hides the other two, and create or edit actions pass a permission check and
 * then the AppConfig purchase and lock check.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;
import com.talrono.audiopicker.ui.activity.ObBaseAudioActivity;

import java.util.ArrayList;

public class TextToSpeechFragment2 extends DefaultAudioFragment implements EventCallback, View.OnClickListener {

    /**
     * Created in onCreate; onViewCreated and loadTextFiles skip all loading while it is null.
     */
    public TextToSpeechDAO textFileStore;
    /**
     * Built by setupAdapter with this fragment as its listener; loads notify it after changing
     * items.
     */
    public AudioListAdapter adapter;
    public LinearLayout createNewButton;
    public RecyclerView recyclerView;
    public View emptyView;
    public View noneView;
    public View permissionView;
    /**
     * setupAdapter hands this same list to AudioListAdapter. Loads therefore clear and refill it in
     * place, then notify the adapter, rather than assigning a new list.
     */
    public ArrayList items = new ArrayList();
    /**
     * Tap guard for the create, empty-view and permission buttons. A tap is acted on only while
     * this is true and sets it false, and each tap on those buttons posts a ResetFlagRunnable 1000
     * ms later.
     */
    public boolean canClick = true;


    /**
     * Shows the go-to-settings dialog only when the activity is valid and the fragment is added,
     * since getString needs an attached fragment. DialogClickHandler2 receives this fragment to
     * handle the dialog buttons.
     */
    public static void showPermissionRationale(final TextToSpeechFragment2 fragment) {
        if (ActivityUtils.isActivityValid(fragment.activity)) {
            if (fragment.isAdded()) {
                PermissionDialog dialog = PermissionDialog.newInstance(fragment.getString(R.string.obaudiopicker_need_permission), fragment.getString(R.string.obaudiopicker_permission_msg), fragment.getString(R.string.obaudiopicker_go_to_setting), fragment.getString(R.string.obaudiopicker_cancel));
                dialog.listener = new DialogClickHandler2(fragment);
                PermissionDialog.showDialog(dialog, fragment.activity);
            }
        }
    }


    /**
     * Both branches hook the same adapter setup to the recycler. When items is null, a new empty
     * list is made first so the adapter never receives null, and the case is logged. Any
     * exception, such as a null recyclerView, is printed and swallowed, after which the adapter
     * may exist without being attached.
     */
    public final void setupAdapter() {
        try {
            if (items != null) {
                adapter = new AudioListAdapter(items, 2);
                adapter.listener = this;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(adapter);
                return;
            }
            items = new ArrayList();
            adapter = new AudioListAdapter(items, 2);
            adapter.listener = this;
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager2);
            recyclerView.setAdapter(adapter);
            AppLogger.log("ObTextToSpeechFragment", "adapterSetup:Error Null");
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Builds the permission list by SDK level: READ_EXTERNAL_STORAGE always, plus READ_MEDIA_AUDIO
     * and WRITE_EXTERNAL_STORAGE from 33 on, or WRITE_EXTERNAL_STORAGE alone below 29. SDK 30 asks
     * for one permission and SDK 28 for two. From 33 on, onClick and onResume test
     * READ_MEDIA_AUDIO alone, so granting that one counts as granted there. Dexter runs the
     * request on the calling thread, and PermissionRequestListener receives the outcome.
     */
    public final void requestPermissions() {
        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            ArrayList<String> permissionRequestList = new ArrayList();
            permissionRequestList.add("android.permission.READ_EXTERNAL_STORAGE");
            if (Build.VERSION.SDK_INT >= 33) {
                permissionRequestList.add("android.permission.READ_MEDIA_AUDIO");
                permissionRequestList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            } else if (Build.VERSION.SDK_INT < 29)
                permissionRequestList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            Dexter.withContext(this.activity).withPermissions(permissionRequestList).withListener(new PermissionRequestListener(this, 10)).withErrorListener(new PermissionErrorLogger(9)).onSameThread().check();
        }
    }


    /**
     * Reads from the DAO into a copy first and changes items only when that copy is non-empty and
     * the adapter exists. Otherwise it shows the empty view and leaves items unchanged. For
     * example, with three files shown earlier and none in the DAO now, the list still holds three
     * entries behind the hidden recycler. Errors are printed and swallowed.
     */
    public final void loadTextFiles() {
        try {
            Log.println(Log.INFO, "ObTextToSpeechFragment", "getAllTextFile");
            ArrayList tempList = null;
            if (textFileStore != null && items != null) {
                tempList = new ArrayList(textFileStore.getAllTextFiles());
                if (tempList.size() > 0 && adapter != null) {
                    Log.println(Log.INFO, "ObTextToSpeechFragment", "[getAllTextFile]tempList ");
                    showRecyclerView();
                    items.clear();
                    items.addAll(tempList);
                    RecyclerView.Adapter adapter2 = adapter;
                    if (adapter2 != null) {
                        adapter2.notifyDataSetChanged();
                    }
                } else {
                    AppLogger.log("ObTextToSpeechFragment", "TextFile not found.");
                    showEmptyView();
                }
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }

    /**
     * Acts only while all three views are non-null, so after onDestroy has cleared them it does
     * nothing.
     */
    public final void showRecyclerView() {
        Log.println(Log.INFO, "ObTextToSpeechFragment", "[hideView]");
        if (recyclerView != null && permissionView != null && emptyView != null) {
            recyclerView.setVisibility(View.VISIBLE);
            permissionView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Same guard as showRecyclerView, with the empty view as the visible one.
     */
    public final void showEmptyView() {
        if (emptyView != null && recyclerView != null && permissionView != null) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            permissionView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the editor fresh, with only EXTRA_FRAGMENT_SIGNUP 4 and none of the bundle that
     * onListEvent adds for editing; onActivityResult here does not act on request code 44444.
     */
    public final void startTextToSpeech() {
        Log.println(Log.INFO, "ObTextToSpeechFragment", "[starttextToSpeech] ");
        Intent intent = new Intent(activity, ObBaseAudioActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 4);
        (activity).startActivityForResult(intent, 44444);
    }

    @Override
    public final void onItemClick(String data, String title, String duration) {
        // The second argument (title) picks the view: "true" in any letter case shows the empty
        // view, anything else shows the list. A null title throws.
        if (title.equalsIgnoreCase("true")) {
            showEmptyView();
        } else {
            showRecyclerView();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1617 is the only request code acted on, and a return with it asks for the permissions
        // again.
        if (requestCode == 1617) {
            requestPermissions();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Create and empty-view taps run the same steps: a permission check by SDK level, then the
     * editor if purchased or not locked, else the locked-feature callback. Missing permissions
     * lead to requestPermissions instead.
     */
    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.createNewTTS) {
            AppLogger.log("ObTextToSpeechFragment", "onClick:createNewTTS ");
            // Ignored taps still post a ResetFlagRunnable, because the post sits outside this
            // test.
            if (canClick) {
                canClick = false;
                // Checks READ_MEDIA_AUDIO from SDK 33, both READ and WRITE external storage below
                // 29, and READ_EXTERNAL_STORAGE alone from 29 to 32.
                int i = Build.VERSION.SDK_INT;
                boolean v;
                if (i >= 33) {
                    v = AppUtils2.hasPermissions(this.activity, "android.permission.READ_MEDIA_AUDIO");
                } else if (i < 29)
                    v = AppUtils2.hasPermissions(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                else v = AppUtils2.hasPermissions(this.activity, "android.permission.READ_EXTERNAL_STORAGE");
                if (v) {
                    AppConfig config = AppConfig.getInstance();
                    // When the feature is locked and no listener is set, the tap has no effect.
                    if (config.isPurchased || !config.isLocked) {
                        startTextToSpeech();
                    } else if (AppConfig.getInstance().listener != null) {
                        ((AudioPickerListener) AppConfig.getInstance().listener).onLockedFeatureClick();
                    }
                } else {
                    requestPermissions();
                }
            }
            (new Handler()).postDelayed(new ResetFlagRunnable(this, 0), 1000L);
        } else if (id == R.id.layoutEmptyViewTTS) {
            AppLogger.log("ObTextToSpeechFragment", "onClick:layoutEmptyViewTTS ");
            if (canClick) {
                canClick = false;
                int i = Build.VERSION.SDK_INT;
                boolean v;
                if (i >= 33) {
                    v = AppUtils2.hasPermissions(this.activity, "android.permission.READ_MEDIA_AUDIO");
                } else if (i < 29) {
                    v = AppUtils2.hasPermissions(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                } else v = AppUtils2.hasPermissions(this.activity, "android.permission.READ_EXTERNAL_STORAGE");
                if (v) {
                    AppConfig config = AppConfig.getInstance();
                    if (config.isPurchased || !config.isLocked) {
                        startTextToSpeech();
                    } else if (AppConfig.getInstance().listener != null) {
                        ((AudioPickerListener) AppConfig.getInstance().listener).onLockedFeatureClick();
                    }
                } else {
                    requestPermissions();
                }
            }
            (new Handler()).postDelayed(new ResetFlagRunnable(this, 1), 1000L);
        } else if (id == R.id.layoutNone) {
            // Returns result 33333 with an empty intent and closes the activity; this branch has
            // no tap guard.
            Activity activity2 = this.activity;
            if (activity2 != null) {
                activity2.setResult(33333, new Intent());
                this.activity.finish();
            }
        } else if (id == R.id.layoutPermission) {
            if (canClick) {
                canClick = false;
                requestPermissions();
            }
            new Handler().postDelayed(new ResetFlagRunnable(this, 2), 1000L);
        }

    }

    /**
     * The DAO must exist before onViewCreated, which skips adapter setup, the swipe helper and the
     * first load when it is null.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        new TtsDatabaseHelper(activity);
        textFileStore = new TextToSpeechDAO(activity);
        new TextToSpeechTextFile();
    }

    /**
     * Looks up the five views that onViewCreated needs. onViewCreated sets click listeners on four
     * of them without null checks, so each id must be in the layout.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.obaudiopicker_layout_text_to_speech, viewGroup, false);
        recyclerView = view.findViewById(R.id.recylerTextToSpeech);
        createNewButton = view.findViewById(R.id.createNewTTS);
        emptyView = view.findViewById(R.id.layoutEmptyViewTTS);
        noneView = view.findViewById(R.id.layoutNone);

        permissionView = view.findViewById(R.id.layoutPermission);
        return view;
    }

    /**
     * Detaches click listeners and drops the view references; afterward the show methods fall
     * through their null checks.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (emptyView != null) {
            emptyView.setOnClickListener(null);
            emptyView = null;
        }
        if (noneView != null) {
            noneView.setOnClickListener(null);
            noneView = null;
        }
        if (recyclerView != null) {
            recyclerView = null;
        }
        if (permissionView != null) {
            permissionView.setOnClickListener(null);
            permissionView = null;
        }
        if (createNewButton != null) {
            createNewButton.setOnClickListener(null);
            createNewButton = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Uses the same SDK-level permission test as onClick. With permission it reloads from the DAO
     * on every resume. Without it, it shows the permission view directly, with no null checks on
     * the three views.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Log.println(Log.INFO, "ObTextToSpeechFragment", "onResume Call.");
        int i = Build.VERSION.SDK_INT;
        boolean v;
        if (i >= 33) {
            v = AppUtils2.hasPermissions(activity, "android.permission.READ_MEDIA_AUDIO");
        } else if (i < 29) {
            v = AppUtils2.hasPermissions(activity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        } else {
            v = AppUtils2.hasPermissions(activity, "android.permission.READ_EXTERNAL_STORAGE");
        }
        if (v) {
            loadTextFiles();
            return;
        }
        Log.println(Log.INFO, "ObTextToSpeechFragment", "[showPermissionView]");
        permissionView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        Log.println(Log.INFO, "ObTextToSpeechFragment", " onResume Permission Denied");
    }

    /**
     * Order matters here. setupAdapter runs first so the swipe helper and the notify call have an
     * adapter, and items is cleared before the fetch so an empty or failed fetch leaves no stale
     * entries. When the DAO returns nothing, the empty view is shown. onResume follows, so with
     * permission granted the list loads twice on first display.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        createNewButton.setOnClickListener(this);
        emptyView.setOnClickListener(this);
        noneView.setOnClickListener(this);
        permissionView.setOnClickListener(this);
        try {
            if (textFileStore != null && items != null) {
                setupAdapter();
                Log.println(Log.INFO, "ObTextToSpeechFragment", "[initSwipe] ");
                CallbackHolder callbackHolder = new CallbackHolder(this, 5);
                SwipeCallback helperPresenter = new SwipeCallback(2);
                helperPresenter.listener = callbackHolder;
                // The swipe callback reports to a CallbackHolder built around this fragment.
                new ItemTouchHelper(helperPresenter).attachToRecyclerView(recyclerView);
                ArrayList tempList = null;
                items.clear();
                tempList = textFileStore.getAllTextFiles();
                ArrayList list = new ArrayList(tempList);
                if (list.size() > 0 && adapter != null) {
                    Log.println(Log.INFO, "ObTextToSpeechFragment", "[populateAdapter] IF");
                    items.addAll(list);
                    RecyclerView.Adapter adapter2 = adapter;
                    if (adapter2 != null) {
                        adapter2.notifyDataSetChanged();
                    }
                } else {
                    Log.println(Log.INFO, "ObTextToSpeechFragment", "[populateAdapter] ElSE");
                    showEmptyView();
                }
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }

    /**
     * Opens the editor on an existing file. The id is stored as TTS_FILE_ID and the title as
     * TTS_FILE_TITLE, with TTS_FILE_UPDATE set to 1 and the trimmer off. Locked features go to the
     * listener instead.
     */
    @Override
    public final void onListEvent(String data, long id, String title) {
        Log.println(Log.INFO, "ObTextToSpeechFragment", "[onClick] DATA:***************************uri\n" + data);
        Log.println(Log.INFO, "ObTextToSpeechFragment", "[onClick] DATA:***************************title\n" + title);
        Log.println(Log.INFO, "ObTextToSpeechFragment", "[onClick] DATA:***************************id\n" + id);

        AppConfig config = AppConfig.getInstance();
        if (config.isPurchased || !config.isLocked) {
            // Empty data opens nothing, and a null data string throws here because the try block
            // starts below.
            if (data.length() > 0) {
                Log.println(Log.INFO, "ObTextToSpeechFragment", "[starttextToSpeech] ");
                try {
                    if (ActivityUtils.isActivityValid(activity)) {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(activity, ObBaseAudioActivity.class);
                        bundle.putString("TTS_FILE_DATA", data);
                        bundle.putLong("TTS_FILE_ID", id);
                        bundle.putString("TTS_FILE_TITLE", title);
                        bundle.putInt("TTS_FILE_UPDATE", 1);
                        // The editor is told the file is already downloaded and the trimmer is
                        // off; the request code matches the 44444 used by startTextToSpeech.
                        bundle.putBoolean("FILE_IS_DOWNLOAD", true);
                        bundle.putBoolean("TRIMMER_ENABLE", false);
                        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 4);
                        intent.putExtra("bundle", bundle);
                        (activity).startActivityForResult(intent, 44444);
                    } else {
                        AppLogger.log("ObTextToSpeechFragment", "startAudioEditor() not open");
                    }
                } catch (Exception unused) {
                    AppLogger.log("Audio Picker", "Couldn't start editor");
                }
            }
        } else if (AppConfig.getInstance().listener != null) {
            ((AudioPickerListener) AppConfig.getInstance().listener).onLockedFeatureClick();
        }
    }
}
