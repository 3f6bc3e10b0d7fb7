// Stand-in for ExoPlayer 2's SeekParameters (renamed d.f.b.c.r1): holds the real SeekParameters.
package d.f.b.c;

import com.google.android.exoplayer2.SeekParameters;

public final class r1 {
    /**
     * NEXT_SYNC (seeks land on the next key frame): the fourth of the class's constants, as the
     * renamed fields of the other ExoPlayer classes follow their declaration order.
     */
    public static final r1 d_4 = new r1(SeekParameters.NEXT_SYNC);

    public final SeekParameters real;

    public r1(SeekParameters real) {
        this.real = real;
    }

    public static r1 of(SeekParameters parameters) {
        return parameters == null ? null : new r1(parameters);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof r1 && real.equals(((r1) other).real);
    }

    @Override
    public int hashCode() {
        return real.hashCode();
    }
}
