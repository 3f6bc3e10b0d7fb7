// Stand-in for ExoPlayer 2's PlaybackParameters (renamed d.f.b.c.i1): holds the real parameters;
// a is the speed.
package d.f.b.c;

import com.google.android.exoplayer2.PlaybackParameters;

public final class i1 {
    public final PlaybackParameters real;
    /** speed */
    public final float a;

    public i1(float speed, float pitch) {
        real = new PlaybackParameters(speed, pitch);
        a = speed;
    }
}
