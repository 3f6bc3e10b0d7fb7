package app.series.playback;

import android.content.Context;

import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.vod.VodControllerActivity;

import app.vod.VodFixture;
import host.server.StandInServers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static app.vod.VodFixture.content;
import static app.vod.VodFixture.idleUntil;
import static app.vod.VodFixture.texts;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VodBrowseFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServers servers;

    @After
    public void tearDown() {
        servers.stop();
        System.clearProperty("standin.data");
    }

    @Test
    public void xtreamSeriesAreRowsPerCategoryUnderTheWatchlist() throws Exception {
        servers = StandInServers.start(0);
        VodFixture.storeServices(context, servers, "demo123", 0);
        CtvApplication.getSharedInstance(context).markCompleted(c.z.j0.B1("Paper Boats"));
        VodBrowseFragment browse = (VodBrowseFragment) content(VodFixture.load(context, 2));
        idleUntil(() -> browse.rowsAdapter.size() == 3);
        assertEquals(List.of("Watchlist: Paper Boats", "Drama: Lighthouse Keepers", "Kids: Paper Boats"),
                VodFixture.rows(browse.rowsAdapter));
    }

    @Test
    public void aPanelWithoutSeriesShowsSer0009() throws Exception {
        VodFixture.emptyCatalogue("series");
        servers = StandInServers.start(0);
        VodFixture.storeServices(context, servers, "demo123", 0);
        VodControllerActivity loader = VodFixture.load(context, 2);
        idleUntil(() -> texts(loader.getWindow().getDecorView()).contains("SER0009"));
        assertEquals("Error SER0009: the provider has no Movies.", VodBrowseFragment.errorFragment.x0);
    }
}
