/*
 * Drives the audio picker's online music screens against a local stub server, and holds helpers
 * the other picker tests share. setUp starts the server and resets the shared AppConfig to a stale
 * token, subcategory 1 and no download folder. waitFor lets a test wait for asynchronous loads,
 * fragment finds an added fragment by type, and layout gives a RecyclerView a fixed size so its
 * rows can be clicked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.digitalvideobrochuremaker.R;
import com.talrono.audiopicker.ui.activity.ObBaseAudioActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The audio picker's online music, from ObBaseAudioActivity against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class OnlineMusicTest {

    @Before
    public void setUp() {
        StubServer.start(8765);
        AppConfig config = AppConfig.getInstance();
        // The token starts stale, so the first request is refused and the refresh path runs, as
        // the category test checks.
        config.authToken = "stale";
        config.musicSubCategoryId = 1;
        config.downloadDirPath = null;
    }

    static void waitFor(BooleanSupplier done) {
        // Sixty seconds from now; after that, the next unmet check fails the test with "timed
        // out".
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass runs what the main looper has queued, then sleeps 20 ms so work on other
            // threads can advance; the condition is checked again only after both.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static <T extends Fragment> T fragment(ObBaseAudioActivity activity, Class<T> type) {
        // Only the activity's own fragment manager is searched, not child managers, and the first
        // fragment of the type wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static void layout(View view) {
        // Measures at exactly 1080 by 1920 pixels and lays out at that size; without this the
        // RecyclerView creates no view holders, and findViewHolderForAdapterPosition returns null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void categoriesLoadWithARefreshedTokenAndATapOpensTheCategory() {
        ObBaseAudioActivity activity = Robolectric.buildActivity(ObBaseAudioActivity.class).setup().get();
        MusicCategoryFragment categories = fragment(activity, MusicCategoryFragment.class);
        RecyclerView grid = categories.recyclerView;
        // The stub server's catalog for subcategory 1 has three categories, and the grid is polled
        // until its adapter holds all of them.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // The stale token got a 401 whose cause is the new token, and the request was made again.
        assertNotEquals("stale", AppConfig.getInstance().authToken);
        // Two columns on the default phone configuration; the tablet test expects four.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, categories.errorView.getVisibility());

        layout(grid);
        // The second tile, id 12 and named Upbeat in the stub data, starts this same activity for
        // result, with the category in a bundle extra.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(44444, started.requestCode);
        assertEquals(ObBaseAudioActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.intent.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        assertEquals(12, started.intent.getBundleExtra("bundle").getInt("CATEGORY_ID_PASS"));
        assertEquals("Upbeat", started.intent.getBundleExtra("bundle").getString("CATEGORY_NAME_PASS"));

        // The category's pick comes back and goes on to the caller.
        Intent pick = new Intent().putExtra("FILE_URI", "/music/a.mp3");
        // The answer comes back with result code 44444, equal to the request code; the activity
        // finishes and passes that code and the FILE_URI extra on unchanged.
        shadowOf(activity).receiveResult(started.intent, 44444, pick);
        assertTrue(activity.isFinishing());
        assertEquals(44444, shadowOf(activity).getResultCode());
        assertEquals("/music/a.mp3", shadowOf(activity).getResultIntent().getStringExtra("FILE_URI"));
    }

    @Test
    public void downloadMoreMusicShowsGradientTilesAndATapOpensTheCategory() {
        // EXTRA_FRAGMENT_SIGNUP set to 1 makes the activity show DownloadMoreMusicFragment, which
        // the next line finds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ObBaseAudioActivity.class).putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
        ObBaseAudioActivity activity = Robolectric.buildActivity(ObBaseAudioActivity.class, intent).setup().get();
        RecyclerView list = fragment(activity, DownloadMoreMusicFragment.class).getView().findViewById(R.id.recyclerListCategory);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        layout(list);
        View tile = list.findViewHolderForAdapterPosition(1).itemView;
        // The second gradient of assets/gradient_colors.json.
        GradientDrawable gradient = (GradientDrawable) ((ImageView) tile.findViewById(R.id.obAudioCategoryImage)).getDrawable();
        assertEquals(Color.parseColor("#2193B0"), gradient.getColors()[0]);
        tile.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(44444, started.requestCode);
        assertEquals(1, started.intent.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        assertEquals(12, started.intent.getBundleExtra("bundle").getInt("CATEGORY_ID_PASS"));
        assertEquals("Upbeat", started.intent.getBundleExtra("bundle").getString("CATEGORY_NAME_PASS"));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void aTabletShowsFourColumns() {
        ObBaseAudioActivity activity = Robolectric.buildActivity(ObBaseAudioActivity.class).setup().get();
        RecyclerView grid = fragment(activity, MusicCategoryFragment.class).recyclerView;
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    @Test
    public void aSubCategoryWithoutCatalogsShowsTheEmptyView() {
        // Subcategory 2 has no catalogs on the stub server, so the list stays empty and the empty
        // view shows.
        AppConfig.getInstance().musicSubCategoryId = 2;
        ObBaseAudioActivity activity = Robolectric.buildActivity(ObBaseAudioActivity.class).setup().get();
        MusicCategoryFragment categories = fragment(activity, MusicCategoryFragment.class);
        waitFor(() -> categories.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, categories.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void withoutNetworkTheErrorViewShowsAndATapRetries() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so that it can be put back for the retry.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the fragment shows the error view at once, without waiting for a
        // request, as the next checks expect.
        shadowOf(cm).setActiveNetworkInfo(null);
        ObBaseAudioActivity activity = Robolectric.buildActivity(ObBaseAudioActivity.class).setup().get();
        MusicCategoryFragment categories = fragment(activity, MusicCategoryFragment.class);
        assertEquals(View.VISIBLE, categories.errorView.getVisibility());
        assertEquals(0, categories.recyclerView.getAdapter().getItemCount());

        shadowOf(cm).setActiveNetworkInfo(network);
        // A tap on the error view retries the load, which now reaches the server and fills three
        // tiles.
        categories.errorView.performClick();
        waitFor(() -> categories.recyclerView.getAdapter().getItemCount() == 3);
    }
}
