/*
 * Converts any file FFmpeg can read into a temporary WAV, loads every 16-bit sample into memory
 * and computes one root-mean-square gain per 20 ms frame. create is the only place the fields get
 * filled, and the WAV is deleted on every exit path, including cancel and failure.
 */
package unnamed;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.file.Files;

/**
 * Decoded audio for the waveform editors: the file is decoded to 16-bit PCM (through FFmpeg into
 * a temporary WAV), and one gain is kept per frame of 20 ms.
 */
public class SoundFile {
    public int sampleRate;
    public int channels;
    public int samplesPerFrame;
    public int numFrames;
    public int[] frameGains;
    public ShortBuffer samples;

    /**
     * Returns null when the listener asks to stop; throws when the file cannot be decoded.
     */
    public static SoundFile create(String path, ProgressListener listener) throws IOException {
        File wav = File.createTempFile("soundfile", ".wav");
        try {
            // -y lets FFmpeg overwrite the empty temp file that createTempFile already made.
            if (FFmpeg.execute(new String[] {"-y", "-i", path, wav.getPath()}) != Config.RETURN_CODE_SUCCESS) {
                throw new IOException("Can't read " + path);
            }
            ByteBuffer data = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
            SoundFile file = new SoundFile();
            // Channel count and sample rate are read at the canonical WAV header offsets 22 and
            // 24, and sample data is taken from byte 44 onward.
            file.channels = data.getShort(22);
            file.sampleRate = data.getInt(24);
            data.position(44);
            short[] pcm = new short[data.remaining() / 2];
            data.slice().order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(pcm);
            file.samples = ShortBuffer.wrap(pcm);
            // A fiftieth of the sample rate is 20 ms, e.g. 44100 Hz gives 882 samples per channel,
            // so a stereo frame holds 1764 interleaved values.
            file.samplesPerFrame = Math.max(1, file.sampleRate / 50);
            int frameLength = file.samplesPerFrame * file.channels;
            // Ceiling division keeps a partial last frame, e.g. 10000 values with frameLength 1764
            // give 6 frames, the last averaging only 1180 values.
            file.numFrames = (pcm.length + frameLength - 1) / frameLength;
            file.frameGains = new int[file.numFrames];
            for (int frame = 0; frame < file.numFrames; frame++) {
                double sum = 0;
                int end = Math.min(pcm.length, (frame + 1) * frameLength);
                for (int i = frame * frameLength; i < end; i++) {
                    sum += (double) pcm[i] * pcm[i];
                }
                file.frameGains[frame] = (int) Math.sqrt(sum / (end - frame * frameLength));
                // Progress is checked every 50 frames, about once per second of audio, starting at
                // frame 0; a false answer makes create return null.
                if (listener != null && frame % 50 == 0 && !listener.onLoadProgress((double) frame / file.numFrames)) {
                    return null;
                }
            }
            return file;
        } finally {
            wav.delete();
        }
    }

    public int getNumSamples() {
        // Samples per channel, since samples holds the interleaved values of every channel.
        return samples.capacity() / channels;
    }
}
