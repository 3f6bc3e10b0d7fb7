package app.vod.details;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.vod.VodControllerActivity;
import com.solrorio.tuner.vod.model.MovieList;

import app.setup.ErrorFragment;
import app.vod.VodFixture;
import app.vod.ui.WatchedPositionStore;
import host.server.StandInServers;
import tuner.vod.cards.PosterCardPresenter;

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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MovieBrowseFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServers servers;

    @After
    public void tearDown() {
        servers.stop();
        System.clearProperty("standin.data");
    }

    private VodControllerActivity loadMovies() throws InterruptedException {
        VodFixture.storeServices(context, servers, "demo123", 0);
        return VodFixture.load(context, 3);
    }

    @Test
    public void categoriesAreRowsNewestFirstUnderThePersonalRows() throws Exception {
        servers = StandInServers.start(0);
        CtvApplication.cacheInstance = null;
        WatchedPositionStore store = CtvApplication.getSharedInstance(context);
        store.markStarted(c.z.j0.B1("The Lost Umbrella"));
        store.prefs.edit().putString(c.z.j0.B1("Bees at Work"), "-3,0,0").apply();
        MovieBrowseFragment browse = (MovieBrowseFragment) content(loadMovies());
        idleUntil(() -> browse.rowsAdapter.size() == 4);
        assertEquals(List.of("Watchlist: Bees at Work", "Watched: The Lost Umbrella",
                "Documentaries: Bees at Work Tides of the North", "Comedy: The Lost Umbrella"), VodFixture.rows(browse.rowsAdapter));
    }

    @Test
    public void backLeavesTheLoadedScreen() throws Exception {
        servers = StandInServers.start(0);
        VodControllerActivity loader = loadMovies();
        loader.onBackPressed();
        assertTrue(loader.isFinishing());
    }

    @Test
    public void aRecycledCardWithoutPosterShowsItsOwnTitle() throws Exception {
        servers = StandInServers.start(0);
        VodControllerActivity loader = loadMovies();
        PosterCardPresenter cards = new PosterCardPresenter();
        Presenter.ViewHolder card = cards.onCreateViewHolder(new FrameLayout(loader));
        cards.onBindViewHolder(card, MovieList.buildMovieInfo("Bees at Work", "", "Docs", "1", servers.baseUrl() + "/b.png", "", "mp4", 0, 0, -1, 0));
        cards.onUnbindViewHolder(card);
        cards.onBindViewHolder(card, MovieList.buildMovieInfo("Tides of the North", "", "Docs", "2", null, "", "mp4", 0, 0, -1, 0));
        assertEquals("Tides of the North", ((ImageCardView) card.view).getTitleText());
    }

    @Test
    public void anEmptyCatalogueShowsMov0001() throws Exception {
        VodFixture.emptyCatalogue("movies");
        servers = StandInServers.start(0);

        VodControllerActivity loader = loadMovies();
        idleUntil(() -> texts(loader.getWindow().getDecorView()).contains("MOV0001"));
        assertTrue(loader.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ErrorFragment));
        assertTrue(texts(loader.getWindow().getDecorView()).contains("Error MOV0001: the provider has no Movies."));
    }
}
