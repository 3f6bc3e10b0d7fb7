// Stand-in for ExoPlayer 1's SampleHolder (renamed d.f.b.b.e0): one sample's data, size, flags
// (1 sync frame, 0x8000000 decode only) and time. The replacement mode says how c() finds room:
// 0 disabled (the data buffer must be big enough), 1 a heap buffer, 2 a direct buffer.
package d.f.b.b;

import java.nio.ByteBuffer;

public final class e0 {
    public static final int FLAG_SYNC = 1;
    public static final int FLAG_DECODE_ONLY = 0x8000000;

    private final int replacementMode;
    /** data */
    public ByteBuffer b;
    /** size */
    public int c;
    /** flags */
    public int d;
    /** timeUs */
    public long e;

    public e0(int replacementMode) {
        this.replacementMode = replacementMode;
    }

    /** clearData */
    public void a() {
        if (b != null) {
            b.clear();
        }
    }

    /** ensureSpaceForWrite: makes room for length more bytes after the data's position. */
    public void c(int length) {
        int needed = (b == null ? 0 : b.position()) + length;
        if (b != null && b.capacity() >= needed) {
            return;
        }
        if (replacementMode == 0) {
            throw new IllegalStateException("Buffer too small (" + (b == null ? 0 : b.capacity()) + " < " + needed + ")");
        }
        ByteBuffer bigger = replacementMode == 2 ? ByteBuffer.allocateDirect(needed) : ByteBuffer.allocate(needed);
        if (b != null) {
            b.flip();
            bigger.put(b);
        }
        b = bigger;
    }
}
