// Stand-in for ExoPlayer 2's C (renamed d.f.b.c.h0): the constant helpers the app calls.
package d.f.b.c;

import com.google.android.exoplayer2.C;

public final class h0 {
    private h0() {
    }

    /** msToUs */
    public static long c(long timeMs) {
        return C.msToUs(timeMs);
    }
}
