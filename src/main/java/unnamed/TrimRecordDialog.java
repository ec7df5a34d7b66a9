/*
 * Shows a bottom sheet that loads an audio file named by its arguments, draws its waveform and
 * lets the user pick a range with two draggable markers, preview it with ExoPlayer and edit the
 * bounds as times. onCreateDialog wires the views and the player, then loadFromFile starts a
 * SoundFileLoader thread whose progress arrives in onLoadProgress and whose result
 * onSoundFileLoaded installs, setting maxPosition and a first selection of 0 to 20 seconds.
 * Selection bounds, scroll offsets and the playhead are pixel positions on the waveform at its
 * current zoom level, converted to seconds or milliseconds through the waveform view. Handlers
 * that change the selection redraw through updateDisplay, which advances the playhead, eases or
 * flings the scroll offset and lays out the markers. onDismiss stops the loader and releases the
 * player.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.talrono.audiopicker.ui.view.MarkerView;
import com.talrono.audiopicker.ui.view.WaveformView;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

public class TrimRecordDialog extends BaseDialogFragment2 implements ProgressListener,
        MarkerListener, View.OnClickListener, AudioPickerListener, TimeEditListener, Player.Listener {
    /**
     * Set in onAttach only when the host activity implements AudioPickerListener; otherwise it
     * stays null.
     */
    public AudioPickerListener activityListener;

    public WaveformView waveformView;
    public MarkerView startMarker;
    public MarkerView endMarker;
    public TextView startText;
    public TextView endText;
    public TextView runningText;
    public ImageView playButton;

    public ImageView cancelButton;
    public ImageView previewButton;
    public SimpleExoPlayer player;

    /**
     * True from the moment togglePlayback starts the player until pausePlayback clears it;
     * updateDisplay moves the playhead only while it is set.
     */
    public boolean isPlaying;
    public boolean markerTouched;
    /**
     * Pointer x recorded by onMarkerTouchStart; onMarkerTouchMove measures every move from this
     * point, not from the previous event.
     */
    public float dragStartX;
    /**
     * Playback bounds in milliseconds, set by togglePlayback; updateDisplay pauses once the player
     * position reaches playbackEndPos.
     */
    public int playbackStartPos;
    public int playbackEndPos;
    /**
     * Selection bounds in waveform pixels at the current zoom level; the marker handlers keep them
     * inside 0..maxPosition through clampPosition or explicit caps.
     */
    public int startPosition;
    public int endPosition;
    /**
     * Snapshot of the bounds taken when a drag starts, so each move event is applied to the same
     * base values.
     */
    public int startPosBeforeDrag;
    public int endPosBeforeDrag;
    /**
     * Waveform length in pixels for the current zoom level, set by onSoundFileLoaded; while it is
     * 0, clampPosition maps every position to 0.
     */
    public int maxPosition;
    /**
     * Used to center a position in the view: callers pass position minus viewWidth / 2 as the
     * scroll target.
     */
    public int viewWidth;
    /**
     * True between onMarkerTouchStart and onMarkerTouchEnd; while set, setTargetOffset ignores
     * requests and updateDisplay leaves the scroll offset alone.
     */
    public boolean isDragging;
    /**
     * Pixel offset of the waveform's left edge that updateDisplay hands to the waveform view; it
     * moves toward targetOffset or along a fling.
     */
    public int scrollOffset;
    /**
     * Fling speed; each updateDisplay call moves scrollOffset by a thirtieth of it and then
     * reduces it by 80 toward zero.
     */
    public int scrollVelocity;
    /**
     * Scroll destination; updateDisplay closes about a tenth of the remaining gap per call when no
     * fling is running.
     */
    public int targetOffset;

    /**
     * Records whether each marker is shown, so updateDisplay changes alpha or posts a task only
     * when a marker crosses the left edge.
     */
    public boolean startMarkerVisible;
    public boolean endMarkerVisible;

    /**
     * Marker layout pads in pixels, computed in onCreateDialog as 1, 18 and 25 dp times the
     * display density.
     */
    public int markerLeftPad;
    public int markerRightPad;
    public int markerTopMargin;
    public float density;
    /**
     * Created in onCreateDialog; updateDisplay and onMarkerFocus post UiTask instances through it.
     */
    public Handler handler;

    public ProgressBar progressBar;
    public TextView titleText;
    public TextView errorText;
    public View mainContentView;
    /**
     * Millisecond timestamp from System.nanoTime of the last progress update; onLoadProgress skips
     * updates until more than 100 ms have passed.
     */
    public long lastProgressUpdate;
    /**
     * Returned by onLoadProgress; loadFromFile and the add-music click set it to true, and
     * onDismiss or a missing file set it to false.
     */
    public boolean loadingActive = false;
    public int savedPosition;
    public long loadStartTime;
    /**
     * File resolved from fileUri by loadFromFile; loading starts only when it exists.
     */
    public File sourceFile;
    public int retryCount = 0;

    /**
     * Obtained from the activity's clipboard service in onCreateDialog when arguments are present.
     */
    public ClipboardManager clipboard;
    public ClipData clipData;
    public ImageView creditInfoButton;
    /**
     * FILE_TITLE argument, shown as the music name row in the credit dialog.
     */
    public String trackTitle;
    /**
     * Credit strings copied from creditInfo in onCreateDialog; empty or null values hide their
     * rows in the credit dialog.
     */
    public String creditArtist;
    public String creditInstruments;
    public String creditSiteName;
    public String creditPromoted;
    public MusicCreditInfo creditInfo;
    public View recordingLayout;

    /**
     * FILE_MULTIPICKER_URI argument; parsed into audioUri only when non-empty.
     */
    public String multiPickerUri;
    /**
     * FILE_URI argument that loadFromFile resolves to sourceFile.
     */
    public String fileUri;
    public Uri audioUri;
    /**
     * Chosen in onCreateDialog: the file's own name when the config keeps original names, else the
     * configured output name when non-empty, else the file's name again.
     */
    public String displayName;
    /**
     * FILE_TIME argument; onClick converts it with timeToMillis and passes it as END_DURATION to
     * the time editor.
     */
    public String trackDuration;
    /**
     * Loader thread started by loadFromFile; onDismiss interrupts it while it is alive and then
     * drops the reference.
     */
    public SoundFileLoader soundFileLoader;
    /**
     * Decoded audio read by onSoundFileLoaded; if it is still null there, the dialog shows a read
     * error and dismisses itself.
     */
    public SoundFile soundFile;
    /**
     * Built in onCreateDialog as an indeterminate, non-cancelable progress dialog with a maximum
     * of 100, styled by the config's rounded-dialog flag.
     */
    public ProgressDialog loadingDialog;
    public String savingTitle = "";
    /**
     * onClick clears this before opening the time editor, so further taps on that button are
     * ignored until something sets it back to true.
     */
    public boolean clickEnabled = true;

    public TrimRecordDialog() {
    }

    /**
     * Second read of FILE_TITLE, shown in the title text view.
     */
    public String trackTitleCopy;
    /**
     * Snackbar created by the most recent showSnackbar call.
     */
    public Snackbar snackbar;
    /**
     * Kept so onClick builds a new credit dialog only when none exists or the previous one is no
     * longer showing.
     */
    public AlertDialog creditDialog;

    /**
     * Runs UiTask code 4 on the UI thread, but only while the dialog has an activity and is added;
     * any Throwable, including one from a detached state, is printed instead of thrown.
     */
    public static void notifyLoadComplete(final TrimRecordDialog trimDialog) {
        try {
            Activity activity = trimDialog.activity;
            if (activity != null && trimDialog.isAdded()) {
                activity.runOnUiThread(new UiTask(trimDialog, 4));
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Installs the loaded sound file into the waveform view, sets maxPosition from the current
     * zoom level and selects the first 20 seconds; with no sound file it reports a read error and
     * dismisses when the activity is valid and the dialog added.
     */
    public static void onSoundFileLoaded(final TrimRecordDialog trimDialog) {
        if (trimDialog.soundFile != null) {
            try {
                trimDialog.waveformView.setSoundFile(trimDialog.soundFile);
                WaveformView view = trimDialog.waveformView;
                // Drops the view's cached heights and repaints so it draws from the sound file
                // just set.
                view.cachedHeights = null;
                // Label text is 12 dp: a density of 2.0 gives 24 pixels.
                view.textPaint.setTextSize((int) (trimDialog.density * 12.0F));
                view.invalidate();
                // maxPosition is the waveform length at the active zoom level, so every later
                // clamp uses this zoom's pixel scale.
                trimDialog.maxPosition = trimDialog.waveformView.lengths[trimDialog.waveformView.zoomLevel];
                Log.println(Log.INFO, "ObBottomDialogFragment", "MAX POS: " + trimDialog.maxPosition);

                // Resets dragging, scroll and fling state so the new file is shown from its left
                // edge.
                trimDialog.isDragging = false;
                trimDialog.scrollOffset = 0;
                trimDialog.targetOffset = 0;
                trimDialog.scrollVelocity = 0;
                // The first selection is 0 to 20 seconds, capped at the file length: if 20 seconds
                // maps to 900 pixels but the file is 600 pixels long, endPosition becomes 600.
                trimDialog.startPosition = trimDialog.waveformView.secondsToPixels(0.0);
                trimDialog.endPosition = trimDialog.waveformView.secondsToPixels(20.0);
                if (trimDialog.endPosition > trimDialog.maxPosition) {
                    trimDialog.endPosition = trimDialog.maxPosition;
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        } else {
            Log.println(Log.INFO, "ObBottomDialogFragment", "finishOpeningSoundFile: mSoundFile Is null");
            if (AppUtils2.isActivityValid(trimDialog.activity)) {
                if (trimDialog.isAdded()) {
                    Toast.makeText(trimDialog.activity, R.string.obaudiopicker_err_read_audio, Toast.LENGTH_SHORT).show();
                    trimDialog.dismissAllowingStateLoss();
                }
            }
        }
    }

    /**
     * The icon follows isPlaying, so callers change isPlaying first and then call this.
     */
    public final void updatePlayButton() {
        if (this.isPlaying) {
            this.playButton.setImageResource(R.drawable.obaudiopicker_icon_pause);
        } else {
            this.playButton.setImageResource(R.drawable.obaudiopicker_icon_play);
        }
    }

    /**
     * Converts a pixel position to "seconds.hh" text; returns "" until the waveform view is
     * initialized, and callers skip label updates on "".
     */
    public final String formatPositionTime(final int position) {
        if (this.waveformView != null && this.waveformView.initialized) {
            formatSecondsTrim(this.waveformView.pixelsToSeconds(position));
            return formatSecondsTrim(this.waveformView.pixelsToSeconds(position));
        } else {
            return "";
        }
    }

    /**
     * Pauses the player if it exists, resets the waveform playhead with -1, clears isPlaying and
     * refreshes the icon; it also runs after onDismiss has set player to null, where only the view
     * resets apply.
     */
    public final synchronized void pausePlayback() {
        // playWhenReady, not isPlaying: a player still buffering after its seek would start later.
        if (player != null && player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
        }
        waveformView.setPlayback(-1);
        isPlaying = false;
        updatePlayButton();
    }

    /**
     * Resolves fileUri to a file; if it exists, shows the progress views and starts a
     * SoundFileLoader thread with this dialog as its callbacks, otherwise shows a toast, hides the
     * progress views and dismisses.
     */
    public final void loadFromFile() {
        Log.println(Log.INFO, "ObBottomDialogFragment", "loadFromFile() ");
        Activity activity = this.activity;
        // Without an activity or while not added, nothing is loaded and only a log entry is
        // written.
        if (activity == null || !isAdded()) {
            AppLogger.log("ObBottomDialogFragment", "loadFromFile activity is null");
            return;
        }
        sourceFile = AppUtils2.getFile(fileUri);
        Log.println(Log.INFO, "ObBottomDialogFragment", "loadFromFile() file name:" + fileUri + " file: " + sourceFile);

        if (this.sourceFile != null && sourceFile.exists()) {

            // Stamping the start time makes onLoadProgress wait more than 100 ms before its first
            // update.
            lastProgressUpdate = (System.nanoTime() / 1000000);
            this.loadingActive = true;

            errorText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            soundFileLoader = new SoundFileLoader(this, this, activity);
            soundFileLoader.start();
        } else {

            if (AppUtils2.isActivityValid(this.activity)) {
                if (isAdded()) {
                    Toast.makeText(this.activity, getString(R.string.obaudiopicker_file_not_exist), Toast.LENGTH_SHORT).show();
                    String logMessage = fileUri + " is not exists";
                    AppLogger.log("ObBottomDialogFragment", logMessage);
                    // Clearing loadingActive here makes onLoadProgress report false for this
                    // dialog from now on.
                    this.loadingActive = false;
                    progressBar.setVisibility(View.GONE);
                    errorText.setVisibility(View.GONE);
                    if (AppUtils2.isActivityValid(this.activity)) {
                        if (isAdded()) {
                            super.dismissAllowingStateLoss();
                        }
                    }
                }
            }
        }
    }

    /**
     * Plays from pixel pos or pauses if already playing; synchronized with pausePlayback and
     * updateDisplay so isPlaying and the player change together.
     */
    public final synchronized void togglePlayback(final int pos) {
        if (this.player == null) {
            return;
        }
        if (isPlaying) {
            pausePlayback();
            return;
        }
        try {
            // The stop point depends on where pos lies: with start 100 and end 300, pos 50 plays
            // up to 100, pos 350 plays to maxPosition, and pos 100 plays to 300. onClick passes
            // startPosition, which takes the last case.
            playbackStartPos = waveformView.pixelsToMillisecs(pos);
            if (pos < startPosition) {
                playbackEndPos = waveformView.pixelsToMillisecs(startPosition);
            } else if (pos > endPosition) {
                playbackEndPos = waveformView.pixelsToMillisecs(maxPosition);
            } else {
                playbackEndPos = waveformView.pixelsToMillisecs(endPosition);
            }
            // A selection of 0 to 0 means no range is set, so playback does not start; the bounds
            // computed above are kept but unused.
            if (startPosition == 0 && endPosition == 0) {
                return;
            }
            isPlaying = true;
            // Seeking before setPlayWhenReady makes playback begin at the requested position
            // rather than where the player last stopped.
            player.seekTo(playbackStartPos);
            player.setPlayWhenReady(true);
            // Draws the playhead right away and flips the icon to pause.
            updateDisplay();
            updatePlayButton();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Progress callback from the loader. UI updates are throttled to at most one per 100 ms. The
     * result is loadingActive, which onDismiss sets to false. Percent is scaled by the bar's max,
     * so a max of 100 and a fraction of 0.63 gives 63, which shows the processing message.
     */
    public final boolean onLoadProgress(final double fraction) {
        if (AppUtils2.isActivityValid(this.activity)) {
            if (isAdded()) {
                final long timeMillis = System.nanoTime() / 1000000;
                // Updates are throttled: a call 60 ms after the last update does nothing except
                // return loadingActive.
                if (timeMillis - this.lastProgressUpdate > 100L) {
                    final int percent = (int) (this.progressBar.getMax() * fraction);
                    String message = getString(R.string.obaudiopicker_please_wait);
                    // Percent bands: up to 50 both show the please-wait text, 51 to 70 the
                    // processing text, 71 to 99 the near-complete text and above 99 the done text.
                    if (percent <= 20) {
                        message = getString(R.string.obaudiopicker_please_wait);
                    } else if (percent > 20 && percent <= 50) {
                        message = getString(R.string.obaudiopicker_please_wait);
                    } else if (percent > 50 && percent <= 70) {
                        message = getString(R.string.obaudiopicker_msg_processing_file);
                    } else if (percent > 70 && percent <= 99) {
                        message = getString(R.string.obaudiopicker_msg_near_to_complete);
                    } else if (percent > 99) {
                        message = getString(R.string.obaudiopicker_msg_processing_done);
                    }
                    if (activity != null) {
                        if (isAdded()) {
                            // Two tasks carry the same percent: UiProgressTask code 5 runs on the
                            // UI thread with the message, and ProgressTask code 1 is queued on the
                            // progress bar's own message queue.
                            activity.runOnUiThread(new UiProgressTask(this, percent, message, 5));
                        }
                    }

                    this.progressBar.post(new ProgressTask(this, percent, 1));
                    // The timestamp is updated only when an update was sent, so skipped calls do
                    // not push the next update further away.
                    this.lastProgressUpdate = timeMillis;
                }
            }
        }
        return this.loadingActive;
    }

    /**
     * Truncates progress toward zero, so 42.9 becomes 42, and runs ProgressTask code 0 on the UI
     * thread while the activity is valid and the dialog added.
     */
    public final void postLoadProgress(final double progress) {
        if (AppUtils2.isActivityValid(this.activity)) {
            if (isAdded()) {
                activity.runOnUiThread(new ProgressTask(this, (int) progress, 0));
            }
        }
    }

    /**
     * Scrolls so the end marker sits mid-view: end 900 and width 400 request offset 700, which
     * setTargetOffset then clamps.
     */
    public final void centerOnEndMarker() {
        String.valueOf(endPosition - viewWidth / 2);
        setTargetOffset(endPosition - viewWidth / 2);
        updateDisplay();
    }

    /**
     * Clamps the scroll target so the view center stays inside the waveform. With max 1000 and
     * width 400, a request of 900 becomes 800 and -50 becomes 0; if max is 100, the upper clamp
     * gives -100 and the lower clamp then 0. Requests made while dragging are dropped.
     */
    public final void setTargetOffset(final int targetOffset) {
        if (this.isDragging) {
            return;
        }
        this.targetOffset = targetOffset;
        if (this.targetOffset + this.viewWidth / 2 > this.maxPosition) {
            this.targetOffset = this.maxPosition - this.viewWidth / 2;
        }
        if (this.targetOffset < 0) {
            this.targetOffset = 0;
        }
    }

    /**
     * Limits a pixel position to 0..maxPosition: with max 600, -5 gives 0 and 700 gives 600.
     */
    public final int clampPosition(final int pos) {
        if (pos < 0) {
            return 0;
        }
        if (pos > this.maxPosition) {
            return this.maxPosition;
        }
        return pos;
    }

    /**
     * Central redraw: moves the playhead and auto-scroll while playing, advances a fling or eases
     * toward targetOffset, pushes the selection into the waveform view, then sets labels, marker
     * visibility and marker positions. Each call is one animation step, so smooth scrolling needs
     * repeated calls.
     */
    public final synchronized void updateDisplay() {
        if (!isAdded()) {
            AppLogger.log("ObBottomDialogFragment", "updateDisplay activity is null");
            return;
        }
        if (isPlaying) {
            final int currentPosition = (int) player.getCurrentPosition();
            final String runningTextValue = AppUtils2.formatDuration(currentPosition);
            runningText.setText(runningTextValue);
            // playback time in ms converted to a pixel position on the waveform
            final int pixels = (int) (currentPosition * 1.0 * waveformView.sampleRate
                    * waveformView.zoomFactors[waveformView.zoomLevel]
                    / (waveformView.samplesPerFrame * 1000.0) + 0.5);
            waveformView.setPlayback(pixels);
            // Requesting an offset of playhead minus half the width keeps the playhead centered as
            // it moves.
            setTargetOffset(pixels - viewWidth / 2);
            // Stops playback once the player reaches the bound chosen in togglePlayback.
            if (currentPosition >= playbackEndPos) {
                pausePlayback();
            }
        }
        if (!isDragging) {
            if (scrollVelocity != 0) {
                // The step is taken before the speed decays: a velocity of 300 moves 10, 7, 4 and
                // then 2 pixels while the velocity goes 220, 140, 60 and then 0, because anything
                // within 80 of zero snaps to 0.
                final int step = scrollVelocity / 30;
                if (scrollVelocity > 80) {
                    scrollVelocity -= 80;
                } else if (scrollVelocity < -80) {
                    scrollVelocity += 80;
                } else {
                    scrollVelocity = 0;
                }
                scrollOffset += step;
                // Reaching either edge stops the fling at once rather than letting it bounce.
                if (scrollOffset + viewWidth / 2 > maxPosition) {
                    scrollOffset = maxPosition - viewWidth / 2;
                    scrollVelocity = 0;
                }

                if (scrollOffset < 0) {
                    scrollOffset = 0;
                    scrollVelocity = 0;
                }
                // The target follows the fling so easing does not pull the view back once the
                // fling ends.
                targetOffset = scrollOffset;
            } else {
                // Easing step: a gap of 55 moves 5, a gap of 7 moves 1 and a gap of -25 moves -2
                // because integer division truncates toward zero; small gaps close one pixel per
                // call.
                final int gap = targetOffset - scrollOffset;
                int move;
                if (gap > 10) {
                    move = gap / 10;
                } else if (gap > 0) {
                    move = 1;
                } else if (gap < -10) {
                    move = gap / 10;
                } else if (gap < 0) {
                    move = -1;
                } else {
                    move = 0;
                }
                scrollOffset += move;
            }
        }
        waveformView.selectionStart = startPosition;
        waveformView.selectionEnd = endPosition;
        waveformView.offset = scrollOffset;
        waveformView.invalidate();
        startMarker.setContentDescription("Start marker " + formatPositionTime(startPosition));
        endMarker.setContentDescription("End marker " + formatPositionTime(endPosition));
        final String startLabel = formatPositionTime(startPosition);
        // The start label is left unchanged while formatPositionTime returns "", that is before
        // the waveform is initialized.
        if (!startLabel.equals("")) {
            final String startTimeText = AppUtils2.formatDisplayTime(startLabel);
            startText.setText(startTimeText);
        }
        // Marker x in view coordinates: start 300, scroll 200 and a 2-pixel left pad give 98. When
        // the whole marker lies left of the view it is hidden with alpha 0 and pinned at x 0; when
        // it comes back, UiTask code 0 is posted.
        int startX = startPosition - scrollOffset - markerLeftPad;
        if ((startX + startMarker.getWidth()) < 0) {
            if (startMarkerVisible) {
                startMarker.setAlpha(0.0f);
                startMarkerVisible = false;
            }
            startX = 0;
        } else if (!startMarkerVisible) {
            if (isAdded()) {
                handler.postDelayed(new UiTask(this, 0), 0L);
            }
        }
        String endLabel = formatPositionTime(endPosition);
        if (!endLabel.equals("")) {
            final String endTimeText = AppUtils2.formatDisplayTime(endLabel);
            endText.setText(endTimeText);
        }
        // The end marker is placed so its right part lines up near endPosition: end 500, scroll
        // 200, width 40 and pad 36 give x 296.
        int endX = endPosition - scrollOffset - endMarker.getWidth() + markerRightPad;
        endMarker.getWidth();
        if ((endX + endMarker.getWidth()) < 0) {
            if (endMarkerVisible) {
                endMarker.setAlpha(0.0f);
                endMarkerVisible = false;
            }
            endX = 0;
        } else if (!endMarkerVisible) {
            if (isAdded()) {
                handler.postDelayed(new UiTask(this, 1), 0L);
            }
        }

        // Each call builds fresh layout params; the left and top margins carry the computed x and
        // the fixed markerTopMargin, and the negative right and bottom margins equal the marker's
        // size.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        params.setMargins(startX,
                markerTopMargin,
                -startMarker.getWidth(),
                -startMarker.getHeight());
        startMarker.setLayoutParams(params);

        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        params.setMargins(
                endX,
                markerTopMargin,
                -endMarker.getWidth(),
                -endMarker.getHeight());
        endMarker.setLayoutParams(params);
    }

    /**
     * Rounds to hundredths and returns "seconds.hh". For 3.996, (int)(99.6 + 0.5) is 100, so the
     * whole part carries to 4 and the fraction becomes 0, giving "4.00". For 2.5 the result is
     * "2.50", and for 1.05 it is "1.05". The fraction is always below 1, so hundredths can reach
     * at most 100, and after a carry it is always 0.
     */
    public static String formatSecondsTrim(final double n) {
        String s;
        int whole = (int) n;
        int hundredths = (int) (100.0 * (n - whole) + 0.5);
        if (hundredths >= 100) {
            ++whole;
            if ((hundredths -= 100) < 10) {
                hundredths *= 10;
            }
        }
        if (hundredths < 10) {
            s = whole + ".0" + hundredths;
        } else {
            s = whole + "." + hundredths;
        }
        return s;
    }


    @Override
    public final void onMarkerFocus(final MarkerView markerView) {
        Log.println(Log.INFO, "ObBottomDialogFragment", "[markerFocus] ");
        this.markerTouched = false;
        if (markerView == startMarker) {
            this.setTargetOffset(this.startPosition - this.viewWidth / 2);
        } else {
            this.setTargetOffset(this.endPosition - this.viewWidth / 2);
        }
        if (isAdded()) {
            handler.postDelayed(new UiTask(this, 2), 100L);
        }
    }

    @Override
    public final void onMarkerRight(final MarkerView markerView, final int step) {
        Log.println(Log.INFO, "ObBottomDialogFragment", "[markerRight] ");
        this.markerTouched = true;
        if (markerView == startMarker) {
            // Moving the start marker right moves the end by the distance start actually moved
            // after clamping. This keeps the selection length until the end reaches maxPosition.
            // For start 100, end 300, max 350 and step 80, the result is start 180, end 350.
            final int oldStart = this.startPosition;
            this.startPosition += step;
            if (this.startPosition > this.maxPosition) {
                this.startPosition = this.maxPosition;
            }
            this.endPosition += this.startPosition - oldStart;

            if (this.endPosition > this.maxPosition) {
                this.endPosition = this.maxPosition;
            }
            this.setTargetOffset(this.startPosition - this.viewWidth / 2);
            this.updateDisplay();
        }
        // The end marker moves alone, so the selection grows: end 300, step 80 and max 350 give
        // end 350.
        if (markerView == endMarker) {
            this.endPosition += step;
            if (this.endPosition > this.maxPosition) {
                this.endPosition = this.maxPosition;
            }

            this.centerOnEndMarker();
        }
        this.updateDisplay();
    }

    @Override
    public final void onMarkerLeft(final MarkerView markerView, final int leftShift) {
        this.markerTouched = true;
        Log.println(Log.INFO, "ObBottomDialogFragment", "[markerLeft] ");

        if (markerView == startMarker) {
            leftShift(leftShift);
        }
        if (markerView == endMarker) {
            // When the selection has collapsed, the start moves left and the end is placed one
            // marker width after it: both at 200 with shift 30 and width 40 give start 170 and end
            // 210.
            if (this.endPosition == this.startPosition) {
                this.startPosition = this.clampPosition(this.startPosition - leftShift);
                Log.println(Log.INFO, "ObBottomDialogFragment", "[markerLeft] ");
                this.endPosition = this.startPosition + this.endMarker.getWidth();
            } else {
                this.endPosition = this.clampPosition(this.endPosition - leftShift);
            }

            this.centerOnEndMarker();
        }
        this.updateDisplay();
    }

    /**
     * Moves start left, clamped at 0, and moves end by the distance start actually moved: start
     * 30, end 200 and shift 50 give start 0, a move of 30, and end 170.
     */
    private void leftShift(int leftShift) {
        final int oldStart = this.startPosition;
        this.startPosition = this.clampPosition(oldStart - leftShift);
        this.endPosition = this.clampPosition(this.endPosition - (oldStart - this.startPosition));
        this.setTargetOffset(this.startPosition - this.viewWidth / 2);
        this.updateDisplay();
    }

    @Override
    public final void onMarkerTouchStart(final float dragStartX) {
        this.pausePlayback();
        this.isDragging = true;
        this.dragStartX = dragStartX;
        this.startPosBeforeDrag = this.startPosition;
        this.endPosBeforeDrag = this.endPosition;
    }

    @Override
    public final void onAudioPicked(final int requestCode, final String audioPath, final String title) {
    }

    @Override
    public final void onMarkerTouchMove(final MarkerView markerView, final float x) {
        // The distance is measured from the press point captured in onMarkerTouchStart and applied to the
        // positions saved then. Repeated move events therefore replace each other instead of
        // accumulating.
        final float distance = x - this.dragStartX;
        if (markerView == startMarker) {
            Log.println(Log.INFO, "ObBottomDialogFragment", "IF START MARKER ");

            // When the start marker would overlap the end, start is pinned one marker width before
            // end instead of following the pointer.
            if (this.startPosition + startMarker.getWidth() >= this.endPosition) {
                this.startPosition = this.clampPosition(this.endPosition - startMarker.getWidth());
            } else {
                this.startPosition = this.clampPosition((int) (this.startPosBeforeDrag + distance));
            }
            // The end moves by the same drag distance, so dragging the start slides the whole
            // selection: base 100 and 300 with a distance of 50 give 150 and 350.
            this.endPosition = this.clampPosition((int) (this.endPosBeforeDrag + distance));

        } else {
            Log.println(Log.INFO, "ObBottomDialogFragment", "ELSE");
            // Mirror rule for the end marker: once it reaches the start, it is pinned one marker
            // width after the start.
            if (this.endPosition + endMarker.getWidth() <= this.startPosition) {
                this.endPosition = this.clampPosition(this.startPosition + endMarker.getWidth());
            } else {
                this.endPosition = this.clampPosition((int) (this.endPosBeforeDrag + distance));
            }

            if (this.endPosition > this.maxPosition) {
                this.endPosition = this.maxPosition;
            }
        }

        // Final rule for either marker: if end fell before start, it is put one end-marker width
        // after start, clamped to maxPosition.
        if (this.endPosition < this.startPosition) {
            this.endPosition = this.clampPosition(this.startPosition + this.endMarker.getWidth());
        }
        this.updateDisplay();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        AppLogger.log("ObBottomDialogFragment", "*********** onDismiss() *********** ");

        if (soundFileLoader != null) {
            if (soundFileLoader.isAlive()) {
                AppLogger.log("ObBottomDialogFragment", "mLoadSoundFileThread is live!!");
                final Thread mLoadThread = soundFileLoader;
                if (mLoadThread != null) {
                    try {
                        if (mLoadThread.isAlive()) {
                            mLoadThread.interrupt();
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
                soundFile = null;
            }
        }
        loadingActive = false;
        soundFileLoader = null;
        if (player != null) {
            if (player.isPlaying()) {
                player.setPlayWhenReady(false);
            }
            player.release();
            player = null;
        }
        pausePlayback();
    }

    @Override
    public final void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    @Override
    public final void onMarkerTouchEnd(final MarkerView markerView, final float x) {
        this.isDragging = false;
        if (markerView == startMarker) {
            this.setTargetOffset(this.startPosition - this.viewWidth / 2);
            this.updateDisplay();
        } else {
            if (this.endPosition > this.maxPosition) {
                this.endPosition = this.maxPosition;
                this.centerOnEndMarker();
            }
        }
    }

    @Override
    public final void onMarkerRelease() {
        markerTouched = false;
        updateDisplay();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            Activity activity = this.activity;
            if (activity != null) {
                if (activity instanceof AudioPickerListener) {
                    activityListener = ((AudioPickerListener) activity);
                } else {
                    Log.println(Log.INFO, "ObBottomDialogFragment", "onAttach: Must implement ObAudioPickerListener");
                }
            } else {
                AppLogger.log("ObBottomDialogFragment", "activity is null");
            }
        } catch (ClassCastException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the output path and creates the file if it is missing. The last extension is stripped
     * from title with a regex: "song.mp3" gives "song", "a.b.c" gives "a.b" and "noext" is
     * unchanged. The name is the stripped title when the config keeps original names, otherwise
     * the configured name, falling back to the stripped title when that is empty.
     */
    public static String makeOutputFilename(TrimRecordDialog dialog, String title, String extension) {
        Log.println(Log.INFO, "ObBottomDialogFragment", "makeRingtoneFilename: title: " + title);

        final String baseName = title.toString().replaceFirst("[.][^.]+$", "");

        String parentdir;

        final String outPath = AppConfig.getInstance().outputDirectory;

        // A non-empty configured directory is created with mkdirs and used as the parent;
        // otherwise parentdir stays null and goes to concat as null.
        if (outPath != null && !outPath.isEmpty()) {
            new File(outPath).mkdirs();
            parentdir = outPath + File.separator;
            Log.println(Log.INFO, "ObBottomDialogFragment", "makeRingtoneFilename()=> custom parentDir:" + parentdir);
        } else {
            parentdir = null;
        }

        String fileName;
        if (AppConfig.getInstance().keepOriginalName) {
            fileName = baseName;
        } else {
            fileName = AppConfig.getInstance().getOutputFileName();
        }

        String destFileName;
        if (fileName != null && fileName.length() > 0) {
            destFileName = CollectionUtils.concat(parentdir, fileName, extension);
            Log.println(Log.INFO, "ObBottomDialogFragment", "[makeRingtoneFilename] " + destFileName);
            try {
                File destFile = new File(destFileName);
                // Opening in "rw" mode creates an empty file when none exists and is closed at
                // once; any failure is printed and the path is still returned.
                new RandomAccessFile(destFile, "rw").close();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } else {
            destFileName = CollectionUtils.concat(parentdir, baseName, extension);
            try {
                File destFile = new File(destFileName);
                new RandomAccessFile(destFile, "rw").close();
            } catch (Throwable t2) {
                t2.printStackTrace();
            }
        }
        return destFileName;
    }

    /**
     * Shows message in a short snackbar anchored to the waveform view with the app's snackbar
     * colors; null or empty messages, a missing waveform view or an invalid activity show nothing,
     * and any Throwable is printed.
     */
    public static void showSnackbar(final TrimRecordDialog mTrimRecordDialog, final String message) {
        if (message != null) {
            try {
                if (!message.isEmpty() && mTrimRecordDialog.waveformView != null
                        && AppUtils2.isActivityValid(mTrimRecordDialog.activity)) {
                    mTrimRecordDialog.snackbar = Snackbar.make(mTrimRecordDialog.waveformView, message, Snackbar.LENGTH_SHORT);
                    View sbView = mTrimRecordDialog.snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(mTrimRecordDialog.activity, R.color.obaudiopicker_snackbar_bg_color));
                    TextView textView = sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(ContextCompat.getColor(mTrimRecordDialog.activity, R.color.obaudiopicker_snackbar_text_color));
                    mTrimRecordDialog.snackbar.show();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public final void onClick(final View view) {
        final int viewId = view.getId();
        if (viewId == R.id.AdjustmentEndStart) {
            if (clickEnabled) {
                clickEnabled = false;
                this.pausePlayback();
                BottomEditTimeDialog myDialogFragment = new BottomEditTimeDialog();
                // The editor gets the bounds by parsing the displayed label texts back to
                // milliseconds, so it sees what the labels last showed, not the pixel positions.
                String startTimeString = this.startText.getText().toString();
                String endTimeString = this.endText.getText().toString();
                long startTime = AppUtils2.timeToMillis(startTimeString);
                long endTime = AppUtils2.timeToMillis(endTimeString);
                long durationMillis = AppUtils2.timeToMillis(trackDuration);
                Log.println(Log.INFO, "ObBottomDialogFragment", "onClick()-->" + durationMillis);
                if (AppUtils2.isActivityValid(getActivity())) {
                    if (isAdded()) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("START_TIME", startTime);
                        bundle.putLong("END_TIME", endTime);
                        bundle.putLong("END_DURATION", durationMillis);
                        myDialogFragment.setArguments(bundle);
                        // Setting this dialog as the listener routes the edited times back into
                        // onTimeEdited.
                        myDialogFragment.listener = this;
                        myDialogFragment.show(getActivity().getSupportFragmentManager(), myDialogFragment.getTag());
                    }
                }

                // UiTask code 3 is posted after 500 ms on a new Handler, whether or not the editor
                // was shown.
                new Handler().postDelayed(new UiTask(this, 3), 500L);
            }
        } else if (viewId == R.id.play) {
            // Passing startPosition makes each press either pause or play from the start marker to
            // the end marker.
            togglePlayback(startPosition);
        } else if (viewId == R.id.btnAddmusic) {
            // loadingActive is set before the task starts, and playback is paused so the task does
            // not run while audio plays.
            loadingActive = true;
            if (this.isPlaying) {
                this.pausePlayback();
            }
            new AddMusicTask(this, 0).execute();
        } else if (viewId == R.id.back) {
            Log.println(Log.INFO, "ObBottomDialogFragment", "Click on Back");
            if (AppUtils2.isActivityValid(this.activity)) {
                if (isAdded()) {
                    // Dismisses first; pausePlayback afterwards resets the playhead and icon.
                    super.dismissAllowingStateLoss();
                }
            }
            this.pausePlayback();
        } else if (viewId == R.id.iv_btn_info) {
            try {
                if (AppUtils2.isActivityValid(this.activity)) {
                    if (isAdded()) {
                        // A new credit dialog is built only when none is showing; each build
                        // inflates fresh views and replaces the stored dialog.
                        if (this.creditDialog == null || !this.creditDialog.isShowing()) {

                            LayoutInflater inflater = LayoutInflater.from(this.activity);
                            View dialogView = inflater.inflate(R.layout.obaudiopicker_dialog_credit_info, null);

                            TextView music_name = dialogView.findViewById(R.id.tv_text_musicName);
                            TextView artist = dialogView.findViewById(R.id.tv_text_artistName);
                            TextView instruments = dialogView.findViewById(R.id.tv_text_instrumentName);
                            TextView site_name = dialogView.findViewById(R.id.tv_text_siteName);
                            TextView music_promoted = dialogView.findViewById(R.id.tv_text_musicPromoted);
                            RelativeLayout rel_music_name = dialogView.findViewById(R.id.rel_music_name);
                            RelativeLayout rel_artist = dialogView.findViewById(R.id.rel_artist);
                            RelativeLayout rel_instruments = dialogView.findViewById(R.id.rel_instruments);
                            RelativeLayout rel_site_name = dialogView.findViewById(R.id.rel_site_name);
                            RelativeLayout rel_music_promoted = dialogView.findViewById(R.id.rel_music_promoted);
                            Button btnCopy = dialogView.findViewById(R.id.btn_copy);
                            Button btnOk = dialogView.findViewById(R.id.btn_ok);

                            // Rows with null or empty values are hidden; with no creditInfo at
                            // all, every row keeps its layout defaults.
                            if (this.creditInfo != null) {
                                if (this.trackTitle != null && !this.trackTitle.isEmpty()) {
                                    music_name.setText(this.trackTitle);
                                } else {
                                    rel_music_name.setVisibility(View.GONE);
                                }

                                if (this.creditArtist != null && !this.creditArtist.isEmpty()) {
                                    artist.setText(this.creditArtist);
                                } else {
                                    rel_artist.setVisibility(View.GONE);
                                }

                                if (this.creditInstruments != null && !this.creditInstruments.isEmpty()) {
                                    instruments.setText(this.creditInstruments);
                                } else {
                                    rel_instruments.setVisibility(View.GONE);
                                }

                                if (this.creditSiteName != null && !this.creditSiteName.isEmpty()) {
                                    site_name.setText(this.creditSiteName);
                                } else {
                                    rel_site_name.setVisibility(View.GONE);
                                }

                                if (this.creditPromoted != null && !this.creditPromoted.isEmpty()) {
                                    music_promoted.setText(this.creditPromoted);
                                } else {
                                    rel_music_promoted.setVisibility(View.GONE);
                                }
                            }

                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.activity);
                            alertDialog.setView(dialogView);
                            // Neither back nor a touch outside closes the dialog; the copy and OK
                            // buttons, handled by CreditButtonListener codes 0 and 1, are its only
                            // controls here.
                            alertDialog.setCancelable(false);
                            this.creditDialog = alertDialog.create();
                            this.creditDialog.show();
                            if (this.creditDialog.getWindow() != null) {
                                this.creditDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            }
                            this.creditDialog.setCanceledOnTouchOutside(false);
                            btnCopy.setOnClickListener(new CreditButtonListener(this, 0));
                            btnOk.setOnClickListener(new CreditButtonListener(this, 1));
                        }
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.obaudiopicker_layout_trim_record_music, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(contentView);
        try {
            // BottomSheetDialog's behavior is read from its private "behavior" field by reflection
            // so it can be made non-hideable; if the field is missing or inaccessible the
            // exception is printed and the sheet keeps its default behavior.
            Field behaviorField = dialog.getClass().getDeclaredField("behavior");
            behaviorField.setAccessible(true);
            final BottomSheetBehavior behavior = (BottomSheetBehavior) behaviorField.get(dialog);
            behavior.setHideable(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Resets playback and loading state, since the fragment's fields may remain from an
        // earlier dialog.
        isPlaying = false;
        progressBar = null;
        soundFileLoader = null;
        soundFile = null;
        markerTouched = false;
        handler = new Handler();

        mainContentView = contentView.findViewById(R.id.layMainContent);
        waveformView = contentView.findViewById(R.id.waveform);

        contentView.findViewById(R.id.AdjustmentEndStart).setOnClickListener(this);
        contentView.findViewById(R.id.back).setOnClickListener(this);

        titleText = contentView.findViewById(R.id.textTitle);
        errorText = contentView.findViewById(R.id.errorMsg);
        progressBar = contentView.findViewById(R.id.progressBar);

        playButton = contentView.findViewById(R.id.play);
        playButton.setOnClickListener(this);


        startMarker = contentView.findViewById(R.id.startmarker);
        endMarker = contentView.findViewById(R.id.endmarker);
        startText = contentView.findViewById(R.id.StartText);
        endText = contentView.findViewById(R.id.EndText);
        runningText = contentView.findViewById(R.id.RunningText);

        cancelButton = contentView.findViewById(R.id.btnCancel);
        previewButton = contentView.findViewById(R.id.btnPlay);
        creditInfoButton = contentView.findViewById(R.id.iv_btn_info);
        recordingLayout = contentView.findViewById(R.id.layoutRecording);
        contentView.findViewById(R.id.btnAddmusic).setOnClickListener(this);

        cancelButton.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        savingTitle = getString(R.string.obaudiopicker_saving_title);

        Log.println(Log.INFO, "ObBottomDialogFragment", "initMusicPlayer: ");
        // Any earlier player is cleared and stopped before a new one is built, so only one player
        // is kept.
        if (player != null) {
            player.clearMediaItems();
            player.stop();
            player = null;
        }
        player = new SimpleExoPlayer.Builder(this.activity).build();
        // Registering this dialog makes onPlaybackStateChanged pause playback when the media ends.
        player.addListener(this);
        player.setRepeatMode(Player.REPEAT_MODE_OFF);

        if (AppUtils2.isActivityValid(this.activity)) {
            if (isAdded()) {
                if (AppConfig.getInstance().useRoundedProgressDialog) {
                    loadingDialog = new ProgressDialog(activity, R.style.ObAudiopicker_RoundedProgressDialog);
                } else {
                    loadingDialog = new ProgressDialog(activity, R.style.ObAudiopicker_AppCompatAlertDialogStyle);
                }
                loadingDialog.setIndeterminate(true);
                loadingDialog.setCancelable(false);
                loadingDialog.setMax(100);
            }
        }

        creditInfoButton.setOnClickListener(this);

        if (getArguments() != null) {

            trackTitle = getArguments().getString("FILE_TITLE");
            fileUri = this.getArguments().getString("FILE_URI");
            multiPickerUri = this.getArguments().getString("FILE_MULTIPICKER_URI");

            if (AppConfig.getInstance().keepOriginalName) {
                displayName = AppUtils2.getFileName(fileUri);
            } else if (AppConfig.getInstance().getOutputFileName() != null && AppConfig.getInstance().getOutputFileName().length() > 0) {
                displayName = AppConfig.getInstance().getOutputFileName();
            } else {
                displayName = AppUtils2.getFileName(fileUri);
            }

            trackDuration = getArguments().getString("FILE_TIME");
            creditInfo = (MusicCreditInfo) getArguments().getSerializable("JSON_MUSIC_CREDIT_INFO_LIST");

            clipboard = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            trackTitleCopy = getArguments().getString("FILE_TITLE");
            titleText.setText(trackTitleCopy);

            if (multiPickerUri != null && multiPickerUri.length() > 0) {
                audioUri = Uri.parse(multiPickerUri);
            } else {
                Log.i("ObBottomDialogFragment", "onCreateDialog: selectMusicFromOtherAppUriString getting NULL");
            }
            loadFromFile();
            Log.println(Log.INFO, "ObBottomDialogFragment", "[loadGui] ");
            final Activity activity = this.activity;
            if (activity != null) {
                if (isAdded()) {
                    Log.println(Log.INFO, "ObBottomDialogFragment", "loadGui:activity is not null ");
                    final DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    // Pads scale with density: a density of 2.0 gives 2, 36 and 50 pixels.
                    this.density = displayMetrics.density;
                    markerLeftPad = (int) (1.0f * this.density);
                    markerRightPad = (int) (18.0f * this.density);
                    markerTopMargin = (int) (25.0f * this.density);
                    this.updatePlayButton();
                    this.waveformView.setListener(this);
                    // maxPosition stays 0 until onSoundFileLoaded sets it, so marker moves before
                    // then clamp to 0.
                    this.maxPosition = 0;

                    // A second load runs only when a sound file exists but the waveform view does
                    // not have it yet.
                    if (soundFile != null && waveformView.soundFile == null) {
                        Log.println(Log.INFO, "ObBottomDialogFragment", "loadGui: mSoundFile && mWaveformView not null");
                        this.loadFromFile();
                    } else {
                        Log.println(Log.INFO, "ObBottomDialogFragment", "mSoundFile ELSE ");
                    }
                    this.startMarker.setListener(this);
                    this.startMarker.setAlpha(1.0f);
                    this.startMarker.setFocusable(true);
                    this.startMarker.setFocusableInTouchMode(true);
                    this.startMarkerVisible = true;
                    this.endMarker.setListener(this);
                    this.endMarker.setAlpha(1.0f);
                    this.endMarker.setFocusable(true);
                    this.endMarker.setFocusableInTouchMode(true);
                    this.endMarkerVisible = true;

                    try {
                        // LayoutReadyListener code 3 is registered on the end marker's view tree,
                        // so it runs on global layout of that tree.
                        this.endMarker.getViewTreeObserver().
                                addOnGlobalLayoutListener(new LayoutReadyListener(this, 3));
                    } catch (Throwable t) {
                        t.printStackTrace();
                        AppLogger.log("ObBottomDialogFragment", "[loadGui] " + t.getLocalizedMessage());
                    }
                }
            }
        } else {
            Log.i("ObBottomDialogFragment", "onCreateDialog: Bundle getting argument null");
        }

        // The credit button is shown only when the promoted text is non-empty, even if other
        // credit fields are set.
        if (creditInfo != null) {

            creditArtist = creditInfo.getArtist();
            creditInstruments = creditInfo.getInstruments();
            creditSiteName = creditInfo.getSiteName();
            creditPromoted = creditInfo.getMusicPromoted();

            if (creditPromoted != null && !creditPromoted.isEmpty()) {
                creditInfoButton.setVisibility(View.VISIBLE);
            } else {
                creditInfoButton.setVisibility(View.GONE);
            }
        } else {
            AppLogger.log("ObBottomDialogFragment", "onCreateDialog:iv_btn_info ");
            creditInfoButton.setVisibility(View.GONE);
        }

        return dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.println(Log.INFO, "ObBottomDialogFragment", " >>> onStop <<< :  -> ");
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppLogger.log("ObBottomDialogFragment", "*********** onResume() ***********");
        pausePlayback();
    }

    @Override
    public final void onPause() {
        super.onPause();
        AppLogger.log("ObBottomDialogFragment", "*********** onPause() ***********" + loadingActive);
        pausePlayback();
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_ENDED) {
            pausePlayback();
        }
    }

    @Override
    public final void onTimeEdited(final long startMillis, final long endMillis) {
        Log.println(Log.INFO, "ObBottomDialogFragment", "[OnUpdateResult] Start Time: " + startMillis + " End Time:" + endMillis);
        try {
            final long seconds = TimeUnit.MILLISECONDS.toSeconds(startMillis);

            startPosition = waveformView.secondsToPixels(seconds);
            final String formatPositionTime = formatPositionTime(startPosition);
            if (!formatPositionTime.equals("")) {
                String originalString = AppUtils2.formatDuration(startMillis);
                Log.println(Log.INFO, "ObBottomDialogFragment", "[OnUpdateResult] Start Time: " + originalString);
                startText.setText(originalString);
            }
            updateDisplay();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            final long seconds = TimeUnit.MILLISECONDS.toSeconds(endMillis);
            Log.println(Log.INFO, "ObBottomDialogFragment", "[OnUpdateResult] " + endMillis);
            endPosition = waveformView.secondsToPixels(seconds);
            final String formatPositionTime = formatPositionTime(endPosition);
            if (!formatPositionTime.equals("")) {
                String originalString1 = AppUtils2.formatDuration(endMillis);
                endText.setText(originalString1);
            }
            updateDisplay();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
