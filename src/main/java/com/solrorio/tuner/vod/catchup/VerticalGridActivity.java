/*
 * Places a VerticalGridFragment in the window's content view. It adds the fragment only when there
 * is no saved state, so a recreated activity adds nothing.
 */
package com.solrorio.tuner.vod.catchup;

import android.os.Bundle;

import c.n.d.k0;
import c.n.d.p;

/**
 * VerticalGridActivity loads a VerticalGridFragment.
 */
public class VerticalGridActivity extends p {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            k0 transaction = new c.n.d.a(p());
            transaction.j(android.R.id.content, new VerticalGridFragment(), null);
            transaction.f();
        }
    }
}
