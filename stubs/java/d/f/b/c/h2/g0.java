// Stand-in for ExoPlayer 2's ProgressiveMediaSource (renamed d.f.b.c.h2.g0). The real source is
// final with a private constructor, so this one builds it through ProgressiveMediaSource.Factory
// from the same six arguments and plays it as its only child: timelines, periods and load events
// pass through (listeners added to this source hear the child's events).
package d.f.b.c.h2;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.CompositeMediaSource;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.TransferListener;

import d.f.b.c.d2.e_2;
import d.f.b.c.l2.j_2;
import d.f.b.c.l2.t;
import d.f.b.c.z0;

public class g0 extends CompositeMediaSource<Void> {
    public final ProgressiveMediaSource real;

    public g0(z0 mediaItem, j_2.a dataSourceFactory, e_2 extractorsFactory,
              DrmSessionManager drmSessionManager, t loadErrorHandlingPolicy,
              int continueLoadingCheckIntervalBytes) {
        this.real = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory.real)
                .setDrmSessionManager(drmSessionManager)
                .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                .setContinueLoadingCheckIntervalBytes(continueLoadingCheckIntervalBytes)
                .createMediaSource(mediaItem.real);
    }

    private g0(ProgressiveMediaSource real) {
        this.real = real;
    }

    @Override
    public MediaItem getMediaItem() {
        return real.getMediaItem();
    }

    @Override
    protected void prepareSourceInternal(TransferListener mediaTransferListener) {
        super.prepareSourceInternal(mediaTransferListener);
        prepareChildSource(null, real);
    }

    @Override
    protected void onChildSourceInfoRefreshed(Void id, MediaSource mediaSource,
                                              Timeline timeline) {
        refreshSourceInfo(timeline);
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        return real.createPeriod(id, allocator, startPositionUs);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        real.releasePeriod(mediaPeriod);
    }

    /** Stand-in for ProgressiveMediaSource.Factory, with the default extractors. */
    public static final class b_2 {
        private final ProgressiveMediaSource.Factory real;

        public b_2(j_2.a dataSourceFactory) {
            this.real = new ProgressiveMediaSource.Factory(dataSourceFactory);
        }

        /** createMediaSource */
        public g0 a(Uri uri) {
            return new g0(real.createMediaSource(MediaItem.fromUri(uri)));
        }
    }
}
