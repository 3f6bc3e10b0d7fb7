// Stand-in for ExoPlayer 2's MediaSourceEventListener (renamed d.f.b.c.h2.d0): a real listener
// whose callbacks hand on to the renamed ones, each a no-op unless the app overrides it.
package d.f.b.c.h2;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.IOException;

public interface d0 extends MediaSourceEventListener {

    /** onLoadStarted */
    default void F(int windowIndex, c0.a mediaPeriodId, w loadEventInfo, z mediaLoadData) {
    }

    /** onLoadCompleted */
    default void J(int windowIndex, c0.a mediaPeriodId, w loadEventInfo, z mediaLoadData) {
    }

    /** onLoadCanceled */
    default void i(int windowIndex, c0.a mediaPeriodId, w loadEventInfo, z mediaLoadData) {
    }

    /** onLoadError */
    default void U(int windowIndex, c0.a mediaPeriodId, w loadEventInfo, z mediaLoadData,
                   IOException error, boolean wasCanceled) {
    }

    /** onUpstreamDiscarded */
    default void e(int windowIndex, c0.a mediaPeriodId, z mediaLoadData) {
    }

    /** onDownstreamFormatChanged */
    default void m(int windowIndex, c0.a mediaPeriodId, z mediaLoadData) {
    }

    @Override
    default void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
                               LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        F(windowIndex, c0.a.of(mediaPeriodId), new w(loadEventInfo), new z(mediaLoadData));
    }

    @Override
    default void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
                                 LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        J(windowIndex, c0.a.of(mediaPeriodId), new w(loadEventInfo), new z(mediaLoadData));
    }

    @Override
    default void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
                                LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        i(windowIndex, c0.a.of(mediaPeriodId), new w(loadEventInfo), new z(mediaLoadData));
    }

    @Override
    default void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
                             LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData,
                             IOException error, boolean wasCanceled) {
        U(windowIndex, c0.a.of(mediaPeriodId), new w(loadEventInfo), new z(mediaLoadData), error,
                wasCanceled);
    }

    @Override
    default void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
                                     MediaLoadData mediaLoadData) {
        e(windowIndex, c0.a.of(mediaPeriodId), new z(mediaLoadData));
    }

    @Override
    default void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
                                           MediaLoadData mediaLoadData) {
        m(windowIndex, c0.a.of(mediaPeriodId), new z(mediaLoadData));
    }
}
