package app.vod.details;

import android.content.Context;
import android.view.View;

import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.vod.VodControllerActivity;
import com.solrorio.tuner.vod.model.Movie;
import com.solrorio.tuner.vod.movies.MovieActivity;

import app.melbelia.PortalClient;
import app.vod.VodFixture;
import host.server.StandInServers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static app.vod.VodFixture.content;
import static app.vod.VodFixture.idleUntil;
import static app.vod.VodFixture.open;
import static app.vod.VodFixture.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MacPortalFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServers servers;

    @After
    public void tearDown() {
        servers.stop();
    }

    private static List<String> titles(c.p.v.f_2 adapter) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.size(); i++) {
            titles.add(((Movie) adapter.get(i)).getTitle());
        }
        return titles;
    }

    @Test
    public void aPortalCategoryLoadsItsPagesIntoACachedFilterableGrid() throws Exception {
        servers = StandInServers.start(0);
        VodFixture.storeServices(context, servers, "demo123", 1);
        VodControllerActivity loader = VodFixture.load(context, 3);
        MacCategoriesFragment categories = (MacCategoriesFragment) content(loader);
        idleUntil(() -> categories.rowsAdapter.size() == 2);
        assertEquals(List.of("Documentaries", "Comedy"), titles(categories.rowsAdapter));

        categories.getOnItemViewClickedListener().onItemClicked(null, categories.rowsAdapter.get(0), null, null);
        MovieActivity movies = open(MovieActivity.class, started(loader));
        idleUntil(() -> content(movies) instanceof MacPortalFragment);
        MacPortalFragment grid = (MacPortalFragment) content(movies);
        idleUntil(() -> grid.rowsAdapter.size() == 2);
        assertEquals(List.of("Tides of the North", "Bees at Work"), titles(grid.rowsAdapter));
        assertTrue(new File(PortalClient.getInstance().cacheDir).list().length > 0);

        CtvApplication.getSharedInstance(context).prefs.edit().putString(c.z.j0.B1("Bees at Work"), "-3,0,0").apply();
        View watchlist = grid.menuItemsLayout.findViewById("watchlisted_menu_24".hashCode());
        watchlist.performClick();
        idleUntil(() -> grid.rowsAdapter.size() == 1);
        assertEquals(List.of("Bees at Work"), titles(grid.rowsAdapter));
    }
}
