package app.series.playback;

import android.content.Context;
import android.content.Intent;

import com.solrorio.tuner.vod.VodControllerActivity;
import com.solrorio.tuner.vod.model.Movie;
import com.solrorio.tuner.vod.series.SeriesActivity;
import com.solrorio.tuner.vod.series.SeriesDetailsActivity;

import app.vod.VodFixture;
import host.server.StandInServers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import static app.vod.VodFixture.content;
import static app.vod.VodFixture.idleUntil;
import static app.vod.VodFixture.open;
import static app.vod.VodFixture.started;
import static app.vod.VodFixture.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SeriesCategoryFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServers servers;

    @After
    public void tearDown() {
        servers.stop();
    }

    @Test
    public void aPortalCategoryPagesIntoAGridOfSeriesWithTheirSeasonsAndARefusedLoginShowsMacser08() throws Exception {
        servers = StandInServers.start(0);
        VodFixture.storeServices(context, servers, "demo123", 1);
        VodControllerActivity loader = VodFixture.load(context, 2);
        SeriesCategoryFragment categories = (SeriesCategoryFragment) content(loader);
        idleUntil(() -> categories.categoryRowsAdapter.size() == 2);
        assertEquals("Kids", ((Movie) categories.categoryRowsAdapter.get(1)).getTitle());

        categories.getOnItemViewClickedListener().onItemClicked(null, categories.categoryRowsAdapter.get(1), null, null);
        Intent category = started(loader);
        SeriesActivity kids = open(SeriesActivity.class, category);
        idleUntil(() -> content(kids) instanceof MacGridFragment && ((MacGridFragment) content(kids)).rowsAdapter.size() > 0);
        MacGridFragment grid = (MacGridFragment) content(kids);
        assertEquals(1, grid.rowsAdapter.size());
        assertEquals("Paper Boats", ((Movie) grid.rowsAdapter.get(0)).getTitle());

        // its details: the seasons and episodes the portal lists for it
        grid.movieFragment.gridPresenterViewHolderFactory.a(null, grid.rowsAdapter.get(0), null, null);
        SeriesDetailsActivity boats = open(SeriesDetailsActivity.class, started(kids));
        idleUntil(() -> content(boats) instanceof SeriesDetailFragment);
        assertEquals(List.of("Season 1: Paper Boats S (1) E (1)", "Season 2: Paper Boats S (2) E (1)"),
                VodFixture.rows(((SeriesDetailFragment) content(boats)).rowsAdapter));

        // the session lapses and the portal no longer lets the box in
        servers.stop();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(3));
        SeriesActivity again = open(SeriesActivity.class, category);
        assertTrue(texts(again.getWindow().getDecorView()).contains("Error MACSER08: Authorization failed"));
    }
}
