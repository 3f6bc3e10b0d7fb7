/*
 * Handles a click on the error screen's button by running a transaction on the host's manager with
 * the held ErrorFragment, then calling Y on that manager.
 */
package app.setup;

import android.view.View;

import c.n.d.a;

public class AddFragmentClickListener implements View.OnClickListener {
    public final ErrorFragment fragment;

    @Override
    public void onClick(View view) {
        c.n.d.c0 fragmentManager = this.fragment.B0().p();
        c.n.d.k0 transaction = new a(fragmentManager);
        transaction.h(this.fragment);
        transaction.f();
        this.fragment.B0().p().Y();
    }

    public AddFragmentClickListener(ErrorFragment errorFragment) {
        this.fragment = errorFragment;
    }
}
