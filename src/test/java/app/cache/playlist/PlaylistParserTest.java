package app.cache.playlist;

import com.solrorio.tuner.model.AvContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PlaylistParserTest {
    @Test
    public void parsesChannelsAndGuideAddress() {
        String m3u = "#EXTM3U url-tvg=\"http://localhost/guide.xml\"\n"
                + "#EXTINF:-1 tvg-id=\"news.1\" tvg-name=\"News One\" tvg-logo=\"http://localhost/n1.png\" tvg-chno=\"5\" group-title=\"News\",News One HD\n"
                + "http://localhost/live/n1.ts\n"
                + "#EXTINF:-1 tvg-name=\"Sport\" group-title=\"Sports\",Sport\n"
                + "http://localhost/live/s.ts\n"
                + "#EXTINF:-1,#### Separator ####\n"
                + "http://localhost/live/x.ts\n"
                + "#EXTINF:-1,No link\n"
                + "rtmp://localhost/x\n";
        List<AvContent> channels = PlaylistParser.parse(new ByteArrayInputStream(m3u.getBytes(StandardCharsets.UTF_8)));
        assertEquals("http://localhost/guide.xml", PlaylistParser.playlistName);
        assertEquals(2, channels.size());
        AvContent first = channels.get(0);
        assertEquals("News One HD", first.getTitle());
        assertEquals("http://localhost/n1.png", first.getLogo());
        assertEquals("News", first.mGroup);
        assertEquals("5", first.mNumber);
        assertEquals("http://localhost/live/n1.ts", first.mContentLink);
        assertEquals("news.1".hashCode(), first.mId);
        // without tvg-id the id comes from the name
        assertEquals("Sport".hashCode(), channels.get(1).mId);
    }

    @Test
    public void aPlaylistOnOneLineGivesEachChannelItsOwnStream() {
        String m3u = "#EXTINF:-1 group-title=\"News\",News One http://localhost/live/n1.ts "
                + "#EXTINF:-1 group-title=\"News\",News Two http://localhost/live/n2.ts "
                + "#EXTINF:-1 group-title=\"Sports\",Sport http://localhost/live/s.ts\n";
        List<AvContent> channels = PlaylistParser.parse(new ByteArrayInputStream(m3u.getBytes(StandardCharsets.UTF_8)));
        assertEquals(3, channels.size());
        assertEquals("News One", channels.get(0).getTitle());
        assertEquals("http://localhost/live/n1.ts", channels.get(0).mContentLink);
        assertEquals("News Two", channels.get(1).getTitle());
        assertEquals("http://localhost/live/n2.ts", channels.get(1).mContentLink);
        assertEquals("Sport", channels.get(2).getTitle());
        assertEquals("http://localhost/live/s.ts", channels.get(2).mContentLink);
    }
}
