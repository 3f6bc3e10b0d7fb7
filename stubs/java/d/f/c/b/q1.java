// Stand-in for Guava's Lists transforming list (renamed d.f.c.b.q1): a view of a list with a
// function applied to each element, handed on to Lists.transform.
package d.f.c.b;

import com.google.common.collect.Lists;

import d.f.c.a.e_2;

import java.util.AbstractList;
import java.util.List;

public final class q1<F, T> extends AbstractList<T> {
    private final List<T> real;

    public q1(List<F> fromList, e_2<? super F, ? extends T> function) {
        this.real = Lists.transform(fromList, function);
    }

    @Override
    public T get(int index) {
        return real.get(index);
    }

    @Override
    public int size() {
        return real.size();
    }
}
