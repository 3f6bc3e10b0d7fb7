package app.series.playback;

import android.content.Context;

import androidx.leanback.widget.ObjectAdapter;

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
import static app.vod.VodFixture.open;
import static app.vod.VodFixture.started;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SeriesSearchFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServers servers;

    @After
    public void tearDown() {
        servers.stop();
    }

    @Test
    public void aQueryFindsTheMatchingSeriesOfThePanel() throws Exception {
        servers = StandInServers.start(0);
        VodFixture.storeServices(context, servers, "demo123", 0);
        VodControllerActivity loader = VodFixture.load(context, 2);
        VodBrowseFragment browse = (VodBrowseFragment) content(loader);
        idleUntil(() -> browse.rowsAdapter.size() == 2);
        new SeriesSearchClickListener(browse).onClick(null);

        SeriesSearchActivity search = open(SeriesSearchActivity.class, started(loader));
        search.searchFragment.b("boats");
        ObjectAdapter results = search.searchFragment.resultsAdapter;
        idleUntil(() -> results.size() > 0);
        assertEquals(List.of("Search Results: Paper Boats"), VodFixture.rows(results));
    }
}
