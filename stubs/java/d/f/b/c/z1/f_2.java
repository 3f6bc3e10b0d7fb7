// Stand-in for ExoPlayer 2's DecoderInputBuffer (renamed d.f.b.c.z1.f_2): holds the real buffer.
// The renamed fields q (data), s (timeUs) and o (flags) are read from it when the view is made
// and written back by writeBack(); p() and i() act on the real buffer and refresh them.
package d.f.b.c.z1;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.nio.ByteBuffer;

public final class f_2 {
    public final DecoderInputBuffer real;
    /** data */
    public ByteBuffer q;
    /** timeUs */
    public long s;
    /** flags (C.BUFFER_FLAG_*) */
    public int o;

    /** A new buffer with the given replacement mode (DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_*). */
    public f_2(int bufferReplacementMode) {
        this(new DecoderInputBuffer(bufferReplacementMode));
    }

    /** A view of a buffer the library handed over. */
    public f_2(DecoderInputBuffer real) {
        this.real = real;
        readBack();
    }

    /** Copies the real buffer's state into q, s and o. */
    public void readBack() {
        q = real.data;
        s = real.timeUs;
        o = (real.isKeyFrame() ? C.BUFFER_FLAG_KEY_FRAME : 0)
                | (real.isDecodeOnly() ? C.BUFFER_FLAG_DECODE_ONLY : 0)
                | (real.isEncrypted() ? C.BUFFER_FLAG_ENCRYPTED : 0)
                | (real.isEndOfStream() ? C.BUFFER_FLAG_END_OF_STREAM : 0)
                | (real.hasSupplementalData() ? C.BUFFER_FLAG_HAS_SUPPLEMENTAL_DATA : 0);
    }

    /** Copies q, s and o into the real buffer. */
    public void writeBack() {
        real.data = q;
        real.timeUs = s;
        real.setFlags(o);
    }

    /** ensureSpaceForWrite */
    public void p(int length) {
        real.data = q;
        real.ensureSpaceForWrite(length);
        q = real.data;
    }

    /** clear */
    public void i() {
        real.data = q;
        real.clear();
        readBack();
    }

    /** isKeyFrame */
    public boolean n() {
        return (o & C.BUFFER_FLAG_KEY_FRAME) != 0;
    }

    /** isDecodeOnly */
    public boolean l() {
        return (o & C.BUFFER_FLAG_DECODE_ONLY) != 0;
    }

    /** isEncrypted */
    public boolean r() {
        return (o & C.BUFFER_FLAG_ENCRYPTED) != 0;
    }
}
