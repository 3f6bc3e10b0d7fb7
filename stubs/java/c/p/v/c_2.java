// Stand-in for androidx.leanback.widget.AbstractDetailsDescriptionPresenter (renamed c.p.v.c_2):
// the project overrides j (onBindDescription), handed c_2.a, which names the real holder's text
// views p (title), q (subtitle) and r (body).
package c.p.v;

import android.widget.TextView;

import androidx.leanback.widget.AbstractDetailsDescriptionPresenter;

public abstract class c_2 extends AbstractDetailsDescriptionPresenter {
    /** onBindDescription */
    public abstract void j(a viewHolder, Object item);

    @Override
    protected void onBindDescription(ViewHolder viewHolder, Object item) {
        j(new a(viewHolder), item);
    }

    /** AbstractDetailsDescriptionPresenter.ViewHolder */
    public static final class a {
        public final ViewHolder real;
        /** mTitle */
        public final TextView p;
        /** mSubtitle */
        public final TextView q;
        /** mBody */
        public final TextView r;

        public a(ViewHolder real) {
            this.real = real;
            p = real.getTitle();
            q = real.getSubtitle();
            r = real.getBody();
        }
    }
}
