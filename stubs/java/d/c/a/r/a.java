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

public abstract class a {
    /** the real options */
    public BaseRequestOptions<?> options;
    /** isScaleOnlyOrNoTransform */
    public boolean M;

    protected a(BaseRequestOptions<?> options) {
        this.options = options;
    }

    /** centerCrop */
    public a b() {
        options = options.centerCrop();
        return this;
    }

    /** dontAnimate */
    public a g() {
        options = options.dontAnimate();
        return this;
    }

    /** override(width, height) */
    public a m(int width, int height) {
        options = options.override(width, height);
        return this;
    }

    /** diskCacheStrategy */
    public a f(DiskCacheStrategy strategy) {
        options = options.diskCacheStrategy(strategy);
        return this;
    }

    /** placeholder(Drawable) */
    public a i(Drawable drawable) {
        options = options.placeholder(drawable);
        return this;
    }

    /** error(Drawable) */
    public a j(Drawable drawable) {
        options = options.error(drawable);
        return this;
    }

    /** fallback(Drawable) */
    public a n(Drawable drawable) {
        options = options.fallback(drawable);
        return this;
    }

    /** transform(DownsampleStrategy, Transformation) */
    public a u(DownsampleStrategy strategy, Transformation<Bitmap> transformation) {
        options = options.downsample(strategy).optionalTransform(transformation);
        return this;
    }
}
