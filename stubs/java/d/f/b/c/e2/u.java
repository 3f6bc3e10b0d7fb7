// Stand-in for ExoPlayer 2's MediaCodecRenderer (renamed d.f.b.c.e2.u), of which the project names
// only the decoder set-up failure a (o is the mime type); the player's error (d.f.b.c.o0) hands
// the renderer's failure on as one.
package d.f.b.c.e2;

import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;

public final class u {
    private u() {
    }

    /** DecoderInitializationException */
    public static final class a extends Exception {
        /** mimeType */
        public final String o;

        public a(MediaCodecRenderer.DecoderInitializationException real) {
            super(real.getMessage(), real);
            o = real.mimeType;
        }
    }
}
