// Stand-in for Glide's DiskCacheStrategy (renamed d.c.a.n.u.k_2): c is DATA.
package d.c.a.n.u;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class k_2 {
    /** DATA */
    public static final DiskCacheStrategy c = DiskCacheStrategy.DATA;

    private k_2() {
    }
}
