/*
 * Wraps an s1 player, sets up its buffering, track selection and renderers from stored
 * preferences, and passes the player's callbacks on to a TvInputSessionImpl held in listener or
 * host. The constructor builds the f_2 track selector and l0 load control first and hands both to
 * the s1 builder. It then registers this object with the built player, which is what makes the
 * overridden callbacks below fire. Track queries read the selector's mapped info in
 * trackSelector.c; each query copes with it being null. release() clears listener and nulls
 * player, so methods that call player directly must not run after it.
 */
package app.player;

import android.app.ActivityManager;
import android.content.Context;
import android.media.PlaybackParams;
import android.media.tv.TvTrackInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;

import com.google.android.exoplayer2.ui.SubtitleView;

import app.setup.AppPrefs;
import app.tuner.TunerConfig;
import app.tuner.recording.TvInputSessionImpl;
import d.f.b.c.h2.o0;
import d.f.b.c.h2.t0.v.g_2;
import d.f.b.c.i2.c_2;
import d.f.b.c.j2.f_2;
import d.f.b.c.j2.i_2;
import d.f.b.c.j2.j_2;
import d.f.b.c.j2.k_2;
import d.f.b.c.k1;
import d.f.b.c.l0;
import d.f.b.c.n0;
import d.f.b.c.n2.x;
import d.f.b.c.n2.y;
import d.f.b.c.p0;
import d.f.b.c.r1;
import d.f.b.c.s1;
import d.f.b.c.u0;
import d.f.b.c.y1.z;
import d.f.b.f.a.a.e_2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerWrapper implements e_2, k1.b_2, x, d.f.b.c.y1.p, d.f.b.c.i2.l_2, y {

    /**
     * A CopyOnWriteArrayList, so a() and w() can iterate while v() adds a callback from another
     * thread. There is no duplicate check: a callback added twice is notified twice.
     */
    public final List<e_2.a> listeners;
    public s1 player;
    public n0 renderers;
    public final f_2 trackSelector;
    /**
     * Every callback casts this to TvInputSessionImpl. Once release() sets it to null, a() returns
     * at once and g(), l() and b() do nothing.
     */
    public Listener listener;
    public Surface surface;
    /**
     * The last value given to m(). e() truncates it to an int, so 0.7f reads back as 0.
     */
    public float volume;
    /**
     * Gates the host loop at the end of L(); release() sets it back to false.
     */
    public boolean enabled = false;
    /**
     * Seeded in the constructor; overrideTrack() reloads it from trackSelector.e before editing,
     * so overrides are built on the selector's current parameters, not on this first snapshot.
     */
    public f_2.d_2 trackParameters;
    /**
     * The group set last seen by L(), compared by identity to spot a new set of tracks.
     */
    public o0 trackGroups;
    public k_2 trackSelections;
    public Host host;

    static {
        // Static, so it runs once when the class loads, before any instance is built.
        z.a0 = false;
    }

    /**
     * Reads its preferences through c.v.a.a(context). The selector must exist before the builder
     * runs, because the player is built around it.
     */
    public PlayerWrapper (Context context, Listener listener) {
        // The f_2.e_2 builder only gets F set to true when the "videotunneledplayback" preference
        // is on; otherwise it builds with its defaults.
        if (c.v.a.a(context).getBoolean("videotunneledplayback", false)) {
            f_2.e_2 parametersBuilder = new f_2.e_2(context);
            parametersBuilder.F = true;
            trackParameters = parametersBuilder.b();
        } else {
            trackParameters = new f_2.e_2(context).b();
        }
        boolean bDisableTrackSelection = false;
        // Each preference read has its own try/catch, so a failed read leaves that flag at false
        // and the constructor carries on.
        try {
            bDisableTrackSelection = c.v.a.a(context).getBoolean("DisableHlsTrackselection", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // g_2.u and g_2.v are static, so the most recently built wrapper sets them for all
        // instances.
        if (bDisableTrackSelection) {
            g_2.u = true;
        } else {
            g_2.u = false;
        }
        boolean bHlsBypassBlacklist = false;
        try {
            bHlsBypassBlacklist = c.v.a.a(context).getBoolean("HlsBypassBlacklist", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bHlsBypassBlacklist) {
            g_2.v = true;
        } else {
            g_2.v = false;
        }
        trackSelector = new f_2(context);
        trackSelector.i(trackParameters);
        trackGroups = null;


        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        if (activityManager != null) {

            activityManager.getMemoryInfo(memoryInfo);
            long threshold = memoryInfo.totalMem / 18;
        }

        // Defaults in ms. When no buffer mode matches, min and max both end up at 50 s; the start
        // thresholds stay at 2.5 s, and 5 s after a rebuffer.
        int minBufferMs = 50_000;
        int maxBufferMs = 150_000;
        int bufferForPlaybackMs = 2_500;
        int bufferForPlaybackAfterRebufferMs = 5_000;
        int targetBufferBytes = -1;
        boolean prioritizeTimeOverSizeThresholds = false;
        d.f.b.c.l2.n allocator = null;
        // Large mode: playback starts after 7.5 s, or 15 s after a rebuffer, and min and max are
        // both 150 s.
        if (TunerConfig.stateMode == AppPrefs.getVideoBufferSize(context)) {
            bufferForPlaybackMs = 7_500;
            bufferForPlaybackAfterRebufferMs = 15000;
            maxBufferMs = 150_000;
            minBufferMs = 150_000;
            allocator = new d.f.b.c.l2.n(true, 65536);
        } else {
            // Small mode: starts after 833 ms, or 1666 ms after a rebuffer, and min = max = 16666
            // ms.
            if (TunerConfig.stateFlag == AppPrefs.getVideoBufferSize(context)) {
                bufferForPlaybackMs = 833;
                bufferForPlaybackAfterRebufferMs = 1666;
                minBufferMs = 16666;
            }
            // Outside the large buffer mode the maximum buffer equals the minimum.
            maxBufferMs = minBufferMs;
        }
        try {
            prioritizeTimeOverSizeThresholds = c.v.a.a(context).getBoolean("PrioritizeTimeOverSizeThresholds", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the large mode creates the allocator above; every other mode gets the same one,
        // built with (true, 65536), here.
        if (allocator == null)
            allocator = new d.f.b.c.l2.n(true, 65536);
        // targetBufferBytes stays at -1, and only prioritizeTimeOverSizeThresholds comes from a
        // preference.
        l0 loadControl = new l0(allocator,
                minBufferMs,
                maxBufferMs,
                bufferForPlaybackMs,
                bufferForPlaybackAfterRebufferMs,
                targetBufferBytes,
                prioritizeTimeOverSizeThresholds,
                0,
                false);
        renderers = new n0(context);
        // renderers.b takes the audio decoder choice from AppPrefs before the player is built,
        // since the builder reads these renderers.
        renderers.b = AppPrefs.getAudioDecoder(context);
        renderers.f = true;
        renderers.d_4 = true;

        s1.b_2 builder = new s1.b_2(context, renderers);
        builder.f = loadControl;
        builder.d_4 = trackSelector;
        player = builder.a();

        r1 audioAttributes = r1.d_4;
        player.e0();
        p0 audioComponent = player.d_4;
        if (audioComponent == null) {
            throw null;
        }
        // Skipped when the current attributes already equal r1.d_4. Otherwise the field is updated
        // and a message carrying them is posted to the component's handler.
        if (!audioComponent.v.equals(audioAttributes)) {
            audioComponent.v = audioAttributes;
            audioComponent.g.u.c(5, audioAttributes).sendToTarget();
        }


        player.e0();
        player.o_2.a(true);
        player.p.a(true);
        // These registrations route the player's events into the overridden methods below.
        // release() removes the d_4 one with P(this) before calling j().
        player.d_4.H(this);
        player.f.add(this);
        player.g.add(this);
        player.h.add(this);

        this.listener = listener;
        // Created after the player is registered, so v() must not be called until construction
        // ends.
        listeners = new CopyOnWriteArrayList<>();
    }

    /**
     * Handles a new set of track groups and selections; both are compared by identity, so a new
     * object with the same content still counts as a change.
     */
    @Override
    public void L(o0 trackGroups, k_2 trackSelections) {

        if (trackGroups != this.trackGroups) {
            i_2.a mappedTrackInfo = trackSelector.c;
            if (listener != null && mappedTrackInfo != null) {
                int maxSupportLevel = 0;
                // Only renderers whose c entry is 1 are scored. The low three bits of each track's
                // value map 0 to 2 onto level 1 and 3 onto level 2. A value of 4 gives level 3 and
                // stops scanning that renderer; anything else throws. Example: tracks valued 3
                // then 4 give that renderer level 3.
                for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.a; rendererIndex++) {
                    boolean hasSupport =
                            mappedTrackInfo.c[rendererIndex] == 1;
                    if (hasSupport) {
                        int rendererSupportLevel = 0;
                        groups:
                        for (int[] trackGroupSupport : mappedTrackInfo.f[rendererIndex]) {
                            for (int trackSupport : trackGroupSupport) {
                                int trackSupportLevel = 0;
                                switch (trackSupport & 7) {
                                    case 0: /* fall through */
                                    case 1: /* fall through */
                                    case 2:
                                        trackSupportLevel = 1;
                                        break;
                                    case 3:
                                        trackSupportLevel = 2;
                                        break;
                                    case 4:
                                        rendererSupportLevel = 3;
                                        break groups;
                                    default:
                                        throw new IllegalStateException();
                                }

                                rendererSupportLevel = Math.max(rendererSupportLevel, trackSupportLevel);
                            }
                        }
                        maxSupportLevel = Math.max(maxSupportLevel, rendererSupportLevel);
                    }
                }

                if (maxSupportLevel == 1) {
                    PlayerWrapper player = ((TvInputSessionImpl)listener).player;
                }
            }

            // Stored after scoring, so the next call compares against these groups.
            this.trackGroups = trackGroups;
        }

        if (trackSelections != this.trackSelections) {
            this.trackSelections = trackSelections;
        }

        if (host != null && enabled) {
            i_2.a mappedTrackInfo = trackSelector.c;
            if (mappedTrackInfo != null) {
                int rendererCount = mappedTrackInfo.a;
                for (int rendererIndex = 0; rendererIndex < rendererCount; rendererIndex++) {
                    if (mappedTrackInfo.c[rendererIndex] == 3) {
                        o0 group = mappedTrackInfo.d[rendererIndex];
                        for (int groupIndex = 0; groupIndex < group.o; groupIndex++) {
                            u0 trackFormat = group.p[groupIndex].p[0];
                            int track_id = trackFormat.R;
                            if (((TvInputSessionImpl)host) == null)
                                throw null;
                        }
                    }
                }
            }

        }
    }

    /**
     * Looks up the player's current selection for this renderer and returns
     * group.a(selection.l()), the position of the selected group within the renderer's groups.
     * Returns -1 when nothing is selected or no mapped info exists. rendererIndex must lie within
     * the selection array.
     */
    public int getRendererSupport (int rendererIndex) {
        k_2 selections = player.S();
        j_2 selection = selections.b[rendererIndex];
        i_2.a mappedTrackInfo = trackSelector.c;
        if (selection != null && mappedTrackInfo != null) {
            o0 group = mappedTrackInfo.d[rendererIndex];
            int formatSupport = group.a(selection.l());
            return formatSupport;
        }
        return -1;
    }

    public int getPlaybackState() {
        // Returns the raw state code from z(); a() tests these codes against 1 to 4.
        return player.z();
    }

    public int getAudioRendererIndex() {
        return findRendererIndex(1);
    }

    public int getVideoRendererIndex() {
        return findRendererIndex(3);
    }

    /**
     * Returns 0 when there is no mapped info, for -1 (what findRendererIndex gives when nothing
     * matches), and for any out-of-range index. So getTrackGroupCount(getVideoRendererIndex()) is
     * 0 when there is no such renderer.
     */
    public int getTrackGroupCount (int rendererIndex) {
        i_2.a mappedTrackInfo = trackSelector.c;
        if (mappedTrackInfo != null && rendererIndex > -1) {
            try {
                return mappedTrackInfo.d[rendererIndex].o;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Returns the first format of the group and checks no bounds, so group must be below
     * getTrackGroupCount(rendererIndex).
     */
    public u0 getTrackFormat(int rendererIndex, int group) {
        i_2.a mappedTrackInfo = trackSelector.c;
        if (mappedTrackInfo != null) {
            o0 trackGroup = mappedTrackInfo.d[rendererIndex];
            u0 trackFormat = trackGroup.p[group].p[0];
            return trackFormat;
        }
        return null;
    }

    /**
     * Returns the first renderer that has at least one track group and whose player.T(i) equals
     * trackType. A renderer of the right type with no groups is skipped, and -1 means none was
     * found or nothing is mapped yet.
     */
    public final int findRendererIndex(int trackType) {
        i_2.a mappedTrackInfo = trackSelector.c;
        if (mappedTrackInfo != null) {
            for (int i = 0; i < mappedTrackInfo.a; i++) {
                if (mappedTrackInfo.d[i].o > 0) {
                    if (player.T(i) == trackType) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    @Override
    public int e() {
        return (int)volume;
    }


    @Override
    public void v(e_2.a callback) {
        listeners.add(callback);
    }

    /**
     * listener is cleared before the player is released, so callbacks that arrive meanwhile return
     * early. The null check makes a second call harmless.
     */
    public void release() {
        enabled = false;
        listener = null;
        if (player != null) {
            player.d_4.P(this);
            player.j();
            player = null;
        }
    }

    /**
     * Callbacks get u() on state 4 with playWhenReady; the continue there skips the state-3 check.
     * They get w() on state 3 with playWhenReady. Nothing at all happens once listener is null.
     */
    @Override
    public void a(boolean playWhenReady, int playbackState) {
        if (this.listener == null) {
            return;
        }
        for (e_2.a callback : listeners) {
            if (playWhenReady && playbackState == 4) {
                callback.u();
                continue;
            }
            if (playWhenReady && playbackState == 3) {
                callback.w();
            }
        }
        TvInputSessionImpl session = (TvInputSessionImpl) this.listener;
        int lastState = session.playbackState;
        boolean hasVideoRenderer = false;
        // On a real change, all three session timestamps reset to Long.MIN_VALUE, and only the one
        // tied to the new state (3, 1 or 2) is set to elapsedRealtime. A repeated state skips this
        // block but still runs the size report below.
        if (playbackState != lastState) {
            session.lastStallUpdate = Long.MIN_VALUE;
            session.lastAudioUpdate = Long.MIN_VALUE;
            session.lastVideoUpdate = Long.MIN_VALUE;
            // Without a selected surface the session is sent message 1003, tagged with the
            // player's identity hash; otherwise video is reported available. Either way the
            // pending timeout runnable is cancelled.
            if (playbackState == 3) {
                if (!session.surfaceSelected) {
                    session.sendSessionMessage(1003, System.identityHashCode(session.player));
                } else {
                    session.notifyVideoAvailable();
                }
                session.handler.removeCallbacks(session.timeoutRunnable);
                session.lastStallUpdate = SystemClock.elapsedRealtime();
            } else if (playbackState == 1) {
                session.lastAudioUpdate = SystemClock.elapsedRealtime();
            } else if (playbackState == 4) {
                if (session.tuning) {
                    session.tuning = false;
                }
                // Message 1062 is sent only while a channel or recording is current, so ending
                // with neither stays silent.
                if (TvInputSessionImpl.currentChannel != null || session.currentRecording != null) {
                    session.sendSessionMessage(1062, System.identityHashCode(session.player));
                }
            } else if (playbackState == 2) {
                session.lastVideoUpdate = SystemClock.elapsedRealtime();
            }
            session.playbackState = playbackState;
        }
        if (playbackState == 3) {
            i_2.a mappedTrackInfo = trackSelector.c;
            if (mappedTrackInfo != null) {
                int rendererCount = mappedTrackInfo.a;
                for (int rendererIndex = 0; rendererIndex < rendererCount; rendererIndex++) {
                    // Looks for any renderer whose c entry is 2, and sends a size only if one
                    // exists, the player is set to play and player.r holds a format.
                    if (mappedTrackInfo.c[rendererIndex] == 2) {
                        hasVideoRenderer = true;
                        break;
                    }
                }
            }
            if (hasVideoRenderer && playWhenReady) {
                u0 videoFormat = player.r;
                if (videoFormat != null) {
                    ((TvInputSessionImpl) this.listener).notifyVideoSize(videoFormat.E, videoFormat.F, videoFormat.I);
                }
            }
        }
    }

    @Override
    public void d(long position) {
        // Seeks within the window the player is currently on, given by R().
        player.u(player.R(), position);
    }

    @Override
    public void g() {
        Listener listener = this.listener;
        if (listener != null) {
            TvInputSessionImpl session = (TvInputSessionImpl) listener;
            // Runs once per pendingVideo cycle: it needs a surface on the session's player, a
            // current channel or recording, and a selected surface, and it sets pendingVideo to
            // true.
            if (!session.pendingVideo && session.player.surface != null && (TvInputSessionImpl.currentChannel != null || session.recordingId != null) && session.surfaceSelected) {
                long time;
                // For recordings both positions start at 1; for live channels at wall-clock time,
                // so the session can measure elapsed time from either base.
                if (session.recordingId != null) {
                    time = 1L;
                } else {
                    time = System.currentTimeMillis();
                }
                session.basePositionMs = time;
                session.currentPositionMs = time;
                session.notifyVideoAvailable();
                session.pendingVideo = true;
                int track = 0;
                session.retryCount = 0;
                if (session.player != null) {
                    session.updateState(2);
                    PlayerWrapper player = session.player;
                    int trackCount = player.getTrackGroupCount(player.getVideoRendererIndex());
                    // Adds one TvTrackInfo of type 2 (a subtitle track) per track group, with ids
                    // such as "s0" and "s1" for two groups. An empty language becomes null, and
                    // trackInfoList is appended to, not cleared.
                    for (; track < trackCount; track++) {
                        PlayerWrapper current = session.player;
                        u0 format = current.getTrackFormat(current.getVideoRendererIndex(), track);
                        String language = !TextUtils.isEmpty(format.q) ? format.q : null;
                        TvTrackInfo.Builder builder = new TvTrackInfo.Builder(2, "s" + track);
                        try {
                            builder.setLanguage(language);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        TvTrackInfo info = builder.build();
                        session.trackInfoList.add(info);
                    }
                    // Tracks are only announced when at least one was added.
                    if (trackCount > 0) {
                        session.notifyTracksChanged(session.trackInfoList);
                    }
                }
                session.handler.sendEmptyMessage(1025);
                TvInputSessionImpl.timeoutMs = 4000;
            }
        }
    }

    @Override
    public void i(List<c_2> cues) {
        // With a host that has captions on, a subtitle view and a player, the view is shown and
        // added to the player's h list on each call. In every other case shown here the view is
        // hidden.
        if (host != null) {
            if (((TvInputSessionImpl)host).captionEnabled && ((TvInputSessionImpl)host).subtitleView != null) {
                PlayerWrapper player = ((TvInputSessionImpl)host).player;
                if (player != null) {
                    s1 exoPlayer = player.player;
                    if (exoPlayer == null) {
                        throw null;
                    }
                    ((TvInputSessionImpl)host).subtitleView.setVisibility(View.VISIBLE);
                    SubtitleView subtitle = ((TvInputSessionImpl)host).subtitleView;
                    exoPlayer.h.add(subtitle);
                } else {
                    ((TvInputSessionImpl)host).subtitleView.setVisibility(View.INVISIBLE);
                }
            } else {
                ((TvInputSessionImpl)host).subtitleView.setVisibility(View.INVISIBLE);
            }
        } else if (listener != null && ((TvInputSessionImpl)listener).subtitleView != null) {
            ((TvInputSessionImpl)listener).subtitleView.setVisibility(View.INVISIBLE);
        }
        for ( c_2 cue : cues) {
            CharSequence text = cue.a;
            String message = " onCues() cue.text: " + cue.a;
        }
    }

    /**
     * Dropped-frame bursts of more than 40 (41 qualifies, 40 does not) schedule message 1062 after
     * retryDelayMs. The hasMessages check folds repeated bursts into one pending message.
     */
    @Override
    public void l(int droppedFrames, long elapsedMs) {
        if (listener != null) {

            TvInputSessionImpl session = (TvInputSessionImpl)listener;
            if (session == null)
            {
                throw null;
            }

            if (droppedFrames > 40) {
                if (!session.handler.hasMessages(1062)) {
                    session.handler.sendMessageDelayed(session.handler.obtainMessage(1062, System.identityHashCode(session.player)),  TvInputSessionImpl.retryDelayMs);
                }
            }
        }
    }

    @Override
    public void stop() {
        player.c0(false);
    }

    @Override
    public void w(d.f.b.c.o0 error) {

        if (error.o == 0) {
            Throwable cause = error.d();
            while (cause != null) {
                if (cause instanceof d.f.b.c.h2.l_2) {
                    break;
                }
                cause = cause.getCause();
            }
        }
        int code = error.o;
        switch (code) {
            case 0:
                try {
                    String message = error.d().getMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    String message = error.c().getMessage();
                    // A renderer error whose message is exactly "Error decoding (see logcat)"
                    // returns here, so neither the callbacks nor the session hear of it.
                    if (error.c().getMessage().equals("Error decoding (see logcat)")) {
                        return;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    String message = error.e().getMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        // Callbacks are notified first and the session's handleError runs last; both only run if
        // no early return happened.
        for (e_2.a callback : listeners) {
            callback.v(error);
        }
        if (listener != null)
            ((TvInputSessionImpl)listener).handleError(error);
    }

    @Override
    public void E(int width, int height) {

    }

    @Override
    public void G(Surface surface) {
        // Kept in surface so g() can check session.player.surface before reporting video.
        this.surface = surface;
        player.W(surface);
    }

    @Override
    public void b(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        Listener listener = this.listener;
        if (listener != null) {
            ((TvInputSessionImpl) listener).notifyVideoSize(width, height, pixelWidthHeightRatio);
        }
    }

    @Override
    public void f() {
        player.p(false);
    }

    @Override
    public void j() {
        player.p(true);
    }

    @Override
    public void m(float volume) {
        // Kept in the field so e() can return it, then applied to the player.
        this.volume = volume;
        player.b0(volume);
    }

    @Override
    public void F(PlaybackParams params) {

    }


    @Override
    public long n() {
        return player.n ();
    }

    @Override
    public long k() {
        return player.k();
    }

    @Override
    public void p(int positionMs) {

    }

    @Override
    public void Y(boolean shuffleModeEnabled) {

    }

    /**
     * Rebuilds the selector's current parameters, setting or clearing the override for one
     * renderer's group, then applies them with j().
     */
    public void overrideTrack(int rendererIndex, int track) {
        i_2.a mappedTrackInfo = trackSelector.c;
        if (mappedTrackInfo != null) {
            // track must be below this renderer's group count. The count check does not cover
            // rendererIndex: -1 gives a count of 0, track -1 is below it, and d[-1] then throws.
            if (track < getTrackGroupCount (rendererIndex)) {
                o0 group = mappedTrackInfo.d[rendererIndex];
                trackParameters = trackSelector.e.get();
                f_2.e_2 parametersBuilder = new f_2.e_2(trackParameters, null);
                if (track != -1) {
                    // Any earlier overrides for this renderer are dropped first, so only the new
                    // one, built from (track, 0), remains. d(rendererIndex, false) runs before e()
                    // sets it.
                    f_2.f_3 selectionOverride = new f_2.f_3(track, 0);
                    Map<o0, f_2.f_3> overrides = parametersBuilder.H.get(rendererIndex);
                    if (overrides != null && !overrides.isEmpty()) {
                        parametersBuilder.H.remove(rendererIndex);
                    }
                    parametersBuilder.d(rendererIndex, false);
                    parametersBuilder.e(rendererIndex, group, selectionOverride);

                } else {
                    // track -1 removes only this renderer's entry for its group, and drops the
                    // renderer's map once it is empty.
                    Map<o0, f_2.f_3> overrides = parametersBuilder.H.get(rendererIndex);
                    if (overrides != null && overrides.containsKey(group)) {
                        overrides.remove(group);
                        if (overrides.isEmpty()) {
                            parametersBuilder.H.remove(rendererIndex);
                        }
                    }
                }
                trackSelector.j(parametersBuilder);
            }
        }
    }

    // The session calls the player under these names.

    public void play() {
        j();
    }

    /**
     * Goes through G(), so the surface field always matches what the player was given.
     */
    public void setSurface(Surface surface) {
        G(surface);
    }

    public void seekTo(long positionMs) {
        d(positionMs);
    }

    /**
     * The playback position in ms (not the stream's duration): the session reads it as the
     * offset from its base position, for the live edge, the time-shift position and trick play.
     */
    public long getDuration() {
        return n();
    }

    /** The playback state (1 idle, 2 buffering, 3 ready, 4 ended), as the ad player reads it. */
    public int getState() {
        return player.z();
    }

    /** The text renderer, whose track groups are the subtitle tracks "s0".."sN". */
    public int getCaptionRendererIndex() {
        return findRendererIndex(3);
    }

    /**
     * Has no methods, yet L() and i() cast host to TvInputSessionImpl, so any other implementation
     * fails there with ClassCastException.
     */
    public interface Host {}

    /**
     * Also has no methods; every callback casts listener to TvInputSessionImpl, with the same
     * constraint.
     */
    public interface Listener {}

}
