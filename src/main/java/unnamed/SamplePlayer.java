/*
 * Streams a SoundFile's 16-bit samples to an AudioTrack in stream mode. The constructor sizes the
 * chunk buffer and the track; seekTo moves startFrame and restarts playback if it was running, and
 * stop halts the track and waits for the writer thread.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.nio.ShortBuffer;

/**
 * Plays a SoundFile's samples through an AudioTrack for the record dialog. RecordTrimDialog seeks,
 * starts the track and an AudioWriterThread, which writes from startFrame to endFrame while
 * playing is true.
 */
public class SamplePlayer {
    public final ShortBuffer samples;
    public final int sampleRate;
    public final int channelCount;
    public final int numFrames;
    public final short[] chunk;
    public final AudioTrack audioTrack;
    public int startFrame;
    public int endFrame;
    public volatile boolean playing;
    public Thread playThread;
    public Object completionListener;

    public SamplePlayer(SoundFile file) {
        samples = file.samples;
        sampleRate = file.sampleRate;
        channelCount = file.channels;
        numFrames = file.getNumSamples();
        // One channel plays mono; any other count plays as stereo.
        int channelMask = channelCount == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        // At least 100 ms of 16-bit audio: at 44100 Hz stereo, 44100 * 2 * 2 / 10 = 17640 bytes,
        // so chunk holds 8820 shorts and the track gets 17640 bytes.
        int bufferSize = Math.max(AudioTrack.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT),
                sampleRate * channelCount * 2 / 10);
        chunk = new short[bufferSize / 2];
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT,
                chunk.length * 2, AudioTrack.MODE_STREAM);
        endFrame = numFrames;
    }

    public boolean isPlaying() {
        return audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    /** Playback starts at msec and runs to the end of the audio. */
    public void seekTo(int msec) {
        boolean wasPlaying = isPlaying();
        stop();
        // Example: 1500 ms at 44100 Hz gives frame 66150; the result is capped at numFrames.
        startFrame = Math.min(numFrames, (int) (msec * (sampleRate / 1000.0)));
        endFrame = numFrames;
        if (wasPlaying) {
            playing = true;
            audioTrack.play();
            playThread = new AudioWriterThread(this);
            playThread.start();
        }
    }

    public void stop() {
        if (isPlaying() || audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
            // playing is cleared first so the writer can leave its loop before join waits for it;
            // flush then drops data still queued.
            playing = false;
            audioTrack.pause();
            audioTrack.stop();
            if (playThread != null) {
                try {
                    playThread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                playThread = null;
            }
            audioTrack.flush();
        }
    }

    /** Milliseconds from the start of the audio. */
    public int getCurrentPosition() {
        // The head counts from the last stop, so startFrame is added: 66150 + 22050 frames at
        // 44100 Hz gives 2000 ms.
        return (int) ((startFrame + audioTrack.getPlaybackHeadPosition()) * (1000.0 / sampleRate));
    }
}
