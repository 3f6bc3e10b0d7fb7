package d.c.a;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;

/**
 * Stand-in for Glide's {@code RequestBuilder<Drawable>} under a renamed name:
 * a(RequestOptions) = apply, z(Target) = into.
 */
public class i {
    public RequestBuilder<Drawable> builder;

    i(RequestBuilder<Drawable> builder) {
        this.builder = builder;
    }

    public i a(d.c.a.r.e_2 options) {
        builder = builder.apply(options.options);
        return this;
    }

    public <T extends com.bumptech.glide.request.target.Target<Drawable>> T z(T target) {
        return builder.into(target);
    }
}
