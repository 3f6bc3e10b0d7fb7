// Stand-in for ExoPlayer 1's MediaCodecSelector (renamed d.f.b.b.t): picks the decoder for a MIME
// type. a is the default selector (the first decoder the platform lists).
package d.f.b.b;

public class t {
    /** DEFAULT */
    public static final t a = new t();

    /** getDecoderInfo, or null when the platform has none */
    public f_2 b(String mimeType, boolean requiresSecureDecoder) throws y.c_2 {
        return c0.b(mimeType, requiresSecureDecoder);
    }
}
