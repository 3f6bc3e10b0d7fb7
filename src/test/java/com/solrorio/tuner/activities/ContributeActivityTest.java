package com.solrorio.tuner.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.leanback.app.ErrorSupportFragment;
import androidx.preference.PreferenceManager;

import com.solrorio.tuner.R;
import com.solrorio.tuner.ui.MainActivity;

import app.setup.ContributeFragment;
import app.setup.DonationFragment;
import app.setup.MainMenuFragment;
import app.setup.ThankYouFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContributeActivityTest {
    @Test
    public void aPremiumUserContributesFromTheMenuAndTheFlowEndsUnpaid() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        // a premium user as the menu finds one (the re-check against the store follows)
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("ctuner.premium", true).apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        while (shadow.getNextStartedActivity() != null) {
            // the storage permission request of the first start
        }
        MainMenuFragment menu = (MainMenuFragment) main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        menu.onGuidedActionClicked(menu.findActionById(1235L));
        Intent contribute = shadow.getNextStartedActivity();

        ContributeActivity activity = Robolectric.buildActivity(ContributeActivity.class, contribute).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ContributeFragment step = (ContributeFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("ctuner.contribute2", step.findActionById(202L).getTitle().toString());
        step.onGuidedActionClicked(step.findActionById(202L));
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof DonationFragment);
        shadowOf(Looper.getMainLooper()).idle();
        ErrorSupportFragment result = (ErrorSupportFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(result instanceof ThankYouFragment);
        assertEquals(activity.getString(R.string.transaction_problem) + " CONTRERROR : 4", result.getMessage().toString());
    }
}
