package d.g.a;

import com.squareup.picasso.Picasso;

/** Stand-in for Picasso ({@code com.squareup.picasso.Picasso}) under its renamed name. */
public class u {
    private static u singleton;

    public final Picasso picasso;

    u(Picasso picasso) {
        this.picasso = picasso;
    }

    /** get(): the shared instance. */
    public static synchronized u d() {
        if (singleton == null) {
            singleton = new u(Picasso.get());
        }
        return singleton;
    }

    /** load(String) */
    public y e(String path) {
        return new y(picasso.load(path));
    }
}
