/*
 * Handles clicks on the video trimmer's controls, chosen by actionType. 0 releases the player and
 * finishes the trimmer activity. 1 resets the player. 2 is discard: it pauses and stops playback,
 * resyncs the seek bar, play icon and times, then finishes at once for clips under 60000 ms or
 * asks for confirmation. Any other value goes to onConfirmClick.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.digitalvideobrochuremaker.R;
import com.ui.videotrim.features.trim.VideoTrimmerActivity;
import com.ui.videotrim.widget.VideoTrimmerView;

public final class TrimmerClickListener implements View.OnClickListener {
    public final int actionType;
    public final VideoTrimmerView trimmerView;

    public TrimmerClickListener(VideoTrimmerView videoTrimmerView, int actionType) {
        this.actionType = actionType;
        this.trimmerView = videoTrimmerView;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                VideoTrimmerActivity videoTrimActivity = (VideoTrimmerActivity) trimmerView.activity;
                // The player is released before finish, the same order the short-clip discard path
                // uses.
                videoTrimActivity.playbackController.player.release();
                videoTrimActivity.finish();
                return;
            }
            case 1: {
                int mode = VideoTrimmerView.DEFAULT_MODE;
                trimmerView.resetPlayer();
                return;
            }
            case 2: {
                int mode = VideoTrimmerView.DEFAULT_MODE;
                long duration = trimmerView.durationMs;
                // Pauses only when the shared PlaybackManager player exists and is playing. The
                // stop and UI resets below run either way.
                if (PlaybackManager.getInstance().player != null &&
                        PlaybackManager.getInstance().player.isPlaying()) {
                    PlaybackManager.getInstance().setPlayWhenReady(false);
                    trimmerView.pausePlayback();
                }
                trimmerView.stopPlayback();
                // currentPosition is cast to int for the seek bar, so it has to fit in int range.
                trimmerView.seekBar.setProgress((int) trimmerView.currentPosition);
                trimmerView.playButton.setImageResource(R.drawable.ic_seek_play);
                trimmerView.updateTimes();
                VideoTrimmerView.refreshSeekState(trimmerView);
                // Clips of a minute or longer ask for confirmation before discarding
                if (trimmerView.durationMs >= 60000L) {
                    try {
                        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(
                                "Discard ?",
                                "Are you sure you want to discard video trimming?",
                                "Discard",
                                "Cancel");
                        // The user's choice in the dialog goes to a CallbackDispatcher with code
                        // 15 for this view. This branch never finishes the activity itself.
                        confirmDialog.listener = new CallbackDispatcher(trimmerView, 15);
                        // The dialog is built and shown only while the context is active.
                        // Otherwise the click ends with playback stopped and nothing shown.
                        if (ActivityChecker.isActive(trimmerView.context)) {
                            Dialog dialog = confirmDialog.createDialog(trimmerView.context);
                            if (dialog != null) {
                                dialog.show();
                            }
                        }
                        return;
                    } catch (Throwable th) {
                        // A failure building or showing the dialog is printed and swallowed, so
                        // the trimmer stays open.
                        th.printStackTrace();
                        return;
                    }
                } else {
                    // Example: a durationMs of 45000 is under 60000, so the player is released and
                    // the activity finishes without asking.
                    VideoTrimmerActivity videoTrimActivity = (VideoTrimmerActivity) trimmerView.activity;
                    videoTrimActivity.playbackController.player.release();
                    videoTrimActivity.finish();
                    return;
                }
            }
            default:
                VideoTrimmerView.onConfirmClick(trimmerView);
                return;
        }
    }
}
