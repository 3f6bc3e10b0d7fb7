// Stand-in for ExoPlayer 2's SinglePeriodTimeline (renamed d.f.b.c.h2.m0): a u1 handing on to a
// real SinglePeriodTimeline.
package d.f.b.c.h2;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.SinglePeriodTimeline;

import d.f.b.c.u1;
import d.f.b.c.z0;

public final class m0 extends u1 {
    public final SinglePeriodTimeline real;

    public m0(long durationUs, boolean isSeekable, boolean isDynamic, boolean isLive,
              Object manifest, z0 mediaItem) {
        real = new SinglePeriodTimeline(durationUs, isSeekable, isDynamic, isLive, manifest,
                mediaItem.real);
    }

    @Override
    public c_2 o(int windowIndex, c_2 window, long defaultPositionProjectionUs) {
        real.getWindow(windowIndex, window.real, defaultPositionProjectionUs);
        window.readBack();
        return window;
    }

    @Override
    public int getWindowCount() {
        return real.getWindowCount();
    }

    @Override
    public int getPeriodCount() {
        return real.getPeriodCount();
    }

    @Override
    public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        return real.getPeriod(periodIndex, period, setIds);
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        return real.getIndexOfPeriod(uid);
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        return real.getUidOfPeriod(periodIndex);
    }
}
