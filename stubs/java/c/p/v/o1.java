// Stand-in for androidx.leanback.widget.OnItemViewClickedListener (renamed c.p.v.o1): a(...) is
// onItemClicked, handed the renamed view holders.
package c.p.v;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

public interface o1 extends OnItemViewClickedListener {
    void a(d2.a itemViewHolder, Object item, l2.b_2 rowViewHolder, Object row);

    @Override
    default void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                               RowPresenter.ViewHolder rowViewHolder, Row row) {
        a(d2.a.of(itemViewHolder), item, l2.b_2.of(rowViewHolder), row);
    }
}
