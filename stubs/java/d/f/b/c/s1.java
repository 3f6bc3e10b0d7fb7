// Stand-in for ExoPlayer 2's SimpleExoPlayer (renamed d.f.b.c.s1): the real player (a subclass,
// made by the nested Builder stand-in b_2) with the renamed members the app calls. The renamed
// fields are kept in step with the player:
// d_4 is the ExoPlayerImpl view (listeners, seek parameters, media sources), f/g/h are the video
// listener, audio listener and text output sets (adding to them registers with the real player),
// o_2/p are the wake and wifi lock managers, and r is the current video format.
package d.f.b.c;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioListener;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoListener;

import d.f.b.c.j2.f_2;
import d.f.b.c.j2.k_2;
import d.f.b.c.y1.z;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Consumer;

public class s1 extends SimpleExoPlayer {
    private static final String TAG = "SimpleExoPlayer";

    /** the player behind the wrapper (ExoPlayerImpl) */
    public final p0 d_4;
    /** videoListeners */
    public final java.util.Set<VideoListener> f;
    /** audioListeners */
    public final java.util.Set<AudioListener> g;
    /** textOutputs */
    public final java.util.Set<TextOutput> h;
    /** wakeLockManager */
    public final LockManager o_2 = new LockManager();
    /** wifiLockManager */
    public final LockManager p = new LockManager();
    /** videoFormat: the format the video renderer is playing, or null */
    public volatile u0 r;

    private final f_2 trackSelector;

    /** SimpleExoPlayer(Builder) */
    public s1(b_2 builder) {
        this(builder.configured(), builder.d_4);
    }

