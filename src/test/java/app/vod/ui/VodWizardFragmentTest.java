package app.vod.ui;

import android.content.Context;
import android.content.Intent;

import androidx.leanback.widget.GuidedAction;
import androidx.preference.PreferenceManager;

import com.solrorio.tuner.vod.VodControllerActivity;
import com.solrorio.tuner.vod.VodMainActivity;

import app.setup.ErrorFragment;
import app.setup.PlaylistSetupFragment2;
import app.setup.PlaylistSetupFragment4;
import app.vod.VodFixture;
import app.vod.details.MovieBrowseFragment;
import host.server.StandInServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static app.vod.VodFixture.content;
import static app.vod.VodFixture.idleUntil;
import static app.vod.VodFixture.open;
import static app.vod.VodFixture.started;
import static app.vod.VodFixture.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VodWizardFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServers servers;

    @Before
    public void setUp() throws Exception {
        servers = StandInServers.start(0);
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    @Test
    public void choosingAProviderStoresItAndLoadsItsMovies() throws Exception {
        VodFixture.storeServices(context, servers, "demo123", -1);
        VodMainActivity hub = open(VodMainActivity.class, new Intent(context, VodMainActivity.class));
        VodCategoryFragment hubStep = (VodCategoryFragment) content(hub);
        hubStep.onGuidedActionClicked(hubStep.findActionById(3));
        idleUntil(() -> content(hub) instanceof VodWizardFragment);
        VodWizardFragment wizard = (VodWizardFragment) content(hub);
        List<String> providers = new ArrayList<>();
        for (GuidedAction sub : wizard.findActionById(2).getSubActions()) {
            providers.add(sub.getId() + " " + sub.getTitle() + " " + sub.getDescription());
        }
        assertEquals(List.of("1022 XC:Panel " + servers.baseUrl() + "\ndemo", "1023 MAC:Portal " + servers.baseUrl()
                + "/c/\n00:1A:79:00:00:01", "1012 Add an Xtream Codes account ", "1014 Add a MAC portal "), providers);

        GuidedAction panel = wizard.findActionById(2).getSubActions().get(0);
        panel.setChecked(true);   // as leanback checks a check-set action it clicks
        wizard.onSubGuidedActionClicked(panel);
        assertTrue(wizard.findActionById(1).isEnabled());
        wizard.onGuidedActionClicked(wizard.findActionById(1));
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(context).getInt("activevodidx", -1));
        Intent load = started(hub);
        assertEquals(3, load.getIntExtra("vodservice", 0));

        VodControllerActivity loader = open(VodControllerActivity.class, load);
        idleUntil(() -> content(loader) != null);
        assertTrue(content(loader) instanceof MovieBrowseFragment);

        // each "Add" entry opens its own form: the Xtream one, then the MAC portal one
        wizard.onSubGuidedActionClicked(wizard.findActionById(2).getSubActions().get(2));
        idleUntil(() -> content(hub) instanceof PlaylistSetupFragment4);
        assertTrue(content(hub) instanceof PlaylistSetupFragment4);
        hub.getSupportFragmentManager().popBackStackImmediate();
        wizard.onSubGuidedActionClicked(wizard.findActionById(2).getSubActions().get(3));
        idleUntil(() -> content(hub) instanceof PlaylistSetupFragment2);
        assertTrue(content(hub) instanceof PlaylistSetupFragment2);
    }

    @Test
    public void theWizardOpensWhenTheActiveServiceWasDeleted() throws Exception {
        VodFixture.storeServices(context, servers, "demo123", -1);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("activesvcidx", 2).apply();   // a third service, since deleted
        VodMainActivity hub = open(VodMainActivity.class, new Intent(context, VodMainActivity.class));
        VodCategoryFragment hubStep = (VodCategoryFragment) content(hub);
        hubStep.onGuidedActionClicked(hubStep.findActionById(3));
        idleUntil(() -> content(hub) instanceof VodWizardFragment);
        assertEquals(4, ((VodWizardFragment) content(hub)).findActionById(2).getSubActions().size());
    }

    @Test
    public void aPanelThatRefusesTheLoginShowsItsCode() throws Exception {
        VodFixture.storeServices(context, servers, "wrong", 0);
        VodControllerActivity loader = VodFixture.load(context, 3);
        assertTrue(content(loader) instanceof ErrorFragment);
        assertTrue(texts(loader.getWindow().getDecorView()), texts(loader.getWindow().getDecorView()).contains("Error VCA0009"));
    }
}
