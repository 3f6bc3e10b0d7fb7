package app.setup;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;


import com.solrorio.tuner.activities.AboutActivity;
import com.solrorio.tuner.activities.BillingActivity;
import com.solrorio.tuner.activities.DvrSettingsActivity;
import com.solrorio.tuner.activities.OtherSettingsActivity;
import com.solrorio.tuner.multiview.MultiviewActivity;
import com.solrorio.tuner.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainMenuFragmentTest {
    @Test
    public void eachActionOpensItsScreen() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);
        while (shadow.getNextStartedActivity() != null) {
            // the storage permission request of the first start
        }
        MainMenuFragment menu = (MainMenuFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);

        Map<Long, String> screens = new LinkedHashMap<>();
        screens.put(1234L, BillingActivity.class.getName());
        screens.put(1004L, OtherSettingsActivity.class.getName());
        screens.put(1006L, DvrSettingsActivity.class.getName());
        screens.put(1009L, AboutActivity.class.getName());
        screens.put(1240L, MultiviewActivity.class.getName());
        screens.put(1238L, "com.solrorio.tuner.vod.VodMainActivity");
        for (Map.Entry<Long, String> screen : screens.entrySet()) {
            menu.onGuidedActionClicked(menu.findActionById(screen.getKey()));
            Intent started = shadow.getNextStartedActivity();
            assertEquals("action " + screen.getKey(), screen.getValue(), started.getComponent().getClassName());
        }

        menu.onGuidedActionClicked(menu.findActionById(1007L));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof AdvancedOptionsFragment);

        // without Live Channels, "go to the TV app" offers the store page and closes
        menu.onGuidedActionClicked(menu.findActionById(1236L));
        Intent store = shadow.getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(activity.isFinishing());
    }
}
