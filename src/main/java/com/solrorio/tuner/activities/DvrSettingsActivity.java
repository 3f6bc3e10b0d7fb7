/*
 * Hosts DvrSetupFragment in the window content area. The fragment is added only when there is no
 * saved state, so a restored activity does not get a duplicate. The null check uses
 * getSupportFragmentManager, while the transaction is built on p().
 */
package com.solrorio.tuner.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.setup.DvrSetupFragment;

public class DvrSettingsActivity extends c.n.d.p {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager == null) {
                throw null;
            }
            c.n.d.k0 fragmentTransaction = new c.n.d.a(p());
            fragmentTransaction.j(android.R.id.content, new DvrSetupFragment(), null);
            fragmentTransaction.f();
        }
    }
}
