// Stand-in for Glide's RequestBuilder (renamed d.c.a.i_2): holds the real builder as its options.
// The code may set the model as fields (T, with W) and the request listeners as the list U; both
// are handed to the real builder when the request starts (z or B, into).
package d.c.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class i_2<X> extends d.c.a.r.a<i_2<X>> {
    /** model */
    public Object T;
    /** isModelSet */
    public boolean W;
    /** requestListeners (d.c.a.r.d_2) */
    public List<Object> U;

    public i_2(Glide glide, j_2 requestManager, Class<X> transcodeClass, Context context) {
        super(requestManager.real.as(transcodeClass));
    }

    @SuppressWarnings("unchecked")
    private RequestBuilder<X> builder() {
        RequestBuilder<X> builder = (RequestBuilder<X>) options;
        if (W) {
            builder = builder.load(T);
        }
        if (U != null) {
            for (Object listener : U) {
                builder = builder.addListener(new Listener<>((d.c.a.r.d_2) listener));
            }
        }
        return builder;
    }

    /** load(Drawable) */
    public i_2<X> C(Drawable drawable) {
        return model(drawable);
    }

    /** load(String) */
    public i_2<X> D(String url) {
        return model(url);
    }

    private i_2<X> model(Object model) {
        T = model;
        W = true;
        return this;
    }

    /** apply(options) */
    public i_2<X> a(d.c.a.r.e_2 requestOptions) {
        options = options.apply(requestOptions.options);
        return this;
    }

    /** into(Target) */
    @SuppressWarnings("unchecked")
    public <Y> Y z(Y target) {
        builder().into((Target<X>) target);
        return target;
    }

    /** into(ImageView) */
    public void B(ImageView view) {
        builder().into(view);
    }

    /** A renamed request listener under the real interface. */
    private static final class Listener<R> implements RequestListener<R> {
        private final d.c.a.r.d_2 renamed;

        Listener(d.c.a.r.d_2 renamed) {
            this.renamed = renamed;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<R> target, boolean isFirstResource) {
            return renamed.b(new d.c.a.n.u.r(e), model, new d.c.a.r.h.i_2(target), isFirstResource);
        }

        @Override
        public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
            return renamed.a(resource, model, new d.c.a.r.h.i_2(target), new d.c.a.n.a(dataSource), isFirstResource);
        }
    }
}
