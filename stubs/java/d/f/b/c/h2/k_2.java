// Stand-in for ExoPlayer 2's BaseMediaSource (renamed d.f.b.c.h2.k_2): a real BaseMediaSource whose
// MediaSource methods hand on to the renamed ones the app overrides.
package d.f.b.c.h2;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.TransferListener;

import d.f.b.c.l2.b0;
import d.f.b.c.l2.n;
import d.f.b.c.u1;
import d.f.b.c.z0;

import java.io.IOException;

public abstract class k_2 extends BaseMediaSource implements c0 {

    /** prepareSourceInternal */
    public abstract void u(b0 mediaTransferListener);

    /** maybeThrowSourceInfoRefreshError */
    public abstract void c() throws IOException;

    /** releaseSourceInternal */
    public abstract void w();

    /** createPeriod */
    public abstract a0 l(c0.a id, n allocator, long startPositionUs);

    /** releasePeriod */
    public abstract void e(a0 mediaPeriod);

    /** getMediaItem */
    public abstract z0 a();

    /** refreshSourceInfo */
    public final void v(u1 timeline) {
        refreshSourceInfo(timeline);
    }

    @Override
    protected final void prepareSourceInternal(TransferListener mediaTransferListener) {
        u(b0.of(mediaTransferListener));
    }

    @Override
    protected final void releaseSourceInternal() {
        w();
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() throws IOException {
        c();
    }

    @Override
    public final MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator,
                                          long startPositionUs) {
        return l(c0.a.of(id), n.of(allocator), startPositionUs);
    }

    @Override
    public final void releasePeriod(MediaPeriod mediaPeriod) {
        e((a0) mediaPeriod);
    }

    @Override
    public final MediaItem getMediaItem() {
        // The player needs a media item for its placeholder timeline; a source without one gets
        // an empty item.
        z0 item = a();
        return item != null ? item.real : MediaItem.fromUri(Uri.EMPTY);
    }
}
