// Plain stand-in for the immutable collection of the ad SDK's bundled collection library (served by
// no registry): elements that may sit in a range of a shared array.
package ads.webview;

import java.util.AbstractCollection;

public abstract class ImmutableCollection<E> extends AbstractCollection<E> implements CollectionStructure {
    /** The array the elements sit in, or null when they sit in none. */
    public Object[] backingArray() {
        return null;
    }

    /** Index of the first element in backingArray(). */
    public int startIndex() {
        throw new UnsupportedOperationException();
    }

    /** Index after the last element in backingArray(). */
    public int endIndex() {
        throw new UnsupportedOperationException();
    }

    /** True when the elements are a view into a larger collection. */
    public abstract boolean isPartialView();

    @Override
    public abstract int size();
}
