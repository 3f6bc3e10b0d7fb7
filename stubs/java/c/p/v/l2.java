// Stand-in for androidx.leanback.widget.RowPresenter (renamed c.p.v.l2), of which the project
// names only the row view holder b_2 that its item listeners are handed: it holds the real one.
package c.p.v;

import androidx.leanback.widget.RowPresenter;

public final class l2 {
    private l2() {
    }

    /** RowPresenter.ViewHolder */
    public static final class b_2 {
        public final RowPresenter.ViewHolder real;

        public b_2(RowPresenter.ViewHolder real) {
            this.real = real;
        }

        public static b_2 of(RowPresenter.ViewHolder real) {
            return real == null ? null : new b_2(real);
        }
    }
}
