// Stand-in for ExoPlayer 1's DecoderInfo (renamed d.f.b.b.f_2): a decoder found for a MIME type,
// holding ExoPlayer 2's codec info for it.
package d.f.b.b;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;

public final class f_2 {
    public final MediaCodecInfo real;
    /** name */
    public final String a;

    public f_2(MediaCodecInfo real) {
        this.real = real;
        this.a = real.name;
    }
}
