// Stand-in for Glide's BaseRequestOptions (renamed d.c.a.r.a): the options of a request (a
// RequestBuilder, d.c.a.i_2) or of a RequestOptions (d.c.a.r.e_2), changed under the renamed
// names. u(strategy, transformation) is the scale-only transform the code inlines, with M its flag.
package d.c.a.r;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

public abstract class a<T extends a<T>> {
    /** the real options */
    public BaseRequestOptions<?> options;
    /** isScaleOnlyOrNoTransform */
    public boolean M;

    protected a(BaseRequestOptions<?> options) {
        this.options = options;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /** centerCrop */
    public T b() {
        options = options.centerCrop();
        return self();
    }

    /** dontAnimate */
    public T g() {
        options = options.dontAnimate();
        return self();
    }

    /** override(width, height) */
    public T m(int width, int height) {
        options = options.override(width, height);
        return self();
    }

    /** diskCacheStrategy */
    public T f(DiskCacheStrategy strategy) {
        options = options.diskCacheStrategy(strategy);
        return self();
    }

    /** placeholder(Drawable) */
    public T i(Drawable drawable) {
        options = options.placeholder(drawable);
        return self();
    }

    /** error(Drawable) */
    public T j(Drawable drawable) {
        options = options.error(drawable);
        return self();
    }

    /** fallback(Drawable) */
    public T n(Drawable drawable) {
        options = options.fallback(drawable);
        return self();
    }

    /** transform(DownsampleStrategy, Transformation) */
    public T u(DownsampleStrategy strategy, Transformation<Bitmap> transformation) {
        options = options.downsample(strategy).optionalTransform(transformation);
        return self();
    }
}
