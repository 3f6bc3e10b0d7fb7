package app.setup;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidedAction;

import com.solrorio.tuner.activities.DvrSettingsActivity;
import com.solrorio.tuner.activities.OtherSettingsActivity;
import com.solrorio.tuner.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each settings page, opened from its menu item, saves one change to the preferences. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private static GuidedStepSupportFragment page(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return (GuidedStepSupportFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** A click on an action row, as the D-pad centre gives it. */
    private static GuidedStepSupportFragment click(FragmentActivity activity, long id) {
        GuidedStepSupportFragment step = page(activity);
        int position = step.findActionPositionById(id);
        step.setSelectedActionPosition(position);
        page(activity);
        step.getGuidedActionsStylist().getActionsGridView().findViewHolderForAdapterPosition(position).itemView.performClick();
        return page(activity);
    }

    private static GuidedAction choice(GuidedStepSupportFragment step, long parent, int index) {
        return step.findActionById(parent).getSubActions().get(index);
    }

    @Test
    public void eachPageSavesItsChange() {
        FragmentActivity general = Robolectric.buildActivity(OtherSettingsActivity.class).setup().get();
        assertTrue(click(general, 117) instanceof RootSetupFragment);
        assertTrue(prefs.getBoolean("home_groups", false));

        // with home-screen groups on, the guide's update frequency can be chosen
        GuidedStepSupportFragment epg = click(general, 20);
        assertTrue(choice(epg, 19, 7).isEnabled());
        epg.onSubGuidedActionClicked(choice(epg, 19, 7));
        assertEquals("24", prefs.getString("epg_sync_freq", ""));

        general.getSupportFragmentManager().popBackStackImmediate();
        GuidedStepSupportFragment logos = click(general, 18);
        assertTrue(logos instanceof ChannelLogoFragment);
        click(general, -9);
        assertFalse(prefs.getBoolean("channel_logo", true));

        // time-shift: no menu item opens it, it is pushed as a guided step
        GuidedStepSupportFragment.add(general.getSupportFragmentManager(), new TimeshiftSettingsFragment());
        click(general, 8);
        assertTrue(AppPrefs.isTimeshiftEnabled(general));

        FragmentActivity dvr = Robolectric.buildActivity(DvrSettingsActivity.class).setup().get();
        GuidedStepSupportFragment recording = page(dvr);
        recording.onSubGuidedActionClicked(choice(recording, 103, 2));
        assertEquals(5, prefs.getInt("dvr_start_offset_min", 0));

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainMenuFragment menu = (MainMenuFragment) page(main);
        menu.onGuidedActionClicked(menu.findActionById(1007L));
        GuidedStepSupportFragment advanced = page(main);
        assertTrue(advanced instanceof AdvancedOptionsFragment);
        advanced.onSubGuidedActionClicked(choice(advanced, 319, 1));
        assertEquals(1, AppPrefs.getVideoBufferSize(main));
    }
}
