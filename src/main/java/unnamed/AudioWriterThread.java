/*
 * Streams 16-bit samples from a SamplePlayer's buffer into its audio track on a separate thread,
 * one fixed-size chunk at a time. It covers the range from startFrame to endFrame and stops early
 * once the player's playing flag turns false. The player's buffer position is moved by this
 * thread, and the player's chunk array is reused for every write.
 */
package unnamed;

import java.nio.Buffer;

public final class AudioWriterThread extends Thread {
    public final SamplePlayer source;

    public AudioWriterThread(SamplePlayer player) {
        super();
        this.source = player;
    }

    @Override
    public final void run() {
        SamplePlayer player = this.source;
        // Frames become sample offsets by multiplying by channelCount. For example, frame 100 of a
        // stereo stream starts at sample 200.
        int start = player.startFrame * player.channelCount;
        ((Buffer) player.samples).position(start);
        int end = player.channelCount * player.endFrame;
        // playing is checked before each chunk, so a stop takes effect after at most one more
        // write.
        while (player.samples.position() < end && player.playing) {
            int remaining = end - player.samples.position();
            short[] chunk = player.chunk;
            if (remaining < chunk.length) {
                // Pad the tail of the last chunk with silence.
                for (int index = remaining; index < chunk.length; index++) {
                    chunk[index] = 0;
                }
                player.samples.get(chunk, 0, remaining);
            } else {
                player.samples.get(chunk);
            }
            // The whole chunk is always written, so a short final chunk goes out with its
            // zero-filled tail.
            player.audioTrack.write(chunk, 0, chunk.length);
        }
    }
}
