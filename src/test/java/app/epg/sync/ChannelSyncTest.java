package app.epg.sync;

import android.app.job.JobParameters;
import android.content.ContentResolver;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.os.Looper;
import android.os.PersistableBundle;

import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.sync.CosmiTunerEpgService;

import app.setup.AppPrefs;
import app.store.ListStore;
import host.server.StandInServers;
import host.tv.TvProviderStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChannelSyncTest {
    private StandInServers servers;

    @After
    public void tearDown() {
        if (servers != null) servers.stop();
    }

    public static JobParameters job(String inputId) {
        PersistableBundle extras = new PersistableBundle();
        extras.putString(EpgSyncScheduler.EXTRA_GROUP_ID, inputId);
        return ReflectionHelpers.callConstructor(JobParameters.class,
                ClassParameter.from(android.os.IBinder.class, null), ClassParameter.from(String.class, null),
                ClassParameter.from(int.class, 1), ClassParameter.from(PersistableBundle.class, extras),
                ClassParameter.from(android.os.Bundle.class, null), ClassParameter.from(android.content.ClipData.class, null),
                ClassParameter.from(int.class, 0), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(android.net.Uri[].class, null), ClassParameter.from(String[].class, null),
                ClassParameter.from(android.net.Network.class, null));
    }

    @Test
    public void playlistAndPanelServicesBecomeChannelsWithProgrammes() throws Exception {
        servers = StandInServers.start(0);
        Robolectric.setupContentProvider(TvProviderStandIn.class, TvContract.AUTHORITY);
        IptvService m3u = new IptvService(1001, "PL:Local");
        m3u.mPlaylistUrl = servers.baseUrl() + "/playlist.m3u";
        m3u.mEpgUrl1 = servers.baseUrl() + "/guide.xml";
        m3u.mActiveGroups = new ArrayList<>();
        m3u.mIsActive = 1;
        m3u.mServEpgLastUpdateMs = -1;
        IptvService panel = new IptvService(1002, "XC:Panel");
        panel.mXcServerUrl = servers.baseUrl() + "/";
        panel.mXcUsername = "demo";
        panel.mXcPassword = "demo123";
        panel.mXcStreamType = 1;
        panel.mActiveGroups = new ArrayList<>();
        panel.mIsActive = 1;
        panel.mServEpgLastUpdateMs = -1;
        new ListStore(RuntimeEnvironment.getApplication()).saveIptvServices("Services", new ArrayList<>(Arrays.asList(m3u, panel)));

        CosmiTunerEpgService service = Robolectric.buildService(CosmiTunerEpgService.class).create().get();
        service.onStartJob(job(AppPrefs.getInputId()));
        long deadline = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < deadline && (CtvApplication.requestCallback == null
                || CtvApplication.requestCallback.getStatus() != android.os.AsyncTask.Status.FINISHED)) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();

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
}
