// Stand-in for Glide's RequestListener (renamed d.c.a.r.d_2): a onResourceReady, b onLoadFailed.
package d.c.a.r;

public interface d_2 {
    boolean b(d.c.a.n.u.r e, Object model, d.c.a.r.h.i_2 target, boolean isFirstResource);

    boolean a(Object resource, Object model, d.c.a.r.h.i_2 target, d.c.a.n.a dataSource, boolean isFirstResource);
}
