// Stand-in for Guava's FluentIterable.concat result (renamed d.f.c.b.l0): the inputs one after
// another, handed on to Iterables.concat.
package d.f.c.b;

import com.google.common.collect.Iterables;

import java.util.Iterator;

public final class l0<T> implements Iterable<T> {
    private final Iterable<T> real;

    @SafeVarargs
    public l0(Iterable<? extends T>... inputs) {
        this.real = Iterables.concat(inputs);
    }

    @Override
    public Iterator<T> iterator() {
        return real.iterator();
    }
}
