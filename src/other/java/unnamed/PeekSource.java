package unnamed;

public final class PeekSource implements Source {
  public final BufferedSource upstream;
  public final Buffer buffer;

  public Segment expectedSegment;
  public int expectedPos;

  public long pos;
  public boolean closed;

  public PeekSource(BufferedSource upstream) {
    this.upstream = upstream;
    this.buffer = upstream.buffer();
    this.expectedSegment = buffer.head;
    this.expectedPos = expectedSegment != null ? expectedSegment.pos : -1;
  }

  @Override
  public long read(Buffer sink, long byteCount) {
    if (byteCount < 0) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
    if (closed) throw new IllegalStateException("closed");

    // Source becomes invalid if there is an expected Segment and it and the expected position
    // do not match the current head and head position of the upstream buffer
    if (expectedSegment != null
        && (expectedSegment != buffer.head || expectedPos != buffer.head.pos)) {
      throw new IllegalStateException("Peek source is invalid because upstream source was used");
    }

    if (byteCount == 0) return 0;

    if (!upstream.request(pos + 1)) return -1;

    // Only once the upstream buffer's head is non-empty are the expectations set
    if (expectedSegment == null && buffer.head != null) {
      expectedSegment = buffer.head;
      expectedPos = buffer.head.pos;
    }

    long bytesToCopy = Math.min(byteCount, buffer.size - pos);
    buffer.copyTo(sink, pos, bytesToCopy);
    pos += bytesToCopy;
    return bytesToCopy;
  }

  @Override public Timeout timeout() {
    return upstream.timeout();
  }

  @Override public void close() {
    closed = true;
  }
}
