/*
 * Drives the audio picker's My Music tab against an in-memory media store, which a nested content
 * provider serves under the "media" authority. Each setUp builds a fresh store and copies a real
 * MP3 for three of four rows. It also sets the shared AppConfig to unpaid and locked, with a
 * listener that counts locked taps; the paid tests set isPurchased first, and tearDown clears it.
 * openTab selects the tab and lays out its list so rows have view holders to click.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.digitalvideobrochuremaker.R;
import com.talrono.audiopicker.ui.activity.ObBaseAudioActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

import stubserver.StubServer;

/** The audio picker's "My Music" tab, from ObBaseAudioActivity, on files put in the media store. */
@RunWith(RobolectricTestRunner.class)
public class MyMusicAudioFragmentTest {

    /** The device's media store: an in-memory table of audio files that answers the tab's query. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * SQLiteDatabase.create(null) opens an in-memory database, so its rows vanish with the
         * provider; each setUp builds a new one, and no test sees another's rows.
         */
        final SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override
        public boolean onCreate() {
            // These are the columns addAudio fills; a query whose projection, selection or sort
            // names any other column fails in SQLite.
            db.execSQL("CREATE TABLE audio (title TEXT, artist TEXT, duration INTEGER, _data TEXT, mime_type TEXT, title_key TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri is ignored: every query the resolver routes here reads the single audio
            // table, and the caller's projection, selection, arguments and sort order pass
            // straight through.
            return db.query("audio", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The uri is ignored here too, and the same uri comes back rather than one naming the
            // new row.
            db.insert("audio", null, values);
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * A one-element array, so the anonymous listener can increment it; JUnit makes a new instance
     * per test, so the count starts at zero each time.
     */
    private final int[] lockTaps = {0};

    @Before
    public void setUp() throws IOException {
        StubServer.start(8765);
        // Both the newer audio permission and the older storage one are granted, so the tab's
        // permission check passes whichever of the two it asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        MediaStoreProvider provider = new MediaStoreProvider();
        provider.onCreate();
        // "media" is the authority of MediaStore content URIs, so inserts and queries on the
        // external audio URI reach this provider.
        ShadowContentResolver.registerProviderInternal("media", provider);
        // Four rows: two MP3s, a WAV and an MP3 whose file is never written; durations are in
        // milliseconds, so 185000 is 3 min 5 s.
        addAudio("Calm Sea", "audio/mpeg", 185000, "calm_sea.mp3", true);
        addAudio("Bright Day", "audio/mpeg", 62000, "bright_day.mp3", true);
        addAudio("Voice Memo", "audio/wav", 5000, "voice_memo.wav", true);
        addAudio("Gone Song", "audio/mpeg", 1000, "gone_song.mp3", false);
        AppConfig.getInstance().isPurchased = false;
        AppConfig.getInstance().isLocked = true;
        AppConfig.getInstance().listener = countingLockedTaps(lockTaps);
    }

    /** A calling app's listener that only counts the taps on locked features. */
    static AudioPickerListener countingLockedTaps(int[] taps) {
        return new AudioPickerListener() {
            @Override
            public void onAudioPicked(int requestCode, String audioPath, String title) {
            }

            @Override
            public void onExportProgress(long elapsed, long estimatedTotal) {
            }

            @Override
            public void onLockedFeatureClick() {
                taps[0]++;
            }
        };
    }

    @After
    public void tearDown() {
        AppConfig.getInstance().isPurchased = false;
    }

    private static void addAudio(String title, String mime, long duration, String name, boolean onDisk) throws IOException {
        // Every row points into the app's external files folder; when onDisk is false nothing is
        // written there, so the row names a path that does not exist.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        if (onDisk) {
            // A real MP3, so that the trim editor can load it.
            Files.copy(Paths.get("stubs/data/music/calm01.mp3"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("artist", "Stub Studio");
        values.put("duration", duration);
        values.put("_data", file.getAbsolutePath());
        // The WAV row's file holds the same MP3 bytes as the others, so only its row's mime type
        // and name set it apart.
        values.put("mime_type", mime);
        values.put("title_key", title.toLowerCase());
        // The resolver routes this insert to the registered provider by the uri's "media"
        // authority, and the provider ignores the rest of the uri.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.getContentUri("external_primary"), values);
    }

    private static MyMusicAudioFragment openTab(ObBaseAudioActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        ViewPagerAdapter tabs = (ViewPagerAdapter) pager.getAdapter();
        for (int i = 0; i < tabs.getCount(); i++) {
            Fragment page = tabs.getItem(i);
            if (page instanceof MyMusicAudioFragment) {
                pager.setCurrentItem(i);
                // Idling the main looper runs the pending fragment work, so the page's views exist
                // before the list is laid out.
                shadowOf(Looper.getMainLooper()).idle();
                // Without measure and layout the RecyclerView binds no rows, and
                // findViewHolderForAdapterPosition in the tests would return null.
                OnlineMusicTest.layout(((MyMusicAudioFragment) page).recyclerView);
                return (MyMusicAudioFragment) page;
            }
        }
        throw new AssertionError("no My Music tab");
    }

    private static String title(MyMusicAudioFragment tab, int position) {
        // Reads the adapter's backing list directly, so positions are those left after any search
        // filter.
        return ((AudioFile) tab.adapter.items.get(position)).getTitle();
    }

    @Test
    public void theDevicesMp3FilesAreListedAndTheSearchFiltersThem() {
        MyMusicAudioFragment tab = openTab(Robolectric.buildActivity(ObBaseAudioActivity.class).setup().get());
        // The WAV file and the file no longer on disk are left out; the order is by title.
        assertEquals(2, tab.adapter.getItemCount());
        assertEquals("Bright Day", title(tab, 0));
        assertEquals("Calm Sea", title(tab, 1));
        // Index 1 is Calm Sea, 185000 ms: 185 s is 3 minutes and 5 seconds, shown as 00:03:05.
        assertEquals("00:03:05", ((AudioFile) tab.adapter.items.get(1)).getDuration());
        assertEquals(View.VISIBLE, tab.swipeRefresh.getVisibility());

        // Setting the text filters at once, with no looper idle, and the match ignores case: CALM
        // finds Calm Sea.
        tab.searchEditText.setText("CALM");
        assertEquals(1, tab.adapter.getItemCount());
        assertEquals("Calm Sea", title(tab, 0));
        assertEquals(View.VISIBLE, tab.clearButton.getVisibility());
        tab.clearButton.performClick();
        assertEquals(2, tab.adapter.getItemCount());
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyView() {
        MyMusicAudioFragment tab = openTab(Robolectric.buildActivity(ObBaseAudioActivity.class).setup().get());
        tab.searchEditText.setText("zzz");
        assertEquals(0, tab.adapter.getItemCount());
        assertEquals(View.VISIBLE, tab.emptyView.getVisibility());
        assertEquals(View.VISIBLE, tab.searchLayout.getVisibility());
    }

    @Test
    public void withTheFlagsUnpaidPickAndOpenGoToTheLockHandlerOnly() {
        ObBaseAudioActivity activity = Robolectric.buildActivity(ObBaseAudioActivity.class).setup().get();
        MyMusicAudioFragment tab = openTab(activity);
        // While the flags say unpaid and locked, both actions go to the listener: one tap on the
        // other-app button and one on the first row, so the count is 2.
        tab.pickOtherAppButton.performClick();
        tab.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, lockTaps[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }

    @Test
    public void paidPickFromAnotherAppAndOpenInTheTrimEditor() {
        AppConfig.getInstance().isPurchased = true;
        ObBaseAudioActivity activity = Robolectric.buildActivity(ObBaseAudioActivity.class).setup().get();
        MyMusicAudioFragment tab = openTab(activity);

        // A tapped row is handed to the media scanner, whose answer opens the editor.
        tab.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The set of scanned paths holds just that row's _data, the MP3 copied for Calm Sea.
        assertEquals(Collections.singleton(((AudioFile) tab.adapter.items.get(1)).getData()), ShadowMediaScannerConnection.getSavedPaths());

        tab.pickOtherAppButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9777, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("audio/*", pick.intent.getType());

        // The other app's answer comes back through the activity; the picker copies the file and
        // the copy opens in the trim editor.
        File chosen = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "calm_sea.mp3");
        // receiveResult looks up the request code of the started intent and delivers RESULT_OK
        // with a file uri to the activity's result handling.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        // The editor does not appear at once; waitFor idles and polls until a TrimRecordDialog is
        // among the activity's fragments.
        OnlineMusicTest.waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TrimRecordDialog));
        TrimRecordDialog editor = OnlineMusicTest.fragment(activity, TrimRecordDialog.class);
        // tab.filePath names the copy, not the chosen file; the original uri travels separately as
        // FILE_MULTIPICKER_URI.
        assertEquals(tab.filePath, editor.getArguments().getString("FILE_URI"));
        assertTrue(new File(tab.filePath).exists());
        assertEquals(Uri.fromFile(chosen).toString(), editor.getArguments().getString("FILE_MULTIPICKER_URI"));
    }

    @Test
    public void paidAnAmrFromAnotherAppIsSavedFromTheRecordEditorAsMp3ForTheCaller() throws IOException {
        AppConfig.getInstance().isPurchased = true;
        ObBaseAudioActivity activity = Robolectric.buildActivity(ObBaseAudioActivity.class).setup().get();
        MyMusicAudioFragment tab = openTab(activity);
        tab.pickOtherAppButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Samples the stand-in ffmpeg can read, under the recorder's .amr name.
        File chosen = RecordingTest.writeWav(new File(activity.getExternalFilesDir(null), "memo.amr"), 8000, 2.0);
        // The answer may reach a recreated tab, whose picker is gone: the chooser is not opened again.
        tab.filePicker = null;
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // An .amr answer opens RecordTrimDialog, the record editor, rather than the trim editor of
        // the MP3 test.
        OnlineMusicTest.waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RecordTrimDialog));
        RecordTrimDialog editor = OnlineMusicTest.fragment(activity, RecordTrimDialog.class);
        // The wait ends once endPos is positive, which means the editor has set a selection end
        // for the file.
        OnlineMusicTest.waitFor(() -> editor.endPos > 0);
        // With no output folder set, the MP3 would go beside the recording.
        String folder = AppConfig.getInstance().outputDirectory;
        AppConfig.getInstance().outputDirectory = "";
        // Example: with the recording at <files>/memo.amr, the name is <files>/memo.mp3, the
        // recording's parent folder plus the given name and extension.
        assertEquals(new File(editor.audioFile.getParent(), "memo.mp3").getPath(), RecordTrimDialog.makeOutputFilename(editor, "memo", ".mp3"));
        // The folder is restored before the save below, so the save runs with the configured
        // folder.
        AppConfig.getInstance().outputDirectory = folder;

        // The save converts the recording and finishes the activity; the result must carry
        // REQUEST_PICK and an .mp3 path whose decoded length is within 0.1 s of the 2 s written.
        editor.getDialog().findViewById(R.id.btnAddmusic).performClick();
        OnlineMusicTest.waitFor(activity::isFinishing);
        assertEquals(ObBaseAudioActivity.REQUEST_PICK, shadowOf(activity).getResultCode());
        File saved = new File(shadowOf(activity).getResultIntent().getStringExtra("FILE_URI"));
        assertTrue(saved.getName().endsWith(".mp3"));
        assertEquals(2.0, RecordingTest.seconds(saved.getPath()), 0.1);
    }
}
