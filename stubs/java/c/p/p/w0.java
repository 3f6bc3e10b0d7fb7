// Stand-in for androidx.leanback.app.VerticalGridSupportFragment (renamed c.p.p.w0). The project
// writes its state as fields (U the view, l0 title, I0 adapter, J0 grid presenter, L0/M0 selected/clicked
// listeners, n0 the title view's adapter) and hands I0 on with k1 (updateAdapter); the others are
// handed on when the view is made.
package c.p.p;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.app.VerticalGridSupportFragment;
import androidx.leanback.widget.ObjectAdapter;

import c.n.d.Renamed;
import c.p.v.c3;
import c.p.v.d3;
import c.p.v.o1;
import c.p.v.p1;

public class w0 extends VerticalGridSupportFragment implements c.n.d.FragmentNames {
    public View U;
    public CharSequence l0;
    public c3 n0;
    public ObjectAdapter I0;
    public d3 J0;
    public p1 L0;
    public o1 M0;

    private final Renamed calls = new Renamed();

    /** setGridPresenter */
    public void i1(d3 gridPresenter) {
        J0 = gridPresenter;
        setGridPresenter(gridPresenter);
    }

    /** updateAdapter: shows I0 */
    public void k1() {
        setAdapter(I0);
    }

    /** setTitle */
    public void V0(String title) {
        setTitle(title);
    }

    /** prepareEntranceTransition */
    public void e1() {
        prepareEntranceTransition();
    }

    /** startEntranceTransition */
    public void g1() {
        startEntranceTransition();
    }

    /** onCreate */
    public void a0(Bundle savedInstanceState) {
        calls.reach(() -> super.onCreate(savedInstanceState));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        calls.run(() -> a0(savedInstanceState), () -> super.onCreate(savedInstanceState));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (l0 != null) {
            setTitle(l0);
        }
        setOnItemViewSelectedListener(L0);
        setOnItemViewClickedListener(M0);
        U = super.onCreateView(inflater, container, savedInstanceState);
        n0 = getTitleViewAdapter() == null ? null : new c3(getTitleViewAdapter());
        return U;
    }
}
