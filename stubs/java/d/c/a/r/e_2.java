// Stand-in for Glide's RequestOptions (renamed d.c.a.r.e_2), with the renamed option setters of
// d.c.a.r.a; h(int) is error(int).
package d.c.a.r;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class e_2 extends a {
    public e_2() {
        super(new RequestOptions());
    }

    /** error(int) */
    public e_2 h(int resourceId) {
        options = options.error(resourceId);
        return this;
    }

    @Override
    public e_2 b() {
        return (e_2) super.b();
    }

    @Override
    public e_2 g() {
        return (e_2) super.g();
    }

    @Override
    public e_2 m(int width, int height) {
        return (e_2) super.m(width, height);
    }

    @Override
    public e_2 f(DiskCacheStrategy strategy) {
        return (e_2) super.f(strategy);
    }

    @Override
    public e_2 i(Drawable drawable) {
        return (e_2) super.i(drawable);
    }

    @Override
    public e_2 j(Drawable drawable) {
        return (e_2) super.j(drawable);
    }

    @Override
    public e_2 n(Drawable drawable) {
        return (e_2) super.n(drawable);
    }
}
