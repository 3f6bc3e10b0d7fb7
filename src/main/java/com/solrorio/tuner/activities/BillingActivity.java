/*
 * Fills the window content with a BillingStep fragment, but only on first creation (no saved
 * state), so a recreated activity does not add a duplicate. The null check uses
 * getSupportFragmentManager, while the transaction is built on p().
 */
package com.solrorio.tuner.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.setup.BillingStep;

public class BillingActivity extends c.n.d.p {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager == null) {
                throw null;
            }
            c.n.d.k0 fragmentTransaction = new c.n.d.a(p());
            fragmentTransaction.j(android.R.id.content, new BillingStep(), null);
            fragmentTransaction.f();
        }
    }
}
