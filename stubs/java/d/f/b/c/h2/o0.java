// Stand-in for ExoPlayer 2's TrackGroupArray (renamed d.f.b.c.h2.o0): holds the real
// TrackGroupArray, with its length (o) and groups (p) as the app reads them.
package d.f.b.c.h2;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

public final class o0 {
    public final TrackGroupArray real;
    /** length */
    public final int o;
    /** trackGroups */
    public final n0[] p;

    public o0(n0... groups) {
        TrackGroup[] realGroups = new TrackGroup[groups.length];
        for (int i = 0; i < groups.length; i++) {
            realGroups[i] = groups[i].real;
        }
        this.real = new TrackGroupArray(realGroups);
        this.o = real.length;
        this.p = groups.clone();
    }

    public o0(TrackGroupArray real) {
        this.real = real;
        this.o = real.length;
        this.p = new n0[real.length];
        for (int i = 0; i < real.length; i++) {
            p[i] = new n0(real.get(i));
        }
    }

    /** indexOf */
    public int a(n0 group) {
        return real.indexOf(group.real);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof o0 && real.equals(((o0) other).real);
    }

    @Override
    public int hashCode() {
        return real.hashCode();
    }
}
