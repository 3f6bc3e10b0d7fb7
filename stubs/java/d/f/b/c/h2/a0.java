// Stand-in for ExoPlayer 2's MediaPeriod (renamed d.f.b.c.h2.a0): a real MediaPeriod whose methods
// hand on to the renamed ones. Nested a stands in for MediaPeriod.Callback.
package d.f.b.c.h2;

import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import d.f.b.c.j2.g_2;
import d.f.b.c.r1;

import java.io.IOException;

public interface a0 extends MediaPeriod {

    /** MediaPeriod.Callback */
    interface a {
        /** onPrepared */
        void i(a0 mediaPeriod);
    }

    /** prepare */
    void o(a callback, long positionUs);

    /** maybeThrowPrepareError */
    void t() throws IOException;

    /** getTrackGroups */
    o0 j();

    /** selectTracks; the streams are this period's own j0 streams */
    long p(g_2[] selections, boolean[] mayRetainStreamFlags, j0[] streams,
           boolean[] streamResetFlags, long positionUs);

    /** discardBuffer */
    void u(long positionUs, boolean toKeyframe);

    /** readDiscontinuity */
    long n();

    /** seekToUs */
    long g(long positionUs);

    /** getAdjustedSeekPositionUs */
    long d(long positionUs, r1 seekParameters);

    /** getBufferedPositionUs */
    long b();

    /** getNextLoadPositionUs */
    long h();

    /** continueLoading */
    boolean f(long positionUs);

    /** isLoading */
    boolean a();

    /** reevaluateBuffer */
    void k(long positionUs);

    @Override
    default void prepare(Callback callback, long positionUs) {
        o(period -> callback.onPrepared(period), positionUs);
    }

    @Override
    default void maybeThrowPrepareError() throws IOException {
        t();
    }

    @Override
    default TrackGroupArray getTrackGroups() {
        return j().real;
    }

    @Override
    default long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags,
                              SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        g_2[] renamedSelections = new g_2[selections.length];
        for (int i = 0; i < selections.length; i++) {
            renamedSelections[i] = g_2.of(selections[i]);
        }
        j0[] renamedStreams = new j0[streams.length];
        for (int i = 0; i < streams.length; i++) {
            renamedStreams[i] = (j0) streams[i];
        }
        long result = p(renamedSelections, mayRetainStreamFlags, renamedStreams, streamResetFlags,
                positionUs);
        System.arraycopy(renamedStreams, 0, streams, 0, streams.length);
        return result;
    }

    @Override
    default void discardBuffer(long positionUs, boolean toKeyframe) {
        u(positionUs, toKeyframe);
    }

    @Override
    default long readDiscontinuity() {
        return n();
    }

    @Override
    default long seekToUs(long positionUs) {
        return g(positionUs);
    }

    @Override
    default long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        return d(positionUs, r1.of(seekParameters));
    }

    @Override
    default long getBufferedPositionUs() {
        return b();
    }

    @Override
    default long getNextLoadPositionUs() {
        return h();
    }

    @Override
    default boolean continueLoading(long positionUs) {
        return f(positionUs);
    }

    @Override
    default boolean isLoading() {
        return a();
    }

    @Override
    default void reevaluateBuffer(long positionUs) {
        k(positionUs);
    }
}
