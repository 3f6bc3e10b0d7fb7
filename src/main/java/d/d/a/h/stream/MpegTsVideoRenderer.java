/*
 * Video renderer built on z with fixed constructor arguments. Through reflection it forces z's
 * field r0 to true on the first u call. It also chooses decoders through mediaCodecSelector, or
 * through c0.b when both flag fields are true. D recomputes useLegacyMpeg from each incoming
 * format.
 */
package d.d.a.h.stream;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import d.f.b.b.b0;
import d.f.b.b.c0;
import d.f.b.b.f0;
import d.f.b.b.f_2;
import d.f.b.b.t;
import d.f.b.b.y;
import d.f.b.b.z;

import java.lang.reflect.Field;

public class MpegTsVideoRenderer extends z {

    /**
     * Reflective handle to z's field r0, shared by all instances; it stays null if the lookup
     * fails, and then u skips the write.
     */
    public static Field renderedFirstFrameField;

    /**
     * True when the latest format given to D is "video/mpeg2" with a w below 720, or is
     * "video/mp4_vs".
     */
    public boolean useLegacyMpeg;
    public final boolean useFallbackDecoder;
    /**
     * Per-instance guard, so the reflective write happens only on the first u call.
     */
    public boolean firstFrameRendered;

    public MpegTsVideoRenderer(Context context, f0 stream, Handler handler,
                               d_2 listener) {
        super(context, stream, t.a, 1, 5000L, handler, listener, 10);
        useFallbackDecoder = false;
    }

    static {
        try {
            renderedFirstFrameField = z.class.getDeclaredField("r0");
            renderedFirstFrameField.setAccessible(true);
        } catch (NoSuchFieldException e) {
        }
    }

    @Override
    public void u(long positionUs) {
        super.u(positionUs);
        // Marks the superclass's first frame flag once, so playback does not wait on it.
        if (!firstFrameRendered) {
            if (renderedFirstFrameField != null) {
                try {
                    renderedFirstFrameField.setBoolean(this, true);
                } catch (IllegalAccessException e) {
                    Log.w("MpegTsVideoTrackRender",
                            "renderedFirstFrame is not accessible. Playback may start with a frozen picture.");
                }
            }
            firstFrameRendered = true;
        }
    }

    @Override
    public f_2 z(t mediaCodecSelector,
                                    String mimeType, boolean requiresSecureDecoder) throws y.c_2 {
        f_2 decoderInfo;
        try {
            // c0.b is tried only when both flags are true. When they are not, or when c0.b returns
            // null or throws c0.c_2, the decoder comes from mediaCodecSelector.b.
            if (useFallbackDecoder && useLegacyMpeg) {
                decoderInfo = c0.b(mimeType, requiresSecureDecoder);
                if (decoderInfo != null) {
                    return decoderInfo;
                }
            }
        } catch (c0.c_2 e) {
            // fall through
        }
        decoderInfo = mediaCodecSelector.b(mimeType, requiresSecureDecoder);
        return decoderInfo;
    }

    @Override
    public void D(b0 format) {
        // Example: "video/mpeg2" with w 704 sets the flag, and with w 1280 it does not;
        // "video/mp4_vs" sets it whatever w is. The MIME comparison ignores case.
        useLegacyMpeg = ("video/mpeg2".equalsIgnoreCase(format.a.p)
                && format.a.w < 720)
                || "video/mp4_vs".equalsIgnoreCase(format.a.p);
        super.D(format);
    }
}
