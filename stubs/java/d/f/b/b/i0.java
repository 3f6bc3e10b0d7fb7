// Stand-in for ExoPlayer 1's TrackRenderer (renamed d.f.b.b.i0): a renderer of one track, driven
// through prepare, enable, start, stop, disable and release; a subclass does the work in the
// renamed callbacks. o_2 is the state: -1 released, 0 unprepared, 1 prepared, 2 enabled,
// 3 started.
package d.f.b.b;

public abstract class i0 {
    public static final int STATE_RELEASED = -1;
    public static final int STATE_UNPREPARED = 0;
    public static final int STATE_PREPARED = 1;
    public static final int STATE_ENABLED = 2;
    public static final int STATE_STARTED = 3;

    /** state */
    public int o_2 = STATE_UNPREPARED;

    public final int getState() {
        return o_2;
    }

    public final int prepare(long positionUs) throws j_2 {
        o_2 = a(positionUs) ? STATE_PREPARED : STATE_UNPREPARED;
        return o_2;
    }

    public final void enable(int track, long positionUs, boolean joining) throws j_2 {
        o_2 = STATE_ENABLED;
        n(track, positionUs, joining);
    }

    public final void start() throws j_2 {
        o_2 = STATE_STARTED;
        p();
    }

    public final void stop() throws j_2 {
        o_2 = STATE_ENABLED;
        q();
    }

    public final void disable() throws j_2 {
        o_2 = STATE_PREPARED;
        m();
    }

    public final void release() throws j_2 {
        o_2 = STATE_RELEASED;
        o();
    }

    /** doPrepare: true once the renderer knows its tracks */
    public abstract boolean a(long positionUs) throws j_2;

    /** doSomeWork */
    public abstract void b(long positionUs, long elapsedRealtimeUs) throws j_2;

    /** getBufferedPositionUs */
    public abstract long c();

    /** getDurationUs */
    public abstract long d();

    /** getFormat */
    public abstract a0 e(int track);

    /** getMediaClock: the clock this renderer keeps, or null */
    public abstract o f();

    /** handleMessage */
    public abstract void g(int messageType, Object message) throws j_2;

    /** getTrackCount */
    public abstract int h();

    /** isEnded */
    public abstract boolean i();

    /** isReady */
    public abstract boolean k();

    /** maybeThrowError */
    public abstract void l() throws j_2;

    /** onDisabled */
    public abstract void m() throws j_2;

    /** onEnabled */
    public abstract void n(int track, long positionUs, boolean joining) throws j_2;

    /** onReleased */
    public abstract void o() throws j_2;

    /** onStarted */
    public abstract void p() throws j_2;

    /** onStopped */
    public abstract void q() throws j_2;

    /** seekTo */
    public abstract void r(long positionUs) throws j_2;
}
