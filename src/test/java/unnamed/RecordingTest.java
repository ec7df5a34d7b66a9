/*
 * Exercises the recordings tab end to end: opening the recorder, feeding it samples, saving to
 * MP3, listing, swiping to delete, and trimming in the two editors. The shadow MediaRecorder
 * writes no audio, so record writes a WAV by hand to the recorder's pending file and advances the
 * main looper's clock by its length. openRecordings must run first, because it sets the controller
 * and activity fields the other helpers use. writeWav and seconds are shared with
 * MyMusicAudioFragmentTest, and FailingRecorder replaces the shadow recorder only in the test that
 * names it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.viewpager.widget.ViewPager;

import com.digitalvideobrochuremaker.R;
import com.talrono.audiopicker.ui.activity.ObBaseAudioActivity;
import com.talrono.audiopicker.ui.view.MarkerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;

/** The recordings tab: record from the microphone, save as MP3, the list, and the trim editor. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    private ActivityController<ObBaseAudioActivity> controller;
    private ObBaseAudioActivity activity;

    /** A recorder that captures nothing, so its stop fails, and whose prepare fails when told to. */
    @Implements(MediaRecorder.class)
    public static class FailingRecorder extends ShadowMediaRecorder {
        /**
         * Static, so it keeps its value across tests in the same run; the failing test sets it
         * explicitly before each recorder.
         */
        static boolean failPrepare;

        @Implementation
        @Override
        protected void prepare() {
            if (failPrepare) {
                // IOException is checked and this prepare declares none, so raise throws it
                // unchecked.
                RecordingTest.<RuntimeException>raise(new IOException("output not writable"));
            }
        }

        @Implementation
        @Override
        protected void stop() {
            throw new RuntimeException("stop failed");
        }
    }

    @SuppressWarnings("unchecked")
    static <E extends Throwable> void raise(Throwable checked) throws E {
        // The cast to E is erased and unchecked, so any Throwable, checked or not, leaves here
        // without the caller having to declare it.
        throw (E) checked;
    }

    @Before
    public void setUp() {
        // With ads on, the recorder stays locked, as the locked test shows; turning them off here
        // lets the recorder open.
        AppConfig.getInstance().totalCanShowAds = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** A mono 16-bit sine, as the microphone would give it. */
    static File writeWav(File file, int rate, double seconds) throws IOException {
        // Example: 8000 Hz for 2.0 s gives n = 16000 samples, which is 32000 data bytes after the
        // 44-byte header.
        int n = (int) (rate * seconds);
        ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
        // Canonical WAV header: RIFF size of 36 plus the data bytes, a 16-byte PCM fmt chunk with
        // format 1 and one channel, the rate, byte rate rate*2, block align 2, 16 bits, then the
        // data chunk's size.
        b.put("RIFF".getBytes()).putInt(36 + n * 2).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(n * 2);
        for (int i = 0; i < n; i++) {
            // A 440 Hz sine at amplitude 8000, well inside the 16-bit range of ±32767.
            b.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file;
    }

    static double seconds(String path) throws IOException {
        SoundFile sound = SoundFile.create(path, null);
        // Length in seconds is samples over rate: 16000 samples at 8000 Hz is 2.0.
        return sound.getNumSamples() / (double) sound.sampleRate;
    }

    private RecordAudioFragment openRecordings() {
        controller = Robolectric.buildActivity(ObBaseAudioActivity.class).setup();
        activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        ViewPagerAdapter tabs = (ViewPagerAdapter) pager.getAdapter();
        // Walks the adapter's fragments list; there is no break, so if several pages matched, the
        // last would be selected.
        for (int i = 0; i < tabs.fragments.size(); i++) {
            if (tabs.fragments.get(i) instanceof RecordAudioFragment) {
                pager.setCurrentItem(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return OnlineMusicTest.fragment(activity, RecordAudioFragment.class);
    }

    private <T extends Fragment> T shown(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        return OnlineMusicTest.fragment(activity, type);
    }

    private static void drag(MarkerView marker, float from, float to) {
        long now = SystemClock.uptimeMillis();
        // The three events share one timestamp and a y of 0; x is in the marker's own coordinates,
        // from the press point to the release point.
        marker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 0, 0));
        marker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, to, 0, 0));
        marker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, to, 0, 0));
    }

    private void addRow(RecordAudioFragment recordings, File audio) {
        ContentValues row = new ContentValues();
        // DURATION is fixed at three seconds, whatever the file's real length.
        row.put("TITLE", audio.getName());
        row.put("PATH", audio.getPath());
        row.put("CREATE_TIME", "2026-01-01 10:00:00");
        row.put("DURATION", "00:00:03");
        RecordingDbHelper db = new RecordingDbHelper(activity);
        db.getWritableDatabase().insert("Recording_table", null, row);
        // The helper is closed after the insert, and loadRecordings then reads the table again
        // into the tab's list.
        db.close();
        recordings.loadRecordings();
        // Laying out the list creates the row views that tapRow and the swipe test reach by
        // position.
        OnlineMusicTest.layout(recordings.recyclerView);
    }

    private void tapRow(RecordAudioFragment recordings, File audio) {
        addRow(recordings, audio);
        // In the tests that use this, position 0 is the only row, since each test starts with an
        // empty table.
        recordings.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    /** Two fingers on the view, moved apart from one span to another. */
    private static void pinch(View view, float from, float to) {
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 100;
        at[1].x = 100 + from;
        // The first finger goes down alone, then ACTION_POINTER_DOWN with pointer index 1 adds the
        // second, as a real two-finger touch arrives.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        for (int step = 1; step <= 4; step++) {
            // Example for pinch(view, 300, 400): the second finger moves to x = 425, 450, 475 and
            // 500, so the span grows from 300 to 400 in four steps 10 ms apart.
            at[1].x = 100 + from + (to - from) * step / 4;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    private TrimRecordDialog openInTrimmer(RecordAudioFragment recordings, File audio) {
        tapRow(recordings, audio);
        TrimRecordDialog trim = shown(TrimRecordDialog.class);
        // A positive endPosition means the file has loaded; a file the editor can't read removes
        // the dialog instead, so either case ends the wait.
        OnlineMusicTest.waitFor(() -> trim.endPosition > 0 || !trim.isAdded());
        if (trim.isAdded()) {
            // The display update that the screen's next frame makes: the waveform takes the selection.
            trim.updateDisplay();
        }
        return trim;
    }

    /** Records the fed samples for their length and stops, which opens the sheet; returns the recording. */
    private String record(RecordAudioFragment recordings, double seconds) throws IOException {
        // createLayout opens the recorder dialog, and the first toggle starts recording, which
        // must leave a MediaRecorder in place.
        recordings.createLayout.performClick();
        RecordTrimDialog recorder = shown(RecordTrimDialog.class);
        recorder.playToggleButton.performClick();
        assertNotNull(recorder.recorder);
        // The file is written after recording starts, at the name the dialog reserved, so the
        // later save reads these samples.
        writeWav(new File(recorder.pendingName), 8000, seconds);
        // Advancing the clock by the recording's length, 2000 ms for 2.0 s, also passes the first
        // second, within which a stop is ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
        // The second toggle stops recording and opens the BottomDialogPlayFragment sheet.
        recorder.playToggleButton.performClick();
        return recorder.pendingName;
    }

    /** Records, then taps save on the sheet that opens; returns the MP3 to come. */
    private String recordAndSave(RecordAudioFragment recordings, double seconds) throws IOException {
        String recording = record(recordings, seconds);
        shown(BottomDialogPlayFragment.class).getDialog().findViewById(R.id.btnAddMusic).performClick();
        // Only the last extension is dropped: for a/b.c.amr the MP3 is a/b.c.mp3.
        return recording.replaceFirst("[.][^.]+$", "") + ".mp3";
    }

    @Test
    public void aRecordingOfFedSamplesIsSavedAsMp3AndListed() throws Exception {
        RecordAudioFragment recordings = openRecordings();
        assertEquals(View.VISIBLE, recordings.emptyView.getVisibility());
        String mp3 = recordAndSave(recordings, 2.0);
        OnlineMusicTest.waitFor(() -> recordings.items.size() == 1);
        assertEquals(mp3, ((RecordingItem) recordings.items.get(0)).getData());
        assertEquals(2.0, seconds(mp3), 0.1);
        assertEquals(View.VISIBLE, recordings.recyclerView.getVisibility());
    }

    @Test
    public void aRecordingOnItsSheetOutlivesARotation() throws Exception {
        String recording = record(openRecordings(), 2.0);
        shown(BottomDialogPlayFragment.class);
        // recreate destroys and rebuilds the activity while the sheet is up, and the recording
        // file must survive that.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(recording).exists());
    }

    @Test
    @Config(shadows = FailingRecorder.class)
    public void aRecorderThatFailsOpensNoSheet() {
        FailingRecorder.failPrepare = false;
        RecordAudioFragment recordings = openRecordings();
        recordings.createLayout.performClick();
        RecordTrimDialog recorder = shown(RecordTrimDialog.class);
        recorder.playToggleButton.performClick();
        MediaRecorder microphone = recorder.recorder;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds have passed, so this stop is not ignored; the shadow's stop throws, and the
        // recorder must end released with no sheet opened.
        recorder.playToggleButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, ((ShadowMediaRecorder) Shadow.extract(microphone)).getState());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof BottomDialogPlayFragment));

        // Prepare now fails as if the output were not writable, so the dialog must flag the error
        // and remove itself.
        FailingRecorder.failPrepare = true;
        recordings.createLayout.performClick();
        RecordTrimDialog second = shown(RecordTrimDialog.class);
        second.playToggleButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.hasRecordError);
        assertFalse(second.isAdded());
    }

    @Test
    public void aWavTrimmedFrom1To2point5SecondsGoesBackToTheCaller() throws Exception {
        RecordAudioFragment recordings = openRecordings();
        // A 3-second, 8000 Hz tone in the app's files folder, listed and then tapped to open
        // TrimRecordDialog.
        File wav = writeWav(new File(activity.getFilesDir(), "tone.wav"), 8000, 3.0);
        TrimRecordDialog trim = openInTrimmer(recordings, wav);
        // Dragging the start marker moves the whole selection, so the start goes first.
        int second = trim.waveformView.secondsToPixels(1.0);
        drag(trim.startMarker, 0, second);
        // The end marker is dragged from its current position, which the start drag shifted, to
        // the 2.5 s mark.
        drag(trim.endMarker, trim.endPosition, trim.waveformView.secondsToPixels(2.5));
        assertEquals(second, trim.startPosition);
        trim.getDialog().findViewById(R.id.btnAddmusic).performClick();
        OnlineMusicTest.waitFor(() -> activity.isFinishing());
        assertEquals(ObBaseAudioActivity.REQUEST_PICK, shadowOf(activity).getResultCode());
        String saved = shadowOf(activity).getResultIntent().getStringExtra("FILE_URI");
        // The returned file holds 2.5 - 1.0 = 1.5 s, checked within 0.01 s.
        assertEquals(1.5, seconds(saved), 0.01);
    }

    @Test
    public void aSaveCancelledWhileConvertingLeavesNoFileAndNoRow() throws Exception {
        RecordAudioFragment recordings = openRecordings();
        // A 20-second recording whose conversion is then cancelled with the progress dialog's
        // negative button.
        String mp3 = recordAndSave(recordings, 20.0);
        BottomDialogPlayFragment player = OnlineMusicTest.fragment(activity, BottomDialogPlayFragment.class);
        player.progressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The partial MP3 must be deleted, and after one more second no row may have been added
        // for it.
        OnlineMusicTest.waitFor(() -> !new File(mp3).exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, recordings.recordingRepository.loadRecordings().size());
    }

    @Test
    public void aSwipedRecordingIsDeletedOnceConfirmed() throws Exception {
        RecordAudioFragment recordings = openRecordings();
        File wav = writeWav(new File(activity.getFilesDir(), "old.wav"), 8000, 1.0);
        addRow(recordings, wav);
        // The swipe is simulated by calling onSwiped directly with direction LEFT, which asks for
        // confirmation first.
        new ItemActionHandler(recordings, 26).onSwiped(recordings.recyclerView.findViewHolderForAdapterPosition(0),
                ItemTouchHelper.LEFT, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only after the confirmation are the file and its row removed, leaving the empty view.
        assertFalse(wav.exists());
        assertEquals(0, recordings.recordingRepository.loadRecordings().size());
        assertEquals(View.VISIBLE, recordings.emptyView.getVisibility());
    }

    @Test
    public void theRecordEditorLoadsAFileAndPlaysTheSelection() throws Exception {
        openRecordings();
        File wav = writeWav(new File(activity.getFilesDir(), "song.wav"), 8000, 3.0);
        RecordTrimDialog editor = new RecordTrimDialog();
        Bundle args = new Bundle();
        args.putString("FILE_URI", wav.getPath());
        args.putString("FILE_TITLE", "song");
        args.putString("FILE_TIME", "00:00:03");
        editor.setArguments(args);
        editor.show(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        OnlineMusicTest.waitFor(() -> editor.endPos > 0);
        assertEquals(editor.waveformView.secondsToPixels(3.0), editor.endPos);
        editor.playButton.performClick();
        assertTrue(editor.player.isPlaying());
        editor.playButton.performClick();
        assertFalse(editor.player.isPlaying());
    }

    @Test
    public void aPauseWhileTheTrimmerStillBuffersHolds() throws Exception {
        RecordAudioFragment recordings = openRecordings();
        TrimRecordDialog trim = openInTrimmer(recordings, writeWav(new File(activity.getFilesDir(), "b.wav"), 8000, 3.0));
        // Two taps right after opening, before playback is ready; the second must clear
        // playWhenReady so that play does not begin once buffering ends.
        trim.playButton.performClick();
        trim.playButton.performClick();
        assertFalse(trim.player.getPlayWhenReady());
    }

    @Test
    public void unpaidWithAdsTheRecorderStaysLocked() {
        AppConfig.getInstance().totalCanShowAds = true;
        RecordAudioFragment recordings = openRecordings();
        // With ads allowed, the tap opens no recorder dialog, even after the looper idles.
        recordings.createLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment shown : activity.getSupportFragmentManager().getFragments()) {
            assertFalse(shown instanceof RecordTrimDialog);
        }
    }

    @Test
    public void spreadingTwoFingersZoomsTheWaveformIn() throws Exception {
        RecordAudioFragment recordings = openRecordings();
        TrimRecordDialog trim = openInTrimmer(recordings, writeWav(new File(activity.getFilesDir(), "z.wav"), 8000, 3.0));
        int width = trim.maxPosition;
        // Spreading the fingers from 300 to 400 pixels apart zooms in one level: the full width
        // and the selection end both double rather than scaling by 4/3.
        pinch(trim.waveformView, 300, 400);
        assertEquals(2 * width, trim.maxPosition);
        assertEquals(2 * width, trim.endPosition);
    }

    @Test
    public void withoutStoragePermissionThePermissionViewShows() {
        // READ_EXTERNAL_STORAGE stays granted from setUp, and denying READ_MEDIA_AUDIO alone is
        // enough to show the permission view.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        RecordAudioFragment recordings = openRecordings();
        assertEquals(View.VISIBLE, recordings.permissionView.getVisibility());
        assertEquals(View.GONE, recordings.recyclerView.getVisibility());
    }

    @Test
    public void aStopWithinTheFirstSecondIsIgnored() {
        RecordAudioFragment recordings = openRecordings();
        recordings.createLayout.performClick();
        RecordTrimDialog recorder = shown(RecordTrimDialog.class);
        recorder.playToggleButton.performClick();
        // Both toggles happen at the same clock time, inside the first second, so the stop is
        // ignored and recording goes on.
        recorder.playToggleButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(recorder.recorder);
        assertTrue(recorder.isAdded());
    }

    @Test
    public void anUnreadableFileIsReportedAndTheEditorCloses() throws Exception {
        RecordAudioFragment recordings = openRecordings();
        File junk = new File(activity.getFilesDir(), "junk.mp3");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // Text bytes under an .mp3 name, which the editor fails to decode.
            out.write("not audio".getBytes());
        }
        tapRow(recordings, junk);
        OnlineMusicTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The read error is reported in a toast, and after idling the editor is gone.
        assertEquals(activity.getString(R.string.obaudiopicker_err_read_audio), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment shown : activity.getSupportFragmentManager().getFragments()) {
            assertFalse(shown instanceof TrimRecordDialog);
        }
    }

    @Test
    public void theEndMarkerCannotBeDraggedBeforeTheStart() throws Exception {
        RecordAudioFragment recordings = openRecordings();
        TrimRecordDialog trim = openInTrimmer(recordings, writeWav(new File(activity.getFilesDir(), "t.wav"), 8000, 3.0));
        drag(trim.startMarker, 0, trim.waveformView.secondsToPixels(1.0));
        // The end marker is dragged to x 0, before the start at 1 s, and it must stay at or after
        // the start.
        drag(trim.endMarker, trim.endPosition, 0);
        assertTrue(trim.endPosition >= trim.startPosition);
    }

    @Test
    public void timesBeyondTheTrackAreRejected() throws Exception {
        RecordAudioFragment recordings = openRecordings();
        TrimRecordDialog trim = openInTrimmer(recordings, writeWav(new File(activity.getFilesDir(), "t.wav"), 8000, 3.0));
        int end = trim.endPosition;
        trim.getDialog().findViewById(R.id.AdjustmentEndStart).performClick();
        BottomEditTimeDialog times = shown(BottomEditTimeDialog.class);
        // Nine seconds for the end is past the 3-second track, so the toast's message is formatted
        // with the track length, 00:00:03, and the end stays where it was.
        times.endSecondField.setText("09");
        times.okButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.format(activity.getString(R.string.obaudiopicker_err_time_end_song_duration), "00:00:03"),
                ShadowToast.getTextOfLatestToast());
        assertEquals(end, trim.endPosition);
    }
}
