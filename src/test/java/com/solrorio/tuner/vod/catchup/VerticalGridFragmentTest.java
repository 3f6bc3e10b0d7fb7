package com.solrorio.tuner.vod.catchup;

import android.content.Context;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import com.solrorio.tuner.vod.model.Movie;
import com.solrorio.tuner.vod.model.MovieList;

import app.cache.playlist.FileCache;
import app.melbelia.XtreamPanelClient;
import app.setup.ErrorFragment;
import app.vod.VodFixture;
import host.server.StandInServers;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static app.vod.VodFixture.content;
import static app.vod.VodFixture.idleUntil;
import static app.vod.VodFixture.texts;
import static app.vod.catchup.tasks.CatchUpBrowseFragmentTest.archive;
import static app.vod.catchup.tasks.CatchUpBrowseFragmentTest.catchUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VerticalGridFragmentTest {
    private static final long HOUR = 3600_000L;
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

    static List<String> titles(VerticalGridFragment grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.rowsAdapter.size(); i++) {
            titles.add(((Movie) grid.rowsAdapter.get(i)).getTitle());
        }
        return titles;
    }

    /** The timeshift link of Harbor News' "Evening Edition" (five hours before this hour), an hour later by the offset. */
    private String timeshift(long now) {
        String start = new SimpleDateFormat("yyyy-MM-dd:HH:mm", Locale.US).format(new Date(now - now % HOUR - 4 * HOUR));
        return servers.baseUrl() + "/streaming/timeshift.php?username=demo&password=demo123&stream=101&start=" + start + "&duration=60";
    }

    @Test
    public void aChannelsArchiveListsItsPastProgrammesFromBothProvidersWithTheOffset() throws Exception {
        long before = System.currentTimeMillis();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("cuepgoffset", 60).apply();
        VerticalGridFragment xtream = archive(catchUp(context, servers, 0), 0);
        assertEquals(List.of("Evening Edition", "Night Desk"), titles(xtream));
        String link = ((Movie) xtream.rowsAdapter.get(0)).getVideoUrl();
        assertTrue(link, link.equals(timeshift(before)) || link.equals(timeshift(System.currentTimeMillis())));

        VerticalGridFragment portal = archive(catchUp(context, servers, 1), 0);
        assertEquals(List.of("Evening Edition", "Night Desk"), titles(portal));
        assertTrue(((Movie) portal.rowsAdapter.get(0)).getVideoUrl().matches("auto /media/\\d+\\.mpg"));
    }

    /** The archive screen of an Xtream stream as the catch-up rows open it, once it shows an error. */
    private String error(String streamId) throws InterruptedException {
        Movie channel = MovieList.buildMovieInfo("Channel " + streamId, "", "", streamId, "", "", "", 0, 0, Long.MIN_VALUE, 0);
        VerticalGridActivity screen = VodFixture.open(VerticalGridActivity.class, new Intent(context, VerticalGridActivity.class)
                .putExtra("Movie", channel).putExtra("host", servers.baseUrl()).putExtra("username", "demo").putExtra("password", "demo123"));
        idleUntil(() -> content(screen) instanceof ErrorFragment);
        return texts(screen.getWindow().getDecorView());
    }

    @Test
    public void offlineTheExpiredGuideOfAChannelIsListedFromTheCache() throws Exception {
        VodFixture.storeServices(context, servers, "demo123", 0);
        Movie channel = MovieList.buildMovieInfo("Harbor News", "", "", "101", "", "", "", 0, 0, Long.MIN_VALUE, 0);
        Intent archive = new Intent(context, VerticalGridActivity.class)
                .putExtra("Movie", channel).putExtra("host", servers.baseUrl()).putExtra("username", "demo").putExtra("password", "demo123");
        VerticalGridFragment online = (VerticalGridFragment) content(VodFixture.open(VerticalGridActivity.class, archive));
        idleUntil(() -> online.rowsAdapter.size() > 0);
        XtreamPanelClient panel = XtreamPanelClient.getInstance();
        String guide = panel.baseUrl + panel.apiPath + "?username=demo&password=demo123&action=get_simple_data_table&stream_id=101";
        idleUntil(() -> FileCache.readJsonObject(panel.cacheDir, guide) != null);

        // the cached guide has expired and the panel cannot be reached
        File cached = new File(panel.cacheDir, FileCache.cacheFileName(guide));
        JSONObject entry = new JSONObject(new String(Files.readAllBytes(cached.toPath()), StandardCharsets.UTF_8));
        Files.write(cached.toPath(), entry.put("timestampCacheExpires", 0L).toString().getBytes(StandardCharsets.UTF_8));
        servers.stop();
        VerticalGridActivity screen = VodFixture.open(VerticalGridActivity.class, archive);
        VerticalGridFragment offline = (VerticalGridFragment) content(screen);
        idleUntil(() -> offline.rowsAdapter.size() > 0 || content(screen) instanceof ErrorFragment);
        assertEquals(List.of("Evening Edition", "Night Desk"), titles(offline));
    }

    @Test
    public void aChannelWithoutGuideShowsCuvgf0001AndOneWithNothingArchivedCuvgf0002() throws Exception {
        VodFixture.storeServices(context, servers, "demo123", 0);
        assertTrue(error("999").contains("Error CUVGF0001"));
        assertTrue(error("102").contains("Error CUVGF0002"));
    }
}
