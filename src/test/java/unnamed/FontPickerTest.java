/*
 * Runs the font picker under Robolectric against the stub server. The tests cover the server list
 * behind guest login with paging, download and pick, token renewal after a 401, an empty search,
 * and importing custom fonts through the system chooser. Each test resets the FontConfigManager
 * singleton and builds a fresh ObFontMainActivity. The shared helpers then do the steps:
 * openServerList replays the intent the download button starts, importFile answers the
 * confirmation and feeds a chooser result back, and assertPicked checks the result the main screen
 * returns for a tapped font. DocumentsProvider serves cache-folder files as content, so imports
 * are read without storage permission.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.digitalvideobrochuremaker.R;
import com.talrono.obfontpicker.ui.activity.ObFontBaseFragmentActivity;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The font picker's jobs from ObFontMainActivity against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class FontPickerTest {
    private ObFontMainActivity main;

    @Before
    public void startMain() {
        StubServer.start(8765);
        // Clearing the singleton makes the next getInstance build a new manager, so pageSize or
        // authToken set by one test do not leak into the next.
        FontConfigManager.instance = null;
        main = Robolectric.buildActivity(ObFontMainActivity.class).setup().get();
    }

    private static void waitFor(BooleanSupplier done) {
        OnlineMusicTest.waitFor(done);
    }

    /**
     * A fixed 1080 x 1920 pass binds view holders; it is repeated after scrollToPosition because a
     * scroll request only takes effect on the next layout.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * Finds the adapter index whose font name matches, scrolls there and lays out again so its
     * holder is bound, then taps it; throws when no item has that name.
     */
    private static void clickFont(RecyclerView list, String name) {
        layout(list);
        FontAdapter adapter = (FontAdapter) list.getAdapter();
        for (int i = 0; i < adapter.items.size(); i++) {
            if (name.equals(adapter.items.get(i).getFontName())) {
                list.scrollToPosition(i);
                layout(list);
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no font " + name);
    }

    /** Opens the server's font list the way the main screen does. */
    private GuestLoginFragment openServerList() {
        main.findViewById(R.id.btnDownloadFonts).performClick();
        // Robolectric only records the started intent, so after checking it the test replays it
        // into ObFontBaseFragmentActivity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        ObFontBaseFragmentActivity base = Robolectric.buildActivity(ObFontBaseFragmentActivity.class, intent).setup().get();
        return (GuestLoginFragment) base.getSupportFragmentManager().findFragmentById(R.id.layMainContent);
    }

    /**
     * Must be called once the font is in main.listFont; it checks the activity finishes with
     * RESULT_OK, the font's name and a path ending in fileEnd.
     */
    private void assertPicked(String name, String fileEnd) {
        clickFont(main.listFont, name);
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
        assertTrue(shadowOf(main).getResultIntent().getStringExtra("FONT_PATH").endsWith(fileEnd));
        assertEquals(name, shadowOf(main).getResultIntent().getStringExtra("FONT_NAME"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void serverFontListAfterGuestLoginPagedThenDownloadAndPick() {
        // A page size of 1 makes the server list arrive one font per request, so the second font
        // only shows after a further page load.
        FontConfigManager.getInstance().pageSize = 1;
        GuestLoginFragment list = openServerList();
        waitFor(() -> list.adapter.items.size() == 1);
        // The guest login has left a non-empty token behind.
        assertFalse(FontConfigManager.getInstance().authToken.isEmpty());
        // Laying out the one-item list reaches its end, which brings in the second page.
        layout(list.listAllFont);
        waitFor(() -> list.adapter.items.size() == 2);

        clickFont(list.listAllFont, "Mono Bold Oblique");
        // Tapping a server font downloads it and finishes the list screen.
        waitFor(() -> list.activity.isFinishing());
        assertTrue(new File(FontConfigManager.fontsDirPath + "/302/mono_bold_oblique.ttf").isFile());
        // Back on the main screen the downloaded font is listed, and picking it returns the path
        // under folder 302.
        assertPicked("Mono Bold Oblique", "/302/mono_bold_oblique.ttf");
    }

    @Test
    public void expiredTokenIsReplacedByThe401sCauseAndTheListRetried() {
        // The list must still load, and the token must have been replaced by the one the 401
        // carried before the retry.
        FontConfigManager.getInstance().authToken = "expired";
        GuestLoginFragment list = openServerList();
        waitFor(() -> list.adapter.items.size() == 2);
        assertNotEquals("expired", FontConfigManager.getInstance().authToken);
    }

    @Test
    public void searchWithNoMatchShowsTheEmptyList() {
        GuestLoginFragment list = openServerList();
        waitFor(() -> list.adapter.items.size() == 2);
        list.searchTagText.setText("no such font");
        list.btnSearchFont.performClick();
        // A search with no match empties the adapter and shows the empty view with its message.
        waitFor(() -> list.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, list.adapter.items.size());
        assertEquals(main.getString(R.string.ob_font_empty_list), list.emptyView.getText().toString());
    }

    /** A document provider as the system's file chooser answers with: content://documents/<name in the cache folder>. */
    public static final class DocumentsProvider extends MyMusicAudioFragmentTest.MediaStoreProvider {
        /**
         * Returns one row with display name and size for the cache file named by the URI's last
         * segment, the two OpenableColumns a chooser result is read by.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            File file = new File(getContext().getCacheDir(), uri.getLastPathSegment());
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{file.getName(), file.length()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens that same cache file read-only, which is all the import needs.
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), uri.getLastPathSegment()),
                    ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    /** Taps "add custom font", accepts the confirmation and picks the file through the chooser. */
    private void importFile(Intent picked) {
        main.findViewById(R.id.btnAddCustomFont).performClick();
        // The confirmation dialog comes first; its positive button leads on to the chooser.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation must start an ACTION_GET_CONTENT chooser for result.
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        // picked is handed back as the chooser's answer; it may be null, as in the test of a pick
        // that brings no file.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, picked);
    }

    private String snackbarText() {
        TextView text = main.snackbarLayout.findViewById(com.google.android.material.R.id.snackbar_text);
        // Null when no snackbar text view is shown.
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void importedFontIsCopiedListedAndPicked() throws Exception {
        File font = new File(main.getCacheDir(), "My_Mono.ttf");
        // A real font copied under a different file name, so the listed name can be told apart
        // from the file name.
        Files.copy(Paths.get("src/main/assets/fonts/mono.ttf"), font.toPath());
        // No storage permission is granted: the chosen document is read through its provider.
        Robolectric.setupContentProvider(DocumentsProvider.class, "documents");
        importFile(new Intent().setData(Uri.parse("content://documents/My_Mono.ttf")));
        // Polls for a font with catalog id 22071995, the same id that names the imported fonts'
        // folder below.
        waitFor(() -> main.fontList.stream().anyMatch(f -> f.getCatalogId() == 22071995));
        assertEquals(main.getString(R.string.ob_font_custom_success), snackbarText());
        assertTrue(new File(FontConfigManager.fontsDirPath + "/22071995/My_Mono.ttf").isFile());
        // The list shows the font's own family name, DejaVu Sans Mono, while the path keeps the
        // file name My_Mono.ttf.
        assertPicked("DejaVu Sans Mono", "/22071995/My_Mono.ttf");
    }

    @Test
    public void fontsPickedTogetherAreAllListed() throws Exception {
        Robolectric.setupContentProvider(DocumentsProvider.class, "documents");
        // Two URIs in one ClipData, as a chooser returns a multiple selection.
        ClipData picked = ClipData.newRawUri("", Uri.parse("content://documents/One.ttf"));
        picked.addItem(new ClipData.Item(Uri.parse("content://documents/Two.ttf")));
        // Puts a font copy in the cache folder under each URI's last segment, where
        // DocumentsProvider looks.
        for (int i = 0; i < picked.getItemCount(); i++) {
            Files.copy(Paths.get("src/main/assets/fonts/mono.ttf"), new File(main.getCacheDir(), picked.getItemAt(i).getUri().getLastPathSegment()).toPath());
        }
        Intent result = new Intent();
        result.setClipData(picked);
        // The background queue is busy, so both registrations wait in it.
        CountDownLatch busy = new CountDownLatch(1);
        // AsyncTask.execute runs on the serial executor, so this task blocked on the latch holds
        // back every later AsyncTask until countDown.
        AsyncTask.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        importFile(result);
        // Two.ttf is already copied while the queue is blocked, so copying does not wait on that
        // queue.
        waitFor(() -> new File(FontConfigManager.fontsDirPath + "/22071995/Two.ttf").isFile());
        busy.countDown();
        // After the queue is released, both queued registrations must run, leaving two imported
        // fonts listed.
        waitFor(() -> main.fontList.stream().filter(f -> f.getCatalogId() == 22071995).count() == 2);
    }

    @Test
    public void aPickThatBringsNoFileLeavesNoProgressShowing() {
        // A null result models a chooser that returns no file.
        importFile(null);
        CustomFontFragment custom = (CustomFontFragment) main.getSupportFragmentManager().findFragmentById(R.id.layMainContent);
        // The import's progress dialog must not stay open when no data came back.
        assertFalse(custom.progressDialog.isShowing());
    }

    @Test
    public void aFileThatIsNotAFontIsRefused() throws Exception {
        File text = new File(main.getCacheDir(), "notes.txt");
        Files.write(text.toPath(), "not a font".getBytes());
        int fonts = main.fontList.size();
        // A plain text file passed as a file URI rather than through the provider.
        importFile(new Intent().setData(Uri.fromFile(text)));
        waitFor(() -> snackbarText() != null);
        // The import is refused with the valid-font message, the font count is unchanged and
        // nothing is copied into the imported-fonts folder.
        assertEquals(main.getString(R.string.ob_font_err_valid_font), snackbarText());
        assertEquals(fonts, main.fontList.size());
        assertFalse(new File(FontConfigManager.fontsDirPath + "/22071995/notes.txt").exists());
    }
}
