package d.c.a.r.i;

import com.bumptech.glide.request.transition.Transition;

/** Stand-in for Glide's {@code Transition} under its renamed name: holds the real one. */
public class b_2 {
    public final Transition<?> transition;

    public b_2(Transition<?> transition) {
        this.transition = transition;
    }
}
