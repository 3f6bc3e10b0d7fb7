// Stand-in for androidx.leanback.app.BrowseSupportFragment (renamed c.p.p.p). The project writes
// its state as fields (U the view, n0 the title view's adapter, h1/g1 the item clicked/selected
// listeners, q0 the search orb's listener, Z0 headers transition on back) and reaches the main
// rows fragment's adapter as Q0 (c: setOnItemViewClickedListener); the listeners are handed on
// once onActivityCreated (U) has set them. Renamed methods: V0 setTitle, s1 setHeadersState,
// q1 setBrandColor, U0 setSearchAffordanceColor, p1 setAdapter.
package c.p.p;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ObjectAdapter;

import c.n.d.Renamed;
import c.p.v.c3;
import c.p.v.o1;
import c.p.v.p1;

public class p extends BrowseSupportFragment implements c.n.d.FragmentNames {
    public View U;
    public boolean S;
    public c3 n0;
    public o1 h1;
    public p1 g1;
    public View.OnClickListener q0;
    public boolean Z0;
    /** mMainFragmentRowsAdapter, once the view is made */
    public t Q0;

    private final Renamed calls = new Renamed();

    /** setTitle */
    public void V0(CharSequence title) {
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

    /** onResume */
    public void q0() {
        calls.reach(super::onResume);
    }

    /** onDestroy */
    public void e0() {
        calls.reach(super::onDestroy);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        U = super.onCreateView(inflater, container, savedInstanceState);
        n0 = getTitleViewAdapter() == null ? null : new c3(getTitleViewAdapter());
        Q0 = this::setOnItemViewClickedListener;
        return U;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        calls.run(() -> U(savedInstanceState), () -> super.onActivityCreated(savedInstanceState));
        setOnItemViewClickedListener(h1);
        setOnItemViewSelectedListener(g1);
        if (q0 != null) {
            setOnSearchClickedListener(q0);
        }
    }

    @Override
    public void onResume() {
        calls.run(this::q0, super::onResume);
    }

    @Override
    public void onDestroy() {
        calls.run(this::e0, super::onDestroy);
    }

    /** BrowseSupportFragment.MainFragmentRowsAdapter: c is setOnItemViewClickedListener. */
    public interface t {
        void c(o1 listener);
    }
}