    s1(SimpleExoPlayer.Builder builder, f_2 trackSelector) {
        super(builder);
        this.trackSelector = trackSelector;
        this.d_4 = new p0(this);
        this.f = new RegisteringSet<>(this::addVideoListener, this::removeVideoListener);
        this.g = new RegisteringSet<>(this::addAudioListener, this::removeAudioListener);
        this.h = new RegisteringSet<>(this::addTextOutput, this::removeTextOutput);
        // Registered before any app listener, so the renamed fields are current when they hear of
        // a change.
        addListener(new Player.EventListener() {
            @Override
            public void onTracksChanged(TrackGroupArray trackGroups,
                                        TrackSelectionArray trackSelections) {
                refresh();
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                refresh();
            }
        });
        addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onVideoInputFormatChanged(EventTime eventTime, Format format,
                                                  DecoderReuseEvaluation evaluation) {
                r = u0.of(format);
            }

            @Override
            public void onVideoDisabled(EventTime eventTime, DecoderCounters counters) {
                r = null;
            }
        });
    }

    private void refresh() {
        r = u0.of(getVideoFormat());
        if (trackSelector != null) {
            trackSelector.refreshMappedTrackInfo();
        }
    }

    /** verifyApplicationThread: warns when called off the player's application thread. */
    public void e0() {
        if (Looper.myLooper() != getApplicationLooper()) {
            Log.w(TAG, "Player is accessed on the wrong thread", new IllegalStateException());
        }
    }

    /** prepare */
    public void f() {
        prepare();
    }

    /** Plays mediaSource: setMediaSource(mediaSource, resetPosition), then prepare. */
    public void i(MediaSource mediaSource, boolean resetPosition) {
        setMediaSource(mediaSource, resetPosition);
        prepare();
    }

    /** setPlayWhenReady */
    public void p(boolean playWhenReady) {
        setPlayWhenReady(playWhenReady);
    }

    /** getPlayWhenReady */
    public boolean x() {
        return getPlayWhenReady();
    }

    /** getPlaybackState: 1 idle, 2 buffering, 3 ready, 4 ended */
    public int z() {
        return getPlaybackState();
    }

    /** setVolume */
    public void b0(float volume) {
        setVolume(volume);
    }

    /** getCurrentTrackSelections */
    public k_2 S() {
        return new k_2(getCurrentTrackSelections());
    }

    /** getRendererType (C.TRACK_TYPE_*) */
    public int T(int rendererIndex) {
        return getRendererType(rendererIndex);
    }

    /** seekTo(windowIndex, positionMs) */
    public void u(int windowIndex, long positionMs) {
        seekTo(windowIndex, positionMs);
    }

    /** getCurrentWindowIndex */
    public int R() {
        return getCurrentWindowIndex();
    }

    /** stop(reset) */
    public void c0(boolean reset) {
        stop(reset);
    }

    /** release */
    public void j() {
        release();
    }

    /** setVideoSurface */
    public void W(Surface surface) {
        setVideoSurface(surface);
    }

    /** getCurrentPosition (ms) */
    public long n() {
        return getCurrentPosition();
    }

    /** getDuration (ms, C.TIME_UNSET when unknown) */
    public long k() {
        return getDuration();
    }

    private void applyWakeMode() {
        setWakeMode(p.enabled ? C.WAKE_MODE_NETWORK
                : o_2.enabled ? C.WAKE_MODE_LOCAL : C.WAKE_MODE_NONE);
    }

    /**
     * Stand-in for the player's WakeLockManager / WifiLockManager: a(true) keeps the device (and
     * for the wifi manager, the wifi) awake while the player plays.
     */
    public final class LockManager {
        boolean enabled;

        /** setEnabled */
        public void a(boolean enabled) {
            this.enabled = enabled;
            applyWakeMode();
        }
    }

    /** A listener set whose additions and removals register with the real player. */
    private static final class RegisteringSet<T> extends AbstractSet<T> {
        private final CopyOnWriteArraySet<T> items = new CopyOnWriteArraySet<>();
        private final Consumer<T> onAdd;
        private final Consumer<T> onRemove;

        RegisteringSet(Consumer<T> onAdd, Consumer<T> onRemove) {
            this.onAdd = onAdd;
            this.onRemove = onRemove;
        }

        @Override
        public boolean add(T item) {
            if (!items.add(item)) {
                return false;
            }
            onAdd.accept(item);
            return true;
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean remove(Object item) {
            if (!items.remove(item)) {
                return false;
            }
            onRemove.accept((T) item);
            return true;
        }

        @Override
        public Iterator<T> iterator() {
            Iterator<T> inner = items.iterator();
            return new Iterator<T>() {
                private T last;

                @Override
                public boolean hasNext() {
                    return inner.hasNext();
                }

                @Override
                public T next() {
                    last = inner.next();
                    return last;
                }

                @Override
                public void remove() {
                    RegisteringSet.this.remove(last);
                }
            };
        }

        @Override
        public int size() {
            return items.size();
        }
    }

    /**
     * Stand-in for SimpleExoPlayer.Builder: the app sets f (load control) and d_4 (track
     * selector) directly; a() builds the player.
     */
    public static final class b_2 {
        private final SimpleExoPlayer.Builder builder;
        /** loadControl */
        public l0 f;
        /** trackSelector */
        public f_2 d_4;
        /** mediaSourceFactory */
        public d.f.b.c.h2.r e;
        /** bandwidthMeter */
        public d.f.b.c.l2.o g;
        /** analyticsCollector */
        public com.google.android.exoplayer2.analytics.AnalyticsCollector h;
        /** useLazyPreparation */
        public boolean m = true;
        /** clock */
        public d.f.b.c.m2.f_2 c;
        /** looper */
        public Looper i;

        public b_2(Context context, n0 renderersFactory) {
            builder = new SimpleExoPlayer.Builder(context, renderersFactory);
        }

        /** build */
        public s1 a() {
            return new s1(this);
        }

        /** The real builder with the fields set here. */
        SimpleExoPlayer.Builder configured() {
            if (f != null) {
                builder.setLoadControl(f);
            }
            if (d_4 != null) {
                builder.setTrackSelector(d_4);
            }
            if (e != null) {
                builder.setMediaSourceFactory(e.real);
            }
            if (g != null) {
                builder.setBandwidthMeter(g.real);
            }
            if (h != null) {
                builder.setAnalyticsCollector(h);
            }
            if (c != null) {
                builder.setClock(c.real);
            }
            if (i != null) {
                builder.setLooper(i);
            }
            builder.setUseLazyPreparation(m);
            // The app sets this static on the renamed audio sink; the real one reads its own.
            DefaultAudioSink.failOnSpuriousAudioTimestamp = z.a0;
            return builder;
        }
    }
}
