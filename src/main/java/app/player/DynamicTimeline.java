/*
 * Wraps a timeline and, after the inherited b has filled each requested window, sets that window's
 * l field to true.
 */
package app.player;

import d.f.b.c.h2.u;
import d.f.b.c.u1;

public class DynamicTimeline extends u
{

    public DynamicTimeline(RecordingMediaSource source, u1 timeline)
    {
        super(timeline);
    }

    @Override
    public u1.c_2 o(int windowIndex, u1.c_2 window, long defaultPositionProjectionUs) {
        b.o(windowIndex, window, defaultPositionProjectionUs);

        window.l = true;
        return window;
    }
}
