// Stand-in for androidx.leanback.widget.ArrayObjectAdapter (renamed c.p.v.f_2), with its renamed
// members. The code also inlines addAll: it adds to the item list d_4 and then notifies the range
// through a_5. Here d_4 is a view of the adapter that adds through the real adapter (which
// notifies), so a_5.c has nothing left to send.
package c.p.v;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;

public class f_2 extends ArrayObjectAdapter implements j1 {
    /** mItems */
    public final List<Object> d_4 = new AbstractList<Object>() {
        @Override
        public Object get(int index) {
            return f_2.this.get(index);
        }

        @Override
        public int size() {
            return f_2.this.size();
        }

        @Override
        public boolean addAll(int index, Collection<?> items) {
            f_2.this.addAll(index, items);
            return !items.isEmpty();
        }
    };
    /** mObservable */
    public final Observable a_5 = new Observable();

    public f_2() {
    }

    public f_2(Presenter presenter) {
        super(presenter);
    }

    public f_2(PresenterSelector presenterSelector) {
        super(presenterSelector);
    }

    /** add(Object) */
    public void i(Object item) {
        add(item);
    }

    /** add(int, Object) */
    public void h(int index, Object item) {
        add(index, item);
    }

    /** clear() */
    public void j() {
        clear();
    }

    /** size() */
    public int g() {
        return size();
    }

    /** get(int) */
    public Object a(int index) {
        return get(index);
    }

    /** indexOf(Object) */
    public int k(Object item) {
        return indexOf(item);
    }

    /** notifyArrayItemRangeChanged(int, int) */
    public void l(int positionStart, int itemCount) {
        notifyArrayItemRangeChanged(positionStart, itemCount);
    }

    /** remove(Object) */
    public boolean m(Object item) {
        return remove(item);
    }

    /** replace(int, Object) */
    public void o(int position, Object item) {
        replace(position, item);
    }

    /** The adapter's observable; the items d_4 took were announced as they came. */
    public final class Observable {
        /** notifyItemRangeInserted */
        public void c(int positionStart, int itemCount) {
        }
    }
}
