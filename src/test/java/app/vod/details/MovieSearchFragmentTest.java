package app.vod.details;

import android.content.Context;

import androidx.leanback.widget.ListRow;

import com.solrorio.tuner.vod.VodControllerActivity;
import com.solrorio.tuner.vod.model.Movie;
import com.solrorio.tuner.vod.movies.MovieSearchActivity;

import app.vod.VodFixture;
import host.server.StandInServers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static app.vod.VodFixture.content;
import static app.vod.VodFixture.idleUntil;
import static app.vod.VodFixture.started;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MovieSearchFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServers servers;

    @After
    public void tearDown() {
        servers.stop();
    }

    @Test
    public void aQueryFindsTheMatchingMoviesOfTheLoadedList() throws Exception {
        servers = StandInServers.start(0);
        VodFixture.storeServices(context, servers, "demo123", 0);
        VodControllerActivity loader = VodFixture.load(context, 3);
        new SearchClickListener((MovieBrowseFragment) content(loader)).onClick(null);

        MovieSearchActivity search = VodFixture.open(MovieSearchActivity.class, started(loader));
        search.searchFragment.b("UMBRELLA");
        idleUntil(() -> search.searchFragment.resultsAdapter.size() > 0);
        ListRow results = (ListRow) search.searchFragment.resultsAdapter.get(0);
        assertEquals("Search Results", results.getHeaderItem().getName());
        assertEquals(1, results.getAdapter().size());
        assertEquals("The Lost Umbrella", ((Movie) results.getAdapter().get(0)).getTitle());

        // searching again from the results opens a new search
        search.onSearchRequested();
        MovieSearchActivity again = VodFixture.open(MovieSearchActivity.class, started(search));
        again.searchFragment.b("UMBRELLA");
        idleUntil(() -> again.searchFragment.resultsAdapter.size() > 0);
        assertEquals("The Lost Umbrella", ((Movie) ((ListRow) again.searchFragment.resultsAdapter.get(0)).getAdapter().get(0)).getTitle());
    }
}
