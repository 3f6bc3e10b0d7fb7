package app.store;

import android.content.Context;

import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;

import com.solrorio.tuner.model.AvContent;
import com.solrorio.tuner.model.IptvService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ListStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void servicesRoundTripUnderTheirKey() {
        ListStore store = new ListStore(context);
        IptvService m3u = new IptvService(1001, "PL:News");
        m3u.mPlaylistUrl = "http://localhost/news.m3u";
        IptvService xc = new IptvService(1002, "XC:Panel");
        store.saveIptvServices("Services", new ArrayList<>(Arrays.asList(m3u, xc)));

        ArrayList<IptvService> loaded = new ListStore(context).loadIptvServices("Services");
        assertEquals(2, loaded.size());
        assertEquals("PL:News", loaded.get(0).getServiceName());
        assertEquals("http://localhost/news.m3u", loaded.get(0).mPlaylistUrl);
        assertEquals(1002, loaded.get(1).getServiceType());
        // stored as one JSON entry per service, joined by the separator
        String raw = PreferenceManager.getDefaultSharedPreferences(context).getString("Services", "");
        assertEquals(2, raw.split("‚‗‚").length);
        assertTrue(raw.startsWith("{"));
    }

    @Test
    public void contentsRoundTripAndUnknownKeyIsEmpty() {
        ListStore store = new ListStore(context);
        assertTrue(store.loadAvContents("PL:None").isEmpty());
        AvContent one = new AvContent("One", "http://localhost/1.png", "News", "NEWS", "http://localhost/1.ts", 11);
        store.saveAvContents("PL:News", new ArrayList<>(Arrays.asList(one)));
        ArrayList<AvContent> loaded = store.loadAvContents("PL:News");
        assertEquals(1, loaded.size());
        assertEquals("One", loaded.get(0).getTitle());
        assertEquals("http://localhost/1.png", loaded.get(0).getLogo());
        assertEquals(11, loaded.get(0).mId);
    }
}
