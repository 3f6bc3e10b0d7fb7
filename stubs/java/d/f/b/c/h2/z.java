// Stand-in for ExoPlayer 2's MediaLoadData (renamed d.f.b.c.h2.z): holds the real MediaLoadData.
package d.f.b.c.h2;

import com.google.android.exoplayer2.source.MediaLoadData;

public final class z {
    public final MediaLoadData real;

    public z(MediaLoadData real) {
        this.real = real;
    }
}
