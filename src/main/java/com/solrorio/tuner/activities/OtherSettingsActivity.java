package com.solrorio.tuner.activities;

import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.setup.RootSetupFragment;

/**
 * Shows RootSetupFragment as the whole content view.
 */
public class OtherSettingsActivity extends FragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adds the fragment only when there is no saved state. On recreation the fragment manager
        // restores the existing one.
        if (savedInstanceState == null) {

            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager == null) {
                throw null;
            }
            FragmentTransaction fragmentTransaction = new BackStackRecord(fragmentManager);
            fragmentTransaction.j(android.R.id.content, new RootSetupFragment(), null);
            fragmentTransaction.f();
        }

    }
}
