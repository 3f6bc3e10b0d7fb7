/*
 * Chooses at creation between the VOD category screen and a trial-finished message, based on
 * subscription checks from AppPrefs. The public static licensed flag is set in onCreate and set
 * again on each resume.
 */
package com.solrorio.tuner.vod;

import android.os.Bundle;

import c.n.d.k0;
import c.n.d.p;
import c.p.p.d0;

import app.setup.AppPrefs;
import app.setup.ErrorFragment;
import app.vod.ui.VodCategoryFragment;

import com.solrorio.tuner.R;

public class VodMainActivity extends p {

    /**
     * Static, so every instance shares it. It is written in onCreate and again in onResume.
     */
    public static boolean licensed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        licensed = AppPrefs.hasAnySubscription(this);
        AppPrefs.isMonthlySubscriptionActive(this);
        AppPrefs.isPremiumUnlocked(this);

        // The message appears only when there is no subscription and AppPrefs does not report a
        // recent install. A recent install reaches the catalogue even without a subscription.
        if (!licensed && !AppPrefs.isRecentInstall(this)) {
            ErrorFragment fragment = new ErrorFragment();
            fragment.translucentBackground = true;
            // The message is assigned before updateMessage runs, so the fragment is refreshed with
            // the trial-finished text.
            fragment.message = getString(R.string.billing_trial_finished);
            fragment.updateMessage();
            k0 transaction = new c.n.d.a(p());
            transaction.j(android.R.id.content, fragment, null);
            transaction.f();
        } else {
            VodCategoryFragment fragment = new VodCategoryFragment();
            // The launching intent's extras are handed to the category fragment through H0.
            fragment.H0(getIntent().getExtras());
            d0.S0(this, fragment, android.R.id.content);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPrefs.isMonthlySubscriptionActive(this);
        AppPrefs.isPremiumUnlocked(this);
        // Only the static flag changes here. The fragment chosen in onCreate stays until the
        // activity is created again.
        licensed = AppPrefs.hasAnySubscription(this);
    }
}
