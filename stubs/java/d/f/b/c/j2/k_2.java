// Stand-in for ExoPlayer 2's TrackSelectionArray (renamed d.f.b.c.j2.k_2): holds the real array,
// with its length (a) and selections (b, null where a renderer has none) as the app reads them.
package d.f.b.c.j2;

import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public final class k_2 {
    public final TrackSelectionArray real;
    /** length */
    public final int a;
    /** trackSelections */
    public final j_2[] b;

    public k_2(TrackSelectionArray real) {
        this.real = real;
        this.a = real.length;
        this.b = new j_2[real.length];
        for (int i = 0; i < real.length; i++) {
            b[i] = j_2.of(real.get(i));
        }
    }
}
