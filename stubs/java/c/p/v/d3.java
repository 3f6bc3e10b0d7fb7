// Stand-in for androidx.leanback.widget.VerticalGridPresenter (renamed c.p.v.d3), with its
// ViewHolder d3.c_2 (q = the grid view). The project writes the listener fields u (item selected)
// and v (item clicked) directly; they are handed to the real presenter before it makes or binds a
// grid.
package c.p.v;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridPresenter;
import androidx.leanback.widget.VerticalGridView;

public class d3 extends VerticalGridPresenter {
    /** mOnItemViewSelectedListener */
    public p1 u;
    /** mOnItemViewClickedListener */
    public o1 v;

    public d3(int focusZoomFactor) {
        super(focusZoomFactor);
    }

    public d3(int focusZoomFactor, boolean useFocusDimmer) {
        super(focusZoomFactor, useFocusDimmer);
    }

    /** setNumberOfColumns */
    public void l(int numColumns) {
        setNumberOfColumns(numColumns);
    }

    /** onCreateViewHolder */
    public c_2 d(ViewGroup parent) {
        return (c_2) onCreateViewHolder(parent);
    }

    /** onBindViewHolder */
    public void c(c_2 viewHolder, Object item) {
        onBindViewHolder(viewHolder, item);
    }

    /** initializeGridViewHolder */
    public void j(c_2 viewHolder) {
        super.initializeGridViewHolder(viewHolder);
    }

    private void applyListeners() {
        if (getOnItemViewSelectedListener() != u) {
            setOnItemViewSelectedListener(u);
        }
        if (getOnItemViewClickedListener() != v) {
            setOnItemViewClickedListener(v);
        }
    }

    @Override
    protected ViewHolder createGridViewHolder(ViewGroup parent) {
        applyListeners();
        return new c_2(super.createGridViewHolder(parent).getGridView());
    }

    @Override
    protected void initializeGridViewHolder(ViewHolder viewHolder) {
        j((c_2) viewHolder);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        applyListeners();
        super.onBindViewHolder(viewHolder, item);
    }

    /** VerticalGridPresenter.ViewHolder; o_2 is its view, q its grid. */
    public static class c_2 extends ViewHolder {
        public final VerticalGridView q;
        public final android.view.View o_2;

        public c_2(VerticalGridView gridView) {
            super(gridView);
            q = gridView;
            o_2 = gridView;
        }
    }
}
