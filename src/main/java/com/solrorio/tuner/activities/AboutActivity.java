/*
 * Shows AboutFragment as the whole window content. The transaction runs only when there is no
 * saved state, so a recreated activity does not stack a second copy on top of the fragment the
 * framework restores.
 */
package com.solrorio.tuner.activities;

import android.os.Bundle;

import c.n.d.c0;
import c.n.d.k0;
import c.n.d.p;

import app.setup.AboutFragment;

public class AboutActivity extends p {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            c0 fragmentManager = p();
            if (fragmentManager == null) {
                throw null;
            }
            k0 fragmentTransaction = new c.n.d.a(fragmentManager);
            fragmentTransaction.j(android.R.id.content, new AboutFragment(), null);
            fragmentTransaction.f();
        }
    }
}
