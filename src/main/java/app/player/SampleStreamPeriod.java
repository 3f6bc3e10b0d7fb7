/*
 * Adapts a PlaybackControl to the a0 interface, with one SampleStream per selected track. o
 * registers this object with the control, and the control's onStateChanged marks the period
 * prepared, sizes the per-track streamStates and pendingReads lists to the group count and calls
 * the a0.a callback. p drops and creates streams, telling the control which tracks are on or off,
 * then seeks through g. A seek flags every active track in pendingReads, and reads of a flagged
 * track are held back until n reports the new position.
 */
package app.player;

import d.f.b.c.h2.a0;
import d.f.b.c.h2.j0;
import d.f.b.c.h2.o0;
import d.f.b.c.j2.g_2;
import d.f.b.c.r1;
import d.f.b.c.v0;
import d.f.b.c.z1.f_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Media period that reads its samples through a {@link PlaybackControl}.
 */
public final class SampleStreamPeriod implements a0, PlaybackControl.Callback {

    /**
     * Reads one track group by its index and delegates each sample read to the control.
     */
    public final class SampleStream implements j0 {

        public final int trackIndex;
        /**
         * Used only by r and reset by g; separate from the period's streamStates entry for the
         * track.
         */
        public int state;

        public SampleStream(int index) {
            this.trackIndex = index;
        }

        @Override
        public boolean i() {
            return true;
        }

        @Override
        public void c() throws IOException {
            mediaPeriod.maybeThrowError();
        }

        @Override
        public int e(v0 formatHolder,
                     f_2 buffer, boolean formatRequired) {
            boolean started = prepared;
            int state = streamStates.get(trackIndex);
            boolean isReading = pendingReads.get(trackIndex);

            // After a seek the track stays blocked until n or p clears its flag.
            if (isReading)
                return -3;

            // The first read after selection, or any read with formatRequired, gets the format
            // through setOverride and returns -5; after that each read goes to the control's
            // getRendererCapabilities.
            if (!formatRequired && streamStates.get(trackIndex) == STREAM_STATE_READ) {
                // Once a read has gone through, a later g(0) seeks instead of being skipped.
                pendingSeekUs = -9223372036854775807L;
                return mediaPeriod.getRendererCapabilities(trackIndex, buffer);
            } else {
                mediaPeriod.setOverride(trackIndex, formatHolder);
                streamStates.set(trackIndex, STREAM_STATE_READ);

                return -5;
            }
        }

        @Override
        public int r(long positionUs){
            // Example: r(5000) on a fresh stream sets state to READ and returns 1, and a second
            // call returns 0 until g resets state to ON.
            if (positionUs <= 0 || state == STREAM_STATE_READ)
                return 0;

            state = STREAM_STATE_READ;
            return 1;
        }
    }

    /**
     * Values kept in streamStates: OFF while no stream is selected, ON once selected and before
     * its format is sent, READ after the format has gone out.
     */
    private static final int STREAM_STATE_READ = 2;
    private static final int STREAM_STATE_OFF = 0;
    private static final int STREAM_STATE_ON = 1;

    public final PlaybackControl mediaPeriod;
    public final ArrayList<SampleStream> streams = new ArrayList<SampleStream>();
    public final List<Integer> streamStates = new ArrayList<>();
    /**
     * One flag per track, set for each non-OFF track when g seeks and cleared by n or when the
     * track's stream is dropped.
     */
    public final List<Boolean> pendingReads = new ArrayList<>();
    public IOException loadError;
    public a0.a callback;

    /**
     * Starts at 0 and becomes Long.MIN_VALUE + 1 once a sample read goes through; g compares the
     * new position against it.
     */
    public long pendingSeekUs;
    public long positionUs;

    public boolean prepared;

    public SampleStreamPeriod(PlaybackControl mediaPeriod)
    {
        this.mediaPeriod = mediaPeriod;
    }

    @Override
    public void t() throws IOException
    {
        // Throws a stored error once, then clears it; then any load error the control keeps.
        IOException error = loadError;
        if (error != null) {
            loadError = null;
            throw error;
        }
        mediaPeriod.maybeThrowError();
    }

    @Override
    public boolean a()
    {
        try {
            throw new NullPointerException();
        } catch (Exception e) {
            return false;
        }
    }


    @Override
    public long b()
    {
        return mediaPeriod.getCurrentPosition();
    }

    @Override
    public long d(long positionUs, r1 parameters)
    {
        return positionUs;
    }

