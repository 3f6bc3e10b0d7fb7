// Stand-in for Guava's Iterables.transform result (renamed d.f.c.b.g1): an iterable with a
// function applied to each element, handed on to Iterables.transform.
package d.f.c.b;

import com.google.common.collect.Iterables;

import d.f.c.a.e_2;

import java.util.Iterator;

public final class g1<F, T> implements Iterable<T> {
    private final Iterable<T> real;

    public g1(Iterable<F> fromIterable, e_2<? super F, ? extends T> function) {
        this.real = Iterables.transform(fromIterable, function);
    }

    @Override
    public Iterator<T> iterator() {
        return real.iterator();
    }
}
