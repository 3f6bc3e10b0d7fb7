package com.solrorio.tuner.vod;

import android.content.Context;
import android.content.Intent;

import androidx.leanback.widget.GuidedAction;
import androidx.preference.PreferenceManager;

import app.setup.ErrorFragment;
import app.vod.ui.VodCategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static app.vod.VodFixture.content;
import static app.vod.VodFixture.open;
import static app.vod.VodFixture.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VodMainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theHubListsTheModesWithinTheTrialAndRefusesPastIt() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("orig_install_time", System.currentTimeMillis()).apply();
        VodMainActivity hub = open(VodMainActivity.class, new Intent(context, VodMainActivity.class));
        List<String> titles = new ArrayList<>();
        for (GuidedAction action : ((VodCategoryFragment) content(hub)).getActions()) {
            titles.add(action.getId() + " " + action.getTitle());
        }
        assertEquals(List.of("1 Catch-up TV", "2 Series", "3 Movies", "4 Settings"), titles);

        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong("orig_install_time", System.currentTimeMillis() - 6 * 86400_000L).apply();
        hub = open(VodMainActivity.class, new Intent(context, VodMainActivity.class));
        assertTrue(content(hub) instanceof ErrorFragment);
        assertTrue(texts(hub.getWindow().getDecorView()).contains(context.getString(com.solrorio.tuner.R.string.billing_trial_finished)));
    }
}
