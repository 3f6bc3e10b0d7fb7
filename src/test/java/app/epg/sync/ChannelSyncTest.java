package app.epg.sync;

import android.content.ContentResolver;
import android.database.Cursor;
import android.media.tv.TvContract;

import com.solrorio.tuner.model.IptvService;

import app.cache.playlist.EpgParser;
import app.util.CacheUtil;
import app.player.ad.ChannelRecord;
import app.player.ad.ProgramEntry;
import app.setup.AppPrefs;
import com.solrorio.tuner.sync.CosmiTunerEpgService;
import host.server.StandInServers;
import host.tv.TvProviderStandIn;
import start.TvApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChannelSyncTest {
    private StandInServers servers;

    @After
    public void tearDown() {
        if (servers != null) servers.stop();
    }

    @Test
    public void playlistAndPanelServicesBecomeChannelsWithProgrammes() throws Exception {
        servers = StandInServers.start(0);
        Robolectric.setupContentProvider(TvProviderStandIn.class, TvContract.AUTHORITY);
        IptvService panel = new IptvService(1002, "XC:Panel");
        panel.mXcServerUrl = servers.baseUrl() + "/";
        panel.mXcUsername = "demo";
        panel.mXcPassword = "demo123";
        panel.mXcStreamType = 1;
        panel.mActiveGroups = new ArrayList<>();
        panel.mIsActive = 1;
        panel.mServEpgLastUpdateMs = -1;
        TvApp.sync(TvApp.playlistService(servers.baseUrl()), panel);

        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Set<String> names = new HashSet<>();
        int rows = 0;
        long channelId = -1;
        try (Cursor c = resolver.query(TvContract.buildChannelsUriForInput(AppPrefs.getInputId()), null, null, null, null)) {
            while (c.moveToNext()) {
                String name = c.getString(c.getColumnIndexOrThrow(TvContract.Channels.COLUMN_DISPLAY_NAME));
                names.add(name);
                rows++;
                if (name.equals("Harbor News")) channelId = c.getLong(c.getColumnIndexOrThrow(TvContract.Channels._ID));
            }
        }
        assertTrue(names.toString(), names.containsAll(Arrays.asList("Harbor News", "Metro Weather", "Ridge Football", "Coast Cycling")));
        // four from the playlist and six from the panel, whose names repeat the playlist's
        assertEquals(10, rows);
        assertEquals(6, names.size());
        int programmes = 0;
        try (Cursor c = resolver.query(TvContract.buildProgramsUriForChannel(channelId), null, null, null, null)) {
            programmes = c.getCount();
        }
        assertTrue("programmes of Harbor News: " + programmes, programmes > 1);
    }

    /** A guide long enough to be stored in parts: a channel's second part, as long as its first, is kept too. */
    @Test
    public void aChannelsLaterProgrammesAreKeptWhenAsManyAsItsFirst() {
        CacheUtil.prepareProgramCache();
        StringBuilder xml = new StringBuilder("<tv><channel id=\"x\"><display-name>X</display-name></channel>"
                + "<channel id=\"y\"><display-name>Y</display-name></channel>");
        long now = System.currentTimeMillis();
        for (int i = 0; i < 5010; i++) {
            // ten of x, then y until the 5000th programme stores what was read, then ten more of x
            xml.append("<programme channel=\"").append(i < 10 || i >= 5000 ? "x" : "y").append("\" start=\"")
                    .append(EpgParser.dateTimeZoneFormat.format(new Date(now + i * 60000L))).append("\" stop=\"")
                    .append(EpgParser.dateTimeZoneFormat.format(new Date(now + i * 60000L + 60000))).append("\"><title>P</title></programme>");
        }
        EpgParser.parseStream(RuntimeEnvironment.getApplication(), new ByteArrayInputStream((xml + "</tv>").getBytes()));
        assertEquals(20, EpgParser.cachedPrograms.get((long) "x".hashCode()).size());
    }

    /** Two channels with one guide id (say an SD and an HD entry) each put their own logo on its programmes. */
    @Test
    public void channelsSharingAGuideIdEachShowTheirOwnLogo() {
        ProgramEntry news = new ProgramEntry();
        news.title = "News";
        news.startTime = 1000;
        news.endTime = 2000;
        EpgParser.cachedPrograms.put(7L, new ArrayList<>(Arrays.asList(news)));
        EpgSyncService service = Robolectric.buildService(CosmiTunerEpgService.class).get();
        service.loadedData = new EpgParser.ChannelGuide(new ArrayList<>(), new ArrayList<>(), EpgParser.cachedPrograms);
        assertEquals("a.png", service.queryPrograms(null, channel("a.png"), 0, 0).get(0).posterUrl);
        assertEquals("b.png", service.queryPrograms(null, channel("b.png"), 0, 0).get(0).posterUrl);
    }

    private static ChannelRecord channel(String logo) {
        ChannelRecord channel = new ChannelRecord();
        channel.attributes = ("{\"custom\":{\"epg_id\":\"7\",\"channel_genres\":\"[]\",\"channel_logo\":\"" + logo + "\"}}").getBytes();
        return channel;
    }
}
