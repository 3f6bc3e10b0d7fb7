/*
 * Entry point for catch-up. On a fresh start it shows the VOD wizard when AppPrefs reports no
 * active VOD index, and the catch-up browse fragment otherwise.
 */
package com.solrorio.tuner.vod.catchup;

import android.os.Bundle;

import c.n.d.k0;
import c.n.d.p;
import c.p.p.d0;

import app.setup.AppPrefs;
import app.vod.ui.VodWizardFragment;
import app.vod.catchup.tasks.CatchUpBrowseFragment;

public class CatchUpActivity extends p {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragments are added only when there is no saved state. A recreated activity adds nothing
        // here.
        if (savedInstanceState == null) {
            // An index of -1 sends the user to the wizard instead of browsing.
            if (AppPrefs.getActiveVodIndex(this) == -1) {
                VodWizardFragment wizard = new VodWizardFragment();
                Bundle params = new Bundle();
                params.putInt("vod", 1);
                wizard.H0(params);
                d0.S0(this, wizard, android.R.id.content);
            } else {
                k0 transaction = new c.n.d.a(p());
                transaction.j(android.R.id.content, new CatchUpBrowseFragment(), null);
                transaction.f();
            }
        }
    }
}
