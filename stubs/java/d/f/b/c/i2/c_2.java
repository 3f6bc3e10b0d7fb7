// Stand-in for ExoPlayer 2's Cue (renamed d.f.b.c.i2.c_2): holds the real cue, with its text (a).
package d.f.b.c.i2;

import com.google.android.exoplayer2.text.Cue;

public final class c_2 {
    public final Cue real;
    /** text */
    public final CharSequence a;

    public c_2(Cue real) {
        this.real = real;
        this.a = real.text;
    }
}
