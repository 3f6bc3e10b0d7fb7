// Stand-in for the renamed collection helper d.f.b.c.i2.t.f_2 (a copy of Guava's
// Lists.newArrayList(Iterable) inside ExoPlayer): copies an iterable into a new list.
package d.f.b.c.i2.t;

import com.google.common.collect.Lists;

import java.util.ArrayList;

public final class f_2 {
    private f_2() {
    }

    /** newArrayList */
    public static <E> ArrayList<E> s(Iterable<? extends E> elements) {
        return Lists.newArrayList(elements);
    }
}
