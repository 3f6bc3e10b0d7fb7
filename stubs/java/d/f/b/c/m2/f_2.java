// Stand-in for ExoPlayer 2's Clock (renamed d.f.b.c.m2.f_2): holds the real Clock.
package d.f.b.c.m2;

import com.google.android.exoplayer2.util.Clock;

public final class f_2 {
    /** DEFAULT */
    public static final f_2 a = new f_2(Clock.DEFAULT);

    public final Clock real;

    public f_2(Clock real) {
        this.real = real;
    }
}
