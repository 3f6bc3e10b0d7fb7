// Stand-in for ExoPlayer 1's SampleSource (renamed d.f.b.b.f0): a source of samples for the
// renderers, which each register as a reader (t) of it. Nested a stands in for
// SampleSource.SampleSourceReader. readData (p) answers -1 end of stream, -2 nothing yet, -3 a
// sample, -4 a format; readDiscontinuity (l) answers Long.MIN_VALUE when there is none.
package d.f.b.b;

import java.io.IOException;

public interface f0 {
    /** register */
    a t();

    interface a {
        /** release */
        void a();

        /** getBufferedPositionUs (-1 end of source, -3 unknown) */
        long b();

        /** maybeThrowError */
        void c() throws IOException;

        /** getFormat */
        a0 d(int track);

        /** seekToUs */
        void g(long positionUs);

        /** continueBuffering: whether the track has data at positionUs */
        boolean h(int track, long positionUs) throws IOException;

        /** prepare */
        boolean j(long positionUs);

        /** readDiscontinuity */
        long l(int track);

        /** disable */
        void m(int track);

        /** readData */
        int p(int track, long positionUs, b0 formatHolder, e0 sampleHolder);

        /** getTrackCount */
        int q();

        /** enable */
        void r(int track, long positionUs);
    }
}
