package app.vod.ui;

import android.content.Context;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import com.solrorio.tuner.vod.VodMainActivity;

import app.cache.playlist.PlaylistCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static app.vod.VodFixture.content;
import static app.vod.VodFixture.idleUntil;
import static app.vod.VodFixture.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SettingsGuidedFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theCatchUpOffsetIsStoredAndTheCachesCleared() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("orig_install_time", System.currentTimeMillis()).apply();
        VodMainActivity hub = open(VodMainActivity.class, new Intent(context, VodMainActivity.class));
        VodCategoryFragment hubStep = (VodCategoryFragment) content(hub);
        hubStep.onGuidedActionClicked(hubStep.findActionById(4));
        idleUntil(() -> content(hub) instanceof SettingsGuidedFragment);
        SettingsGuidedFragment settings = (SettingsGuidedFragment) content(hub);

        settings.onSubGuidedActionClicked(settings.findActionById(104).getSubActions().get(23));
        assertEquals(-90, PreferenceManager.getDefaultSharedPreferences(context).getInt("cuepgoffset", 0));
        assertEquals(context.getString(com.solrorio.tuner.R.string.setup_cuepgoffset_desc, "-1:30 Hours"),
                settings.findActionById(104).getDescription().toString());

        File cached = new File(PlaylistCache.getCacheRoot(context) + "/tempdata/mac/", "dat-cache-1.json");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        settings.onGuidedActionClicked(settings.findActionById(118));
        assertFalse(cached.exists());
    }
}
