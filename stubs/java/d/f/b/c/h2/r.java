// Stand-in for ExoPlayer 2's DefaultMediaSourceFactory (renamed d.f.b.c.h2.r; the real one is
// final): holds the real factory.
package d.f.b.c.h2;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;

import d.f.b.c.d2.e_2;
import d.f.b.c.l2.j_2;

public final class r {
    public final DefaultMediaSourceFactory real;

    public r(j_2.a dataSourceFactory, e_2 extractorsFactory) {
        real = new DefaultMediaSourceFactory(dataSourceFactory, extractorsFactory.real);
    }
}
