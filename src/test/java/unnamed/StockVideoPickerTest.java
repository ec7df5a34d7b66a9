/*
 * Tests the stock-video picker by launching its portrait or landscape list activity under
 * Robolectric, with a stub server started on port 8765, and then driving the list fragment's
 * search field, tag strip, info button and rows. Each test waits on the fragment's items list to
 * reach an expected size. setUp resets the shared AnalyticsTracker singleton so every test starts
 * with no token, no query and no purchase. The start helpers rely on the first page bringing at
 * least six items, and on scrolling to the grid's end bringing the list to twelve. Announced
 * replays the adapter's insert and remove notifications so a test can check them against the list
 * itself.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.digitalvideobrochuremaker.R;
import com.talrono.stockvideo.ui.activity.ObStockVidListLandscapeActivity;
import com.talrono.stockvideo.ui.activity.ObStockVidListPortraitActivity;
import com.talrono.stockvideo.ui.activity.ObStockVidPreviewLandscapeActivity;
import com.talrono.stockvideo.ui.activity.ObStockVidPreviewPortraitActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The stock-video picker, from its list activities against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class StockVideoPickerTest {
    /**
     * Set by start() and read by every helper and test; they point at the activity and fragment of
     * the current test only.
     */
    Activity activity;
    StockVideoListFragment list;

    @Before
    public void setUp() {
        // Every list, search and login request in these tests is answered by this server, so it
        // must be running before any activity is built.
        StubServer.start(8765);
        // The daily limit compares with the framework's clock, which Robolectric fakes.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // The tracker is a singleton whose fields outlive a test. A null token makes start() log
        // in as a guest, an empty query means no search is active, and isPurchased false keeps the
        // daily search limit in force.
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.authToken = null;
        tracker.searchQuery = "";
        tracker.isPurchased = false;
    }

    /**
     * Reuses OnlineMusicTest.waitFor, so conditions here are awaited in the same way as in that
     * test class.
     */
    static void waitFor(BooleanSupplier done) {
        OnlineMusicTest.waitFor(done);
    }

    void start(Class<? extends Activity> type) {
        activity = Robolectric.buildActivity(type).setup().get();
        // The fragment must have been added with its class name as tag; otherwise list is null and
        // the wait below fails.
        list = (StockVideoListFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(StockVideoListFragment.class.getName());
        // Six items is the first page; waiting here means no test starts before the grid has
        // content.
        waitFor(() -> list.items.size() >= 6);
    }

    /** Starts the list and scrolls to its end, so that both pages are in. */
    void startLoaded(Class<? extends Activity> type) {
        start(type);
        // Position 5 is the last row of the first page, so showing it reaches the grid's end and
        // makes the fragment load the second page; 6 + 6 gives the 12 awaited below.
        list.recyclerView.scrollToPosition(5);
        waitFor(() -> list.items.size() == 12);
    }

    /** Waits until the grid holds exactly count videos, all tagged with tag. */
    void waitForVideos(int count, String tag) {
        // Items are cast to StockVideo, so this wait only works while the list holds videos and no
        // page-indicator rows.
        waitFor(() -> list.items.size() == count && list.items.stream().allMatch(v -> ((StockVideo) v).getTags().contains(tag)));
    }

    void search(String text) {
        list.searchEditText.setText(text);
        list.searchButton.performClick();
        // Runs the main-thread work that the click posted; results that come back from the server
        // still need waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Binds row position of the adapter into a fresh holder, as the list would show it. */
    static View row(RecyclerView recyclerView, int position) {
        // Makes a holder outside the RecyclerView's layout, so it works for any position, laid out
        // or not, and clicks on it reach whatever listeners the adapter sets while binding.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The rows that an adapter's notifications say it holds, to compare with what it holds. */
    static class Announced extends RecyclerView.AdapterDataObserver {
        /**
         * The live list of the adapter; rows is a copy that only changes when a notification
         * arrives.
         */
        final List<Object> items;
        final List<Object> rows;

        Announced(List<Object> items) {
            this.items = items;
            // The copy starts equal to the list, so register the observer only when the two
            // already agree.
            rows = new ArrayList<>(items);
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            // Takes the new rows from the live list at the announced positions, so the list must
            // already hold them when notified; a range past the list's end throws
            // IndexOutOfBoundsException.
            rows.addAll(start, items.subList(start, start + count));
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            // Only inserts and removes are replayed; a change or full-refresh notification leaves
            // rows as it was.
            rows.subList(start, start + count).clear();
        }
    }

    @Test
    public void aGuestLoginLoadsTheGridAndTheNextPageWhenItsEndShows() {
        start(ObStockVidListPortraitActivity.class);
        // The token was null after setUp, so a value here shows that starting the list logged in
        // as a guest.
        assertNotNull(AnalyticsTracker.getInstance().authToken);
        Announced announced = new Announced(list.items);
        // Registered after the first page, when the copy and the list agree, so only the second
        // page's notifications are checked.
        list.videoAdapter.registerAdapterDataObserver(announced);
        list.recyclerView.scrollToPosition(5);
        waitFor(() -> list.items.size() == 12);
        // The static flag drops to false once the second page comes in, so the server's list ends
        // at twelve.
        assertFalse(GalleryAdapter.hasMoreData);
        // The second page was announced at the positions where it was inserted.
        assertEquals(list.items, announced.rows);

        // A "load more" row left before the loading row.
        StockVideo loadMore = new StockVideo();
        // A user id of -11 marks this video as the "load more" row, and the null below is the
        // loading row.
        loadMore.setUserId(-11);
        list.items.add(loadMore);
        list.items.add(null);
        list.videoAdapter.notifyItemRangeInserted(12, 2);
        // The list and the replayed rows still match afterwards, so whatever removePageIndicator
        // takes out it also announces at matching positions.
        list.removePageIndicator();
        assertEquals(list.items, announced.rows);
    }

    @Test
    public void aStaleTokenIsRefreshedFromTheAnswerOf401() {
        // With this token the first request is answered 401; the token that follows must come from
        // that answer, so it cannot still be "stale".
        AnalyticsTracker.getInstance().authToken = "stale";
        start(ObStockVidListPortraitActivity.class);
        assertNotEquals("stale", AnalyticsTracker.getInstance().authToken);
    }

    @Test
    public void aFailedFirstPageShowsTheErrorViewWhoseTapRetries() {
        startLoaded(ObStockVidListPortraitActivity.class);
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        // The working URL is kept so it can be restored below; suffixing it makes the next reload
        // fail.
        String url = tracker.videoListUrl;
        tracker.videoListUrl = url + "Missing";
        // performClick runs the listener even while the view is hidden, so this triggers a reload
        // of the loaded list.
        list.errorLayout.performClick();
        waitFor(() -> list.errorLayout.getVisibility() == View.VISIBLE);
        // A failed first page empties the list rather than keeping the old twelve videos.
        assertEquals(0, list.items.size());
        tracker.videoListUrl = url;
        list.errorLayout.performClick();
        // With the URL back, the same tap retries, and a successful first page hides the error
        // view again.
        waitFor(() -> list.items.size() >= 6 && list.errorLayout.getVisibility() == View.GONE);
    }

    @Test
    public void textAndTagSearchesFilterTheGridAndCountTowardTheDailyLimit() {
        startLoaded(ObStockVidListPortraitActivity.class);
        search("city");
        // Two of the loaded videos carry the tag "city"; each search that goes through adds one to
        // the reward count.
        waitForVideos(2, "city");
        assertEquals(1, StockVideoPrefs.getInstance().getRewardCount());
        // The tag row "Travel" of the list's tag strip.
        row(list.tagRecyclerView, 4).performClick();
        // A tag tap filters like a text search, keeping only videos whose tags contain the
        // lower-case tag, and counts as a second search.
        waitForVideos(4, "travel");
        assertEquals(2, StockVideoPrefs.getInstance().getRewardCount());
    }

    @Test
    public void pastTheDailyLimitTheUpgradeDialogShowsUnlessPurchased() {
        startLoaded(ObStockVidListPortraitActivity.class);
        StockVideoPrefs prefs = StockVideoPrefs.getInstance();
        // Writes the stored time and count directly, so the count of 3 falls within today and the
        // limit is already reached before the search.
        prefs.editor.putLong("obstockvideo_reward_time", System.currentTimeMillis()).putInt("obstockvideo_reward_count", 3).commit();
        search("food");
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade.isShowing());
        // The dialog's terms text quotes the limit of 3.
        assertTrue(((TextView) upgrade.findViewById(R.id.txtTerms)).getText().toString().contains("3"));
        upgrade.findViewById(R.id.btnClose).performClick();
        assertFalse(upgrade.isShowing());
        // Closing the dialog leaves the two loaded pages in place, so the blocked search did not
        // run.
        assertEquals(12, list.items.size());

        AnalyticsTracker.getInstance().isPurchased = true;
        search("business");
        waitForVideos(2, "business");
        // No new dialog appears for a purchaser, so the latest one is still the closed upgrade
        // dialog.
        assertEquals(upgrade, ShadowDialog.getLatestDialog());
        // Searches by a purchaser do not add to the reward count, which stays at 3.
        assertEquals(3, prefs.getRewardCount());
    }

    @Test
    public void aSearchWithoutHitsShowsTheEmptyView() {
        startLoaded(ObStockVidListPortraitActivity.class);
        search("volcano");
        // A search that succeeds with no hits shows the empty view, not the error view, which is
        // checked below.
        waitFor(() -> list.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, list.items.size());
        assertEquals(View.GONE, list.errorLayout.getVisibility());
    }

    @Test
    public void theInfoDialogsOpenTheUsageRightsAndSearchAVideosTag() {
        startLoaded(ObStockVidListPortraitActivity.class);
        list.infoButton.performClick();
        AlertDialog rights = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button of the usage-rights dialog starts a view intent; idling lets the
        // start go through before it is read.
        rights.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The opened link is the string resource OB_STOCK_VIDEO_INFO, so changing that resource
        // changes where the button leads.
        assertEquals(activity.getString(R.string.OB_STOCK_VIDEO_INFO), opened.getDataString());

        StockVideo video = (StockVideo) list.items.get(0);
        // Each row's info button opens a dialog about that row's video, here the first loaded one.
        row(list.recyclerView, 0).findViewById(R.id.btnInfo).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(video.getUser(), ((TextView) info.findViewById(R.id.txtBy)).getText().toString());
        // The video's first tag, "nature".
        row(info.findViewById(R.id.txtTag), 0).performClick();
        // Tapping a tag closes the dialog and then searches that tag in the list.
        assertFalse(info.isShowing());
        waitForVideos(3, "nature");
    }

    @Test
    public void aVideoPickedInItsPreviewGoesBackToTheCaller() {
        startLoaded(ObStockVidListPortraitActivity.class);
        StockVideo video = (StockVideo) list.items.get(0);
        row(list.recyclerView, 0).performClick();
        // The row opens the preview for a result, and the portrait list opens the portrait
        // preview.
        ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ObStockVidPreviewPortraitActivity.class.getName(), preview.intent.getComponent().getClassName());

        // Built with the very intent the list sent, so the preview shows the same video.
        Activity previewActivity = Robolectric.buildActivity(ObStockVidPreviewPortraitActivity.class, preview.intent).setup().get();
        previewActivity.findViewById(R.id.btnUseVideo).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(previewActivity).getResultCode());
        Intent picked = shadowOf(previewActivity).getResultIntent();
        // The picked video is passed back as the URL of its medium-size file under "img_path".
        assertEquals(video.getVideos().getMedium().getUrl(), picked.getStringExtra("img_path"));

        // Delivers the preview's answer to the list, which finishes and forwards the path to its
        // own caller.
        shadowOf(activity).receiveResult(preview.intent, Activity.RESULT_OK, picked);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(video.getVideos().getMedium().getUrl(), shadowOf(activity).getResultIntent().getStringExtra("img_path"));
        // The forwarded result also carries a "bg_color" of -1.
        assertEquals(-1, shadowOf(activity).getResultIntent().getIntExtra("bg_color", 0));
    }

    @Test
    @Config(qualifiers = "land")
    public void aTagPickedInTheLandscapePreviewIsSearchedInTheList() {
        startLoaded(ObStockVidListLandscapeActivity.class);
        row(list.recyclerView, 0).performClick();
        ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ObStockVidPreviewLandscapeActivity.class.getName(), preview.intent.getComponent().getClassName());

        Activity previewActivity = Robolectric.buildActivity(ObStockVidPreviewLandscapeActivity.class, preview.intent).setup().get();
        row(previewActivity.findViewById(R.id.txtTag), 0).performClick();
        // A tag picked in the preview ends it with result code 199 instead of RESULT_OK, so the
        // list can tell a tag from a picked video.
        assertEquals(199, shadowOf(previewActivity).getResultCode());
        Intent tag = shadowOf(previewActivity).getResultIntent();
        assertEquals("nature", tag.getStringExtra("stockTag"));

        // Moves the paused main-looper clock on by half a second, so work that the clicks
        // scheduled with a delay up to that long runs before the result arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(activity).receiveResult(preview.intent, 199, tag);
        // The list searches the returned tag; three loaded videos are tagged "nature".
        waitForVideos(3, "nature");
    }
}
