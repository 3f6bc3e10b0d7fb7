package com.solrorio.tuner.activities;

import android.os.Looper;

import androidx.leanback.app.ErrorSupportFragment;
import androidx.leanback.widget.GuidedAction;
import androidx.preference.PreferenceManager;

import app.setup.AppPrefs;
import app.setup.BillingStep;
import app.setup.ThankYouFragment;

import com.solrorio.tuner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest {
    @Test
    public void showsTheProductsAndAPurchaseEndsUnpaid() {
        BillingActivity activity = Robolectric.buildActivity(BillingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BillingStep step = (BillingStep) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        List<Long> ids = new ArrayList<>();
        for (GuidedAction action : step.getActions()) {
            ids.add(action.getId());
        }
        assertEquals(List.of(192L, 193L, 195L), ids.subList(1, 4));
        // the store connected, found no purchase and listed both products
        assertEquals("ctuner.premium", step.findActionById(192L).getTitle().toString());
        assertEquals("sub.ctune.month", step.findActionById(193L).getTitle().toString());
        assertTrue(step.findActionById(192L).isEnabled());

        step.onGuidedActionClicked(step.findActionById(192L));
        shadowOf(Looper.getMainLooper()).idle();
        ErrorSupportFragment result = (ErrorSupportFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(result instanceof ThankYouFragment);
        assertEquals(activity.getString(R.string.transaction_problem) + " ERROR : 4", result.getMessage().toString());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("ctuner.premium", false));
        assertFalse(AppPrefs.hasAnySubscription(activity));
    }
}
