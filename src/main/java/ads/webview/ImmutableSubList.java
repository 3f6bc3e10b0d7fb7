/*
 * Presents a contiguous window of another immutable sequence without copying it. The view keeps
 * the backing sequence, a start offset and a length, and turns each index into a backing index by
 * adding the offset. A sublist taken from this view is created on the backing sequence itself, so
 * offsets add up instead of stacking views.
 */
package ads.webview;

import java.util.List;

public final class ImmutableSubList extends ImmutableSequence {
    public final ImmutableSequence backingList;
    public final transient int length;
    public final transient int offset;

    public ImmutableSubList(ImmutableSequence immutableSequence, int i, int i2) {
        this.backingList = immutableSequence;
        this.offset = i;
        this.length = i2;
    }

    @Override // ads.webview.ImmutableSequence, ads.webview.ImmutableCollection
    public final Object[] backingArray() {
        return this.backingList.backingArray();
    }

    @Override // ads.webview.ImmutableSequence
    public final Object get(int i) {
        // The bound is this view's length, not the backing size, so with offset 3 and length 2,
        // get(1) reads backing index 4 while get(2) fails even if the backing list has more
        // elements.
        Preconditions.checkElementIndex(i, this.length);
        return this.backingList.get(i + this.offset);
    }

    @Override // ads.webview.ImmutableCollection
    public final int startIndex() {
        return this.backingList.startIndex() + this.offset;
    }

    @Override // ads.webview.ImmutableCollection
    public final int endIndex() {
        // The end is exclusive: backing start plus offset plus length, so offset 3 and length 2
        // over a backing start of 0 cover 3 to 5.
        return this.backingList.startIndex() + this.offset + this.length;
    }

    @Override // ads.webview.ImmutableCollection
    public final boolean isPartialView() {
        return true;
    }

    @Override // ads.webview.ImmutableSequence
    public final ImmutableSequence subListRange(int i, int i2) {
        // The range is checked against this view and then shifted by the offset, so with offset 3,
        // subListRange(1, 2) asks the backing sequence for 4 to 5.
        Preconditions.checkPositionIndexes(i, i2, this.length);
        ImmutableSequence immutableSequence = this.backingList;
        int i3 = this.offset;
        return immutableSequence.subListRange(i + i3, i2 + i3);
    }

    @Override // ads.webview.ImmutableSequence, ads.webview.ImmutableCollection, ads.webview.CollectionStructure
    public final int size() {
        return this.length;
    }

    @Override // java.util.List
    public final List subList(int i, int i2) {
        return subListRange(i, i2);
    }
}
