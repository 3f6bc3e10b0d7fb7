/*
 * Shows ContributeFragment as the window content. The fragment is added only when
 * savedInstanceState is null, so recreation after a configuration change does not add a second
 * copy. The null check uses getSupportFragmentManager, while the transaction is built on p().
 */
package com.solrorio.tuner.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.setup.ContributeFragment;

public class ContributeActivity extends c.n.d.p {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager == null) {
                throw null;
            }
            c.n.d.k0 fragmentTransaction = new c.n.d.a(p());
            fragmentTransaction.j(android.R.id.content, new ContributeFragment(), null);
            fragmentTransaction.f();
        }
    }
}
