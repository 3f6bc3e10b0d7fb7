// Stand-in for androidx.leanback.app.GuidedStepSupportFragment (renamed c.p.p.d0). A subclass is a
// real GuidedStepSupportFragment: the real callbacks (onCreateActions, onCreateGuidance,
// onGuidedActionClicked, onProvideTheme, ...) call the renamed ones (c1, g1, i1, n1, ...), whose
// defaults are the real ones. s0/t0 are the real action lists. It also carries the renamed Fragment
// members of c.n.d.m_2.
package c.p.p;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionsStylist;

import c.n.d.c0;
import c.n.d.p;
import c.p.v.n0;
import c.p.v.o0;
import c.p.v.p0;
import c.p.v.t0;

import java.util.List;

public class d0 extends GuidedStepSupportFragment implements c.n.d.FragmentNames {
    /** mActions: the list the real step holds (set by setActions). */
    public List<o0> s0;
    /** mButtonActions */
    public List<o0> t0;
    /** mAdapter, while the view exists; its t(List) is setActions. */
    public p0 o0;

    /** add(FragmentManager, GuidedStepSupportFragment) */
    public static int R0(c0 fragmentManager, GuidedStepSupportFragment step) {
        return add(fragmentManager.manager, step);
    }

    /** addAsRoot(FragmentActivity, GuidedStepSupportFragment, int) */
    public static int S0(FragmentActivity activity, GuidedStepSupportFragment step, int containerId) {
        return addAsRoot(activity, step, containerId);
    }

    /** findActionById(long) */
    public o0 U0(long id) {
        syncAll(getActions());
        return (o0) findActionById(id);
    }

    /** findActionPositionById(long) */
    public int V0(long id) {
        syncAll(getActions());
        return findActionPositionById(id);
    }

    /** findButtonActionPositionById(long) */
    public int W0(long id) {
        syncAll(getButtonActions());
        return findButtonActionPositionById(id);
    }

    /** finishGuidedStepSupportFragments() */
    public void X0() {
        finishGuidedStepSupportFragments();
    }

    /** notifyActionChanged(int): the action's fields are handed to the real action first. */
    public void b1(int position) {
        List<GuidedAction> actions = getActions();
        if (actions != null && position >= 0 && position < actions.size()
                && actions.get(position) instanceof o0) {
            ((o0) actions.get(position)).sync();
        }
        notifyActionChanged(position);
    }

    // Renamed GuidedStepSupportFragment callbacks, each with the real default.

    /** onCreateActions */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void c1(List<o0> actions, Bundle savedInstanceState) {
        super.onCreateActions((List) actions, savedInstanceState);
    }

    /** onCreateActionsStylist */
    public t0 d1() {
        return new t0();
    }

    /** onCreateButtonActions */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void f1(List<o0> actions, Bundle savedInstanceState) {
        super.onCreateButtonActions((List) actions, savedInstanceState);
    }

    /** onCreateGuidance */
    public n0.a g1(Bundle savedInstanceState) {
        return new n0.a("", "", "", null);
    }

    /** onCreateGuidanceStylist */
    public n0 h1() {
        return new n0();
    }

    /** onGuidedActionClicked */
    public void i1(o0 action) {
        super.onGuidedActionClicked(action);
    }

    /** onGuidedActionEditCanceled */
    public void j1(o0 action) {
        super.onGuidedActionEditCanceled(action);
    }

    /** onGuidedActionEdited */
    public void k1(o0 action) {
        super.onGuidedActionEdited(action);
    }

    /** onGuidedActionEditedAndProceed: the id of the action to go to next (-2 next, -3 stay) */
    public long l1(o0 action) {
        return super.onGuidedActionEditedAndProceed(action);
    }

    /** onGuidedActionFocused */
    public void n(o0 action) {
        super.onGuidedActionFocused(action);
    }

    /** onProvideTheme */
    public int n1() {
        return super.onProvideTheme();
    }

    /** onSubGuidedActionClicked */
    public boolean o1(o0 action) {
        return super.onSubGuidedActionClicked(action);
    }

    /** setUiStyle */
    public void q1(int style) {
        super.setUiStyle(style);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
        c1((List) actions, savedInstanceState);
    }

    @Override
    public GuidedActionsStylist onCreateActionsStylist() {
        return d1();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onCreateButtonActions(List<GuidedAction> actions, Bundle savedInstanceState) {
        f1((List) actions, savedInstanceState);
    }

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        return g1(savedInstanceState);
    }

    @Override
    public GuidanceStylist onCreateGuidanceStylist() {
        return h1();
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        if (action instanceof o0) {
            i1((o0) action);
        } else {
            super.onGuidedActionClicked(action);
        }
    }

