// Stand-in for ExoPlayer 2's ExoTrackSelection (renamed d.f.b.c.j2.g_2): holds the real selection.
package d.f.b.c.j2;

import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import d.f.b.c.h2.n0;

public final class g_2 {
    public final ExoTrackSelection real;

    public g_2(ExoTrackSelection real) {
        this.real = real;
    }

    public static g_2 of(ExoTrackSelection selection) {
        return selection == null ? null : new g_2(selection);
    }

    /** getTrackGroup */
    public n0 l() {
        return new n0(real.getTrackGroup());
    }
}
