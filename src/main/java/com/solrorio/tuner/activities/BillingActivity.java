package com.solrorio.tuner.activities;

import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.setup.BillingStep;

/**
 * Shows BillingStep as the whole content view.
 */
public class BillingActivity extends FragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the step only on a fresh start. After recreation the restored fragment is reused
        // instead of a second one being stacked.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager == null) {
                throw null;
            }
            FragmentTransaction fragmentTransaction = new BackStackRecord(fragmentManager);
            fragmentTransaction.j(android.R.id.content, new BillingStep(), null);
            fragmentTransaction.f();
        }
    }
}
