// Stand-in for ExoPlayer 1's MediaCodecTrackRenderer (renamed d.f.b.b.y): a renderer that decodes
// its track with a MediaCodec. Nested c_2 stands in for the DecoderQueryException that finding a
// decoder may throw.
package d.f.b.b;

public abstract class y extends i0 {

    public static class c_2 extends Exception {
        public c_2(Throwable cause) {
            super(cause);
        }
    }
}
