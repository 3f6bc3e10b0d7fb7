/*
 * Publishes a single-window timeline built from the public fields and gives each requested period
 * a new SampleStreamPeriod over the same shared PlaybackControl; the field values take effect only
 * when u runs.
 */
package app.player;

import android.net.Uri;

import d.f.b.c.h2.a0;
import d.f.b.c.h2.c0;
import d.f.b.c.h2.k_2;
import d.f.b.c.h2.m0;
import d.f.b.c.l2.b0;
import d.f.b.c.l2.n;
import d.f.b.c.u1;
import d.f.b.c.z0;

public final class RecordingMediaSource extends k_2
{

    final public PlaybackControl source;

    public long durationUs;
    public boolean isSeekable;
    public boolean isDynamic;
    public boolean useDynamicTimeline;

    public RecordingMediaSource(PlaybackControl source)
    {
        this.source = source;
        // Starts at Long.MIN_VALUE + 1, the same value createFormat in RecordingPeriod uses for a
        // missing duration.
        durationUs = -9223372036854775807L;
        isSeekable = false;
        isDynamic = false;
        useDynamicTimeline = false;
    }

    @Override
    public void u(b0 mediaTransferListener)
    {
        // The fields are read here, so changes made after u has run do not reach this timeline.
        u1 timeline = new m0(durationUs, isSeekable, false, isDynamic, null,
                z0.b(Uri.EMPTY));
        v(useDynamicTimeline ? new DynamicTimeline(this, timeline) : timeline);
    }

    @Override
    public void c()
    {
    }

    @Override
    public void w() {
        // Nothing to do.
    }

    @Override
    public a0 l(c0.a id, n allocator,
                         long startPositionUs)
    {
        // Each call wraps the same shared source in a new SampleStreamPeriod.
        return new SampleStreamPeriod(source);
    }

    @Override
    public void e(a0 mediaPeriod)
    {
        // Releasing a period calls release() on the shared control, which in RecordingPeriod
        // releases the extractor.
        SampleStreamPeriod period = (SampleStreamPeriod) mediaPeriod;
        period.mediaPeriod.release();
    }

    @Override
    public z0 a()
    {
        return null;
    }
}
