// Stand-in for ExoPlayer 1's MediaCodecUtil (renamed d.f.b.b.c0): finds decoders, handing on to
// ExoPlayer 2's MediaCodecUtil. Nested c_2 stands in for its DecoderQueryException.
package d.f.b.b;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

public final class c0 {
    private c0() {
    }

    /** getDecoderInfo: the first decoder for the MIME type, or null */
    public static f_2 b(String mimeType, boolean secure) throws c_2 {
        try {
            MediaCodecInfo info = MediaCodecUtil.getDecoderInfo(mimeType, secure, false);
            return info == null ? null : new f_2(info);
        } catch (MediaCodecUtil.DecoderQueryException e) {
            throw new c_2(e);
        }
    }

    public static class c_2 extends y.c_2 {
        public c_2(Throwable cause) {
            super(cause);
        }
    }
}
