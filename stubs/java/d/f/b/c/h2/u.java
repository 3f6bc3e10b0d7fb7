// Stand-in for ExoPlayer 2's ForwardingTimeline (renamed d.f.b.c.h2.u): a u1 handing everything
// on to the wrapped timeline, held in field b.
package d.f.b.c.h2;

import com.google.android.exoplayer2.Timeline;

import d.f.b.c.u1;

public abstract class u extends u1 {
    /** timeline */
    public final u1 b;

    public u(u1 timeline) {
        this.b = timeline;
    }

    @Override
    public c_2 o(int windowIndex, c_2 window, long defaultPositionProjectionUs) {
        return b.o(windowIndex, window, defaultPositionProjectionUs);
    }

    @Override
    public int getWindowCount() {
        return b.getWindowCount();
    }

    @Override
    public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        return b.getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
    }

    @Override
    public int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        return b.getPreviousWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
    }

    @Override
    public int getLastWindowIndex(boolean shuffleModeEnabled) {
        return b.getLastWindowIndex(shuffleModeEnabled);
    }

    @Override
    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        return b.getFirstWindowIndex(shuffleModeEnabled);
    }

    @Override
    public int getPeriodCount() {
        return b.getPeriodCount();
    }

    @Override
    public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        return b.getPeriod(periodIndex, period, setIds);
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        return b.getIndexOfPeriod(uid);
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        return b.getUidOfPeriod(periodIndex);
    }
}
