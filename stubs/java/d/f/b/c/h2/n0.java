// Stand-in for ExoPlayer 2's TrackGroup (renamed d.f.b.c.h2.n0): holds the real TrackGroup, with
// its length (o) and formats (p) as the app reads them.
package d.f.b.c.h2;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

import d.f.b.c.u0;

public final class n0 {
    public final TrackGroup real;
    /** length */
    public final int o;
    /** formats */
    public final u0[] p;

    public n0(u0... formats) {
        Format[] realFormats = new Format[formats.length];
        for (int i = 0; i < formats.length; i++) {
            realFormats[i] = formats[i].real;
        }
        this.real = new TrackGroup(realFormats);
        this.o = real.length;
        this.p = formats.clone();
    }

    public n0(TrackGroup real) {
        this.real = real;
        this.o = real.length;
        this.p = new u0[real.length];
        for (int i = 0; i < real.length; i++) {
            p[i] = new u0(real.getFormat(i));
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof n0 && real.equals(((n0) other).real);
    }

    @Override
    public int hashCode() {
        return real.hashCode();
    }
}
