package app.vod.catchup.tasks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import androidx.leanback.widget.ListRow;


import com.solrorio.tuner.vod.catchup.CatchUpActivity;
import com.solrorio.tuner.vod.catchup.VerticalGridActivity;
import com.solrorio.tuner.vod.catchup.VerticalGridFragment;
import com.solrorio.tuner.vod.model.Movie;

import com.solrorio.tuner.model.IptvService;

import app.melbelia.PortalClient;
import app.setup.ErrorFragment;
import app.store.ListStore;
import app.vod.VodFixture;
import host.server.StandInServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static app.vod.VodFixture.content;
import static app.vod.VodFixture.idleUntil;
import static app.vod.VodFixture.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CatchUpBrowseFragmentTest {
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

    /** The hub's catch-up (mode 1) with the provider at index, once its rows are there. */
    public static CatchUpBrowseFragment catchUp(Context context, StandInServers servers, int index) throws InterruptedException {
        VodFixture.storeServices(context, servers, "demo123", index);
        CatchUpBrowseFragment browse = (CatchUpBrowseFragment) content(VodFixture.load(context, 1));
        idleUntil(() -> browse.rowsAdapter.size() > 0);
        return browse;
    }

    private CatchUpBrowseFragment catchUp(int index) throws InterruptedException {
        return catchUp(context, servers, index);
    }

    /** The archive of the first channel of a row, as Continue in the channel's dialog opens it, once it has loaded. */
    public static VerticalGridFragment archive(CatchUpBrowseFragment browse, int row) throws InterruptedException {
        ListRow channels = (ListRow) browse.rowsAdapter.get(row);
        browse.h1.onItemClicked(null, channels.getAdapter().get(0), null, channels);
        press(DialogInterface.BUTTON_POSITIVE);
        VerticalGridActivity screen = VodFixture.open(VerticalGridActivity.class, shadowOf(browse.requireActivity()).getNextStartedActivity());
        VerticalGridFragment grid = (VerticalGridFragment) content(screen);
        idleUntil(() -> grid.rowsAdapter.size() > 0 || content(screen) instanceof ErrorFragment);
        return grid;
    }

    static List<String> rows(CatchUpBrowseFragment browse) {
        return VodFixture.rows(browse.rowsAdapter);
    }

    /** A button of the channel's dialog, as the remote presses it. */
    static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void xtreamChannelsWithAnArchiveAreRowsByCategory() throws Exception {
        CatchUpBrowseFragment browse = catchUp(0);
        assertEquals(List.of("News: Harbor News", "Sports: Ridge Football"), rows(browse));
        assertFalse(texts(browse.requireActivity().getWindow().getDecorView()).contains("SER0009"));
    }

    @Test
    public void portalChannelsWithAnArchiveAreRowsByGenreAndARefusedLoginShowsMacser12() throws Exception {
        assertEquals(List.of("News: Harbor News", "Sports: Ridge Football"), rows(catchUp(1)));

        // minutes later the session has expired and the portal no longer knows the box
        ArrayList<IptvService> services = new ListStore(context).loadIptvServices("Services");
        services.get(1).mMacAddress = "00:1A:79:00:00:99";
        new ListStore(context).saveIptvServices("Services", services);
        PortalClient.getInstance().token = "expired";
        PortalClient.getInstance().lastPingTime = SystemClock.elapsedRealtime() - 2 * 60_000;
        CatchUpActivity again = VodFixture.open(CatchUpActivity.class, new Intent(context, CatchUpActivity.class));
        idleUntil(() -> texts(again.getWindow().getDecorView()).contains("MACSER12"));
        assertTrue(texts(again.getWindow().getDecorView()).contains("Error MACSER12: Authorization failed"));
    }

    @Test
    public void aChannelJoinsTheWatchlistAndLeavesItAndContinueOpensItsArchive() throws Exception {
        CatchUpBrowseFragment browse = catchUp(0);
        ListRow sports = (ListRow) browse.rowsAdapter.get(1);
        Movie ridge = (Movie) sports.getAdapter().get(0);

        browse.h1.onItemClicked(null, ridge, null, sports);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("Watchlist: Ridge Football", "News: Harbor News", "Sports: Ridge Football"), rows(browse));

        browse.h1.onItemClicked(null, ridge, null, sports);
        assertEquals(context.getString(com.solrorio.tuner.R.string.vod_remove_from_favorites),
                ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("News: Harbor News", "Sports: Ridge Football"), rows(browse));

        browse.h1.onItemClicked(null, ridge, null, sports);
        press(DialogInterface.BUTTON_POSITIVE);
        Intent archive = shadowOf(browse.requireActivity()).getNextStartedActivity();
        assertEquals(VerticalGridActivity.class.getName(), archive.getComponent().getClassName());
        assertEquals("201", ((Movie) archive.getSerializableExtra("Movie")).getVideoUrl());
        assertEquals("demo", archive.getStringExtra("username"));
    }
}
