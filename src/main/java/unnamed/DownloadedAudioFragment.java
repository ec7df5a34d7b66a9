/*
 * Shows the user's downloaded tracks, read from a MusicDao, in a vertical RecyclerView and
 * switches between three panels: the list, an empty-state panel, or a permission prompt. onAttach
 * creates the DAO and onCreateView binds and prepares the views. onViewCreated wires the click
 * listeners, builds the adapter over the shared musicList, attaches a swipe helper and does a
 * first load, and onResume repeats the permission check and the reload. The panel shown depends on
 * an SDK-specific permission check and on whether the DAO returned anything. Panel taps finish the
 * host with a result code, request permissions, switch to the first ViewPager page or launch
 * ObBaseAudioActivity, and a tap on a track opens a TrimRecordDialog.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.karumi.dexter.Dexter;
import com.talrono.audiopicker.ui.activity.ObBaseAudioActivity;

import java.util.ArrayList;

public class DownloadedAudioFragment extends DefaultAudioFragment implements View.OnClickListener, EventCallback {
    public RecyclerView recyclerView;
    public RelativeLayout searchLayout;
    public AudioListAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public View noneView;
    public View pickOtherAppButton;
    public View emptyView;
    public View permissionView;
    public View removeSoundView;
    public TextView downloadButtonText;
    public TextView downloadMusicText;
    public ImageView musicImage;
    public MusicDao musicDao;
    /**
     * Backing list shared with the adapter; each load clears and refills this same instance and
     * then calls notifyDataSetChanged, so replacing the reference after the adapter is built would
     * detach the two.
     */
    public ArrayList musicList = new ArrayList();
    /**
     * The three can* flags gate repeated taps: each handler clears its flag before acting and then
     * posts a DownloadedRunnable on a Handler with its own mode number (1 for permission, 0 for
     * picking, 2 for the editor).
     */
    public boolean canRequestPermission = true;
    public boolean canPickFile = true;
    public boolean canStartEditor = true;

    /**
     * Shows the go-to-settings permission dialog only while the activity is valid and the fragment
     * is attached; its button clicks go to a DialogClickHandler2 holding this fragment.
     */
    public static void showPermissionDialog(final DownloadedAudioFragment fragment) {
        if (AppUtils2.isActivityValid(fragment.activity) && fragment.isAdded()) {
            final PermissionDialog dialog = PermissionDialog.newInstance(fragment.getString(R.string.obaudiopicker_need_permission), fragment.getString(R.string.obaudiopicker_permission_msg), fragment.getString(R.string.obaudiopicker_go_to_setting), fragment.getString(R.string.obaudiopicker_cancel));
            dialog.listener = new DialogClickHandler2(fragment);
            PermissionDialog.showDialog(dialog, fragment.activity);
        }
    }

    public DownloadedAudioFragment() {
    }

    /**
     * Returns an empty list while the DAO is still null, before onAttach. When the DAO returns no
     * rows it also switches to the empty panel as a side effect, so callers see that panel before
     * checking the size themselves.
     */
    public final ArrayList getDownloadedMusicList() {
        ArrayList newMusicList = new ArrayList();
        if (this.musicDao != null) {
            newMusicList = this.musicDao.getDownloadedMusic();
            if (newMusicList.size() == 0) {
                Log.println(Log.INFO, "ObMyDownloadAudioFrag", "EMPTY NEWLIST");
                showEmptyView();
            }
        }
        return newMusicList;
    }

    /**
     * Builds the permission set per SDK level and hands it to Dexter, with READ_EXTERNAL_STORAGE
     * always included. For example, on SDK 30 the list is just READ_EXTERNAL_STORAGE, on SDK 28 it
     * adds WRITE_EXTERNAL_STORAGE, and on SDK 34 it holds all three; results go to a
     * PermissionRequestListener built with this fragment and mode 6.
     */
    public final void requestStoragePermission() {
        if (AppUtils2.isActivityValid(this.activity) && isAdded()) {
            ArrayList permissions = new ArrayList();
            permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            if (Build.VERSION.SDK_INT >= 33) {
                permissions.add("android.permission.READ_MEDIA_AUDIO");
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            } else if (Build.VERSION.SDK_INT < 29) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            // onSameThread asks Dexter to call the listeners on the thread that calls check;
            // errors go to an ErrorListener built with code 27.
            Dexter.withContext(this.activity).withPermissions(permissions).withListener(new PermissionRequestListener(this, 6)).withErrorListener(new ErrorListener(27)).onSameThread().check();
        }
    }

    /**
     * Each of the three show methods makes one panel visible and hides the other two. They change
     * nothing unless all three view references are non-null, which stops being true once onDestroy
     * has cleared emptyView and swipeRefresh.
     */
    public final void showListView() {
        Log.println(Log.INFO, "ObMyDownloadAudioFrag", "[hideView]");
        if (this.swipeRefresh != null && this.permissionView != null && this.emptyView != null) {
            this.swipeRefresh.setVisibility(View.VISIBLE);
            this.permissionView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.GONE);
        }
    }

    public final void showEmptyView() {
        Log.println(Log.INFO, "ObMyDownloadAudioFrag", "[showEmptyView] ");
        if (this.emptyView != null && this.swipeRefresh != null && this.permissionView != null) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.swipeRefresh.setVisibility(View.GONE);
            this.permissionView.setVisibility(View.GONE);
        }
    }

    public final void showPermissionView() {
        Log.println(Log.INFO, "ObMyDownloadAudioFrag", "[showPermissionView]");
        if (this.permissionView != null && this.emptyView != null && this.swipeRefresh != null) {
            this.permissionView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            this.swipeRefresh.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("ObMyDownloadAudioFrag", "onActivityResult()Request code:" + requestCode + " Result code:" + resultCode);
        // Only request code 1002 triggers a new permission request; every other result is just
        // logged after the superclass call.
        if (requestCode == 1002) {
            requestStoragePermission();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Created on attach, so getDownloadedMusicList has a DAO from then on; nothing in this
        // class clears it again.
        this.musicDao = new MusicDao(context);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // The two panels finish the host with distinct result codes and an empty Intent: 33333 for
        // layoutNone and 55555 for layoutRemoveOriginalSound. Nothing happens if the activity
        // reference is null.
        if (id == R.id.layoutNone) {
            if (this.activity != null) {
                this.activity.setResult(33333, new Intent());
                this.activity.finish();
            }
        } else {
            if (id == R.id.layoutRemoveOriginalSound) {
                if (this.activity != null) {
                    this.activity.setResult(55555, new Intent());
                    this.activity.finish();
                }
            } else if (id == R.id.layoutPermission) {
                Log.println(Log.INFO, "ObMyDownloadAudioFrag", "[onClick] ");
                // The flag is cleared before the request so a second tap does not start another
                // Dexter request; the mode 1 DownloadedRunnable is posted after 1000 ms whether or
                // not the request ran.
                if (this.canRequestPermission) {
                    this.canRequestPermission = false;
                    requestStoragePermission();
                }
                new Handler().postDelayed(new DownloadedRunnable(this, 1), 1000);
            } else if (id == R.id.PickMusicOtherApp || id == R.id.layoutEmptyView) {
                if (this.canPickFile) {
                    Log.println(Log.INFO, "ObMyDownloadAudioFrag", "FilePickerButtonclick");
                    this.canPickFile = false;
                    // Uses the same SDK split as requestStoragePermission but checks only what
                    // reading needs: READ_MEDIA_AUDIO from SDK 33, READ plus WRITE external
                    // storage below 29, and READ_EXTERNAL_STORAGE alone for 29 to 32.
                    boolean hasPermission = Build.VERSION.SDK_INT >= 33 ? AppUtils2.hasPermissions(this.activity, "android.permission.READ_MEDIA_AUDIO") : Build.VERSION.SDK_INT < 29 ? AppUtils2.hasPermissions(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE") : AppUtils2.hasPermissions(this.activity, "android.permission.READ_EXTERNAL_STORAGE");
                    if (hasPermission) {
                        this.permissionView.setVisibility(View.GONE);
                        Log.println(Log.INFO, "ObMyDownloadAudioFrag", "[onClick] layoutCreateOwnDesign");
                        // With the music tab enabled, the pick moves the host's ViewPager to page
                        // 0 instead of launching a separate picker activity. Both paths print any
                        // Throwable and swallow it.
                        boolean isMusicTabEnabled = AppConfig.getInstance().isMusicTabEnabled;
                        AppLogger.log("ObMyDownloadAudioFrag", "onClick:isMusicTabEnable " + isMusicTabEnabled);
                        if (isMusicTabEnabled) {
                            try {
                                if (AppUtils2.isActivityValid(this.activity)) {
                                    ViewPager viewPager = this.activity.findViewById(R.id.viewpager);
                                    if (viewPager != null) {
                                        viewPager.setCurrentItem(0);
                                    } else {
                                        Log.println(Log.INFO, "ObMyDownloadAudioFrag", "[onClick] ViewPager null");
                                    }
                                } else {
                                    Log.println(Log.INFO, "ObMyDownloadAudioFrag", "[onClick] BaseActivity Null");
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                if (this.activity != null && isAdded()) {
                                    Intent intent = new Intent(this.activity, ObBaseAudioActivity.class);
                                    intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
                                    // Started from the activity, so the REQUEST_PICK result arrives
                                    // in the activity's onActivityResult, not this fragment's.
                                    this.activity.startActivityForResult(intent, ObBaseAudioActivity.REQUEST_PICK);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Without permission, the tap turns into a permission request.
                        requestStoragePermission();
                        Log.println(Log.INFO, "ObMyDownloadAudioFrag", "Permission Denied");
                    }
                }
                // Posted on every tap of these two views, even when canPickFile was already false.
                new Handler().postDelayed(new DownloadedRunnable(this, 0), 1000);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.obaudiopicker_layout_mymusic_fragment, container, false);
        this.pickOtherAppButton = view.findViewById(R.id.PickMusicOtherApp);
        this.downloadButtonText = view.findViewById(R.id.TxtButtonDownload);
        this.downloadMusicText = view.findViewById(R.id.txtMusicDownload);
        this.recyclerView = view.findViewById(R.id.RecyclerMyMusic);
        this.swipeRefresh = view.findViewById(R.id.swipeRefresh);
        this.emptyView = view.findViewById(R.id.layoutEmptyView);
        this.noneView = view.findViewById(R.id.layoutNone);
        this.removeSoundView = view.findViewById(R.id.layoutRemoveOriginalSound);
        this.permissionView = view.findViewById(R.id.layoutPermission);
        this.musicImage = view.findViewById(R.id.imgViewMusic);
        this.searchLayout = view.findViewById(R.id.laySearch);
        // The search bar is hidden and the pull-to-refresh gesture is disabled at creation.
        this.searchLayout.setVisibility(View.GONE);
        if (this.swipeRefresh != null) {
            this.swipeRefresh.setEnabled(false);
        }
        AppConfig.getInstance().getClass();
        this.removeSoundView.setVisibility(View.GONE);
        // Texts are set only while the activity is valid and the fragment attached; otherwise the
        // layout's own texts remain.
        if (AppUtils2.isActivityValid(this.activity) && isAdded()) {
            this.downloadMusicText.setText(getString(R.string.obaudiopicker_downloaded));
            this.downloadButtonText.setText(getString(R.string.obaudiopicker_download_more_music));
        }
        if (this.musicImage != null) {
            this.musicImage.setImageResource(R.drawable.obaudiopicker_ic_dwd_music);
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        // Drops five view references after the superclass call; later calls to the show methods
        // then do nothing because their null checks fail.
        super.onDestroy();
        if (this.emptyView != null) {
            this.emptyView = null;
        }
        if (this.recyclerView != null) {
            this.recyclerView = null;
        }
        if (this.swipeRefresh != null) {
            this.swipeRefresh = null;
        }
        if (this.searchLayout != null) {
            this.searchLayout = null;
        }
        if (this.musicImage != null) {
            this.musicImage = null;
        }
    }

    @Override
    public final void onItemClick(String path, String title, String duration) {
        // Taps made while canStartEditor is false are dropped, but the mode 2 DownloadedRunnable
        // is still posted after 500 ms on every tap.
        if (this.canStartEditor) {
            this.canStartEditor = false;
            // duration reaches the editor only in formatted form, as FILE_TIME.
            String formateDuration = AppUtils2.formatDuration(duration);
            Log.println(Log.INFO, "ObMyDownloadAudioFrag", "ITEM CLICK IN DOWNLOADED FRAGMENT URl: " + path + " TITLE: " + title + "TIME: " + formateDuration);
            Log.println(Log.INFO, "ObMyDownloadAudioFrag", "startAudioEditor()" + path + " TITLE>" + title + " time" + formateDuration);
            FragmentActivity activity = getActivity();
            AppConfig.getInstance().getClass();
            // The dialog is created before the checks and is discarded if the activity is invalid
            // or finishing, has no fragment manager, or the fragment is detached.
            final TrimRecordDialog obAudioEditorFragment = new TrimRecordDialog();
            try {
                if (!AppUtils2.isActivityValid(activity) || activity.getSupportFragmentManager() == null || !isAdded() || activity.isFinishing()) {
                    AppLogger.log("ObMyDownloadAudioFrag", "startAudioEditor() not open");
                } else {
                    // The editor receives the file as the string arguments FILE_URI, FILE_TITLE
                    // and FILE_TIME; any exception during show is logged and not rethrown.
                    Bundle bundle = new Bundle();
                    Log.println(Log.INFO, "ObMyDownloadAudioFrag", "startAudioEditor()" + path);
                    bundle.putString("FILE_URI", path);
                    bundle.putString("FILE_TITLE", title);
                    bundle.putString("FILE_TIME", formateDuration);
                    obAudioEditorFragment.setArguments(bundle);
                    obAudioEditorFragment.show(activity.getSupportFragmentManager(), obAudioEditorFragment.getTag());
                }
            } catch (Exception e) {
                AppLogger.log("Audio Picker", "Couldn't start editor");
            }
        }
        new Handler().postDelayed(new DownloadedRunnable(this, 2), 500);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.println(Log.INFO, "ObMyDownloadAudioFrag", "**************[onResume] 1  ***********");
        // Recomputes permission on every resume, so when access has been granted meanwhile, the
        // view moves from the permission panel to the list or empty panel.
        boolean hasPermission = Build.VERSION.SDK_INT >= 33 ? AppUtils2.hasPermissions(this.activity, "android.permission.READ_MEDIA_AUDIO") : Build.VERSION.SDK_INT < 29 ? AppUtils2.hasPermissions(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE") : AppUtils2.hasPermissions(this.activity, "android.permission.READ_EXTERNAL_STORAGE");
        if (hasPermission) {
            Log.println(Log.INFO, "ObMyDownloadAudioFrag", "[getAllMp3File] ");
            ArrayList musicFiles = new ArrayList(getDownloadedMusicList());
            // An empty result or a missing adapter shows the empty panel and leaves musicList as
            // it was. For example, if the DAO returns 3 rows and the adapter exists, the list
            // panel is shown, musicList is replaced by those 3 entries, and the adapter is
            // notified.
            if (musicFiles.size() <= 0 || this.adapter == null) {
                AppLogger.log("ObMyDownloadAudioFrag", "Music File not found.");
                showEmptyView();
                return;
            }
            Log.println(Log.INFO, "ObMyDownloadAudioFrag", "[getAllMp3File]List :\n" + musicFiles.toString());
            Log.println(Log.INFO, "ObMyDownloadAudioFrag", "[getAllMp3File] size:\n" + musicFiles.size());
            showListView();
            this.musicList.clear();
            this.musicList.addAll(musicFiles);
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
                return;
            }
            return;
        }
        showPermissionView();
        Log.println(Log.INFO, "ObMyDownloadAudioFrag", " onResume Permission Denied");
    }

    @Override
    public final void onListEvent(String query, long emptyFlag, String text) {
        // Only emptyFlag 1 shows the empty panel; any other value, including 0, shows the list.
        if (emptyFlag == 1) {
            showEmptyView();
        } else {
            showListView();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // These five views come from findViewById in onCreateView and must exist in the layout,
        // because their listeners are set without null checks.
        this.emptyView.setOnClickListener(this);
        this.noneView.setOnClickListener(this);
        this.removeSoundView.setOnClickListener(this);
        this.pickOtherAppButton.setOnClickListener(this);
        this.permissionView.setOnClickListener(this);
        Log.println(Log.INFO, "ObMyDownloadAudioFrag", "[populateMusicAdapter]obMyMusicList.size(): " + this.musicList.size());
        try {
            if (this.recyclerView != null) {
                if (this.musicList != null) {
                    // The adapter wraps the same musicList instance, and its listener is this
                    // fragment.
                    this.adapter = new AudioListAdapter(this.musicList, 0);
                    this.adapter.listener = this;
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false);
                    this.recyclerView.setLayoutManager(linearLayoutManager);
                    this.recyclerView.setAdapter(this.adapter);
                } else {
                    this.musicList = new ArrayList();
                    this.adapter = new AudioListAdapter(this.musicList, 0);
                    this.adapter.listener = this;
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false);
                    this.recyclerView.setLayoutManager(linearLayoutManager);
                    this.recyclerView.setAdapter(this.adapter);
                    Log.println(Log.INFO, "ObMyDownloadAudioFrag", "adapterSetup: ERROR NULL ARRAYLIST");
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Log.println(Log.INFO, "ObMyDownloadAudioFrag", "[initSwipe] ");
        // Row swipes go through an ItemTouchHelper whose SwipeCallback, built with mode 0, reports
        // to a ListenerHost wrapping this fragment.
        ListenerHost listenerHost = new ListenerHost(this);
        SwipeCallback touchCallback = new SwipeCallback(0);
        touchCallback.listener = listenerHost;
        new ItemTouchHelper(touchCallback).attachToRecyclerView(this.recyclerView);
        // Same check as in onResume, with the two pre-29 permissions listed in the other order.
        boolean hasPermission = Build.VERSION.SDK_INT >= 33 ? AppUtils2.hasPermissions(this.activity, "android.permission.READ_MEDIA_AUDIO") : Build.VERSION.SDK_INT < 29 ? AppUtils2.hasPermissions(this.activity, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE") : AppUtils2.hasPermissions(this.activity, "android.permission.READ_EXTERNAL_STORAGE");
        if (hasPermission) {
            AppLogger.log("ObMyDownloadAudioFrag", "Permission Granted");
            showListView();
            Log.println(Log.INFO, "ObMyDownloadAudioFrag", "[populateMusicAdapter] before MYMusicList Clear:\n " + this.musicList.toString());
            // Unlike onResume, the list is cleared before the DAO read, so an empty result leaves
            // musicList empty behind the empty panel.
            this.musicList.clear();
            ArrayList musicFiles = new ArrayList(getDownloadedMusicList());
            if (musicFiles.size() <= 0 || this.adapter == null) {
                Log.println(Log.INFO, "ObMyDownloadAudioFrag", "[populateMusicAdapter] ElSE");
                showEmptyView();
                return;
            }
            this.musicList.addAll(musicFiles);
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
                return;
            }
            return;
        }
        showPermissionView();
        AppLogger.log("ObMyDownloadAudioFrag", "Permission Denied");
    }
}