    @Override
    public void onGuidedActionEditCanceled(GuidedAction action) {
        if (action instanceof o0) {
            j1((o0) action);
        } else {
            super.onGuidedActionEditCanceled(action);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onGuidedActionEdited(GuidedAction action) {
        if (action instanceof o0) {
            k1((o0) action);
        } else {
            super.onGuidedActionEdited(action);
        }
    }

    @Override
    public long onGuidedActionEditedAndProceed(GuidedAction action) {
        return action instanceof o0 ? l1((o0) action) : super.onGuidedActionEditedAndProceed(action);
    }

    @Override
    public void onGuidedActionFocused(GuidedAction action) {
        if (action instanceof o0) {
            n((o0) action);
        } else {
            super.onGuidedActionFocused(action);
        }
    }

    @Override
    public int onProvideTheme() {
        return n1();
    }

    @Override
    public boolean onSubGuidedActionClicked(GuidedAction action) {
        return action instanceof o0 ? o1((o0) action) : super.onSubGuidedActionClicked(action);
    }

    @Override
    public void setUiStyle(int style) {
        q1(style);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setActions(List<GuidedAction> actions) {
        s0 = (List) actions;
        syncAll(actions);
        super.setActions(actions);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setButtonActions(List<GuidedAction> actions) {
        t0 = (List) actions;
        syncAll(actions);
        super.setButtonActions(actions);
    }

    private static void syncAll(List<GuidedAction> actions) {
        if (actions != null) {
            for (GuidedAction action : actions) {
                if (action instanceof o0) {
                    ((o0) action).sync();
                }
            }
        }
    }

    // ---- Fragment members under their renamed names (the same set on every fragment stand-in) ----

    /** mFragmentManager: the manager this fragment is in, null while it is not attached. */
    public c0 G;
    /** mHost: the hosting object (the activity), null while not attached. */
    public Object H;
    /** mCalled: written by code that stands in for a super call; the real calls are made anyway. */
    public boolean S;
    /** mView: the view made by onCreateView. */
    public View U;
    /** mArguments */
    public Bundle u_2;
    /** mAdded */
    public boolean z_2;

    /** Set when a renamed callback's default reached the real super call. */
    private boolean superReached;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        u_2 = args;
    }

    // Renamed lifecycle callbacks. Each default makes the real super call; an override that writes
    // `S = true` instead of calling super still gets the real super call from the real callback.

    /** onCreate */
    public void a0(Bundle savedInstanceState) {
        superReached = true;
        super.onCreate(savedInstanceState);
    }

    /** onCreateView */
    public View d0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** onViewCreated */
    public void u0(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /** onActivityCreated */
    public void U(Bundle savedInstanceState) {
        superReached = true;
        super.onActivityCreated(savedInstanceState);
    }

    /** onStart */
    public void s0() {
        superReached = true;
        super.onStart();
    }

    /** onResume */
    public void q0() {
        superReached = true;
        super.onResume();
    }

    /** onPause */
    public void m0() {
        superReached = true;
        super.onPause();
    }

    /** onStop */
    public void t0() {
        superReached = true;
        super.onStop();
    }

    /** onDestroyView */
    public void f0() {
        superReached = true;
        super.onDestroyView();
    }

    /** onDestroy */
    public void e0() {
        superReached = true;
        super.onDestroy();
    }

    /** onActivityResult */
    public void V(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        syncFragmentFields();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        syncFragmentFields();
        superReached = false;
        a0(savedInstanceState);
        if (!superReached) {
            super.onCreate(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        syncFragmentFields();
        U = d0(inflater, container, savedInstanceState);
        o0 = new p0(this);
        return U;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        U = view;
        u0(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        syncFragmentFields();
        superReached = false;
        U(savedInstanceState);
        if (!superReached) {
            super.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        syncFragmentFields();
        superReached = false;
        s0();
        if (!superReached) {
            super.onStart();
        }
    }

    @Override
    public void onResume() {
        syncFragmentFields();
        superReached = false;
        q0();
        if (!superReached) {
            super.onResume();
        }
    }

    @Override
    public void onPause() {
        syncFragmentFields();
        superReached = false;
        m0();
        if (!superReached) {
            super.onPause();
        }
    }

    @Override
    public void onStop() {
        syncFragmentFields();
        superReached = false;
        t0();
        if (!superReached) {
            super.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        syncFragmentFields();
        superReached = false;
        f0();
        if (!superReached) {
            super.onDestroyView();
        }
        U = null;
        o0 = null;
    }

    @Override
    public void onDestroy() {
        syncFragmentFields();
        superReached = false;
        e0();
        if (!superReached) {
            super.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        V(requestCode, resultCode, data);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        G = null;
        H = null;
        z_2 = false;
    }

    private void syncFragmentFields() {
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            G = null;
        } else if (G == null || G.manager != manager) {
            G = new c0(manager);
        }
        H = getHost();
        u_2 = getArguments();
        z_2 = isAdded();
    }
}
