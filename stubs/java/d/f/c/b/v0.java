// Stand-in for Guava's ImmutableList (renamed d.f.c.b.v0), which cannot be subclassed outside
// Guava: an unmodifiable list holding the real ImmutableList. Nested a stands in for its Builder.
package d.f.c.b;

import com.google.common.collect.ImmutableList;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;
import java.util.RandomAccess;

public final class v0<E> extends AbstractList<E> implements RandomAccess {
    public final ImmutableList<E> real;

    public v0(ImmutableList<E> real) {
        this.real = real;
    }

    /** of() */
    public static <E> v0<E> y() {
        return new v0<>(ImmutableList.of());
    }

    /** of(e1, ..., en) */
    @SafeVarargs
    public static <E> v0<E> B(E... elements) {
        return new v0<>(ImmutableList.copyOf(elements));
    }

    /** copyOf */
    public static <E> v0<E> u(Collection<? extends E> elements) {
        return new v0<>(ImmutableList.copyOf(elements));
    }

    /** builder */
    public static <E> a<E> r() {
        return new a<>();
    }

    @Override
    public E get(int index) {
        return real.get(index);
    }

    @Override
    public int size() {
        return real.size();
    }

    /** iterator */
    public Iterator<E> n_3() {
        return real.iterator();
    }

    /** ImmutableList.Builder */
    public static final class a<E> {
        public final ImmutableList.Builder<E> real = ImmutableList.builder();

        /** add */
        public a<E> b(E element) {
            real.add(element);
            return this;
        }

        /** build */
        public v0<E> c() {
            return new v0<>(real.build());
        }
    }
}
