package app.series.playback;

import android.content.Context;

import androidx.leanback.widget.ObjectAdapter;

import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.vod.VodControllerActivity;
import com.solrorio.tuner.vod.series.SeriesSearchActivity;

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
    public void theSearchFindsTheMatchingSeriesOfThePanel() throws Exception {
        servers = StandInServers.start(0);
        VodFixture.storeServices(context, servers, "demo123", 0);
        VodControllerActivity loader = VodFixture.load(context, 2);
        VodBrowseFragment browse = (VodBrowseFragment) content(loader);
        idleUntil(() -> browse.rowsAdapter.size() == 2);
        new SeriesSearchClickListener(browse).onClick(null);

        SeriesSearchActivity search = VodFixture.open(SeriesSearchActivity.class, VodFixture.started(loader));
        search.searchFragment.b("boats");
        ObjectAdapter results = search.searchFragment.resultsAdapter;
        idleUntil(() -> results.size() > 0);
        assertEquals(List.of("Search Results: Paper Boats"), VodFixture.rows(results));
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
