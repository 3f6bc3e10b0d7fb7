package app.setup;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import androidx.leanback.widget.GuidedAction;

import com.solrorio.tuner.R;
import com.solrorio.tuner.activities.AboutActivity;
import com.solrorio.tuner.activities.BillingActivity;
import com.solrorio.tuner.activities.DvrSettingsActivity;
import com.solrorio.tuner.activities.OtherSettingsActivity;
import com.solrorio.tuner.multiview.MultiviewActivity;
import com.solrorio.tuner.ui.MainActivity;
import com.solrorio.tv.dvr.ui.browse.DvrBrowseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainMenuFragmentTest {
    private MainActivity activity;

    private MainMenuFragment open() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the storage permission request of the first start
        }
        return (MainMenuFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void eachActionOpensItsScreen() {
        MainMenuFragment menu = open();
        ShadowActivity shadow = shadowOf(activity);

        Map<Long, String> screens = new LinkedHashMap<>();
        screens.put(1234L, BillingActivity.class.getName());
        screens.put(1241L, DvrBrowseActivity.class.getName());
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

        for (long step : new long[]{1005L, 1007L}) {
            menu.onGuidedActionClicked(menu.findActionById(step));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(step == 1005L ? RecordingsFragment.class : AdvancedOptionsFragment.class,
                    activity.getSupportFragmentManager().findFragmentById(android.R.id.content).getClass());
        }

        // without Live Channels, "go to the TV app" offers the store page and closes
        menu.onGuidedActionClicked(menu.findActionById(1236L));
        Intent store = shadow.getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void schedulingRecordingsNeedsStorageAndTheTrialOrASubscription() {
        Context app = RuntimeEnvironment.getApplication();
        // the device's storage, as the start mounts it: 16 GiB, half of it free
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File storage = Environment.getExternalStorageDirectory();
        ShadowStatFs.registerStats(storage, 1 << 22, 1 << 21, 1 << 21);
        assertTrue(open().findActionById(1241L).isEnabled());

        // 1 GiB free
        ShadowStatFs.registerStats(storage, 1 << 22, 1 << 18, 1 << 18);
        GuidedAction schedule = open().findActionById(1241L);
        assertFalse(schedule.isEnabled());
        assertEquals(app.getString(R.string.dvr_error_small_sized_storage_description, 8), schedule.getDescription());

        ShadowStatFs.registerStats(storage, 1 << 22, 1 << 21, 1 << 21);
        c.v.a.a(app).edit().putLong("orig_install_time", System.currentTimeMillis() - 6 * 86400000L).commit();
        assertFalse(open().findActionById(1241L).isEnabled());
    }
}
