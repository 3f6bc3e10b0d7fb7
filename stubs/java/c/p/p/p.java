// Stand-in for androidx.leanback.app.BrowseSupportFragment (renamed c.p.p.p), with the renamed
// members the browse screens use: U(Bundle) onActivityCreated, q0 onResume, e0 onDestroy; the state
// they write as fields (S mCalled, Z0 headers transition on Back, h1/g1 the item clicked/selected
// listeners) is handed on when U returns, and Q0 (t, the main rows adapter) hands a clicked
// listener on at once.
package c.p.p;

import android.os.Bundle;

import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ObjectAdapter;

import c.n.d.Renamed;
import c.p.v.o1;
import c.p.v.p1;

public class p extends BrowseSupportFragment implements c.n.d.FragmentNames {
    public boolean S;
    public boolean Z0 = true;
    public o1 h1;
    public p1 g1;
    public t Q0 = new t();

    private final Renamed calls = new Renamed();

    /** BrowseSupportFragment.MainFragmentRowsAdapter, as the click listener reaches the rows. */
    public class t {
        /** setOnItemViewClickedListener */
        public void c(o1 listener) {
            setOnItemViewClickedListener(listener);
        }
    }

    /** setTitle */
    public void V0(String title) {
        setTitle(title);
    }

    /** setHeadersState */
    public void s1(int headersState) {
        setHeadersState(headersState);
    }

    /** setBrandColor */
    public void q1(int color) {
        setBrandColor(color);
    }

    /** setSearchAffordanceColor */
    public void U0(int color) {
        setSearchAffordanceColor(color);
    }

    /** setAdapter */
    public void p1(ObjectAdapter adapter) {
        setAdapter(adapter);
    }

    /** onActivityCreated */
    public void U(Bundle savedInstanceState) {
        calls.reach(() -> super.onActivityCreated(savedInstanceState));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        calls.run(() -> U(savedInstanceState), () -> super.onActivityCreated(savedInstanceState));
        setHeadersTransitionOnBackEnabled(Z0);
        setOnItemViewClickedListener(h1);
        setOnItemViewSelectedListener(g1);
    }

    /** onResume */
    public void q0() {
        calls.reach(() -> super.onResume());
    }

    @Override
    public void onResume() {
        calls.run(this::q0, () -> super.onResume());
    }

    /** onDestroy */
    public void e0() {
        calls.reach(() -> super.onDestroy());
    }

    @Override
    public void onDestroy() {
        calls.run(this::e0, () -> super.onDestroy());
    }
}
