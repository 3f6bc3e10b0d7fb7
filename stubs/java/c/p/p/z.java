// Stand-in for androidx.leanback.app.DetailsSupportFragment (renamed c.p.p.z), with the renamed
// Fragment members the details screen uses: U is the view, u_2 the arguments (as onCreate finds
// them), a1 the rows fragment (once the view is made), e1 the item click listener (the code sets
// it on a1 itself when a1 is there, else it is handed on when the view is made), i1 setAdapter,
// e1()/g1() prepare/start the entrance transition.
package c.p.p;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.app.DetailsSupportFragment;
import androidx.leanback.widget.ObjectAdapter;

import c.n.d.Renamed;
import c.p.v.o1;

public class z extends DetailsSupportFragment implements c.n.d.FragmentNames {
    public View U;
    public Bundle u_2;
    public u0 a1;
    public o1 e1;

    private final Renamed calls = new Renamed();

    /** setAdapter */
    public void i1(ObjectAdapter adapter) {
        setAdapter(adapter);
    }

    /** setSelectedPosition */
    public void j1(int position) {
        setSelectedPosition(position);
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

    /** onResume */
    public void q0() {
        calls.reach(super::onResume);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        u_2 = getArguments();
        calls.run(() -> a0(savedInstanceState), () -> super.onCreate(savedInstanceState));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        U = super.onCreateView(inflater, container, savedInstanceState);
        a1 = new u0(getRowsSupportFragment());
        if (e1 != null) {
            setOnItemViewClickedListener(e1);
        }
        return U;
    }

    @Override
    public void onResume() {
        calls.run(this::q0, super::onResume);
    }
}
