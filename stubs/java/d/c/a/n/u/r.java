// Stand-in for Glide's GlideException (renamed d.c.a.n.u.r), as a request listener is handed it:
// holds the real one (null when the load failed without one).
package d.c.a.n.u;

import com.bumptech.glide.load.engine.GlideException;

public final class r {
    public final GlideException real;

    public r(GlideException real) {
        this.real = real;
    }
}
