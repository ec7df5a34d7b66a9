/*
 * Drives ObBaseAudioActivity in its category mode under Robolectric against the stub server on
 * port 8765, covering the catalog tabs, paging of the track list, the preview sheet with its
 * download, and a cancelled download. setUp resets the shared AppConfig singleton before every
 * test, so values left by one test never reach the next. openCategory and openFromMusicTab build
 * the screen through its two entry intents. selectedList and current then locate the track
 * fragment of the selected tab once its catalogs and first page have arrived; the tests inspect
 * that fragment's rows and adapter.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.digitalvideobrochuremaker.R;
import com.talrono.audiopicker.ui.activity.ObBaseAudioActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

import stubserver.StubServer;

/** One category's music (EXTRA_FRAGMENT_SIGNUP 1): its catalogs as tabs, paged tracks, preview, download. */
@RunWith(RobolectricTestRunner.class)
public class CategoryMusicTest {

    @Before
    public void setUp() {
        // Every test here talks to this stub server, so it is started before each one.
        StubServer.start(8765);
        // A stale token is the starting point; the second part of the first test relies on it to
        // see a 401 followed by a fresh token.
        AppConfig.getInstance().authToken = "stale";
        AppConfig.getInstance().musicSubCategoryId = 1;
        // Both folders are cleared so the app picks its own; the download test later reads
        // downloadDirPath only after the app has set it.
        AppConfig.getInstance().downloadDirPath = null;
        AppConfig.getInstance().outputDirectory = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_AUDIO");
        // Registers 1000 blocks, all free and available, for external storage, so any free-space
        // check the app makes there sees room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
    }

    /**
     * Opens the screen straight in category mode with only an id and name in the nested bundle, so
     * no catalog list is handed in and the tabs must come from the server's answer.
     */
    private static ObBaseAudioActivity openCategory(int id, String name) {
        Bundle bundle = new Bundle();
        bundle.putInt("CATEGORY_ID_PASS", id);
        bundle.putString("CATEGORY_NAME_PASS", name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ObBaseAudioActivity.class)
                .putExtra("EXTRA_FRAGMENT_SIGNUP", 1).putExtra("bundle", bundle);
        // setup() drives the activity through create, start, resume and visible, so its fragments
        // exist when this returns.
        return Robolectric.buildActivity(ObBaseAudioActivity.class, intent).setup().get();
    }

