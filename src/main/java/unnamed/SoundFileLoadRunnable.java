/*
 * Runs one of two follow-up steps for a recording trim dialog after a sound file is opened, chosen
 * by mode. Mode 0 gives the loaded file to the waveform view, resets scrolling and touch state,
 * and selects the range from 0 to 20 seconds, clamped to the waveform's length. Any other mode
 * shows a read error toast and dismisses the dialog.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.talrono.audiopicker.ui.view.RecordWaveformView;

public final class SoundFileLoadRunnable implements Runnable {
    public final int mode;
    public final RecordingLoader owner;

    public SoundFileLoadRunnable(RecordingLoader owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                RecordTrimDialog dialog = owner.dialog;
                Log.println(Log.INFO, "BottomDialogRecordFrag", "[finishOpeningSoundFile] ");

                dialog.waveformView.setSoundFile(dialog.soundFile);
                RecordWaveformView waveformView = dialog.waveformView;
                float density = dialog.density;
                // Reset to null so the view keeps no heights from before the new file was set.
                waveformView.cachedHeights = null;
                float distanceLabelDp = 12.0f;
                // The label size is given in dp and scaled by density; for example, at density 2.0
                // the 12 dp size becomes 24 px.
                waveformView.textPaint.setTextSize((int) (distanceLabelDp * density));
                waveformView.invalidate();

                // maxPos is the waveform's length in pixels at the current zoom level, and it
                // bounds the selection end.
                dialog.maxPos = waveformView.lengths[waveformView.zoomLevel];
                // Touch and scroll values are cleared so the new file starts at offset 0 with no
                // leftover motion.
                dialog.isTouching = false;
                dialog.scrollOffset = 0;
                dialog.offsetGoal = 0;
                dialog.scrollVelocity = 0;
                Log.println(Log.INFO, "BottomDialogRecordFrag", "[finishOpeningSoundFile] before");
                dialog.startPos = dialog.waveformView.secondsToPixels(0.0);
                dialog.endPos = dialog.waveformView.secondsToPixels(20.0);
                Log.println(Log.INFO, "BottomDialogRecordFrag", "[finishOpeningSoundFile] after");
                // Clips the 20 second end for short recordings; for example, if the waveform is
                // 500 px long but 20 s maps to 800 px, endPos becomes 500.
                if (dialog.endPos > dialog.maxPos) {
                    dialog.endPos = dialog.maxPos;
                }

                break;
            }
            default: {
                Log.println(Log.INFO, "BottomDialogRecordFrag", "[run] ");
                RecordTrimDialog dialog = owner.dialog;
                Activity activity = dialog.activity;
                // The toast needs a non-null activity and an attached fragment to resolve the
                // string.
                if (activity != null && dialog.isAdded()) {
                    Toast.makeText(activity, owner.dialog.getString(R.string.obaudiopicker_err_read_audio), Toast.LENGTH_LONG).show();
                }
                if (AppUtils2.isValidContext(owner.dialog.activity) && owner.dialog.isAdded()) {
                    // dismissAllowingStateLoss avoids the exception a plain dismiss throws after
                    // the activity has saved its state.
                    owner.dialog.dismissAllowingStateLoss();
                }
                break;
            }
        }
    }
}
