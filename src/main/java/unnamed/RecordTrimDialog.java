/*
 * Shows a bottom-sheet dialog that either records audio or loads an existing audio file, draws its
 * waveform, and lets the user choose a range with two draggable markers, play it, type exact times
 * or hand it to AddMusicTask. onCreateDialog wires the views and reads the "FILE_URI" argument:
 * the literal "record" shows the recording controls, and any other value starts a RecordingLoader
 * thread through loadFromFile. Selection, scroll and limit positions (startPos, endPos,
 * scrollOffset, offsetGoal, maxPos) are all waveform pixels that the marker callbacks change.
 * updateDisplay then pushes them into the waveform view, lays out the markers, advances the scroll
 * easing and moves the playback cursor. Playback runs through SamplePlayer between two millisecond
 * bounds, and onDismiss interrupts the loader and releases the player and recorder.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.aghajari.waveanimation.AXLineWaveView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.talrono.audiopicker.ui.view.MarkerView;
import com.talrono.audiopicker.ui.view.RecordWaveformView;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * One instance receives click, marker, progress, recorder-info, time-edit and picker callbacks, so
 * the public fields below are shared state that those callbacks read and write in turn.
 */
public class RecordTrimDialog extends BaseDialogFragment2 implements ProgressListener, MarkerListener,
        View.OnClickListener, AudioPickerListener, MediaRecorder.OnInfoListener, TimeEditListener {

    /**
     * Set true when a file load starts or Add music is pressed; cleared when the file is missing
     * and again on dismiss.
     */
    public boolean isLoading = false;

    public ImageView playButton;
    public MediaRecorder recorder;
    public ProgressBar progressBar;
    public boolean isMarkerActive;
    public SamplePlayer player;

    public boolean isPlaying;
    public RecordingLoader loadThread;
    public SoundFile soundFile;
    public long loadStartMillis;
    public RecordWaveformView waveformView;
    public MarkerView startMarker;
    public MarkerView endMarker;
    public int pendingPos = 0;

    public String pendingName;

    public String pendingFile = null;
    public boolean startMarkerShown;
    public boolean endMarkerShown;
    public RecordingListener recordingListener;
    /**
     * Fling speed consumed by updateDisplay: each call scrolls by a thirtieth of it and moves it
     * 80 closer to zero.
     */
    public int scrollVelocity;
    public TextView startText;
    public TextView endText;
    public TextView runningText;
    /**
     * Selection bounds in waveform pixels; the marker handlers keep them within 0..maxPos through
     * trap or explicit caps.
     */
    public int startPos;
    public int endPos;

    /**
     * Left edge of the visible waveform in pixels; it eases toward offsetGoal a little on each
     * updateDisplay call.
     */
    public int scrollOffset;
    public int offsetGoal;
    /**
     * Largest pixel position; onCreateDialog resets it to 0, and every clamp in this class treats
     * it as the upper limit.
     */
    public int maxPos;
    /**
     * Playback window in milliseconds, chosen by startPlayback; updateDisplay stops playback once
     * the player reaches playEndMillis.
     */
    public int playStartMillis;
    public int playEndMillis;
    public ProgressDialog savingDialog;
    public AudioPickerListener audioPickerListener;

    public String title;

    public String fileTitle;

    public View recordingLayout;

    public ImageView cancelButton;
    public ImageView playToggleButton;
    public Chronometer recordTimer;

    public TextView errorText;
    public TextView titleText;
    public Snackbar snackbar;
    /**
     * Duration parsed from the FILE_TIME argument, handed to the time editor as END_DURATION.
     */
    public long durationMillis;
    /**
     * When true, dismissal leaves the recorder untouched and shows a warning dialog instead of
     * stopping it.
     */
    public boolean hasRecordError = false;
    public String fileTime;
    public long recordStartMillis;
    public boolean shouldDismissOnBack = true;
    public boolean isRecordMode;
    /**
     * Marker pixel offsets scaled by display density in onCreateDialog (1, 18 and 25 density
     * units).
     */
    public int startMarkerOffsetPx;
    public int endMarkerOffsetPx;
    public int markerTopMargin;
    public float density;
    public Handler handler;
    public File audioFile;
    public String fileUri;
    public AXLineWaveView lineWaveView;
    public View mainContent;
    public boolean recordButtonEnabled = true;

    /**
     * Half of viewWidth is used to centre a position on screen; the touch fields are captured in
     * onMarkerTouchStart so drags are measured from the touch-down point.
     */
    public int viewWidth;
    public boolean isTouching;
    public float touchDownX;
    public float touchInitialX;
    public int touchInitialOffset;
    public int touchInitialStartPos;
    public int touchInitialEndPos;

    /**
     * Asks the user to confirm stopping the recording, but only while the host activity is valid
     * and the fragment is attached. The answer goes to StopRecordCallback, which is built with
     * this fragment and the code 18.
     */
    public static void showStopRecordConfirm(RecordTrimDialog fragment) {
        if (AppUtils2.isActivityValid(fragment.activity) && fragment.isAdded()
                && AppUtils2.isActivityValid(fragment.activity) && fragment.isAdded()) {
            PermissionDialog dialog = PermissionDialog.newInstance(fragment.getString(R.string.obaudiopicker_err_rec_confirm),
                    fragment.getString(R.string.obaudiopicker_err_rec_msg_confirm), fragment.getString(R.string.obaudiopicker_stop),
                    fragment.getString(R.string.obaudiopicker_dialog_no));
            dialog.listener = new StopRecordCallback(fragment, 18);
            PermissionDialog.showDialog(dialog, fragment.activity);
        }
    }

    /**
     * Builds an output path in the configured output directory, which is created if needed, or
     * else beside the current audioFile. With no configured output name, the name is reduced to
     * its letters and digits and a free numbered variant is searched for; with one, the given name
     * is used as is.
     */
    public static String makeOutputFilename(RecordTrimDialog fragment, String name, String extension) {
        String customDir = AppConfig.getInstance().outputDirectory;
        String result = null;
        String parentDir;
        if (customDir != null && customDir.length() > 0) {
            new File(customDir).mkdirs();
            parentDir = customDir.concat(File.separator);
            Log.println(Log.INFO, "BottomDialogRecordFrag", "makeRingtoneFilename()=> custom parentDir:" + parentDir);
        } else {
            // Without an output folder the file goes beside the recording.
            parentDir = fragment.audioFile.getParent().concat(File.separator);
        }
        // Only a missing or empty configured output name takes the numbered-search branch.
        if (AppConfig.getInstance().getOutputFileName() == null || AppConfig.getInstance().getOutputFileName().length() <= 0) {
            int attempt = 0;
            String cleanName = "";
            // Drops every character that is not a letter or digit, so "My Song!" becomes "MySong".
            for (int index = 0; index < name.length(); index++) {
                if (Character.isLetterOrDigit(name.charAt(index))) {
                    cleanName = cleanName + name.charAt(index);
                }
            }
            // Probe numbered names until one cannot be opened, i.e. does not exist yet
            while (attempt < 100) {
                String candidate;
                // Attempt 0 tries "MySong.ext"; later attempts try "MySong1.ext", "MySong2.ext"
                // and so on up to "MySong99.ext".
                if (attempt > 0) {
                    candidate = parentDir + cleanName + attempt + extension;
                } else {
                    candidate = parentDir + cleanName + extension;
                }
                try {
                    // Opening for read succeeds only for an existing, readable file, and then the
                    // next number is tried; any failure ends the search with that candidate.
                    new RandomAccessFile(new File(candidate), "r").close();
                    attempt++;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return candidate;
                }
            }
            // Reached only after all 100 names opened, in which case result is still null.
            return result;
        }
        // Here the name is not cleaned, and the probe below only logs; the path is returned
        // whether or not a file already exists there.
        result = parentDir + name + extension;
        Log.println(Log.INFO, "BottomDialogRecordFrag", "[makeRingtoneFilename] " + result);
        try {
            new RandomAccessFile(new File(result), "r").close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Null or empty messages are ignored. The waveform view is the snackbar anchor, so nothing
     * shows before it exists.
     */
    public static void showSnackbar(RecordTrimDialog fragment, String message) {
        if (message != null) {
            try {
                if (!message.isEmpty() && fragment.waveformView != null && AppUtils2.isActivityValid(fragment.activity)) {
                    // The snackbar is kept in a field, and its background and text colours are
                    // replaced with the picker's own colours before it is shown.
                    fragment.snackbar = Snackbar.make(fragment.waveformView, message, Snackbar.LENGTH_LONG);
                    View snackbarView = fragment.snackbar.getView();
                    snackbarView.setBackgroundColor(ContextCompat.getColor(fragment.activity, R.color.obaudiopicker_snackbar_bg_color));
                    TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(ContextCompat.getColor(fragment.activity, R.color.obaudiopicker_snackbar_text_color));
                    fragment.snackbar.show();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Formats seconds with two decimal places, rounding the fraction to hundredths. For 3.456 the
     * fraction gives 45.6 + 0.5, truncated to 46, so the result is "3.46". For 2.999 the rounding
     * reaches 100, which carries into the whole seconds and leaves 0 hundredths, giving "3.00".
     */
    public static String formatSeconds(double seconds) {
        int wholeSeconds = (int) seconds;
        double fraction = seconds - (double) wholeSeconds;
        int centis = (int) (fraction * 100.0D + 0.5D);
        if (centis >= 100) {
            ++wholeSeconds;
            centis -= 100;
            if (centis < 10) {
                centis *= 10;
            }
        }

        // A single-digit hundredths value gets a leading zero, so 5 hundredths prints as ".05".
        return centis < 10 ? wholeSeconds + ".0" + centis : wholeSeconds + "." + centis;
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise; it must be called after
     * every change to isPlaying.
     */
    public final void updatePlayIcon() {
        if (isPlaying) {
            playButton.setImageResource(R.drawable.obaudiopicker_ic_pause);
        } else {
            playButton.setImageResource(R.drawable.obaudiopicker_ic_play);
        }
    }

    /**
     * Turns a pixel position into a seconds label. It returns "" until the waveform view is
     * initialized, and callers test for "" to skip label updates.
     */
    public final String formatPosition(int pixel) {
        RecordWaveformView view = this.waveformView;
        if (view != null && view.initialized) {
            formatSeconds(view.pixelsToSeconds(pixel));
            return formatSeconds(this.waveformView.pixelsToSeconds(pixel));
        } else {
            return "";
        }
    }

    /**
     * Prefers the activity kept by the fragment and falls back to getActivity() when that one is
     * no longer valid.
     */
    public final FileUtils createFileUtils() {
        FileUtils helper;
        if (AppUtils2.isActivityValid(this.activity)) {
            helper = new FileUtils(this.activity);
        } else {
            helper = new FileUtils(this.getActivity());
        }

        return helper;
    }

    /**
     * Pauses the audio track only when it is actually playing, but always clears the waveform
     * cursor (-1), the flag and the icon. That lets it double as a UI reset even when no player
     * exists. It shares this instance's lock with startPlayback and updateDisplay.
     */
    public final synchronized void stopPlayback() {
        SamplePlayer current = this.player;
        if (current != null && current.isPlaying()) {
            SamplePlayer active = this.player;
            if (active.isPlaying()) {
                active.audioTrack.pause();
            }
        }

        this.waveformView.setPlayback(-1);
        this.isPlaying = false;
        this.updatePlayIcon();
    }

    /**
     * Resolves the path to a File and, if it exists, shows the progress views and starts a
     * RecordingLoader thread with this fragment in both arguments. A missing file shows a toast,
     * hides the progress views and dismisses the dialog; nothing happens while the fragment is
     * detached.
     */
    public final void loadFromFile(String path) {
        Log.println(Log.INFO, "BottomDialogRecordFrag", "loadFromFile() ");
        if (this.activity != null && this.isAdded()) {
            this.audioFile = AppUtils2.getFile(path);
            Log.println(Log.INFO, "BottomDialogRecordFrag", "loadFromFile() file name:" + path + " file: " + this.audioFile);
            if (this.audioFile != null && this.audioFile.exists()) {
                // nanoTime divided by one million gives a monotonic millisecond stamp of when
                // loading began.
                this.loadStartMillis = System.nanoTime() / 1000000L;
                this.isLoading = true;
                this.errorText.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.VISIBLE);
                this.loadThread = new RecordingLoader(this, this);
                this.loadThread.start();
                Log.println(Log.INFO, "BottomDialogRecordFrag", "[loadFromFile] + Loading Process" + this.isLoading);
            } else {
                if (AppUtils2.isActivityValid(this.activity) && this.isAdded()) {
                    Toast.makeText(this.activity, this.getString(R.string.obaudiopicker_file_not_exist), Toast.LENGTH_SHORT).show();
                    AppLogger.log("BottomDialogRecordFrag", path + " is not exists");
                    this.isLoading = false;
                    this.progressBar.setVisibility(View.GONE);
                    this.errorText.setVisibility(View.GONE);
                    if (AppUtils2.isActivityValid(this.activity) && this.isAdded()) {
                        this.dismissAllowingStateLoss();
                    }
                }

            }
        } else {
            AppLogger.log("BottomDialogRecordFrag", "loadFromFile activity is null");
        }
    }

    /**
     * Toggles playback: a call while playing only stops it. The end depends on where play starts.
     * Before the selection, play runs up to startPos; past endPos, it runs to maxPos; inside, it
     * runs to endPos. With a selection of 100..300, a start at pixel 50 plays pixels 50..100,
     * converted to milliseconds.
     */
    public final synchronized void startPlayback(int position) {
        if (this.player == null) {
            return;
        }

        if (this.isPlaying) {
            this.stopPlayback();
            return;
        }

        try {
            this.playStartMillis = this.waveformView.pixelsToMillisecs(position);
            if (position < this.startPos) {
                this.playEndMillis = this.waveformView.pixelsToMillisecs(this.startPos);
            } else if (position > this.endPos) {
                this.playEndMillis = this.waveformView.pixelsToMillisecs(this.maxPos);
            } else {
                this.playEndMillis = this.waveformView.pixelsToMillisecs(this.endPos);
            }

            // The completion callback is DialogCallback, built with this fragment and the code 22.
            this.player.completionListener = new DialogCallback(this, 22);
            this.isPlaying = true;
            this.player.seekTo(this.playStartMillis);
            SamplePlayer current = this.player;
            // Starts the player directly: it marks it playing, flushes stale buffered audio,
            // starts the track and spawns an AudioWriterThread, which is kept on the player as
            // playThread.
            if (!current.isPlaying()) {
                current.playing = true;
                AudioTrack track = current.audioTrack;
                track.flush();
                track.play();
                Thread writer = new AudioWriterThread(current);
                current.playThread = writer;
                writer.start();
            }

            // Draws the first cursor position and switches the icon to pause.
            this.updateDisplay();
            this.updatePlayIcon();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides this dialog's progress bar and opens BottomDialogPlayFragment on the recorded file,
     * passing the URI, title, formatted and raw duration, and record-origin flags. The new
     * fragment keeps a reference back through recordDialog. Any failure also hides the progress
     * bar, so the spinner is never left showing.
     */
    public final void openAudioEditor(String uri, long recordTime, String fileName) {
        try {
            String formattedTime = AppUtils2.formatDuration(recordTime);
            BottomDialogPlayFragment playFragment = new BottomDialogPlayFragment();

            try {
                if (AppUtils2.isActivityValid(this.getActivity())) {
                    this.hideProgressBar();
                    Bundle bundle = new Bundle();
                    bundle.putString("FILE_URI", uri);
                    bundle.putString("FILE_TITLE", fileName);
                    bundle.putBoolean("FILE_IS_DOWNLOAD", true);
                    bundle.putBoolean("TRIMMER_ENABLE", true);
                    bundle.putBoolean("RECORD_AUDIO_ADD", true);
                    bundle.putBoolean("IS_COME_FROM_RECORD", true);
                    bundle.putString("FILE_TIME", formattedTime);
                    bundle.putLong("RECORD_AUDIO_TIME", recordTime);
                    playFragment.recordDialog = this;
                    playFragment.setArguments(bundle);
                    playFragment.show(this.getActivity().getSupportFragmentManager(), playFragment.getTag());
                } else {
                    AppLogger.log("BottomDialogRecordFrag", "not found() not open");
                }
            } catch (Throwable e) {
                this.hideProgressBar();
                AppLogger.log("BottomDialogRecordFrag", " Audio Picker Couldn't start editor (music)");
            }
        } catch (Throwable e) {
            this.hideProgressBar();
            e.printStackTrace();
        }

    }

    /**
     * Truncates the progress to an int percent and posts SaveProgressTask with the code 1 through
     * runOnUiThread, so the view update runs on the UI thread whichever thread reports.
     */
    public final void reportSaveProgress(double progress) {
        Log.println(Log.INFO, "BottomDialogRecordFrag", "[reportProgressSave] ");
        int percent = (int) progress;
        if (AppUtils2.isActivityValid(this.activity) && this.isAdded()) {
            Activity current = this.activity;
            if (current != null) {
                current.runOnUiThread(new SaveProgressTask(this, percent, 1));
            }
        }

    }

    /**
     * Aims the scroll so the end marker sits mid-view; with a width of 400 and endPos 900 the goal
     * is 700, before setOffsetGoal clamps it.
     */
    public final void centerOnEnd() {
        Log.println(Log.INFO, "BottomDialogRecordFrag", "setOffsetGoalEnd()" + this.viewWidth + "END POSTION" + this.endPos + "maxpos: " + this.maxPos);
        AppLogger.log("BottomDialogRecordFrag", "mEndPos - mWidth / 2: " + String.valueOf(this.endPos - this.viewWidth / 2));
        this.setOffsetGoal(this.endPos - this.viewWidth / 2);
        this.updateDisplay();
    }

    /**
     * Ignored while a marker is being dragged. Otherwise the goal is clamped so that it plus half
     * the width never passes maxPos, and it never goes below 0. With maxPos 1000 and a width of
     * 400, a request of 900 becomes 800. If maxPos is under half the width, the goal ends at 0.
     */
    public final void setOffsetGoal(int offset) {
        if (this.isTouching) {
            return;
        }
        this.offsetGoal = offset;
        if (this.viewWidth / 2 + offset > this.maxPos) {
            this.offsetGoal = this.maxPos - this.viewWidth / 2;
        }
        if (this.offsetGoal < 0) {
            this.offsetGoal = 0;
        }
    }

    /**
     * Clamps a pixel position into 0..maxPos; -5 gives 0 and maxPos + 10 gives maxPos.
     */
    public final int trap(int pos) {
        Log.println(Log.INFO, "BottomDialogRecordFrag", "[trap] +pos" + pos);
        if (pos < 0) {
            Log.println(Log.INFO, "BottomDialogRecordFrag", "[trap]return 0");
            return 0;
        }
        if (pos > this.maxPos) {
            Log.println(Log.INFO, "BottomDialogRecordFrag", "[trap] return max" + this.maxPos);
            return this.maxPos;
        }
        Log.println(Log.INFO, "BottomDialogRecordFrag", "[trap] return pos " + pos);
        return pos;
    }

    /**
     * Refreshes one frame: it moves the playback cursor, advances the fling or easing scroll,
     * copies the selection and offset into the waveform view, and places both markers. It does
     * nothing while the fragment is detached.
     */
    public final synchronized void updateDisplay() {
        if (!this.isAdded()) {
            AppLogger.log("BottomDialogRecordFrag", "updateDisplay activity is null");
            return;
        }
        if (this.isPlaying) {
            // The player position in milliseconds drives the running-time label and the cursor.
            int now = this.player.getCurrentPosition();
            String runningTime = AppUtils2.formatDuration(now);
            this.runningText.setText(runningTime);
            RecordWaveformView view = this.waveformView;
            double zoomFactor = view.zoomFactors[view.zoomLevel];
            // Convert the playback position in milliseconds to waveform pixels
            int pixel = (int) (now * 1.0 * view.sampleRate * zoomFactor / (view.samplesPerFrame * 1000.0) + 0.5);
            view.setPlayback(pixel);
            // Keeps the cursor centred by aiming the scroll half a view width to its left.
            this.setOffsetGoal(pixel - this.viewWidth / 2);
            // Playback stops once the position reaches the computed end of the range.
            if (now >= this.playEndMillis) {
                this.stopPlayback();
            }
        }
        if (!this.isTouching) {
            // Fling scrolling wins over easing. A velocity of 300 scrolls 10 pixels and drops to
            // 220, then 7 pixels and 140, and so on. Within 80 of zero it stops, and hitting
            // either end also zeroes it.
            int velocity = this.scrollVelocity;
            if (velocity != 0) {
                int step = velocity / 30;
                if (velocity > 80) {
                    this.scrollVelocity = velocity - 80;
                } else if (velocity < -80) {
                    this.scrollVelocity = velocity + 80;
                } else {
                    this.scrollVelocity = 0;
                }
                this.scrollOffset += step;
                if (this.scrollOffset + this.viewWidth / 2 > this.maxPos) {
                    this.scrollOffset = this.maxPos - this.viewWidth / 2;
                    this.scrollVelocity = 0;
                }
                if (this.scrollOffset < 0) {
                    this.scrollOffset = 0;
                    this.scrollVelocity = 0;
                }
                // The goal follows the fling so that easing does not pull the view back
                // afterwards.
                this.offsetGoal = this.scrollOffset;
            } else {
                // Eases toward the goal by a tenth of the gap, or by one pixel when the gap is 10
                // or less. A gap of 200 moves 20 pixels; a gap of 5 moves 1; a gap of 15 moves 1
                // by integer division.
                int diff = this.offsetGoal - this.scrollOffset;
                this.scrollOffset += diff > 10 ? diff / 10 : diff > 0 ? 1 : diff < -10 ? diff / 10 : diff < 0 ? -1 : 0;
            }
        }
        RecordWaveformView view = this.waveformView;
        view.selectionStart = this.startPos;
        view.selectionEnd = this.endPos;
        view.offset = this.scrollOffset;
        // invalidate makes the view redraw with the new selection and offset on its next draw
        // pass.
        view.invalidate();
        // Content descriptions give accessibility services the marker times.
        this.startMarker.setContentDescription("Start marker " + this.formatPosition(this.startPos));
        this.endMarker.setContentDescription("End marker " + this.formatPosition(this.endPos));
        String startLabel = this.formatPosition(this.startPos);
        if (!startLabel.equals("")) {
            String startDisplay = AppUtils2.formatDisplayTime(startLabel);
            this.startText.setText(startDisplay);
        }
        // startX is the start marker's screen x. While any part of the marker is on screen, a
        // hidden marker is shown again through MarkerUpdateTask 0. Once it is fully off the left
        // edge, it is made transparent and pinned at 0.
        int startX = this.startPos - this.scrollOffset - this.startMarkerOffsetPx;
        if (this.startMarker.getWidth() + startX >= 0) {
            if (!this.startMarkerShown && this.isAdded()) {
                this.handler.postDelayed(new MarkerUpdateTask(this, 0), 0L);
            }
        } else {
            if (this.startMarkerShown) {
                this.startMarker.setAlpha(0.0F);
                this.startMarkerShown = false;
            }
            startX = 0;
        }
        String endLabel = this.formatPosition(this.endPos);
        if (!endLabel.equals("")) {
            String endDisplay = AppUtils2.formatDisplayTime(endLabel);
            this.endText.setText(endDisplay);
        }
        // Places the end marker so its right edge sits endMarkerOffsetPx to the right of the end
        // pixel on screen.
        int endMarkerX = this.endPos - this.scrollOffset - this.endMarker.getWidth() + this.endMarkerOffsetPx;
        this.endMarker.getWidth();
        // A fully off-screen end marker stays at x 0 and is made transparent.
        int endX = 0;
        if (this.endMarker.getWidth() + endMarkerX >= 0) {
            if (!this.endMarkerShown && this.isAdded()) {
                this.handler.postDelayed(new MarkerUpdateTask(this, 1), 0L);
            }
            endX = endMarkerX;
        } else if (this.endMarkerShown) {
            this.endMarker.setAlpha(0.0F);
            this.endMarkerShown = false;
        }
        // Negative right and bottom margins let a marker reach past the parent's edge without
        // being squeezed.
        ViewGroup.MarginLayoutParams startParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top margin puts both markers markerTopMargin pixels below the container's top.
        startParams.setMargins(startX, this.markerTopMargin, -this.startMarker.getWidth(), -this.startMarker.getHeight());
        this.startMarker.setLayoutParams(startParams);
        ViewGroup.MarginLayoutParams endParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        endParams.setMargins(endX, this.markerTopMargin, -this.endMarker.getWidth(), -this.endMarker.getHeight());
        this.endMarker.setLayoutParams(endParams);
    }

    /**
     * Dispatches clicks by view id; ids not listed here have no effect. The time button stops
     * playback and converts the two labels back to milliseconds. It then opens
     * BottomEditTimeDialog with START_TIME, END_TIME and END_DURATION, and the result comes back
     * through onTimeEdited.
     */
    @Override
    public final void onClick(View clicked) {
        int id = clicked.getId();
        if (id == R.id.AdjustmentEndStart) {
            this.stopPlayback();
            BottomEditTimeDialog dialog = new BottomEditTimeDialog();
            String startTime = this.startText.getText().toString();
            Log.println(Log.INFO, "BottomDialogRecordFrag", "[onClick]starttime:" + startTime);
            String endTime = this.endText.getText().toString();
            Log.println(Log.INFO, "BottomDialogRecordFrag", "[onClick]endtime: " + endTime);
            long start = AppUtils2.timeToMillis(startTime);
            Log.println(Log.INFO, "BottomDialogRecordFrag", "[onClick]startMillSecond:" + start);
            long end = AppUtils2.timeToMillis(endTime);
            Log.println(Log.INFO, "BottomDialogRecordFrag", "[onClick]endMillSecond: " + end);
            Log.println(Log.INFO, "BottomDialogRecordFrag", "Passing Time:" + this.durationMillis);
            Bundle bundle;
            if (AppUtils2.isActivityValid(this.getActivity()) && this.isAdded()) {
                bundle = new Bundle();
                bundle.putLong("START_TIME", start);
                bundle.putLong("END_TIME", end);
                bundle.putLong("END_DURATION", this.durationMillis);
                dialog.setArguments(bundle);
                dialog.listener = this;
                dialog.show(this.getActivity().getSupportFragmentManager(), dialog.getTag());
            }
        } else if (id == R.id.play) {
            // startPos always lies inside the selection, so this plays from the start marker to
            // endPos, or stops if already playing.
            this.startPlayback(this.startPos);
        } else if (id == R.id.btnAddmusic) {
            this.isLoading = true;
            if (this.isPlaying) {
                this.stopPlayback();
            }

            (new AddMusicTask(this, 1)).execute();
        } else if (id == R.id.back) {
            Log.println(Log.INFO, "BottomDialogRecordFrag", "Click on Back");
            if (AppUtils2.isActivityValid(this.activity) && this.isAdded()) {
                // The dismissal goes through the overridden dismissAllowingStateLoss, which also
                // deals with the recorder.
                this.dismissAllowingStateLoss();
            }

            this.stopPlayback();
        }

    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Outside touches cannot cancel the sheet, which keeps an unsaved recording or selection
        // from being lost by accident.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View root = View.inflate(this.getContext(), R.layout.obaudiopicker_layout_trim_record_music, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(root);

        try {
            // Reads the BottomSheetDialog's private "behavior" field by reflection to make the
            // sheet non-hideable. If the field is missing or inaccessible, the error is printed
            // and the sheet keeps its default behaviour.
            Field behaviorField = dialog.getClass().getDeclaredField("behavior");
            behaviorField.setAccessible(true);
            ((BottomSheetBehavior) behaviorField.get(dialog)).setHideable(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Back and other keys go to DialogKeyListener, built with this fragment and the code 1.
        dialog.setOnKeyListener(new DialogKeyListener(this, 1));
        // Resets playback and loading state so each created dialog starts from nothing.
        this.player = null;
        this.isPlaying = false;
        this.progressBar = null;
        this.loadThread = null;
        this.soundFile = null;
        this.isMarkerActive = false;
        this.handler = new Handler();
        this.mainContent = root.findViewById(R.id.layMainContent);
        this.waveformView = root.findViewById(R.id.Recordwaveform);
        this.waveformView.setVisibility(View.VISIBLE);
        root.findViewById(R.id.AdjustmentEndStart).setOnClickListener(this);
        root.findViewById(R.id.back).setOnClickListener(this);
        this.titleText = root.findViewById(R.id.textTitle);
        this.errorText = root.findViewById(R.id.errorMsg);
        this.progressBar = root.findViewById(R.id.progressBar);
        this.playButton = root.findViewById(R.id.play);
        this.playButton.setOnClickListener(this);
        this.startMarker = root.findViewById(R.id.startmarker);
        this.endMarker = root.findViewById(R.id.endmarker);
        this.startText = root.findViewById(R.id.StartText);
        this.endText = root.findViewById(R.id.EndText);
        this.runningText = root.findViewById(R.id.RunningText);
        this.cancelButton = root.findViewById(R.id.btnCancel);
        this.playToggleButton = root.findViewById(R.id.btnPlay);
        this.recordTimer = root.findViewById(R.id.chronometerTimer);
        // Counting starts from the current elapsed-realtime clock, and the text is set to the
        // default record string until ticks arrive.
        this.recordTimer.setBase(SystemClock.elapsedRealtime());
        this.recordingLayout = root.findViewById(R.id.layoutRecording);
        Button addMusicButton = root.findViewById(R.id.btnAddmusic);
        addMusicButton.setOnClickListener(this);
        this.lineWaveView = root.findViewById(R.id.line_wave);
        this.recordTimer.setText(R.string.obaudiopicker_default_record_string);
        this.recordTimer.setOnChronometerTickListener(new TimerTickListener());
        boolean canStyleWave;
        // The wave can only be coloured while attached, because resolving the colour needs the
        // activity.
        if (AppUtils2.isActivityValid(this.activity) && this.isAdded()) {
            canStyleWave = true;
        } else {
            canStyleWave = false;
        }

        if (canStyleWave) {
            int color = ContextCompat.getColor(this.activity, R.color.obaudiopickerColorStart);
            AXLineWaveView wave = this.lineWaveView;

            // All three gradient stops use the same colour, so the wave is drawn in one colour;
            // CLAMP continues it past 1000 pixels.
            wave.setShader(1,
                    new LinearGradient(0, 0, 1000, 0,
                            new int[] {color, color, color},
                            new float[] {0, 0.4f, 1},
                            Shader.TileMode.CLAMP));

            this.lineWaveView.setState(1);
        }

        // The line wave stays hidden until something else shows it.
        this.lineWaveView.setVisibility(View.GONE);
        this.cancelButton.setOnClickListener(this);
        this.playToggleButton.setOnClickListener(this);
        if (AppUtils2.isActivityValid(this.activity) && this.isAdded()) {
            // The app configuration chooses between two progress-dialog styles.
            if (AppConfig.getInstance().useRoundedProgressDialog) {
                this.savingDialog = new ProgressDialog(this.activity, R.style.ObAudiopicker_RoundedProgressDialog);
            } else {
                this.savingDialog = new ProgressDialog(this.activity, R.style.ObAudiopicker_AppCompatAlertDialogStyle);
            }

            this.savingDialog.setIndeterminate(true);
            this.savingDialog.setCancelable(false);
            this.savingDialog.setTitle(this.getString(R.string.obaudiopicker_saving_title));
            this.savingDialog.setMax(100);
            // A configured output name overrides FILE_TITLE as the save title, while the visible
            // title always shows FILE_TITLE.
            if (this.getArguments() != null) {
                if (AppConfig.getInstance().getOutputFileName() != null && AppConfig.getInstance().getOutputFileName().length() > 0) {
                    this.title = AppConfig.getInstance().getOutputFileName();
                } else {
                    this.title = this.getArguments().getString("FILE_TITLE");
                }

                this.fileUri = this.getArguments().getString("FILE_URI");
                this.fileTime = this.getArguments().getString("FILE_TIME");
                Log.i("BottomDialogRecordFrag", "getArguments()" + this.fileTime);
                Log.i("BottomDialogRecordFrag", "setupDialog()" + this.fileUri);
                Log.i("BottomDialogRecordFrag", "[onCreateDialog] " + this.title);
                this.fileTitle = this.getArguments().getString("FILE_TITLE");
                this.titleText.setText(this.fileTitle);
            }

            // The literal "record" in FILE_URI switches the dialog into recording mode instead of
            // loading a file.
            if (this.fileUri.equals("record")) {
                this.isRecordMode = true;
                Log.println(Log.INFO, "BottomDialogRecordFrag", "[onCreateDialog] ");
                this.errorText.setVisibility(View.GONE);
                this.progressBar.setVisibility(View.GONE);
                this.recordingLayout.setVisibility(View.VISIBLE);
                Log.println(Log.INFO, "BottomDialogRecordFrag", "[recordAudio] ");
                this.audioFile = null;
                Log.println(Log.INFO, "BottomDialogRecordFrag", "[recordFile] ok");
                // Record mode replaces the two buttons' click handlers, set to this fragment
                // above, with RecordButtonListener codes 0 and 1.
                this.cancelButton.setOnClickListener(new RecordButtonListener(this, 0));
                this.playToggleButton.setOnClickListener(new RecordButtonListener(this, 1));
            } else {
                this.isRecordMode = false;
                // In file mode the given duration text is parsed to milliseconds for the time
                // editor.
                this.durationMillis = AppUtils2.timeToMillis(this.fileTime);
                Log.println(Log.INFO, "BottomDialogRecordFrag", "[onCreateDialog] TIME:" + this.durationMillis);
                this.errorText.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.VISIBLE);
                this.recordingLayout.setVisibility(View.GONE);
                // Loading starts on its background thread before the density and marker setup
                // below runs.
                this.loadFromFile(this.fileUri);
                Activity host = this.activity;
                if ((host != null) && this.isAdded()) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    host.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    this.density = metrics.density;
                    // At density 2.0 these give 2, 36 and 50 pixels.
                    this.startMarkerOffsetPx = (int) ((float) 1 * this.density);
                    this.endMarkerOffsetPx = (int) (18.0F * this.density);
                    this.markerTopMargin = (int) (25.0F * this.density);
                    this.updatePlayIcon();
                    this.waveformView.setListener(this);
                    // maxPos starts at 0, so every clamp pins positions to 0 until it is set.
                    this.maxPos = 0;
                    // A second load is started only if a sound file is already loaded but the
                    // waveform still has no audio data.
                    if ((this.soundFile != null) && this.waveformView.audioData == null && this.fileUri != null && this.fileUri.length() > 0) {
                        this.loadFromFile(this.fileUri);
                    }

                    // Both markers start visible and focusable and report to this fragment, which
                    // matches the shown flags that updateDisplay checks.
                    this.startMarker.setListener(this);
                    this.startMarker.setAlpha(1.0F);
                    this.startMarker.setFocusable(true);
                    this.startMarker.setFocusableInTouchMode(true);
                    this.startMarkerShown = true;
                    this.endMarker.setListener(this);
                    this.endMarker.setAlpha(1.0F);
                    this.endMarker.setFocusable(true);
                    this.endMarker.setFocusableInTouchMode(true);
                    this.endMarkerShown = true;

                    try {
                        // The global layout listener (LayoutReadyListener 4) fires after layout,
                        // when the end marker's size is known. A failure to register is logged and
                        // does not stop the dialog.
                        this.endMarker.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, 4));
                    } catch (Throwable e) {
                        e.printStackTrace();
                        AppLogger.log("BottomDialogRecordFrag", "[loadGui] " + e.getLocalizedMessage());
                    }
                }
            }
        }

        return dialog;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Tears down in order: it interrupts a live loader and drops its sound file, clears the load
     * state, then stops and releases the audio track. The player is nulled before stopPlayback
     * runs, so that call only resets the cursor and icon. Last, the recorder is stopped and
     * released unless a recording error was flagged; nulling it prevents a second release in
     * dismissAllowingStateLoss.
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        AppLogger.log("BottomDialogRecordFrag", "*********** onDismiss() *********** ");
        Thread loader = this.loadThread;
        if (loader != null && loader.isAlive()) {
            AppLogger.log("BottomDialogRecordFrag", "mLoadSoundFileThread is live!!");
            Thread running = this.loadThread;
            if (running != null) {
                try {
                    if (running.isAlive()) {
                        running.interrupt();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            this.soundFile = null;
        }

        this.isLoading = false;
        this.loadThread = null;
        if (this.player != null) {
            if (this.player.isPlaying()) {
                this.player.stop();
            }

            SamplePlayer current = this.player;
            current.stop();
            current.audioTrack.release();
            this.player = null;
        }

        this.stopPlayback();
        if (this.recorder != null && !this.hasRecordError) {
            this.recorder.stop();
            this.recorder.release();
            this.recorder = null;
        }

    }

    /**
     * Recorder info events are received but not acted on.
     */
    @Override
    public final void onInfo(MediaRecorder mediaRecorder, int what, int extra) {

    }

    @Override
    public final void onPause() {
        // Playback stops whenever the dialog leaves the foreground.
        super.onPause();
        AppLogger.log("BottomDialogRecordFrag", "*********** onPause() ***********" + this.isLoading);
        this.stopPlayback();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppLogger.log("BottomDialogRecordFrag", "*********** onResume() ***********");
        // Resuming also calls stopPlayback, so the dialog always comes back paused with the play
        // icon.
        this.stopPlayback();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onMarkerRelease() {
        // Releasing a marker clears the active flag and redraws.
        this.isMarkerActive = false;
        this.updateDisplay();
    }

    /**
     * Starting a drag stops playback and records the touch-down x and both positions; moves are
     * computed from these, not step by step. isTouching also freezes setOffsetGoal and the scroll
     * animation until the touch ends.
     */
    @Override
    public final void onMarkerTouchStart(float x) {
        this.stopPlayback();
        this.isTouching = true;
        this.touchDownX = x;
        this.touchInitialX = x;
        this.touchInitialStartPos = this.startPos;
        this.touchInitialEndPos = this.endPos;
        Log.println(Log.INFO, "BottomDialogRecordFrag", "[markerTouchStart]:mTouchInitialStartPos " + this.waveformView.pixelsToSeconds(this.touchInitialStartPos));
        Log.println(Log.INFO, "BottomDialogRecordFrag", "[markerTouchStart]:mTouchInitialEndPos" + this.waveformView.pixelsToSeconds(this.touchInitialEndPos));
    }

    /**
     * Moving the start marker right shifts the whole selection by the distance start actually
     * moved, capping both at maxPos, so the range narrows at the right edge. With start 100, end
     * 300, step 50 and maxPos 1000 the result is 150..350; with maxPos 320 the end stops at 320.
     * Moving the end marker only extends the end and recentres on it.
     */
    @Override
    public final void onMarkerRight(MarkerView marker, int step) {
        Log.println(Log.INFO, "BottomDialogRecordFrag", "[markerRight] ");
        this.isMarkerActive = true;
        int previousStart;
        if (marker == this.startMarker) {
            previousStart = this.startPos;
            this.startPos += step;
            if (this.startPos > this.maxPos) {
                this.startPos = this.maxPos;
            }

            this.endPos += this.startPos - previousStart;
            if (this.endPos > this.maxPos) {
                this.endPos = this.maxPos;
            }

            this.setOffsetGoal(this.startPos - this.viewWidth / 2);
            this.updateDisplay();
        }

        if (marker == this.endMarker) {
            this.endPos += step;
            if (this.endPos > this.maxPos) {
                this.endPos = this.maxPos;
            }

            this.centerOnEnd();
        }

        this.updateDisplay();
    }

    /**
     * Moving the start marker left shifts both ends by the distance start actually moved. With
     * start 100, end 300 and step 150, start is trapped at 0 after moving 100, so end becomes 200.
     * When the end marker sits on the start, start is pushed left and end is reset to one marker
     * width past it. Otherwise only end moves left.
     */
    @Override
    public final void onMarkerLeft(MarkerView marker, int step) {
        this.isMarkerActive = true;
        Log.println(Log.INFO, "BottomDialogRecordFrag", "[markerLeft] ");
        if (marker == this.startMarker) {
            int previousStart = this.startPos;
            this.startPos = this.trap(this.startPos - step);
            this.endPos = this.trap(this.endPos - (previousStart - this.startPos));
            this.setOffsetGoal(this.startPos - this.viewWidth / 2);
            this.updateDisplay();
        }

        if (marker == this.endMarker) {
            if (this.endPos == this.startPos) {
                this.startPos = this.trap(this.startPos - step);
                Log.println(Log.INFO, "BottomDialogRecordFrag", "[markerLeft] ");
                this.endPos = this.trap(this.startPos + this.endMarker.getWidth());
            } else {
                this.endPos = this.trap(this.endPos - step);
            }

            this.centerOnEnd();
        }

        this.updateDisplay();
    }

    /**
     * Drags are measured as delta from the touch-down x against the positions saved at touch
     * start. Dragging the start marker moves both ends (start 100 and end 300 with delta 40 give
     * 140 and 340). Once start comes within one marker width of end, start snaps to end minus that
     * width instead of following the finger.
     */
    @Override
    public final void onMarkerTouchMove(MarkerView marker, float x) {
        Log.println(Log.INFO, "BottomDialogRecordFrag", "[markerTouchMove] ");
        float delta = x - this.touchDownX;
        Log.println(Log.INFO, "BottomDialogRecordFrag", "[markerTouchMove] deltla1:" + (x - this.touchInitialX));
        if (marker == this.startMarker) {
            Log.println(Log.INFO, "BottomDialogRecordFrag", "IF START MARKER ");
            if (this.startPos + this.startMarker.getWidth() >= this.endPos) {
                this.startPos = this.trap(this.endPos - this.startMarker.getWidth());
            } else {
                Log.println(Log.INFO, "BottomDialogRecordFrag", "[markerTouchMove] first else");
                this.startPos = this.trap((int) (this.touchInitialStartPos + delta));
            }

            this.endPos = this.trap((int) (this.touchInitialEndPos + delta));
        } else {
            Log.println(Log.INFO, "BottomDialogRecordFrag", "ELSE");
            if (this.endPos + this.endMarker.getWidth() <= this.startPos) {
                Log.println(Log.INFO, "BottomDialogRecordFrag", "[markerTouchMove] second if");
                this.endPos = this.trap(this.startPos + this.endMarker.getWidth());
            } else {
                Log.println(Log.INFO, "BottomDialogRecordFrag", "[markerTouchMove] second else");
                this.endPos = this.trap((int) (this.touchInitialEndPos + delta));
                Log.println(Log.INFO, "BottomDialogRecordFrag", "[markerTouchMove] mEndoPos" + this.endPos);
            }

            if (this.endPos > this.maxPos) {
                this.endPos = this.maxPos;
                Log.println(Log.INFO, "BottomDialogRecordFrag", "[markerTouchMove] endpos " + this.endPos);
            }
        }

        // The last guard keeps end from ending up before start by moving it one marker width past
        // start.
        if (this.endPos < this.startPos) {
            Log.println(Log.INFO, "BottomDialogRecordFrag", "startpos" + this.endPos);
            this.endPos = this.trap(this.startPos + this.endMarker.getWidth());
        }

        this.updateDisplay();
    }

    @Override
    public final void onMarkerTouchEnd(MarkerView marker, float x) {
        Log.println(Log.INFO, "BottomDialogRecordFrag", "[markerTouchEnd]");
        // Clearing isTouching lets setOffsetGoal and the scroll easing run again. The start marker
        // recentres on start, while the end marker recentres only when end has to be capped at
        // maxPos.
        this.isTouching = false;
        Log.println(Log.INFO, "BottomDialogRecordFrag", "[markerTouchEnd] mTouchEnd:" + x);
        if (marker == startMarker) {
            this.setOffsetGoal(this.startPos - this.viewWidth / 2);
            this.updateDisplay();
        } else {
            Log.println(Log.INFO, "BottomDialogRecordFrag", "[markerTouchEnd] endpos " + this.endPos);
            if (this.endPos > this.maxPos) {
                this.endPos = this.maxPos;
                Log.println(Log.INFO, "BottomDialogRecordFrag", "[markerTouchEnd] endpos " + this.endPos);
                this.centerOnEnd();
            }
        }

    }

    /**
     * Focusing a marker aims the scroll at it without redrawing, then posts MarkerUpdateTask 2
     * after 100 ms while attached.
     */
    @Override
    public final void onMarkerFocus(MarkerView marker) {
        Log.println(Log.INFO, "BottomDialogRecordFrag", "[markerFocus] ");
        this.isMarkerActive = false;
        if (marker == this.startMarker) {
            Log.println(Log.INFO, "BottomDialogRecordFrag", "[setOffsetGoalStartNoUpdate] ");
            this.setOffsetGoal(this.startPos - this.viewWidth / 2);
        } else {
            Log.println(Log.INFO, "BottomDialogRecordFrag", "[setOffsetGoalEndNoUpdate] " + this.endPos);
            this.setOffsetGoal(this.endPos - this.viewWidth / 2);
        }

        if (this.isAdded()) {
            this.handler.postDelayed(new MarkerUpdateTask(this, 2), 100L);
        }

    }

    /**
     * Applies times from the editor. Milliseconds are truncated to whole seconds before conversion
     * to pixels, so 1999 ms places the marker at second 1. The labels, however, show the full
     * millisecond value. Start and end are each handled in their own try, so a failure on one
     * still applies the other.
     */
    @Override
    public final void onTimeEdited(long startMillis, long endMillis) {
        Log.println(Log.INFO, "BottomDialogRecordFrag", "[OnUpdateResult] Start Time: " + startMillis + " End Time:" + endMillis);

        try {
            long startSeconds = TimeUnit.MILLISECONDS.toSeconds(startMillis);
            Log.println(Log.INFO, "BottomDialogRecordFrag", "[OnUpdateResult] Second:" + startSeconds);
            this.startPos = this.waveformView.secondsToPixels(startSeconds);
            Log.println(Log.INFO, "BottomDialogRecordFrag", "OnUpdateResult() start POS : " + this.startPos);
            String startLabel = this.formatPosition(this.startPos);
            if (!startLabel.equals("")) {
                String startDisplay = AppUtils2.formatDuration(startMillis);
                Log.println(Log.INFO, "BottomDialogRecordFrag", "[OnUpdateResult] Start Time: " + startDisplay);
                this.startText.setText(startDisplay);
            }

            this.updateDisplay();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            long endSeconds = TimeUnit.MILLISECONDS.toSeconds(endMillis);
            Log.println(Log.INFO, "BottomDialogRecordFrag", "[OnUpdateResult] " + endMillis);
            this.endPos = this.waveformView.secondsToPixels(endSeconds);
            Log.println(Log.INFO, "BottomDialogRecordFrag", "OnUpdateResult() end POS : " + this.endPos);
            String endLabel = this.formatPosition(this.endPos);
            Log.println(Log.INFO, "BottomDialogRecordFrag", "OnUpdateResult() format time end:" + endLabel);
            if (!endLabel.equals("")) {
                String endDisplay = AppUtils2.formatDuration(endMillis);
                Log.println(Log.INFO, "BottomDialogRecordFrag", "OnUpdateResult(): end text format:" + endDisplay);
                this.endText.setText(endDisplay);
            }

            this.updateDisplay();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps the host activity as the picker listener only when it implements AudioPickerListener;
     * otherwise it only logs.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        try {
            Activity host = this.activity;
            if (host != null) {
                if (host instanceof AudioPickerListener) {
                    this.audioPickerListener = (AudioPickerListener) host;
                } else {
                    Log.println(Log.INFO, "BottomDialogRecordFrag", "onAttach: Must implement ObAudioPickerListener");
                }
            } else {
                AppLogger.log("BottomDialogRecordFrag", "baseActivity is null");
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        AppLogger.log("BottomDialogRecordFrag", "***********onCancel:************* ");
        super.onCancel(dialogInterface);
    }

    /**
     * After dismissal, a recorder without an error is stopped, released and nulled. After a
     * recording error, a warning PermissionDialog with only an OK button (empty cancel and neutral
     * labels) is shown while the activity is valid, with ErrorListener 11 as its callback.
     */
    @Override
    public final void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        Log.println(Log.INFO, "BottomDialogRecordFrag", " *************dismissAllowingStateLoss: *************");
        if (this.recorder != null && !this.hasRecordError) {
            this.recorder.stop();
            this.recorder.release();
            this.recorder = null;
        } else if (this.hasRecordError) {
            if (AppUtils2.isActivityValid(this.activity) && this.isAdded()) {
                String warningTitle = this.getString(R.string.obaudiopicker_err_warning_rec_title);
                String warningMessage = this.getString(R.string.obaudiopicker_err_warning_rec_msg);
                String okText = this.getString(R.string.obaudiopicker_OK);
                PermissionDialog warningDialog = new PermissionDialog();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE", warningTitle);
                bundle.putString("MSG", warningMessage);
                bundle.putString("OK", okText);
                bundle.putString("CANCEL", "");
                bundle.putString("NEUTRAL", "");
                warningDialog.setArguments(bundle);
                warningDialog.listener = new ErrorListener(11);
                PermissionDialog.showDialog(warningDialog, this.activity);
            }

            Log.println(Log.INFO, "BottomDialogRecordFrag", "dismissAllowingStateLoss: FROM ERROR");
        }

    }

    /**
     * Picked-audio callbacks are accepted and ignored.
     */
    @Override
    public final void onAudioPicked(int requestCode, String audioPath, String title) {}
}
