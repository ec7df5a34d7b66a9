/*
 * Tests text to speech in the audio picker: ObBaseAudioActivity opened with EXTRA_FRAGMENT_SIGNUP
 * 4 hosts the editor fragment, and opened without it shows a view pager whose tabs include the
 * saved-texts list. Texts saved from the editor are checked both in the list's adapter and
 * directly in TextToSpeech_table through TtsDatabaseHelper. setUp grants storage permissions, adds
 * a US English voice, runs AsyncTasks inline and buys the editor. tearDown undoes the changes to
 * the AppConfig singleton, so tests can run in any order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.digitalvideobrochuremaker.R;
import com.talrono.audiopicker.ui.activity.ObBaseAudioActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Locale;

/**
 * Text to speech from the audio picker's start: the saved texts tab and the editor
 * (EXTRA_FRAGMENT_SIGNUP 4). Robolectric's TextToSpeech shadow is the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class TextToSpeechTest {
    /**
     * JUnit makes a new instance for each test, so locked holds the value from before that test
     * and tearDown puts it back after the lock test changes it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final boolean locked = AppConfig.getInstance().isLocked;

    @Before
    public void setUp() {
        // Both the newer audio permission and the older storage ones are granted, so the picker
        // finds them granted whichever of them it checks.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The engine has a US English voice, so en_US counts as LANG_COUNTRY_AVAILABLE.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en", "US", "voice"));
        // AsyncTasks run on the calling thread, so database work started by a click is done when
        // the click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The editor is locked for unpaid users: these tests buy it, but the lock's own test.
        AppConfig.getInstance().isPurchased = true;
    }

    @After
    public void tearDown() {
        // Resets the singleton's flags and listener, since they would otherwise carry into the
        // next test.
        AppConfig.getInstance().isLocked = locked;
        AppConfig.getInstance().isPurchased = false;
        AppConfig.getInstance().listener = null;
    }

    @Test
    public void twoTextsSavedFromTheEditorShowInTheListAndOneIsDeleted() throws Exception {
        TextToSpeechFragment editor = openEditor(null);
        saveText(editor, "Hello world", "first");
        saveText(editor, "Good morning", "second");

        // Opened without the fragment extra, the picker shows its tabs instead of the editor.
        ObBaseAudioActivity picker = Robolectric.buildActivity(ObBaseAudioActivity.class).setup().get();
        TextToSpeechFragment2 list = showTextsTab(picker);
        RecyclerView rows = list.recyclerView;
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row 0 holds the first text saved, so the list keeps the order in which texts were saved.
        assertEquals("first", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtTitle)).getText());

        // Tapping a row opens it in the editor.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(picker).getNextStartedActivity();
        // Opening a row starts the picker again on the editor, with the row's text in the "bundle"
        // extra.
        assertEquals(4, opened.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        assertEquals("Good morning", opened.getBundleExtra("bundle").getString("TTS_FILE_DATA"));

        // Swiping the first row off asks first; yes deletes it.
        swipe(rows, 0);
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Good morning", ((TextToSpeechTextFile) list.items.get(0)).getData());
        // The delete reaches the adapter, the fragment's items and the table, leaving one row in
        // each.
        assertEquals(1, rowCount());
    }

    @Test
    public void theEditorSpeaksAndSavesTheTextAsAnMp3ForTheCaller() throws Exception {
        TextToSpeechFragment editor = openEditor(null);
        boolean listed = false;
        for (int i = 0; i < editor.spinnerLanguage.getCount(); i++) {
            // The spinner lists languages by display name; US English is listed because setUp gave
            // the engine a voice for it.
            listed |= Locale.US.getDisplayName().equals(editor.spinnerLanguage.getItemAtPosition(i));
        }
        assertTrue(listed);
        editor.edittxt.setText("Hello from the editor");
        editor.getView().findViewById(R.id.speakOut).performClick();
        assertEquals("Hello from the editor", shadowOf(editor.tts).getLastSpokenText());

        editor.getView().findViewById(R.id.btnAddSpeech).performClick();
        // A second of looper time lets the delayed work of the tap run, so the confirmation dialog
        // is showing before confirm() clicks it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        confirm(DialogInterface.BUTTON_POSITIVE);
        // The engine writes the speech into the file it was given, then reports it done.
        File wav = shadowOf(editor.tts).getLastSynthesizeToFile();
        // Writes a real WAV into the file the editor asked the engine to fill, so the conversion
        // after onDone has audio to read.
        writeWav(wav);
        // The utterance id passed is the spoken text itself.
        shadowOf(editor.tts).getUtteranceProgressListener().onDone("Hello from the editor");

        ObBaseAudioActivity activity = (ObBaseAudioActivity) editor.getActivity();
        // The conversion does not finish inside a looper idle, so this waits in real time for at
        // most 200 × 50 ms, or 10 seconds, idling the looper each round so posted results run.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The editor ends the activity with REQUEST_PICK as result code, not RESULT_OK.
        assertEquals(ObBaseAudioActivity.REQUEST_PICK, shadowOf(activity).getResultCode());
        // FILE_URI holds a file path, so it can be opened as a File directly.
        File mp3 = new File(shadowOf(activity).getResultIntent().getStringExtra("FILE_URI"));
        assertTrue(mp3.getName().endsWith(".mp3"));
        assertTrue(mp3.length() > 0);
    }

    @Test
    public void theEngineSpeaksTheLanguagePickedInTheSpinner() {
        for (String[] voice : new String[][]{{"de", "DE"}, {"es", "ES"}, {"fr", "FR"}}) {
            // A language counts as available only after the engine is given a voice for it; French
            // is added but never picked.
            ShadowTextToSpeech.addLanguageAvailability(new Locale(voice[0], voice[1], "voice"));
        }
        TextToSpeechFragment editor = openEditor(null);
        for (Locale picked : new Locale[]{Locale.GERMANY, new Locale("es", "ES")}) {
            for (int i = 0; i < editor.spinnerLanguage.getCount(); i++) {
                if (picked.getDisplayName().equals(editor.spinnerLanguage.getItemAtPosition(i))) {
                    editor.spinnerLanguage.setSelection(i);
                    // A Spinner tells its listener of a new selection only during layout, so
                    // without this the engine's language would not change.
                    OnlineMusicTest.layout(editor.spinnerLanguage);
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
            // Each pick changes the engine's language, and a later pick replaces an earlier one.
            assertEquals(picked, shadowOf(editor.tts).getCurrentLanguage());
        }
    }

    @Test
    public void anEmptyTextIsNeitherSpokenNorSaved() {
        TextToSpeechFragment editor = openEditor(null);
        editor.getView().findViewById(R.id.speakOut).performClick();
        editor.getView().findViewById(R.id.saveText).performClick();
        editor.getView().findViewById(R.id.btnAddSpeech).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // With nothing typed none of the three buttons acts: nothing is spoken, no dialog opens,
        // and a snackbar asks for text instead.
        assertNull(shadowOf(editor.tts).getLastSpokenText());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(app.getString(R.string.obaudiopicker_type_something_here),
                ((TextView) editor.snackbar.getView().findViewById(R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void theCounterTurnsRedNearTheLimitAndStopsAtIt() {
        TextToSpeechFragment editor = openEditor(null);
        editor.edittxt.setText("a".repeat(3499));
        // The counter shows typed length over the 4000 limit; at 3499 it keeps its normal colour.
        assertEquals("3499/4000", editor.counter.getText().toString());
        assertEquals(app.getColor(R.color.obaudiopicker_color_tts_counter), editor.counter.getCurrentTextColor());

        editor.edittxt.setText("a".repeat(4100));
        // Text beyond the limit is cut to 4000 characters, so 4100 typed gives 4000 kept.
        assertEquals(4000, editor.edittxt.length());
        assertEquals("4000/4000", editor.counter.getText().toString());
        // At the limit the counter turns opaque red, 0xFFFF0000.
        assertEquals(0xFFFF0000, editor.counter.getCurrentTextColor());

        // Deleted from the end, as backspace does.
        editor.edittxt.getText().delete(3499, 4000);
        // Deleting back to 3499 restores the normal colour, so the colour follows the current
        // length and does not stay red.
        assertEquals("3499/4000", editor.counter.getText().toString());
        assertEquals(app.getColor(R.color.obaudiopicker_color_tts_counter), editor.counter.getCurrentTextColor());
    }

    @Test
    public void savingAnOpenedTextUpdatesItsRowAndAMissingRowIsInserted() {
        TextToSpeechTextFile stored = new TextToSpeechTextFile();
        stored.setTitle("note");
        stored.setData("old text");
        // Inserts through the DAO with a throwaway activity as context, and keeps the new row's id
        // for the bundle below.
        long id = new TextToSpeechDAO(Robolectric.buildActivity(android.app.Activity.class).get()).insert(stored);

        TextToSpeechFragment editor = openEditor(opened(id, "note", "old text"));
        assertEquals("old text", editor.edittxt.getText().toString());
        editor.edittxt.setText("new text");
        // An opened text is saved without the name dialog that saveText handles for a new one.
        editor.getView().findViewById(R.id.saveText).performClick();
        // The row count stays 1, so the save updated the stored row in place.
        assertEquals(1, rowCount());
        assertEquals("new text", storedText(id));

        // The bundle names an id that has no row, so this save must insert one.
        editor = openEditor(opened(id + 1, "gone", "lost text"));
        editor.getView().findViewById(R.id.saveText).performClick();
        assertEquals(2, rowCount());
        // The inserted row is found under the id that the bundle named.
        assertEquals("lost text", storedText(id + 1));
    }

    @Test
    public void aLockedEditorGoesToTheListenerAndTapsWaitASecond() {
        int[] lockedTaps = new int[1];
        // Not purchased and locked, the create button goes to the listener instead of starting the
        // editor.
        AppConfig.getInstance().isPurchased = false;
        AppConfig.getInstance().isLocked = true;
        // The listener counts taps in lockedTaps[0], so the test can see how often the lock was
        // hit.
        AppConfig.getInstance().listener = MyMusicAudioFragmentTest.countingLockedTaps(lockedTaps);
        ObBaseAudioActivity picker = Robolectric.buildActivity(ObBaseAudioActivity.class).setup().get();
        TextToSpeechFragment2 list = showTextsTab(picker);
        list.createNewButton.performClick();
        assertEquals(1, lockedTaps[0]);
        assertNull(shadowOf(picker).getNextStartedActivity());

        AppConfig.getInstance().isPurchased = true;
        // A second tap right after the first does nothing, even though the editor is now bought.
        list.createNewButton.performClick();
        assertNull(shadowOf(picker).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a second of looper time taps work again and start the editor, and the lock
        // listener is not called again.
        list.createNewButton.performClick();
        assertEquals(4, shadowOf(picker).getNextStartedActivity().getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        assertEquals(1, lockedTaps[0]);
    }

    private TextToSpeechFragment openEditor(Bundle bundle) {
        // Extra 4 makes the picker open straight on the editor; the bundle, if any, names an
        // existing text to edit.
        Intent intent = new Intent(app, ObBaseAudioActivity.class).putExtra("EXTRA_FRAGMENT_SIGNUP", 4);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        ObBaseAudioActivity activity = Robolectric.buildActivity(ObBaseAudioActivity.class, intent).setup().get();
        TextToSpeechFragment editor = (TextToSpeechFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.obAudioFragmentContainer);
        // The engine's init callback is fired by hand with SUCCESS, so editor setup that waits for
        // it runs before the test uses the editor.
        shadowOf(editor.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /**
     * The keys the editor reads for an opened text; an update flag of 1 makes save write to the
     * row with this id.
     */
    private static Bundle opened(long id, String title, String text) {
        Bundle bundle = new Bundle();
        bundle.putLong("TTS_FILE_ID", id);
        bundle.putString("TTS_FILE_TITLE", title);
        bundle.putString("TTS_FILE_DATA", text);
        bundle.putInt("TTS_FILE_UPDATE", 1);
        return bundle;
    }

    private static void saveText(TextToSpeechFragment editor, String text, String name) {
        editor.edittxt.setText(text);
        editor.getView().findViewById(R.id.saveText).performClick();
        // Saving a new text opens a name dialog; OK saves under that name, closes the dialog and
        // reports it in a snackbar.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ttsFileName)).setText(name);
        dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Text file saved.", ((TextView) editor.snackbar.getView().findViewById(R.id.snackbar_text)).getText().toString());
    }

    private static TextToSpeechFragment2 showTextsTab(ObBaseAudioActivity picker) {
        ViewPager pager = picker.findViewById(R.id.viewpager);
        ViewPagerAdapter tabs = (ViewPagerAdapter) pager.getAdapter();
        int index = 0;
        // Finds the texts tab by type, not by position; with no such tab the index runs past the
        // list and get throws.
        while (!(tabs.fragments.get(index) instanceof TextToSpeechFragment2)) {
            index++;
        }
        // Switches without smooth scrolling, and the idle after it lets the tab's fragment create
        // its views.
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        return (TextToSpeechFragment2) tabs.fragments.get(index);
    }

    private static void swipe(RecyclerView rows, int position) {
        // The ItemTouchHelper is expected as the first item decoration, which attachToRecyclerView
        // adds.
        ItemTouchHelper helper = (ItemTouchHelper) rows.getItemDecorationAt(0);
        // ItemTouchHelper has no getter for its callback, so the private field is read by
        // reflection.
        ItemTouchHelper.Callback callback = ReflectionHelpers.getField(helper, "mCallback");
        // Calls onSwiped directly, skipping the touch gesture, as a swipe to the left would end.
        callback.onSwiped(rows.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm(int button) {
        // Idles first, so a dialog shown by posted work exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int rowCount() {
        // Opens the database through its helper with a throwaway activity as context and counts
        // the rows of the texts table.
        try (Cursor c = new TtsDatabaseHelper(Robolectric.buildActivity(android.app.Activity.class).get())
                .getReadableDatabase().rawQuery("SELECT ID FROM TextToSpeech_table", null)) {
            return c.getCount();
        }
    }

    private String storedText(long id) {
        // The ARTIST column holds the text of each stored row; null means no row has that id.
        try (Cursor c = new TtsDatabaseHelper(Robolectric.buildActivity(android.app.Activity.class).get())
                .getReadableDatabase().rawQuery("SELECT ARTIST FROM TextToSpeech_table WHERE ID = ?",
                        new String[]{String.valueOf(id)})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** A quarter second of a 16-bit mono 8 kHz tone. */
    private static void writeWav(File file) throws Exception {
        // 2000 samples at 8000 Hz is a quarter second; at 2 bytes each the data chunk is 4000
        // bytes.
        int samples = 2000;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        // Standard 44-byte RIFF header: the RIFF size is 36 + 4000 = 4036, and the fmt chunk says
        // PCM (1), one channel, 8000 Hz, 16000 bytes per second (8000 × 2), 2-byte frames and 16
        // bits.
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            // A sine of amplitude 8000 stays well within the 16-bit range; one cycle spans 8π,
            // about 25 samples, or about 318 Hz at 8 kHz.
            b.putShort((short) (8000 * Math.sin(i / 4.0)));
        }
        Files.write(file.toPath(), b.array());
    }
}
