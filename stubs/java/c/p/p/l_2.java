// Stand-in for androidx.leanback.app.BrandedSupportFragment (renamed c.p.p.l_2), with the renamed
// Fragment members of c.n.d.m_2.
package c.p.p;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.leanback.app.BrandedSupportFragment;

import c.n.d.c0;
import c.n.d.p;

public class l_2 extends BrandedSupportFragment implements c.n.d.FragmentNames {
    /** installTitleView(LayoutInflater, ViewGroup, Bundle) */
    public void R0(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        installTitleView(inflater, parent, savedInstanceState);
    }

    /** setTitle(CharSequence) */
    public void V0(CharSequence title) {
        setTitle(title);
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
