// Stand-in for ExoPlayer 1's MediaFormat (renamed d.f.b.b.a0): a track's format. of() and real()
// convert from and to ExoPlayer 2's Format, which the stand-ins hand the work on to.
package d.f.b.b;

import android.annotation.SuppressLint;
import android.media.MediaFormat;

import com.google.android.exoplayer2.Format;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class a0 {
    public static final int NO_VALUE = -1;

    /** trackId */
    public final String o_2;
    /** mimeType */
    public final String p;
    /** bitrate */
    public final int q;
    /** maxInputSize */
    public final int r;
    /** durationUs */
    public final long s;
    /** initializationData */
    public final List<byte[]> t;
    /** width */
    public final int v;
    /** height */
    public final int w;
    /** channelCount */
    public final int E;
    /** sampleRate */
    public final int F;
    /** language */
    public final String J;

    public a0(String trackId, String mimeType, int bitrate, int maxInputSize, long durationUs,
              List<byte[]> initializationData, int width, int height, int channelCount,
              int sampleRate, String language) {
        this.o_2 = trackId;
        this.p = mimeType;
        this.q = bitrate;
        this.r = maxInputSize;
        this.s = durationUs;
        this.t = initializationData == null ? Collections.emptyList() : initializationData;
        this.v = width;
        this.w = height;
        this.E = channelCount;
        this.F = sampleRate;
        this.J = language;
    }

    /** createAudioFormat */
    public static a0 b(String trackId, String mimeType, int bitrate, int maxInputSize, long durationUs,
                       int channelCount, int sampleRate, List<byte[]> initializationData, String language) {
        return new a0(trackId, mimeType, bitrate, maxInputSize, durationUs, initializationData,
                NO_VALUE, NO_VALUE, channelCount, sampleRate, language);
    }

    /** The format of an ExoPlayer 2 track, durationUs long. */
    public static a0 of(Format format, long durationUs) {
        return new a0(format.id, format.sampleMimeType, format.bitrate, format.maxInputSize, durationUs,
                format.initializationData, format.width, format.height, format.channelCount,
                format.sampleRate, format.language);
    }

    /** The format as ExoPlayer 2 has it. */
    public Format real() {
        return new Format.Builder().setId(o_2).setSampleMimeType(p).setAverageBitrate(q)
                .setMaxInputSize(r).setInitializationData(t).setWidth(v).setHeight(w)
                .setChannelCount(E).setSampleRate(F).setLanguage(J).build();
    }

    /** getFrameworkMediaFormatV16 */
    @SuppressLint("InlinedApi")
    public MediaFormat i() {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, p);
        if (J != null) format.setString(MediaFormat.KEY_LANGUAGE, J);
        if (r != NO_VALUE) format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, r);
        if (v != NO_VALUE) format.setInteger(MediaFormat.KEY_WIDTH, v);
        if (w != NO_VALUE) format.setInteger(MediaFormat.KEY_HEIGHT, w);
        if (E != NO_VALUE) format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, E);
        if (F != NO_VALUE) format.setInteger(MediaFormat.KEY_SAMPLE_RATE, F);
        for (int i = 0; i < t.size(); i++) {
            format.setByteBuffer("csd-" + i, ByteBuffer.wrap(t.get(i)));
        }
        if (s != com.google.android.exoplayer2.C.TIME_UNSET && s >= 0) {
            format.setLong(MediaFormat.KEY_DURATION, s);
        }
        return format;
    }
}
