// Stand-in for Glide's DataSource (renamed d.c.a.n.a), as a request listener is handed it: holds
// the real one.
package d.c.a.n;

import com.bumptech.glide.load.DataSource;

public final class a {
    public final DataSource real;

    public a(DataSource real) {
        this.real = real;
    }
}
