package com.solrorio.tuner.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidedAction;
import androidx.preference.PreferenceManager;

import com.solrorio.tuner.R;
import com.solrorio.tuner.ui.settings.CtvSettingsElementActivity;
import com.solrorio.tuner.ui.tvinputsetup.CtvChannelSetupActivity;

import app.setup.AboutFragment;
import app.setup.MainMenuFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    static void tvDevice(Context context, boolean liveChannels) {
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        if (liveChannels) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.google.android.tv";
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.enabled = true;
            shadowOf(context.getPackageManager()).installPackage(info);
        }
    }

    static List<Long> actionIds(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        GuidedStepSupportFragment step = (GuidedStepSupportFragment)
                activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        List<Long> ids = new ArrayList<>();
        for (GuidedAction action : step.getActions()) ids.add(action.getId());
        return ids;
    }

    @Test
    public void onATvDeviceTheMainMenuOpensAndTheInstallTimeIsStored() {
        tvDevice(context, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof MainMenuFragment);
        List<Long> ids = actionIds(activity);
        assertTrue(ids.toString(), ids.containsAll(List.of(1234L, 1001L, 1006L, 1004L, 1007L, 1009L)));
        assertTrue(prefs.getLong("orig_install_time", -1) > 0);
        assertTrue(prefs.getBoolean("pref_live_channels_system", false));
        assertNull("no Live Channels prompt", ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void offATvDeviceItSaysSoAndCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(context.getString(R.string.device_not_android_tv), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertFalse(prefs.getBoolean("pref_live_channels_system", true));
    }

    @Test
    public void withoutLiveChannelsItAsksAndNoIsRemembered() {
        tvDevice(context, false);
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.lc_required_alert_title), shadowOf(ask).getTitle().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure?", shadowOf(sure).getTitle().toString());
        sure.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("pref_use_system_tvapp", false));
    }

    @Test
    public void theInputSetupAndTheSettingsPagesOpenTheirSteps() {
        tvDevice(context, true);
        CtvChannelSetupActivity setup = Robolectric.buildActivity(CtvChannelSetupActivity.class).setup().get();
        assertTrue(setup.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof MainMenuFragment);

        Intent about = new Intent(context, CtvSettingsElementActivity.class)
                .putExtra("bundle_name_id", R.string.about_text).putExtra("bundle_drawable_id", 0);
        CtvSettingsElementActivity page = Robolectric.buildActivity(CtvSettingsElementActivity.class, about).setup().get();
        assertTrue(page.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof AboutFragment);

        Intent link = new Intent(context, CtvSettingsElementActivity.class)
                .putExtra("bundle_name_id", R.string.setup_setup_link).putExtra("bundle_drawable_id", 0);
        page = Robolectric.buildActivity(CtvSettingsElementActivity.class, link).setup().get();
        assertTrue(page.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof MainMenuFragment);
        assertEquals("appsetup", prefs.getString("setup_from", null));

        Intent inputs = new Intent(context, CtvSettingsElementActivity.class)
                .putExtra("bundle_name_id", R.string.manage_livechannels).putExtra("bundle_drawable_id", 0);
        page = Robolectric.buildActivity(CtvSettingsElementActivity.class, inputs).setup().get();
        assertEquals("android.media.tv.action.SETUP_INPUTS", shadowOf(page).getNextStartedActivity().getAction());
        assertTrue(page.isFinishing());
    }
}
