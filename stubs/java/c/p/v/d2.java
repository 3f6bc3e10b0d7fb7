// Stand-in for androidx.leanback.widget.Presenter (renamed c.p.v.d2), with its ViewHolder d2.a
// (o_2 = view). The project's presenters override d (onCreateViewHolder), c (onBindViewHolder) and
// e (onUnbindViewHolder); the real callbacks hand on to them.
package c.p.v;

import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

public abstract class d2 extends Presenter {
    /** onCreateViewHolder */
    public abstract a d(ViewGroup parent);

    /** onBindViewHolder */
    public abstract void c(a viewHolder, Object item);

    /** onUnbindViewHolder */
    public abstract void e(a viewHolder);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return d(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        c((a) viewHolder, item);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        e((a) viewHolder);
    }

    /** Presenter.ViewHolder; o_2 is its view. */
    public static class a extends ViewHolder {
        public final View o_2;

        public a(View view) {
            super(view);
            o_2 = view;
        }

        /** The holder as this type, or null when another presenter made it. */
        public static a of(ViewHolder holder) {
            return holder instanceof a ? (a) holder : null;
        }
    }
}
