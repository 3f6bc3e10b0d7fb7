package com.solrorio.tuner.activities;

import android.os.Looper;

import androidx.leanback.app.ErrorSupportFragment;
import androidx.leanback.widget.GuidedAction;

import app.setup.AppPrefs;
import app.setup.BillingStep;
import app.setup.PurchaseErrorFragment;
import app.setup.SubscriptionErrorFragment;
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
    /** Opens the purchase screen, chooses the product of row id and returns the screen the flow ends on. */
    private ErrorSupportFragment buy(long id, String product) {
        BillingActivity activity = Robolectric.buildActivity(BillingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BillingStep step = (BillingStep) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        List<Long> ids = new ArrayList<>();
        for (GuidedAction action : step.getActions()) {
            ids.add(action.getId());
        }
        assertEquals(List.of(192L, 193L, 195L), ids.subList(1, 4));
        // the store connected, found no purchase and listed the product
        assertEquals(product, step.findActionById(id).getTitle().toString());
        assertTrue(step.findActionById(id).isEnabled());

        step.onGuidedActionClicked(step.findActionById(id));
        activity.getSupportFragmentManager().executePendingTransactions();
        // the error step shows while the purchase runs
        assertTrue((id == 192L ? PurchaseErrorFragment.class : SubscriptionErrorFragment.class)
                .isInstance(activity.getSupportFragmentManager().findFragmentById(android.R.id.content)));
        shadowOf(Looper.getMainLooper()).idle();
        return (ErrorSupportFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void bothProductsEndUnpaid() {
        ErrorSupportFragment premium = buy(192L, "ctuner.premium");
        assertTrue(premium instanceof ThankYouFragment);
        assertEquals(premium.getString(R.string.transaction_problem) + " ERROR : 4", premium.getMessage().toString());
        ErrorSupportFragment subscription = buy(193L, "sub.ctune.month");
        assertEquals(premium.getString(R.string.transaction_problem) + " SUBSERROR : 4", subscription.getMessage().toString());
        assertFalse(AppPrefs.hasAnySubscription(premium.requireContext()));
    }
}
