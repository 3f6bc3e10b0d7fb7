/*
 * Places RootSetupFragment in the window content. It is added only on first creation, when
 * savedInstanceState is null, so a recreated activity does not show a duplicate.
 */
package com.solrorio.tuner.activities;

import android.os.Bundle;

import c.n.d.c0;
import c.n.d.k0;
import c.n.d.p;

import app.setup.RootSetupFragment;

public class OtherSettingsActivity extends p {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {

            c0 fragmentManager = p();
            if (fragmentManager == null) {
                throw null;
            }
            k0 fragmentTransaction = new c.n.d.a(fragmentManager);
            fragmentTransaction.j(android.R.id.content, new RootSetupFragment(), null);
            fragmentTransaction.f();
        }

    }
}
