// Stand-in for ExoPlayer 2's Format (renamed d.f.b.c.u0): holds the real, immutable Format and
// copies the fields the app reads. Nested b_2 stands in for Format.Builder.
package d.f.b.c;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

public final class u0 {
    public final Format real;

    /** language */
    public final String q;
    /** sampleMimeType */
    public final String z;
    /** width */
    public final int E;
    /** height */
    public final int F;
    /** pixelWidthHeightRatio */
    public final float I;
    /** channelCount */
    public final int M;
    /** sampleRate */
    public final int N;
    /** accessibilityChannel */
    public final int R;

    public u0(Format real) {
        this.real = real;
        this.q = real.language;
        this.z = real.sampleMimeType;
        this.E = real.width;
        this.F = real.height;
        this.I = real.pixelWidthHeightRatio;
        this.M = real.channelCount;
        this.N = real.sampleRate;
        this.R = real.accessibilityChannel;
    }

    public static u0 of(Format format) {
        return format == null ? null : new u0(format);
    }

    /** buildUpon */
    public b_2 a() {
        return new b_2(real);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof u0 && real.equals(((u0) other).real);
    }

    @Override
    public int hashCode() {
        return real.hashCode();
    }

    @Override
    public String toString() {
        return real.toString();
    }

    /**
     * Stand-in for Format.Builder: the app sets these fields directly; a() builds the real Format
     * from them. Defaults are those of Format.Builder.
     */
    public static final class b_2 {
        /** id */
        public String a;
        /** label */
        public String b;
        /** language */
        public String c;
        /** selectionFlags */
        public int d;
        /** roleFlags */
        public int e;
        /** averageBitrate */
        public int f = Format.NO_VALUE;
        /** peakBitrate */
        public int g = Format.NO_VALUE;
        /** codecs */
        public String h;
        /** metadata */
        public Metadata i;
        /** containerMimeType */
        public String j;
        /** sampleMimeType */
        public String k;
        /** maxInputSize */
        public int l = Format.NO_VALUE;
        /** initializationData */
        public List<byte[]> m;
        /** drmInitData */
        public DrmInitData n;
        /** subsampleOffsetUs */
        public long o = Format.OFFSET_SAMPLE_RELATIVE;
        /** width */
        public int p = Format.NO_VALUE;
        /** height */
        public int q = Format.NO_VALUE;
        /** frameRate */
        public float r = Format.NO_VALUE;
        /** rotationDegrees */
        public int s;
        /** pixelWidthHeightRatio */
        public float t = 1f;
        /** channelCount */
        public int x = Format.NO_VALUE;
        /** sampleRate */
        public int y = Format.NO_VALUE;
        /** accessibilityChannel */
        public int C = Format.NO_VALUE;

        // Fields of the real Builder the app never touches, kept from buildUpon().
        private final Format base;

        public b_2() {
            base = null;
        }

        b_2(Format format) {
            base = format;
            a = format.id;
            b = format.label;
            c = format.language;
            d = format.selectionFlags;
            e = format.roleFlags;
            f = format.averageBitrate;
            g = format.peakBitrate;
            h = format.codecs;
            i = format.metadata;
            j = format.containerMimeType;
            k = format.sampleMimeType;
            l = format.maxInputSize;
            m = format.initializationData;
            n = format.drmInitData;
            o = format.subsampleOffsetUs;
            p = format.width;
            q = format.height;
            r = format.frameRate;
            s = format.rotationDegrees;
            t = format.pixelWidthHeightRatio;
            x = format.channelCount;
            y = format.sampleRate;
            C = format.accessibilityChannel;
        }

        /** build */
        public u0 a() {
            Format.Builder builder = base != null ? base.buildUpon() : new Format.Builder();
            return new u0(builder
                    .setId(a)
                    .setLabel(b)
                    .setLanguage(c)
                    .setSelectionFlags(d)
                    .setRoleFlags(e)
                    .setAverageBitrate(f)
                    .setPeakBitrate(g)
                    .setCodecs(h)
                    .setMetadata(i)
                    .setContainerMimeType(j)
                    .setSampleMimeType(k)
                    .setMaxInputSize(l)
                    .setInitializationData(m)
                    .setDrmInitData(n)
                    .setSubsampleOffsetUs(o)
                    .setWidth(p)
                    .setHeight(q)
                    .setFrameRate(r)
                    .setRotationDegrees(s)
                    .setPixelWidthHeightRatio(t)
                    .setChannelCount(x)
                    .setSampleRate(y)
                    .setAccessibilityChannel(C)
                    .build());
        }
    }
}
