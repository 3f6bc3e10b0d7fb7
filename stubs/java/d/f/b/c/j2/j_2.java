// Stand-in for ExoPlayer 2's TrackSelection (renamed d.f.b.c.j2.j_2): holds the real selection.
package d.f.b.c.j2;

import com.google.android.exoplayer2.trackselection.TrackSelection;

import d.f.b.c.h2.n0;

public final class j_2 {
    public final TrackSelection real;

    public j_2(TrackSelection real) {
        this.real = real;
    }

    public static j_2 of(TrackSelection selection) {
        return selection == null ? null : new j_2(selection);
    }

    /** getTrackGroup */
    public n0 l() {
        return new n0(real.getTrackGroup());
    }
}
