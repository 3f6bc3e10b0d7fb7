// Stand-in for ExoPlayer 2's ExoPlaybackException (renamed d.f.b.c.o0). The real exception is
// final, so this one holds it: same message and cause, its type in o, and the typed causes.
package d.f.b.c;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;

import java.io.IOException;

public final class o0 extends Exception {
    public final ExoPlaybackException real;
    /** type: 0 source, 1 renderer, 2 unexpected, 3 remote */
    public final int o;

    public o0(ExoPlaybackException real) {
        super(real.getMessage(), real.getCause());
        this.real = real;
        this.o = real.type;
    }

    /** getSourceException (only for type 0, else it throws IllegalStateException) */
    public IOException d() {
        return real.getSourceException();
    }

    /**
     * getRendererException (only for type 1, else it throws IllegalStateException); a decoder
     * that could not be set up comes as the renamed d.f.b.c.e2.u.a.
     */
    public Exception c() {
        Exception e = real.getRendererException();
        return e instanceof MediaCodecRenderer.DecoderInitializationException
                ? new d.f.b.c.e2.u.a((MediaCodecRenderer.DecoderInitializationException) e) : e;
    }

    /** getUnexpectedException (only for type 2, else it throws IllegalStateException) */
    public RuntimeException e() {
        return real.getUnexpectedException();
    }
}
