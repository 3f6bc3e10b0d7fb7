package app.player2;

import android.content.Context;
import android.database.Cursor;
import android.media.tv.TvContract;

import com.solrorio.tuner.tv.service.CTvInputService;

import app.player.ad.Advertisement;
import app.player.ad.AttributeMap;
import app.setup.AppPrefs;
import host.server.StandInServers;
import host.tv.TvProviderStandIn;
import start.TvApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An ad break of the programme in a tuned live session: asked of the ad SDK, none served. */
@RunWith(RobolectricTestRunner.class)
public class TvPlayerTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private StandInServers servers;
    private TvApp tv;

    @After
    public void tearDown() {
        if (tv != null) tv.session.onRelease();
        servers.stop();
    }

    @Test
    public void theProgrammesAdIsAskedForAndWithoutOneTheChannelPlaysOn() throws Exception {
        servers = StandInServers.start(0);
        Robolectric.setupContentProvider(TvProviderStandIn.class, TvContract.AUTHORITY);
        TvApp.installDecoders();
        TvApp.installTvInputManager();
        c.v.a.a(app).edit().putLong("orig_install_time", System.currentTimeMillis()).putBoolean("timeshift_enabled", true).commit();
        ShadowStatFs.registerStats(app.getCacheDir(), 1 << 20, 1 << 20, 1 << 20);
        TvApp.sync(TvApp.playlistService(servers.baseUrl()));

        // the guide's ad break of "Ridge v Harbor", under way this hour, as the sync stored it
        long channel = TvApp.channels().get("Ridge Football");
        List<Advertisement> ads = new ArrayList<>();
        try (Cursor c = app.getContentResolver().query(TvContract.buildProgramsUriForChannel(channel), null, null, null, null)) {
            while (c.moveToNext()) {
                ads.addAll(new AttributeMap(c.getBlob(c.getColumnIndexOrThrow(TvContract.Programs.COLUMN_INTERNAL_PROVIDER_DATA))).getAdvertisements());
            }
        }
        assertEquals(1, ads.size());
        assertEquals("http://ads.example/vast?slot=ridge", ads.get(0).requestUrl);
        assertTrue(ads.get(0).startTime <= System.currentTimeMillis() && System.currentTimeMillis() < ads.get(0).stopTime);

        CTvInputService service = Robolectric.buildService(CTvInputService.class).create().get();
        tv = new TvApp(service.onCreateSession(AppPrefs.getInputId()), false);
        tv.tune(TvContract.buildChannelUri(channel));
        // no ad is served: the video is unavailable for a moment, then the channel plays again
        assertTrue(tv.notes.toString(), tv.await("onVideoUnavailable 0", 20000));
        int at = tv.notes.indexOf("onVideoUnavailable 0");
        assertTrue(tv.notes.toString(), tv.notes.subList(at, tv.notes.size()).contains("onTimeShiftStatusChanged 3"));
        for (int i = 0; i < 200 && !tv.notes.subList(at, tv.notes.size()).contains("onVideoAvailable"); i++) {
            tv.await("-", 100);
        }
        assertTrue(tv.notes.toString(), tv.notes.subList(at, tv.notes.size()).contains("onVideoAvailable"));
    }
}
