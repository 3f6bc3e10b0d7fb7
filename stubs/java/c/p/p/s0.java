// Stand-in for androidx.leanback.app.RowsFragment (renamed c.p.p.s0), as the search fragment
// names its rows fragment: it holds the real one.
package c.p.p;

import androidx.leanback.app.RowsFragment;

import c.p.v.o1;

@SuppressWarnings("deprecation")
public final class s0 {
    public final RowsFragment real;

    public s0(RowsFragment real) {
        this.real = real;
    }

    /** setOnItemViewClickedListener */
    public void r(o1 listener) {
        real.setOnItemViewClickedListener(listener);
    }
}
