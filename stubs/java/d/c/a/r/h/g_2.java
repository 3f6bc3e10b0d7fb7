package d.c.a.r.h;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Stand-in for Glide's {@code CustomTarget} under its renamed name: the project overrides
 * c(Object, Transition) = onResourceReady.
 */
public class g_2 extends CustomTarget<Object> {
    public g_2(int width, int height) {
        super(width, height);
    }

    public void c(Object resource, d.c.a.r.i.b_2 transition) {
    }

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        c(resource, transition == null ? null : new d.c.a.r.i.b_2(transition));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