    @Override
    public long g(long positionUs)
    {
        // Lets r return 1 again for each stream after a reset.
        for (int i = 0; i < streams.size(); ++i) {
            SampleStream stream = streams.get(i);
            if (stream.state == STREAM_STATE_READ)
                stream.state = STREAM_STATE_ON;
        }

        // The seek is skipped only when positionUs is 0 and pendingSeekUs is still 0. Example: the
        // first p call at position 0 on a fresh period does not seek, but g(0) after any sample
        // read does, since pendingSeekUs is then Long.MIN_VALUE + 1.
        if (positionUs != 0 || pendingSeekUs != positionUs) {
            this.positionUs = positionUs;
            pendingSeekUs = positionUs;
            mediaPeriod.seekTo(positionUs);

            // Every active track must wait until n has reported the new position before reading
            // again.
            for (int i = 0; i < streamStates.size(); ++i) {
                if (streamStates.get(i) != STREAM_STATE_OFF)
                    pendingReads.set(i, true);
            }
        }

        return positionUs;
    }

    @Override
    public boolean f(long positionUs)
    {
        return mediaPeriod.canSeekTo(positionUs);
    }

    @Override
    public long h()
    {
        return mediaPeriod.getDuration();
    }

    @Override
    public void onStateChanged()
    {
        prepared = true;

        // Initialize the stream states
        int count = mediaPeriod.getTrackGroups().o;
        // Each group gets one OFF, not-pending entry, and any state from an earlier call is
        // dropped.
        streamStates.clear();
        pendingReads.clear();
        for (int i = 0; i < count; ++i) {
            streamStates.add(i, STREAM_STATE_OFF);
            pendingReads.add(i, false);
        }

        // Called last, after the lists match the group count, because a later p call indexes them.
        callback.i(this);
    }


    @Override
    public o0 j()
    {
        return mediaPeriod.getTrackGroups();
    }

    @Override
    public void u(long positionUs, boolean toKeyframe)
    {
    }

    @Override
    public long n()
    {
        boolean discontinuityRead = false;

        // One call clears every flag, so all blocked tracks are released together; it returns
        // positionUs from the last seek if any track was flagged, else Long.MIN_VALUE + 1.
        for (int i = 0; i < pendingReads.size(); ++ i) {
            if (pendingReads.get(i)) {
                pendingReads.set(i, Boolean.FALSE);
                discontinuityRead = true;
            }
        }

        return discontinuityRead ? positionUs : -9223372036854775807L;
    }

    @Override
    public long p(g_2[] selections,
                  boolean[] mayRetainStreamFlags, j0[] streams, boolean[] streamResetFlags,
                  long positionUs)
    {
        o0 groups = mediaPeriod.getTrackGroups();
        for (int i = 0; i < selections.length; ++i) {
            // A stream is dropped when its selection is gone or may not be kept: the control gets
            // selectRenderer, and the track goes to OFF with its pending flag cleared.
            if (streams[i] != null && (selections[i] == null || !mayRetainStreamFlags[i])) {
                SampleStream stream = (SampleStream) streams[i];
                int index = stream.trackIndex;
                int state = streamStates.get(index);
                mediaPeriod.selectRenderer(index);
                pendingReads.set(index, Boolean.FALSE);
                streamStates.set(index, STREAM_STATE_OFF);
                this.streams.remove(stream);
                streams[i] = null;
            }

            if (streams[i] == null && selections[i] != null) {
                // The group index comes from groups.a on the selection's l(), and both the control
                // and the new stream use that index.
                int index = groups.a(selections[i].l());

                SampleStream stream = new SampleStream(index);
                this.streams.add(stream);
                streams[i] = stream;
                streamResetFlags[i] = true;
                int state = streamStates.get(index);
                // New streams start ON, so their first read returns the format; setMode then
                // enables the track in the control.
                streamStates.set(index, STREAM_STATE_ON);
                mediaPeriod.setMode(index);
            }
        }

        // Every p call ends in g, so the seek rules there apply here too.
        return g(positionUs);
    }

    @Override
    public void o(a0.a callback, long positionUs)
    {
        this.callback = callback;
        try {
            // With RecordingPeriod this loads the tracks synchronously and calls onStateChanged
            // before returning.
            mediaPeriod.addListener(this);
        } catch (IOException e) {
            // Kept for t, which throws it once.
            loadError = e;
        }
    }

    @Override
    public void k(long positionUs)
    {
    }

}
