// Stand-in for ExoPlayer 2's SampleStream (renamed d.f.b.c.h2.j0): a real SampleStream whose
// methods hand on to the renamed ones, which keep the 2.13 shape (readData with a boolean
// formatRequired) and may answer -1 (end of input) the way ExoPlayer 1 did: that is passed on as
// a buffer carrying the end-of-stream flag.
package d.f.b.c.h2;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.source.SampleStream;

import d.f.b.c.v0;
import d.f.b.c.z1.f_2;

import java.io.IOException;

public interface j0 extends SampleStream {

    /** isReady */
    boolean i();

    /** maybeThrowError */
    void c() throws IOException;

    /** readData: -5 format read, -4 sample read, -3 nothing read, -1 end of input */
    int e(v0 formatHolder, f_2 buffer, boolean formatRequired);

    /** skipData */
    int r(long positionUs);

    @Override
    default boolean isReady() {
        return i();
    }

    @Override
    default void maybeThrowError() throws IOException {
        c();
    }

    @Override
    default int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
        // The renamed reader cannot leave a sample in place, so a peek finds nothing.
        if ((readFlags & FLAG_PEEK) != 0) {
            return C.RESULT_NOTHING_READ;
        }
        boolean omitData = (readFlags & FLAG_OMIT_SAMPLE_DATA) != 0;
        v0 holder = v0.of(formatHolder);
        f_2 view = omitData ? new f_2(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_NORMAL)
                : new f_2(buffer);
        int result = e(holder, view, (readFlags & FLAG_REQUIRE_FORMAT) != 0);
        switch (result) {
            case C.RESULT_FORMAT_READ:
                holder.writeTo(formatHolder);
                return result;
            case C.RESULT_BUFFER_READ:
                if (omitData) {
                    buffer.timeUs = view.s;
                    buffer.setFlags(view.o);
                } else {
                    view.writeBack();
                }
                return result;
            case C.RESULT_END_OF_INPUT:
                buffer.clear();
                buffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM);
                return C.RESULT_BUFFER_READ;
            default:
                return C.RESULT_NOTHING_READ;
        }
    }

    @Override
    default int skipData(long positionUs) {
        return r(positionUs);
    }
}
