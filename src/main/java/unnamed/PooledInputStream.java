/*
 * Wraps another InputStream and forwards every call to it. It records the IOException from any
 * failed read or skip in pendingError before rethrowing it. release() clears both fields and
 * queues the wrapper in the shared POOL. After that, stream must be assigned again before any
 * other call, because every forwarded call dereferences it and would throw NullPointerException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class PooledInputStream extends InputStream {

    /**
     * Shared by all instances; release() adds to it only while synchronized on the deque itself,
     * and the initial capacity of 0 just lets it grow on demand.
     */
    public static final ArrayDeque<PooledInputStream> POOL;

    static {
        POOL = new ArrayDeque<>(0);
    }

    public InputStream stream;
    /**
     * Holds the last IOException thrown by a read or skip; failures from available, close, mark
     * and reset are not recorded here.
     */
    public IOException pendingError;

    @Override
    public final int available() throws IOException {
        return stream.available();
    }

    @Override
    public final void close() throws IOException {
        stream.close();
    }

    @Override
    public final void mark(int readLimit) {
        stream.mark(readLimit);
    }

    @Override
    public final boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public final int read() throws IOException {
        try {
            return stream.read();
        } catch (IOException e) {
            pendingError = e;
            throw e;
        }
    }

    public final void release() {
        pendingError = null;
        stream = null;
        ArrayDeque<PooledInputStream> queue = POOL;
        synchronized(queue) {
            queue.offer(this);
        }
    }

    @Override
    public final synchronized void reset() throws IOException {
        stream.reset();
    }

    @Override
    public final long skip(long count) throws IOException {
        try {
            return stream.skip(count);
        } catch (IOException e) {
            pendingError = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        try {
            return stream.read(buffer);
        } catch (IOException e) {
            pendingError = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            return stream.read(buffer,offset,length);
        } catch (IOException e) {
            pendingError = e;
            throw e;
        }
    }
}
