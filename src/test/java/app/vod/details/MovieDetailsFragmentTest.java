package app.vod.details;

import android.content.Context;
import android.content.Intent;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.ObjectAdapter;

import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.vod.model.MovieList;
import com.solrorio.tuner.vod.movies.MovieDetailsActivity;

import app.vod.VodFixture;
import app.vod.ui.WatchedPositionStore;
import host.server.StandInServers;

import org.junit.After;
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailsFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServers servers;

    @After
    public void tearDown() {
        servers.stop();
    }

    /** The details of an Xtream movie, opened as the browse screen opens them. */
    private MovieDetailsFragment details() throws InterruptedException {
        Intent intent = new Intent(context, MovieDetailsActivity.class)
                .putExtra("Movie", MovieList.buildMovieInfo("Tides of the North", "", "Documentaries", "501", "", "", "mp4", 0, 0, Long.MIN_VALUE, 0))
                .putExtra("host", servers.baseUrl()).putExtra("username", "demo").putExtra("password", "demo123");
        MovieDetailsActivity activity = open(MovieDetailsActivity.class, intent);
        idleUntil(() -> content(activity) instanceof MovieDetailsFragment);
        return (MovieDetailsFragment) content(activity);
    }

    private static Action action(MovieDetailsFragment details, long id) {
        ObjectAdapter actions = details.detailsOverview.getActionsAdapter();
        for (int i = 0; i < actions.size(); i++) {
            if (((Action) actions.get(i)).getId() == id) {
                return (Action) actions.get(i);
            }
        }
        throw new AssertionError("no action " + id);
    }

    @Test
    public void theMovieShowsItsInfoAndActions() throws Exception {
        servers = StandInServers.start(0);
        VodFixture.storeServices(context, servers, "demo123", 0);
        WatchedPositionStore store = CtvApplication.getSharedInstance(context);
        MovieDetailsFragment details = details();
        assertEquals("A year with the tide-watchers of a northern fjord.", details.vodInfo.plot);
        assertEquals(details.vodInfo.plot, details.movie.getDescription());
        List<String> actions = new ArrayList<>();
        for (int i = 0; i < details.detailsOverview.getActionsAdapter().size(); i++) {
            actions.add(((Action) details.detailsOverview.getActionsAdapter().get(i)).getLabel1().toString());
        }
        assertEquals(List.of("Trailer", "Play", "Mark watched", "Watch later", "Related"), actions);

        new ActionClickListener(details).a((c.p.v.d_2) action(details, 1));
        assertEquals("https://www.youtube.com/watch?v=tidesNorth01", started(details.s()).getDataString());

        new ActionClickListener(details).a((c.p.v.d_2) action(details, 9));
        assertTrue(store.isSkipped(details.movie.getId()));
        assertTrue(details.s().isFinishing());
        MovieDetailsFragment again = details();
        new ActionClickListener(again).a((c.p.v.d_2) action(again, 10));
        assertTrue(store.isStarted(details.movie.getId()));
    }
}
