// Stand-in for mobile-ffmpeg (not served): runs the audio commands the app builds, in Java.
// Understands "-y", "-i in", "-ss t", "-t d", "-to t" and an output path; other options with a value are
// skipped. Reads WAV (PCM 16/8 bit) and MP3 input (decoded with jump3r), cuts the range, writes WAV or MP3
// (encoded with jump3r's LAME). Logs "time=hh:mm:ss.xx" progress lines to Config's log callback.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

import de.sciss.jump3r.Main;
import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import javax.sound.sampled.AudioFormat;

public class FFmpeg {
    private static final AtomicLong executionIds = new AtomicLong(3000);
    private static final List<String> FLAGS = Arrays.asList("-y", "-n", "-vn", "-an", "-sn", "-hide_banner", "-nostdin");
    private static volatile boolean cancelled;

    /** Runs the command on a worker thread and calls back on the main thread with the return code. */
    public static long executeAsync(final String[] arguments, final ExecuteCallback callback) {
        final long id = executionIds.incrementAndGet();
        final Handler main = new Handler(Looper.getMainLooper());
        // One flag is shared by every execution: cancel stops whichever run is writing, and
        // starting any new command clears a cancel still pending.
        cancelled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int rc = runCommand(id, arguments);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.apply(id, rc);
                    }
                });
            }
        }, "mobile-ffmpeg-" + id).start();
        return id;
    }

    public static int execute(String[] arguments) {
        cancelled = false;
        return runCommand(executionIds.incrementAndGet(), arguments);
    }

    public static void cancel() {
        cancelled = true;
    }

    static int runCommand(long id, String[] args) {
        String input = null;
        double start = 0, duration = -1, to = -1;
        for (int i = 0; i < args.length - 1; i++) {
            String arg = args[i];
            // Only -i, -ss, -t and -to take effect, and the last argument is always the output;
            // any other dashed option not in FLAGS consumes the next argument unread, so codec or
            // bitrate settings that ffmpeg would apply are dropped.
            if (FLAGS.contains(arg) || !arg.startsWith("-")) {
                continue;
            }
            String value = args[++i];
            if (arg.equals("-i")) {
                input = value;
            } else if (arg.equals("-ss")) {
                start = parseTime(value);
            } else if (arg.equals("-t")) {
                duration = parseTime(value);
            } else if (arg.equals("-to")) {
                to = parseTime(value);
            }
        }
        String output = args.length > 0 ? args[args.length - 1] : null;
        if (input == null || output == null || output.startsWith("-")) {
            Config.log(id, Level.AV_LOG_ERROR, "At least one input and one output file must be specified");
            return 1;
        }
        try {
            Pcm pcm = Pcm.read(new File(input));
            // Bounds are whole frames: -ss 1.5 at 44100 Hz gives from = 66150, and -t 2 then gives
            // until = 66150 + 88200 = 154350, clamped to the file's length; -to wins over -t.
            int from = Math.min(pcm.frames(), (int) Math.round(start * pcm.rate));
            int until = pcm.frames();
            if (to >= 0) {
                until = (int) Math.round(to * pcm.rate);
            } else if (duration >= 0) {
                until = from + (int) Math.round(duration * pcm.rate);
            }
            until = Math.max(from, Math.min(until, pcm.frames()));
            short[] cut = Arrays.copyOfRange(pcm.samples, from * pcm.channels, until * pcm.channels);
            // The format comes only from the extension, mp3 or wav; anything else returns 1, and
            // the already created output file is deleted.
            String ext = output.substring(output.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            Config.log(id, Level.AV_LOG_INFO, "Input #0, from '" + input + "': Duration: " + clock((double) pcm.frames() / pcm.rate));
            int rc;
            try (OutputStream out = new FileOutputStream(output)) {
                if (ext.equals("mp3")) {
                    rc = writeMp3(id, cut, pcm.rate, pcm.channels, out);
                } else if (ext.equals("wav")) {
                    rc = writeWav(id, cut, pcm.rate, pcm.channels, out);
                } else {
                    Config.log(id, Level.AV_LOG_ERROR, "Unable to find a suitable output format for '" + output + "'");
                    rc = 1;
                }
            }
            if (rc != 0) {
                new File(output).delete();
            }
            return rc;
        } catch (IOException | RuntimeException e) {
            Config.log(id, Level.AV_LOG_ERROR, input + ": " + e.getMessage());
            return 1;
        }
    }

    /** "hh:mm:ss.xx", "mm:ss" or plain seconds. */
    static double parseTime(String value) {
        double seconds = 0;
        for (String part : value.split(":")) {
            seconds = seconds * 60 + Double.parseDouble(part);
        }
        return seconds;
    }

    static String clock(double seconds) {
        long centis = Math.round(seconds * 100);
        return String.format(Locale.ROOT, "%02d:%02d:%02d.%02d", centis / 360000, centis / 6000 % 60, centis / 100 % 60, centis % 100);
    }

    private static int progress(long id, int framesDone, int rate, long bytes) {
        Config.log(id, Level.AV_LOG_INFO, String.format(Locale.ROOT, "size=%8dkB time=%s bitrate=N/A speed=N/A",
                bytes / 1024, clock((double) framesDone / rate)));
        return cancelled ? Config.RETURN_CODE_CANCEL : 0;
    }

    private static int writeMp3(long id, short[] samples, int rate, int channels, OutputStream out) throws IOException {
        byte[] pcm = toBytes(samples);
        // MP3 is always 128 kbps at middle quality, whatever bitrate the arguments asked for.
        LameEncoder encoder = new LameEncoder(new AudioFormat(rate, 16, channels, true, false), 128,
                LameEncoder.CHANNEL_MODE_AUTO, LameEncoder.QUALITY_MIDDLE, false);
        byte[] mp3 = new byte[encoder.getMP3BufferSize()];
        int chunk = encoder.getPCMBufferSize();
        long written = 0;
        try {
            for (int pos = 0; pos < pcm.length; pos += chunk) {
                int n = encoder.encodeBuffer(pcm, pos, Math.min(chunk, pcm.length - pos), mp3);
                out.write(mp3, 0, n);
                written += n;
                if (progress(id, Math.min(pcm.length, pos + chunk) / 2 / channels, rate, written) != 0) {
                    return Config.RETURN_CODE_CANCEL;
                }
            }
            out.write(mp3, 0, encoder.encodeFinish(mp3));
        } finally {
            encoder.close();
        }
        return 0;
    }

    private static int writeWav(long id, short[] samples, int rate, int channels, OutputStream out) throws IOException {
        int dataSize = samples.length * 2;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes()).put("fmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) channels).putInt(rate).putInt(rate * channels * 2)
                .putShort((short) (channels * 2)).putShort((short) 16).put("data".getBytes()).putInt(dataSize);
        out.write(header.array());
        out.write(toBytes(samples));
        // WAV is written in one go, so only one progress line is logged, and a cancel seen here
        // still deletes the finished file, since runCommand removes the output on any nonzero
        // code.
        return progress(id, samples.length / channels, rate, 44 + dataSize);
    }

    private static byte[] toBytes(short[] samples) {
        ByteBuffer bytes = ByteBuffer.allocate(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        bytes.asShortBuffer().put(samples);
        return bytes.array();
    }

    /** Decoded interleaved 16-bit samples. */
    static final class Pcm {
        short[] samples;
        int rate;
        int channels;

        int frames() {
            return samples.length / channels;
        }

        static Pcm read(File file) throws IOException {
            byte[] head = new byte[4];
            try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                raf.readFully(head);
            }
            if (new String(head, "ISO-8859-1").equals("RIFF")) {
                return readWav(Files.readAllBytes(file.toPath()));
            }
            boolean id3 = new String(head, 0, 3, "ISO-8859-1").equals("ID3");
            // The input kind comes from the first bytes only: RIFF is read as WAV, and ID3 or an
            // MPEG frame sync is decoded to a temporary WAV first.
            if (id3 || ((head[0] & 0xFF) == 0xFF && (head[1] & 0xE0) == 0xE0)) {
                File wav = File.createTempFile("ffmpeg", ".wav");
                try {
                    new Main().run(new String[] {"--decode", "--silent", file.getPath(), wav.getPath()});
                    return readWav(Files.readAllBytes(wav.toPath()));
                } finally {
                    wav.delete();
                }
            }
            throw new IOException("Invalid data found when processing input");
        }

        static Pcm readWav(byte[] data) throws IOException {
            ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            Pcm pcm = new Pcm();
            int bits = 0;
            buf.position(12);
            while (buf.remaining() >= 8) {
                String id = new String(data, buf.position(), 4, "ISO-8859-1");
                buf.position(buf.position() + 4);
                int size = buf.getInt();
                int body = buf.position();
                if (id.equals("fmt ")) {
                    buf.getShort();
                    pcm.channels = buf.getShort();
                    pcm.rate = buf.getInt();
                    buf.getInt();
                    buf.getShort();
                    bits = buf.getShort();
                } else if (id.equals("data") && pcm.channels > 0) {
                    int length = Math.min(size, data.length - body);
                    if (bits == 16) {
                        pcm.samples = new short[length / 2];
                        buf.asShortBuffer().get(pcm.samples);
                    } else if (bits == 8) {
                        pcm.samples = new short[length];
                        for (int i = 0; i < length; i++) {
                            pcm.samples[i] = (short) (((data[body + i] & 0xFF) - 128) << 8);
                        }
                    } else {
                        throw new IOException("Unsupported sample format: " + bits + " bit");
                    }
                    return pcm;
                }
                buf.position(Math.min(data.length, body + size + (size & 1)));
            }
            throw new IOException("Invalid data found when processing input");
        }
    }
}
