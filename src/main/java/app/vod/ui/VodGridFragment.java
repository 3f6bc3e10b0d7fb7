/*
 * Hosts a single grid inside a dock view and keeps the selected position across view rebuilds.
 * setGridPresenter must be called before d0, which asks the presenter for a holder, adds its view
 * to the dock and binds rowPresenter to it. Selection changes are recorded in selectedPosition and
 * passed on to userItemSelectedListener. f0 drops the holder, so the next d0 creates a new one and
 * restores that position.
 */
package app.vod.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.n.d.m_2;
import c.p.v.d2;
import c.p.v.d3;
import c.p.v.i2;
import c.p.v.j1;
import c.p.v.l1;
import c.p.v.l2;
import c.p.v.o1;
import c.p.v.p1;

public class VodGridFragment extends m_2 {

    public d3 gridPresenter;
    public p1 userItemSelectedListener;
    public o1 gridPresenterViewHolderFactory;
    public d3.c_2 gridViewHolder;
    public int selectedPosition = -1;
    public j1 rowPresenter;

    /**
     * Listener for item selected events.
     */
    public final p1 itemSelectedHandler = new p1() {
        @Override
        public void a(d2.a itemViewHolder, Object item, l2.b_2 rowViewHolder, Object row) {
            i2 lbRow = (i2) row;
            int p = VodGridFragment.this.gridViewHolder.q.getSelectedPosition();

            if (p != VodGridFragment.this.selectedPosition) {
                VodGridFragment.this.selectedPosition = p;
                VodGridFragment.this.gridViewHolder.q.hasPreviousViewInSameRow(VodGridFragment.this.selectedPosition);
            }

            if (VodGridFragment.this.userItemSelectedListener != null) {
                VodGridFragment.this.userItemSelectedListener.a(itemViewHolder, item, rowViewHolder, lbRow);
            }

        }
    };

    public final l1 childLaidOutHandler = new l1() {
        @Override
        public void a(ViewGroup view, View child, int position, long id) {
            // When the first child is laid out, the stored position is passed to
            // hasPreviousViewInSameRow again.
            if (position == 0) {
                VodGridFragment.this.gridViewHolder.q.hasPreviousViewInSameRow(VodGridFragment.this.selectedPosition);
            }
        }
    };

    /**
     * Null is rejected. The factory is copied in only if it was set earlier, so setting
     * gridPresenterViewHolderFactory afterwards does not reach the presenter.
     */
    public void setGridPresenter(d3 gridPresenter) {
        if (gridPresenter == null) {
            throw new IllegalArgumentException("Grid presenter may not be null");
        }
        this.gridPresenter = gridPresenter;
        this.gridPresenter.u = itemSelectedHandler;
        if (gridPresenterViewHolderFactory != null) {
            this.gridPresenter.v = gridPresenterViewHolderFactory;
        }

    }

    /**
     * Does nothing before d0 or after f0, when no holder exists; -1 means no stored selection.
     */
    public final void bindGridPresenter() {
        if (gridViewHolder != null) {
            gridPresenter.c(gridViewHolder, rowPresenter);
            if (selectedPosition != -1) {
                gridViewHolder.q.setSelectedPosition(selectedPosition);
            }
        }
    }

    @Override
    public View d0(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(
                com.solrorio.tuner.R.layout.lb_vertical_grid_fragment, container,false);
        ViewGroup gridDock = (ViewGroup) root.findViewById(com.solrorio.tuner.R.id.browse_grid_dock);
        gridViewHolder = gridPresenter.d(gridDock);
        gridDock.addView(gridViewHolder.o_2);
        gridViewHolder.q
                .setOnChildLaidOutListener(childLaidOutHandler);
        bindGridPresenter();

        return root;
    }

    @Override
    public void f0() {
        this.S = true;
        gridViewHolder = null;
    }
}
