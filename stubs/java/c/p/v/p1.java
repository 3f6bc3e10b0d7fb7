// Stand-in for androidx.leanback.widget.OnItemViewSelectedListener (renamed c.p.v.p1): a(...) is
// onItemSelected, handed the renamed view holders.
package c.p.v;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

public interface p1 extends OnItemViewSelectedListener {
    void a(d2.a itemViewHolder, Object item, l2.b_2 rowViewHolder, Object row);

    @Override
    default void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                RowPresenter.ViewHolder rowViewHolder, Row row) {
        a(d2.a.of(itemViewHolder), item, l2.b_2.of(rowViewHolder), row);
    }
}
