/*
 * Click listener that ThankYouFragment stores in its z0 field; each click builds a transaction on
 * the fragment's manager, calls h and f on it, then calls Y.
 */
package app.setup;

import android.view.View;

import c.n.d.a;

public class CloseClickListener implements View.OnClickListener {
    public final ThankYouFragment thankYouFragment;

    public CloseClickListener(ThankYouFragment thankYouFragment) {
        this.thankYouFragment = thankYouFragment;
    }

    @Override
    public void onClick(View view) {
        c.n.d.c0 mFragMan = thankYouFragment.B0().p();
        c.n.d.k0 mFragTran = new a(mFragMan);
        mFragTran.h(thankYouFragment);
        mFragTran.f();
        thankYouFragment.B0().p().Y();
    }
}