    /** Taps the Music tab's category at position and opens the screen with the intent that the tap starts. */
    private static ObBaseAudioActivity openFromMusicTab(int position) {
        // Built with no extras, the picker opens on its Music tab, whose category grid the test
        // then reads.
        ObBaseAudioActivity music = Robolectric.buildActivity(ObBaseAudioActivity.class).setup().get();
        RecyclerView grid = OnlineMusicTest.fragment(music, MusicCategoryFragment.class).recyclerView;
        // The grid is expected to hold three categories, so position must be 0, 1 or 2.
        OnlineMusicTest.waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // Without a layout pass the RecyclerView has bound no view holders and
        // findViewHolderForAdapterPosition would return null.
        OnlineMusicTest.layout(grid);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Robolectric only records the intent the tap starts for result; the test replays it into
        // a new activity.
        Intent intent = shadowOf(music).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ObBaseAudioActivity.class, intent).setup().get();
    }

    /** The track list of the selected tab, once its first page is there. */
    private static CategoryMusicListFragment selectedList(ObBaseAudioActivity activity) {
        MusicListOptFragment tabs = OnlineMusicTest.fragment(activity, MusicListOptFragment.class);
        // Waits for the catalogs first, since current indexes catalogList and would throw while it
        // is empty.
        OnlineMusicTest.waitFor(() -> !tabs.catalogList.isEmpty());
        // current may be null until the pager has created the selected page, so both conditions
        // are polled together.
        OnlineMusicTest.waitFor(() -> current(tabs) != null && current(tabs).responseArrayList.size() > 0);
        return current(tabs);
    }

    /**
     * Matches, among the tab fragment's children, the track list whose CATEGORY_ID_PASS equals the
     * catalog id at the pager's current index. It returns null when that page has not been created
     * yet.
     */
    private static CategoryMusicListFragment current(MusicListOptFragment tabs) {
        androidx.viewpager.widget.ViewPager pager = tabs.getView().findViewById(R.id.viewpager);
        int selected = pager.getCurrentItem();
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f instanceof CategoryMusicListFragment && f.getArguments().getInt("CATEGORY_ID_PASS")
                    == tabs.catalogList.get(selected).getCatalogId()) {
                return (CategoryMusicListFragment) f;
            }
        }
        return null;
    }

    @Test
    public void theCategoryShowsItsCatalogsAsTabsAndLoadsMoreTracksAtTheEnd() {
        // From the Music tab, with the tab's catalogs handed in.
        ObBaseAudioActivity activity = openFromMusicTab(1);
        CategoryMusicListFragment list = selectedList(activity);
        MusicListOptFragment tabs = OnlineMusicTest.fragment(activity, MusicListOptFragment.class);
        assertEquals(3, tabs.catalogList.size());
        assertEquals(12, list.getArguments().getInt("CATEGORY_ID_PASS"));
        assertEquals(4, list.responseArrayList.size());

        // A "load more" row left before the loading row goes, and the list is told of that row.
        StockVideoPickerTest.Announced announced = new StockVideoPickerTest.Announced((ArrayList) list.responseArrayList);
        list.obCategoryMusicListAdapter.registerAdapterDataObserver(announced);
        MusicItem loadMore = new MusicItem();
        // The -11 image id is what makes this item the load-more row named in the comment above.
        loadMore.setImgId(-11);
        list.responseArrayList.add(loadMore);
        // The null entry stands for the loading row; the later wait checks that no null is left.
        list.responseArrayList.add(null);
        // The two rows appended after the first page's four tracks sit at positions 4 and 5.
        list.obCategoryMusicListAdapter.notifyItemRangeInserted(4, 2);
        list.removePageIndicators();
        assertEquals(list.responseArrayList, announced.rows);

        // The tabs come back with the view, as from the back stack.
        activity.getSupportFragmentManager().beginTransaction().detach(tabs).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(tabs).commitNow();
        TabLayout tabRow = tabs.getView().findViewById(R.id.tabLayout);
        assertEquals(3, tabRow.getTabCount());

        // From "download more", without catalogs: the server's answer comes after a 401 with a
        // fresh token, and no error view is left over the tabs.
        AppConfig.getInstance().authToken = "stale";
        activity = openCategory(11, "Calm");
        list = selectedList(activity);
        tabs = OnlineMusicTest.fragment(activity, MusicListOptFragment.class);
        assertEquals(View.GONE, tabs.getView().findViewById(R.id.errorView).getVisibility());
        // This catalog's first page holds 25 rows, against 4 for catalog 12 above.
        assertEquals(25, list.responseArrayList.size());
        RecyclerView rv = list.recyclerCategoryView;
        OnlineMusicTest.layout(rv);
        // Scrolls to the last of the 25 rows and lays out; the large scrollBy then drives the list
        // past its end so the next page is requested.
        rv.scrollToPosition(24);
        OnlineMusicTest.layout(rv);
        rv.scrollBy(0, 100000);
        // An effectively final copy for the lambda, since list is reassigned above.
        CategoryMusicListFragment l = list;
        // The next page brings two tracks, 25 + 2 = 27, and the null loading row must be gone
        // again.
        OnlineMusicTest.waitFor(() -> l.responseArrayList.size() == 27 && !l.responseArrayList.contains(null));
        assertFalse(list.obCategoryMusicListAdapter.showFooter);
    }

    @Test
    public void aSubCategoryWithoutCatalogsShowsTheEmptyView() {
        // Sub-category 99 yields no catalogs, so the tabs fragment has to end on its empty view
        // rather than tabs.
        AppConfig.getInstance().musicSubCategoryId = 99;
        MusicListOptFragment tabs = OnlineMusicTest.fragment(openCategory(11, "Calm"), MusicListOptFragment.class);
        OnlineMusicTest.waitFor(() -> tabs.getView().findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aPreviewedTrackDownloadsIntoTheAppFolderAndOpensInTheEditor() {
        ObBaseAudioActivity activity = openCategory(13, "Cinematic");
        CategoryMusicListFragment list = selectedList(activity);
        RecyclerView rv = list.recyclerCategoryView;
        OnlineMusicTest.layout(rv);
        // Tapping the first row opens the preview sheet; idling the main looper lets that fragment
        // transaction commit before the lookup.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        BottomDialogPlayFragment preview = OnlineMusicTest.fragment(activity, BottomDialogPlayFragment.class);
        assertNotNull(preview.player);
        assertEquals(View.VISIBLE, preview.downloadMusicButton.getVisibility());

        preview.downloadMusicButton.performClick();
        MusicItem track = list.responseArrayList.get(0);
        // The expected path joins the folder the app chose for downloads with the file name
        // AppUtils2 derives from the track's audio URL.
        File file = new File(AppConfig.getInstance().downloadDirPath, AppUtils2.getFileName(track.getAudioFile()));
        // File length and table row are only checked once the track reports itself downloaded.
        OnlineMusicTest.waitFor(track::isDownloaded);
        assertTrue(file.length() > 0);
        // rows.get(0) is this track because Robolectric gives each test a fresh database, so the
        // table starts empty.
        ArrayList<AudioFile> rows = new MusicDao(activity).getDownloadedMusic();
        assertEquals(file.getPath(), rows.get(0).getData());
        // The downloaded file is handed on to TrimRecordDialog under FILE_URI.
        TrimRecordDialog editor = OnlineMusicTest.fragment(activity, TrimRecordDialog.class);
        assertEquals(file.getPath(), editor.getArguments().getString("FILE_URI"));

        // The editor's add hands the trimmed track back as the picker's result.
        OnlineMusicTest.waitFor(() -> editor.getDialog() != null && editor.getDialog().findViewById(R.id.btnAddmusic) != null);
        editor.getDialog().findViewById(R.id.btnAddmusic).performClick();
        OnlineMusicTest.waitFor(activity::isFinishing);
        // The picker finishes with REQUEST_PICK as its result code.
        assertEquals(ObBaseAudioActivity.REQUEST_PICK, shadowOf(activity).getResultCode());
        // The path carried in the result must name a non-empty file.
        assertTrue(new File(shadowOf(activity).getResultIntent().getStringExtra("FILE_URI")).length() > 0);
    }

    /** A download that shows its progress and is cancelled halfway: the partial file goes, nothing is stored. */
    @Test
    public void aCancelledDownloadShowsItsProgressAndLeavesNoFile() throws Exception {
        ObBaseAudioActivity activity = openCategory(12, "Upbeat");
        CategoryMusicListFragment list = selectedList(activity);
        // Port 0 lets the system choose a free port, backlog 1 allows one queued connection, and
        // binding to loopback keeps the server local.
        try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // A file server that sends the first 1000 of 100000 bytes and then waits.
            new Thread(() -> {
                try (Socket socket = slow.accept()) {
                    // The header promises 100000 bytes while only 1000 follow, so the download
                    // cannot finish on its own.
                    socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n").getBytes());
                    socket.getOutputStream().write(new byte[1000]);
                    socket.getOutputStream().flush();
                    // Blocking on this read keeps the response unfinished until the client sends
                    // data or closes; the catch below swallows whatever ends the thread.
                    socket.getInputStream().read(new byte[100000]);
                    Thread.sleep(10000);
                } catch (Exception ignored) {
                }
            }).start();
            // The track is built from JSON whose audio URL points at the slow server's chosen
            // port.
            MusicItem track = new Gson().fromJson("{\"title\": \"Slow\", \"audio_file\": \"http://127.0.0.1:"
                    + slow.getLocalPort() + "/slow.mp3\", \"size\": 0.1}", MusicItem.class);
            CategoryMusicListFragment.downloadSelectedFile(list, track);
            // The download's progress dialog is the newest AlertDialog shown.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            TextView percent = dialog.findViewById(R.id.txtProgress);
            // 1000 of 100000 bytes is 1%, which proves the dialog reports progress while the
            // transfer stalls.
            OnlineMusicTest.waitFor(() -> "1%".contentEquals(percent.getText()));
            File file = new File(AppConfig.getInstance().downloadDirPath, "slow.mp3");
            // The partial file exists during the stall, which makes its absence after the cancel
            // meaningful.
            assertTrue(file.exists());

            // Idling the main looper after the negative button runs the cancel's main-thread work
            // before the checks.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertFalse(file.exists());
            assertFalse(dialog.isShowing());
            // A cancelled track is neither marked downloaded nor stored in the downloaded-music
            // table.
            assertFalse(track.isDownloaded());
            assertTrue(new MusicDao(activity).getDownloadedMusic().isEmpty());
        }
    }
}
