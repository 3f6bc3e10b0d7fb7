// Stand-in for androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter (renamed c.p.v.g0).
// The project writes its settings as fields (w background colour, y whether it is set, s initial
// state, z listener, A entrance transition, v action listener); they are handed to the real
// presenter when it makes a row view.
package c.p.v;

import android.view.ViewGroup;

import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

public class g0 extends FullWidthDetailsOverviewRowPresenter {
    /** mBackgroundColor */
    public int w;
    /** mBackgroundColorSet */
    public boolean y;
    /** mInitialState */
    public int s;
    /** mListener */
    public FullWidthDetailsOverviewRowPresenter.Listener z;
    /** mParticipatingEntranceTransition */
    public boolean A = true;
    /** mActionClickedListener */
    public k1 v;

    public g0(Presenter detailsPresenter, q logoPresenter) {
        super(detailsPresenter, logoPresenter);
    }

    /** notifyOnBindLogo */
    public void D(FullWidthDetailsOverviewRowPresenter.ViewHolder viewHolder) {
        notifyOnBindLogo(viewHolder);
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        if (y) {
            setBackgroundColor(w);
        }
        setInitialState(s);
        if (z != null) {
            setListener(z);
        }
        setParticipatingEntranceTransition(A);
        setOnActionClickedListener(v);
        return super.createRowViewHolder(parent);
    }
}
