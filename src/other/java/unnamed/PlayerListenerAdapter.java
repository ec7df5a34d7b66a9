/*
 * Receives ExoPlayer events for one AudioPlayerHost and sends nearly all of them unchanged to the
 * matching static method on PlayerEventDispatcher, with the adapter as the first argument. Only
 * the first-frame event acts here. It checks the player held by the PlaybackManager singleton,
 * then reads and changes the host's loadingView, playButton, playRequested and userPaused, and may
 * call startPlayback. So the host's loadingView and playButton must be set before the player
 * renders a frame, because that path uses them with no null check.
 */
package unnamed;

import android.view.View;

import com.digitalvideobrochuremaker.R;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

/**
 * Forwards each Player.Listener callback to PlayerEventDispatcher, passing itself as the receiver.
 * The one exception is onRenderedFirstFrame, which updates the owner's loading and play state
 * directly.
 */
public final class PlayerListenerAdapter implements Player.Listener {
    /**
     * The host that onRenderedFirstFrame changes. It is final and set once in the constructor, so
     * each adapter stays bound to the same host for its whole life.
     */
    public final AudioPlayerHost owner;

    /**
     * The host is stored without a null check. A null host fails only later, when the first-frame
     * path uses it while the singleton's player is still present.
     */
    public PlayerListenerAdapter(AudioPlayerHost audioPlayerHost) {
        this.owner = audioPlayerHost;
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        // Every forwarded callback has this shape: the adapter first, then the callback's own
        // arguments in their original order.
        PlayerEventDispatcher.onAudioAttributesChanged(this, audioAttributes);
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
        PlayerEventDispatcher.onAudioSessionIdChanged(this, audioSessionId);
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        PlayerEventDispatcher.onAvailableCommandsChanged(this, commands);
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        PlayerEventDispatcher.onCues(this, cueGroup);
    }

    /**
     * List-based cue callback, kept next to the CueGroup overload. It goes to onCuesList so the
     * two dispatch paths stay apart.
     */
    @Override
    public final void onCues(List list) {
        // The list arrives as a raw List, so the element type is not checked here and is passed on
        // as is.
        PlayerEventDispatcher.onCuesList(this, list);
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        PlayerEventDispatcher.onDeviceInfoChanged(this, deviceInfo);
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
        PlayerEventDispatcher.onDeviceVolumeChanged(this, volume, muted);
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        // ExoPlayer calls onEvents after the separate callbacks for the same change. A handler
        // that reacts both here and in those callbacks will run twice for one change.
        PlayerEventDispatcher.onEvents(this, player, events);
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
        PlayerEventDispatcher.onIsLoadingChanged(this, isLoading);
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        PlayerEventDispatcher.onIsPlayingChanged(this, isPlaying);
    }

    /**
     * Older form of onIsLoadingChanged. Both are forwarded separately, so a handler may see the
     * same change twice.
     */
    @Override
    public final void onLoadingChanged(boolean isLoading) {
        PlayerEventDispatcher.onLoadingChanged(this, isLoading);
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        PlayerEventDispatcher.onMaxSeekToPreviousPositionChanged(this, maxSeekToPreviousPositionMs);
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        PlayerEventDispatcher.onMediaItemTransition(this, mediaItem, reason);
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        PlayerEventDispatcher.onMediaMetadataChanged(this, mediaMetadata);
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        PlayerEventDispatcher.onMetadata(this, metadata);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        PlayerEventDispatcher.onPlayWhenReadyChanged(this, playWhenReady, reason);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        PlayerEventDispatcher.onPlaybackParametersChanged(this, playbackParameters);
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // playbackState is one of the Player.STATE_* constants, passed on without being checked or
        // mapped.
        PlayerEventDispatcher.onPlaybackStateChanged(this, playbackState);
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
        PlayerEventDispatcher.onPlaybackSuppressionReasonChanged(this, reason);
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        // onPlayerError receives only non-null errors, so this path never forwards null.
        PlayerEventDispatcher.onPlayerError(this, playbackException);
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
        // ExoPlayer may report null here when an error clears, so the dispatcher's handler must
        // accept a null exception.
        PlayerEventDispatcher.onPlayerErrorChanged(this, playbackException);
    }

