// Stand-in for androidx.leanback.app.RowsSupportFragment (renamed c.p.p.u0), as the details
// fragment names its rows fragment: it holds the real one.
package c.p.p;

import androidx.leanback.app.RowsSupportFragment;

import c.p.v.o1;

public final class u0 {
    public final RowsSupportFragment real;

    public u0(RowsSupportFragment real) {
        this.real = real;
    }

    /** setOnItemViewClickedListener */
    public void e1(o1 listener) {
        real.setOnItemViewClickedListener(listener);
    }
}
