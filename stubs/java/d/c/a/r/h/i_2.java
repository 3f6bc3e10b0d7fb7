// Stand-in for Glide's Target (renamed d.c.a.r.h.i_2), as a request listener is handed it: holds the
// real one.
package d.c.a.r.h;

import com.bumptech.glide.request.target.Target;

public final class i_2 {
    public final Target<?> real;

    public i_2(Target<?> real) {
        this.real = real;
    }
}