    /**
     * Older combined callback for playWhenReady and playback state. The separate callbacks for
     * each value are forwarded too.
     */
    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        PlayerEventDispatcher.onPlayerStateChanged(this, playWhenReady, playbackState);
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        PlayerEventDispatcher.onPlaylistMetadataChanged(this, mediaMetadata);
    }

    /**
     * This overload with old and new positions goes to onPositionDiscontinuityInfo. The
     * reason-only overload below keeps the plain name.
     */
    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // When ExoPlayer calls both overloads for one jump, the dispatcher receives it twice, once
        // through each method.
        PlayerEventDispatcher.onPositionDiscontinuityInfo(this, oldPosition, newPosition, reason);
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
        PlayerEventDispatcher.onPositionDiscontinuity(this, reason);
    }

    @Override
    public final void onRenderedFirstFrame() {
        // The shared player may already be released. Then the first-frame event is ignored and the
        // loading view stays visible.
        if (PlaybackManager.getInstance().player != null) {
            // A local copy of the final owner field, used for the reads and writes below.
            AudioPlayerHost audioPlayerHost = this.owner;
            // The first rendered frame ends the loading state.
            audioPlayerHost.loadingView.setVisibility(View.GONE);
            // Playback starts only if a play was requested and the user has not paused. Otherwise
            // the frame just hides the loading view and the play button is left unchanged.
            if (audioPlayerHost.playRequested && !audioPlayerHost.userPaused) {
                // The icon changes to pause before playback starts, so the button already shows
                // the playing state when startPlayback runs. Example: playRequested true and
                // userPaused false set the pause icon and then start playback.
                audioPlayerHost.playButton.setImageResource(R.drawable.obaudiopicker_ic_pause);
                // This runs each time the player reports a first rendered frame and the two flags
                // allow it. A later first-frame event with the same flags calls startPlayback
                // again.
                audioPlayerHost.startPlayback();
            }
        }
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
        PlayerEventDispatcher.onRepeatModeChanged(this, repeatMode);
    }

    @Override
    public final void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        PlayerEventDispatcher.onSeekBackIncrementChanged(this, seekBackIncrementMs);
    }

    @Override
    public final void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        PlayerEventDispatcher.onSeekForwardIncrementChanged(this, seekForwardIncrementMs);
    }

    /**
     * Older seek-completion callback, forwarded alongside the position discontinuity callbacks.
     */
    @Override
    public final void onSeekProcessed() {
        PlayerEventDispatcher.onSeekProcessed(this);
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        PlayerEventDispatcher.onShuffleModeEnabledChanged(this, shuffleModeEnabled);
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        PlayerEventDispatcher.onSkipSilenceEnabledChanged(this, skipSilenceEnabled);
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        // Width and height are forwarded as ExoPlayer reports them, with no scaling or zero check
        // here.
        PlayerEventDispatcher.onSurfaceSizeChanged(this, width, height);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        // reason tells whether the timeline changed because the playlist changed or because the
        // source updated. It is forwarded unchanged with the timeline.
        PlayerEventDispatcher.onTimelineChanged(this, timeline, reason);
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        PlayerEventDispatcher.onTrackSelectionParametersChanged(this, trackSelectionParameters);
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        PlayerEventDispatcher.onTracksChanged(this, tracks);
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        PlayerEventDispatcher.onVideoSizeChanged(this, videoSize);
    }

    @Override
    public final void onVolumeChanged(float volume) {
        // The volume is the player's float gain, where 0 is silent and 1 is full, and it is passed
        // through without clamping.
        PlayerEventDispatcher.onVolumeChanged(this, volume);
    }
}
