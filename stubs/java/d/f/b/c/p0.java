// Stand-in for ExoPlayer 2's ExoPlayerImpl (renamed d.f.b.c.p0), the player inside
// SimpleExoPlayer: a view of the real SimpleExoPlayer offering the internals the app reaches into.
// v is the seek parameters; g.u.c(5, parameters).sendToTarget() (the internal MSG_SET_SEEK_PARAMETERS)
// applies them through the public API.
package d.f.b.c;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

public final class p0 {
    /** The internal player's message code for new seek parameters. */
    public static final int MSG_SET_SEEK_PARAMETERS = 5;

    private final SimpleExoPlayer real;
    /** seekParameters */
    public r1 v;
    /** internalPlayer */
    public final Internal g = new Internal();

    p0(SimpleExoPlayer real) {
        this.real = real;
        this.v = r1.of(real.getSeekParameters());
    }

    /**
     * setMediaSourcesInternal: startWindowIndex C.INDEX_UNSET (-1) starts at the default
     * position, or keeps the current one unless resetToDefaultPosition.
     */
    public void n0(List<? extends MediaSource> mediaSources, int startWindowIndex,
                   long startPositionMs, boolean resetToDefaultPosition) {
        List<MediaSource> sources = new ArrayList<>(mediaSources);
        if (startWindowIndex == C.INDEX_UNSET) {
            real.setMediaSources(sources, resetToDefaultPosition);
        } else {
            real.setMediaSources(sources, startWindowIndex, startPositionMs);
        }
    }

    /** addListener */
    public void H(k1.b_2 listener) {
        real.addListener(listener);
    }

    /** setPlaybackParameters */
    public void p0(i1 playbackParameters) {
        real.setPlaybackParameters(playbackParameters.real);
    }

    /** removeListener */
    public void P(k1.b_2 listener) {
        real.removeListener(listener);
    }

    /** getCurrentPosition (ms) */
    public long w() {
        return real.getCurrentPosition();
    }

    /** Stand-in for ExoPlayerImplInternal: u is its handler. */
    public final class Internal {
        public final HandlerView u = new HandlerView();
    }

    /** Stand-in for the internal player's HandlerWrapper: c(what, obj) = obtainMessage. */
    public final class HandlerView {
        public Message c(int what, Object obj) {
            return new Message(what, obj);
        }
    }

    /** Stand-in for HandlerWrapper.Message. */
    public final class Message {
        private final int what;
        private final Object obj;

        Message(int what, Object obj) {
            this.what = what;
            this.obj = obj;
        }

        public void sendToTarget() {
            if (what == MSG_SET_SEEK_PARAMETERS) {
                real.setSeekParameters(obj == null ? null : ((r1) obj).real);
            } else {
                throw new UnsupportedOperationException("Internal player message " + what);
            }
        }
    }
}
