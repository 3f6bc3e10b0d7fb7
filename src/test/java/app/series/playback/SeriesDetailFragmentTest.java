package app.series.playback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.ImageView;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.vod.model.Movie;
import com.solrorio.tuner.vod.model.MovieList;
import com.solrorio.tuner.vod.series.SeriesDetailsActivity;
import com.solrorio.tuner.vod.series.SeriesPlaybackActivity;

import app.vod.VodFixture;
import app.vod.ui.WatchedPositionStore;
import host.server.StandInServers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static app.vod.VodFixture.content;
import static app.vod.VodFixture.idleUntil;
import static app.vod.VodFixture.open;
import static app.vod.VodFixture.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SeriesDetailFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServers servers;

    @After
    public void tearDown() {
        servers.stop();
    }

    private SeriesDetailFragment details() throws Exception {
        servers = StandInServers.start(0);
        return details(context, servers);
    }

    /** The details of the panel's "Lighthouse Keepers", opened as its browse card opens them. */
    public static SeriesDetailFragment details(Context context, StandInServers servers) throws Exception {
        VodFixture.storeServices(context, servers, "demo123", 0);
        Intent intent = new Intent(context, SeriesDetailsActivity.class)
                .putExtra("Movie", MovieList.buildMovieInfo("Lighthouse Keepers", "", "Drama", "701", "", "", "", 0, 0, Long.MIN_VALUE, 0))
                .putExtra("host", servers.baseUrl()).putExtra("username", "demo").putExtra("password", "demo123");
        SeriesDetailsActivity activity = open(SeriesDetailsActivity.class, intent);
        idleUntil(() -> content(activity) instanceof SeriesDetailFragment);
        return (SeriesDetailFragment) content(activity);
    }

    /** Clicks the episode's card and then the dialog's button. */
    private static AlertDialog click(SeriesDetailFragment details, Movie episode, int button) {
        details.e1.a(null, episode, null, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void theSeasonsEpisodesOfferPlayResumeAndMarkWatched() throws Exception {
        SeriesDetailFragment details = details();
        assertEquals(List.of("Season 1: Arrival Storm Fog"), VodFixture.rows(details.rowsAdapter));
        assertNotNull(((ImageView) details.getView().findViewById(com.solrorio.tuner.R.id.details_overview_image)).getDrawable());
        ObjectAdapter actions = details.detailsOverview.getActionsAdapter();
        new DetailActionListener(details).a((c.p.v.d_2) actions.get(0));
        assertEquals("https://www.youtube.com/watch?v=keepers01", started(details.s()).getDataString());

        WatchedPositionStore store = CtvApplication.getSharedInstance(context);
        Movie arrival = (Movie) ((ListRow) details.rowsAdapter.get(1)).getAdapter().get(0);
        assertEquals("Play", click(details, arrival, DialogInterface.BUTTON_POSITIVE).getButton(DialogInterface.BUTTON_POSITIVE).getText());
        Intent play = started(details.s());
        assertEquals(SeriesPlaybackActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("FROMBEGINNING", play.getStringExtra("play"));

        click(details, arrival, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(store.isStarted(arrival.getId()));
        assertEquals("Resume", click(details, arrival, DialogInterface.BUTTON_NEUTRAL).getButton(DialogInterface.BUTTON_NEUTRAL).getText());
        assertNull(started(details.s()).getStringExtra("play"));
        click(details, arrival, DialogInterface.BUTTON_POSITIVE);
        assertFalse(store.isStarted(arrival.getId()));
    }

    @Test
    public void withoutTheMovieExtraTheScreenOpensEmpty() throws Exception {
        servers = StandInServers.start(0);
        VodFixture.storeServices(context, servers, "demo123", 0);
        SeriesDetailsActivity activity = open(SeriesDetailsActivity.class, new Intent(context, SeriesDetailsActivity.class)
                .putExtra("host", servers.baseUrl()).putExtra("username", "demo").putExtra("password", "demo123"));
        idleUntil(() -> content(activity) instanceof SeriesDetailFragment);
        assertNull(((SeriesDetailFragment) content(activity)).rowsAdapter);
    }

    @Test
    public void anAviEpisodeGoesToTheExternalPlayer() throws Exception {
        ActivityInfo vlc = new ActivityInfo();
        vlc.packageName = "org.videolan.vlc";
        vlc.name = "org.videolan.vlc.gui.video.VideoPlayerActivity";
        shadowOf(context.getPackageManager()).addOrUpdateActivity(vlc);
        SeriesDetailFragment details = details();
        Movie fog = (Movie) ((ListRow) details.rowsAdapter.get(1)).getAdapter().get(2);
        details.e1.a(null, fog, null, null);
        Intent intent = started(details.s());
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(servers.baseUrl() + "/series/demo/demo123/7013.avi", intent.getDataString());
        assertEquals(vlc.name, intent.getComponent().getClassName());
        assertEquals("Fog", intent.getStringExtra("title"));
        details.e1.a(null, fog, null, null);
        assertEquals(servers.baseUrl() + "/series/demo/demo123/7013.avi", started(details.s()).getDataString());
    }
}
