/*
 * Adapts a ByteBuffer to the InputStream API by reading directly from the buffer, so each read,
 * skip and reset moves the buffer's own position. mark stores that position and reset restores it.
 * The read limit passed to mark is ignored, so a mark stays valid however far the stream advances.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * A simple InputStream implementation that wraps a {@link ByteBuffer}.
 */
public final class ByteBufferInputStream extends InputStream {

  /**
   * Shared with whoever passed it in; its position is the stream's read position, and its limit is
   * the end of the stream.
   */
  public final ByteBuffer buffer;
  /**
   * -1 means no mark has been set, and reset throws until mark is called.
   */
  public int markPosition = -1;

  /**
   * @param byteBuffer buffer to wrap
   */
  public ByteBufferInputStream(ByteBuffer byteBuffer) {
    buffer = byteBuffer;
  }

  /** {@inheritDoc}*/
  @Override
  public int available() {
    return buffer.remaining();
  }

  /** {@inheritDoc}*/
  @Override
  public synchronized void mark(int readLimit) {
    markPosition = buffer.position();
  }

  /** {@inheritDoc}*/
  @Override
  public boolean markSupported() {
    return true;
  }

  /** {@inheritDoc}*/
  @Override
  public int read() {
    if (!buffer.hasRemaining()) {
      return -1;
    }
    // Masking with 0xFF turns a signed byte such as -1 into 255, which keeps results in 0..255 and
    // leaves -1 free to signal end of stream.
    return buffer.get() & 0xFF;
  }

  /** {@inheritDoc}*/
  @Override
  public synchronized void reset() throws IOException {
    if (markPosition == -1) {
      throw new IOException("Cannot reset to unset mark position");
    }
    ((Buffer) buffer).position(markPosition);
  }

  /** {@inheritDoc}*/
  @Override
  public long skip(long byteCount) {
    // An exhausted buffer returns -1 here rather than 0.
    if (!buffer.hasRemaining()) {
      return -1;
    }

    // Clamping to remaining keeps the new position within the limit; for example, skipping 100
    // with 30 bytes left moves 30 and returns 30.
    byteCount = Math.min(byteCount, buffer.remaining());
    ((Buffer) buffer).position((int) (buffer.position() + byteCount));
    return byteCount;
  }

  /** {@inheritDoc}*/
  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) {
    if (!this.buffer.hasRemaining()) {
      return -1;
    }

    // Clamped as in skip so get never underflows; the returned count can be smaller than the count
    // requested.
    byteCount = Math.min(byteCount, this.buffer.remaining());
    this.buffer.get(buffer, byteOffset, byteCount);
    return byteCount;
  }
}
