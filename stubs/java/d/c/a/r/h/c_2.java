// Stand-in for Glide's CustomTarget (renamed d.c.a.r.h.c_2), of any resource: the project
// overrides c (onResourceReady), d (onLoadFailed) and h (onLoadCleared).
package d.c.a.r.h;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class c_2 extends CustomTarget<Object> {
    /** onResourceReady */
    public abstract void c(Object resource, d.c.a.r.i.b_2 transition);

    /** onLoadFailed */
    public void d(Drawable errorDrawable) {
    }

    /** onLoadCleared */
    public abstract void h(Drawable placeholder);

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        c(resource, transition == null ? null : new d.c.a.r.i.b_2(transition));
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        d(errorDrawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        h(placeholder);
    }
}
