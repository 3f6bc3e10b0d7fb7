// Plain stand-in for the immutable list of the ad SDK's bundled collection library (served by no
// registry): a read-only List over get and size; a range of it is an ImmutableSubList.
package ads.webview;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ImmutableSequence<E> extends ImmutableCollection<E> implements List<E> {
    @Override
    public abstract E get(int index);

    /** The elements from (inclusive) to (exclusive), sharing this list's storage. */
    @SuppressWarnings("unchecked")
    public ImmutableSequence<E> subListRange(int from, int to) {
        return new ImmutableSubList(this, from, to - from);
    }

    private List<E> asList() {
        return new AbstractList<E>() {
            @Override
            public E get(int index) {
                return ImmutableSequence.this.get(index);
            }

            @Override
            public int size() {
                return ImmutableSequence.this.size();
            }
        };
    }

    @Override
    public Iterator<E> iterator() {
        return asList().iterator();
    }

    @Override
    public ListIterator<E> listIterator() {
        return asList().listIterator();
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        return asList().listIterator(index);
    }

    @Override
    public int indexOf(Object o) {
        return asList().indexOf(o);
    }

    @Override
    public int lastIndexOf(Object o) {
        return asList().lastIndexOf(o);
    }

    @Override
    public E set(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public E remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> c) {
        throw new UnsupportedOperationException();
    }
}
