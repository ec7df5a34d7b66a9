/*
 * Exercises the Downloaded tab of ObBaseAudioActivity under Robolectric: listing rows, opening the
 * trim editor, the empty and permission views, swipe-to-delete with its confirmation, and the none
 * and remove-sound results. Tests first seed the downloaded-music table through MusicDao with
 * addRow, which copies a stub MP3 into the app's external files folder. Only then do they build
 * the activity with start, so the tab reads those rows as it loads. openTab pages the ViewPager to
 * the tab and lays out its list so view holders can be tapped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.viewpager.widget.ViewPager;

import com.digitalvideobrochuremaker.R;
import com.talrono.audiopicker.ui.activity.ObBaseAudioActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import stubserver.StubServer;

/** The audio picker's "Downloaded" tab, from ObBaseAudioActivity, on rows put in the downloaded-music table. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedAudioFragmentTest {

    @Before
    public void setUp() {
        // The stub server is started before each test, as in the other picker tests.
        StubServer.start(8765);
    }

    /**
     * Returns the copied file; the name comes from the title, so repeating a title overwrites the
     * same file because of REPLACE_EXISTING.
     */
    private static File addRow(String title) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), title + ".mp3");
        // A real MP3, so that the trim editor can load it.
        Files.copy(Paths.get("stubs/data/music/calm01.mp3"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        AudioFile music = new AudioFile();
        music.setTitle(title);
        music.setData(file.getAbsolutePath());
        // This duration string is what the trim editor later receives as FILE_TIME.
        music.setDuration("00:00:02");
        new MusicDao(RuntimeEnvironment.getApplication()).insert(music);
        return file;
    }

    /**
     * Permissions must be granted before the activity is built, since the tab chooses between its
     * list and its permission view as it loads.
     */
    private static ObBaseAudioActivity start(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return Robolectric.buildActivity(ObBaseAudioActivity.class).setup().get();
    }

    private static DownloadedAudioFragment openTab(ObBaseAudioActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        ViewPagerAdapter tabs = (ViewPagerAdapter) pager.getAdapter();
        for (int i = 0; i < tabs.getCount(); i++) {
            Fragment page = tabs.getItem(i);
            if (page instanceof DownloadedAudioFragment) {
                // Selecting the page and idling the main looper let the pager attach the tab
                // before its list is laid out.
                pager.setCurrentItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                OnlineMusicTest.layout(((DownloadedAudioFragment) page).recyclerView);
                return (DownloadedAudioFragment) page;
            }
        }
        // Fails the test if no page of the adapter is a DownloadedAudioFragment.
        throw new AssertionError("no Downloaded tab");
    }

    @Test
    public void downloadedRowsAreListedAndATapOpensTheTrimEditor() throws IOException {
        File calm = addRow("Calm");
        addRow("Upbeat");
        ObBaseAudioActivity activity = start(true);
        DownloadedAudioFragment tab = openTab(activity);
        // Both seeded rows are listed, so the list shows and the empty view stays hidden.
        assertEquals(2, tab.adapter.getItemCount());
        assertEquals(View.VISIBLE, tab.swipeRefresh.getVisibility());
        assertEquals(View.GONE, tab.emptyView.getVisibility());

        // Newest first: Calm is the second row.
        tab.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TrimRecordDialog editor = OnlineMusicTest.fragment(activity, TrimRecordDialog.class);
        // The tapped row's path, title and duration are passed to the editor as its arguments.
        assertEquals(calm.getAbsolutePath(), editor.getArguments().getString("FILE_URI"));
        assertEquals("Calm", editor.getArguments().getString("FILE_TITLE"));
        assertEquals("00:00:02", editor.getArguments().getString("FILE_TIME"));
    }

    @Test
    public void anEmptyTableShowsTheEmptyViewWhichLeadsToTheMusicTab() {
        ObBaseAudioActivity activity = start(true);
        DownloadedAudioFragment tab = openTab(activity);
        assertEquals(View.VISIBLE, tab.emptyView.getVisibility());
        assertEquals(View.GONE, tab.swipeRefresh.getVisibility());
        // A tap on the empty view moves the pager to item 0, the Music tab.
        tab.emptyView.performClick();
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void withoutPermissionThePermissionViewShowsAndItsDialogOpensTheAppSettings() {
        ObBaseAudioActivity activity = start(false);
        DownloadedAudioFragment tab = openTab(activity);
        // Without granted permissions the permission view replaces the list.
        assertEquals(View.VISIBLE, tab.permissionView.getVisibility());
        assertEquals(View.GONE, tab.swipeRefresh.getVisibility());

        // The dialog is shown through the static helper with the tab passed in, rather than by a
        // tap.
        DownloadedAudioFragment.showPermissionDialog(tab);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns the intent the activity tried to start, here the app's
        // settings page.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }

    /** Swipes the newest row, Upbeat, away. */
    private static DownloadedAudioFragment swipeFirstRow(File[] files) throws IOException {
        // Upbeat is added last, so the newest-first order puts it at position 0, the row that is
        // swiped.
        files[1] = addRow("Calm");
        files[0] = addRow("Upbeat");
        DownloadedAudioFragment tab = openTab(start(true));
        // Calls the swipe callback directly with a left swipe, bypassing touch handling; the row
        // leaves the adapter at once and a confirmation dialog stays open for the caller to
        // answer.
        new ListenerHost(tab).onSwiped(tab.recyclerView.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tab.adapter.getItemCount());
        return tab;
    }

    @Test
    public void aConfirmedSwipeDeletesTheFileAndItsRow() throws IOException {
        File[] files = new File[2];
        DownloadedAudioFragment tab = swipeFirstRow(files);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming deletes the swiped file and takes the table from two rows to one.
        assertFalse(files[0].exists());
        assertEquals(1, tab.musicDao.getDownloadedMusic().size());
        assertEquals(1, tab.adapter.getItemCount());
    }

    @Test
    public void aCancelledSwipePutsTheRowBack() throws IOException {
        File[] files = new File[2];
        DownloadedAudioFragment tab = swipeFirstRow(files);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling keeps the file and both table rows, and puts Upbeat back at position 0.
        assertTrue(files[0].exists());
        assertEquals(2, tab.musicDao.getDownloadedMusic().size());
        assertEquals("Upbeat", ((AudioFile) tab.adapter.items.get(0)).getTitle());
    }

    @Test
    public void noneAndRemoveOriginalSoundSetTheirResultCodes() {
        ObBaseAudioActivity activity = start(true);
        // Tapping none finishes the activity with its own result code.
        openTab(activity).noneView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(33333, shadowOf(activity).getResultCode());

        // A fresh activity is needed because the first one is already finishing.
        activity = start(true);
        openTab(activity).removeSoundView.performClick();
        assertEquals(55555, shadowOf(activity).getResultCode());
    }
}
