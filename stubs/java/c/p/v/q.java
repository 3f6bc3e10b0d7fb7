// Stand-in for androidx.leanback.widget.DetailsOverviewLogoPresenter (renamed c.p.v.q). The
// project's logo presenter makes (d) and binds (c) renamed holders q.a, whose p and q are the
// parent presenter and its row holder; the real presenter is handed a real logo holder over the
// same view, linked to the renamed one.
package c.p.v;

import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.DetailsOverviewLogoPresenter;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter;
import androidx.leanback.widget.Presenter;

public class q extends DetailsOverviewLogoPresenter {
    /** onCreateViewHolder */
    public d2.a d(ViewGroup parent) {
        return new a(onCreateView(parent));
    }

    /** the real logo holder being bound */
    private Linked binding;

    /** onBindViewHolder: the real presenter shows the row's image and tells the parent */
    public void c(d2.a viewHolder, Object item) {
        super.onBindViewHolder(binding, item);
    }

    /** isBoundToImage */
    public boolean j(DetailsOverviewRow row) {
        return row != null && row.getImageDrawable() != null;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new Linked(d(parent));
    }

    @Override
    public void setContext(DetailsOverviewLogoPresenter.ViewHolder viewHolder,
                           FullWidthDetailsOverviewRowPresenter.ViewHolder parentViewHolder,
                           FullWidthDetailsOverviewRowPresenter parentPresenter) {
        super.setContext(viewHolder, parentViewHolder, parentPresenter);
        d2.a renamed = ((Linked) viewHolder).renamed;
        if (renamed instanceof a) {
            ((a) renamed).p = (g0) parentPresenter;
            ((a) renamed).q = parentViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        binding = (Linked) viewHolder;
        c(binding.renamed, item);
    }

    /** DetailsOverviewLogoPresenter.ViewHolder */
    public static class a extends d2.a {
        /** mParentPresenter */
        public g0 p;
        /** mParentViewHolder */
        public FullWidthDetailsOverviewRowPresenter.ViewHolder q;

        public a(View view) {
            super(view);
        }
    }

    /** The real logo holder, over the view of the renamed one. */
    static final class Linked extends DetailsOverviewLogoPresenter.ViewHolder {
        final d2.a renamed;

        Linked(d2.a renamed) {
            super(renamed.o_2);
            this.renamed = renamed;
            // as the real presenter makes its holder: a wrap-content logo takes the image's size
            ViewGroup.LayoutParams lp = renamed.o_2.getLayoutParams();
            setSizeFromDrawableIntrinsic(lp.width == ViewGroup.LayoutParams.WRAP_CONTENT
                    && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
