package unnamed;

import android.media.AudioTrack;

import java.nio.Buffer;
import java.nio.ShortBuffer;

/**
 * Streams samples from startFrame to endFrame into the AudioTrack in chunk-sized writes, stopping
 * early once playing is false.
 */
public final class AudioWriterThread extends Thread {
    public final SamplePlayer source;

    public AudioWriterThread(SamplePlayer player) {
        super();
        this.source = player;
    }

    @Override
    public final void run() {
        SamplePlayer player = this.source;
        // Buffer positions count shorts, so frames are multiplied by channelCount; frame 100 in
        // stereo starts at position 200.
        int start = player.startFrame * player.channelCount;
        ((Buffer) (ShortBuffer) player.samples).position(start);
        int end = player.channelCount * player.endFrame;
        // playing is read once per chunk, so a stop takes effect only after the current write.
        while (((ShortBuffer) player.samples).position() < end && player.playing) {
            int remaining = end - ((ShortBuffer) player.samples).position();
            short[] chunk = (short[]) player.chunk;
            if (remaining < chunk.length) {
                // Pad the tail of the last chunk with silence.
                for (int index = remaining; index < ((short[]) player.chunk).length; index++) {
                    ((short[]) player.chunk)[index] = 0;
                }
                ((ShortBuffer) player.samples).get((short[]) player.chunk, 0, remaining);
            } else {
                ((ShortBuffer) player.samples).get(chunk);
            }
            AudioTrack audioTrack = (AudioTrack) player.audioTrack;
            short[] buffer = (short[]) player.chunk;
            // The whole chunk is always written, so the last write carries the zero padding.
            audioTrack.write(buffer, 0, buffer.length);
        }
    }
}
