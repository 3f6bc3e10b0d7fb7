// Stand-in for Guava's SingletonImmutableList (renamed d.f.c.b.v2): a one-element unmodifiable
// list holding the real ImmutableList.of(element).
package d.f.c.b;

import com.google.common.collect.ImmutableList;

import java.util.AbstractList;
import java.util.RandomAccess;

public final class v2<E> extends AbstractList<E> implements RandomAccess {
    public final ImmutableList<E> real;

    public v2(E element) {
        this.real = ImmutableList.of(element);
    }

    @Override
    public E get(int index) {
        return real.get(index);
    }

    @Override
    public int size() {
        return 1;
    }
}
