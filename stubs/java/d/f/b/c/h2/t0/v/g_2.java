// Stand-in for the app's build of ExoPlayer 2's HLS playlist code (renamed
// d.f.b.c.h2.t0.v.g_2), which carried two switches stock ExoPlayer lacks:
//   u - "disable HLS track selection": a master playlist offers only its first variant, so the
//       player does not switch between variants;
//   v - "bypass blacklist": playlists and segments that fail to load are retried instead of being
//       excluded for a while (the load error policy, d.f.b.c.l2.t, reads it).
// Used as the HLS playlist parser factory, it applies u to each master playlist it parses.
package d.f.b.c.h2.t0.v;

import android.net.Uri;

import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class g_2 implements HlsPlaylistParserFactory {
    /** Offer only the first variant of a master playlist. */
    public static volatile boolean u;
    /** Do not exclude playlists or segments that fail to load. */
    public static volatile boolean v;

    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser() {
        return new FirstVariantParser(new HlsPlaylistParser());
    }

    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser(
            HlsMasterPlaylist masterPlaylist, HlsMediaPlaylist previousMediaPlaylist) {
        return new FirstVariantParser(
                new HlsPlaylistParser(masterPlaylist, previousMediaPlaylist));
    }

    private static final class FirstVariantParser implements ParsingLoadable.Parser<HlsPlaylist> {
        private final HlsPlaylistParser parser;

        FirstVariantParser(HlsPlaylistParser parser) {
            this.parser = parser;
        }

        @Override
        public HlsPlaylist parse(Uri uri, InputStream inputStream) throws IOException {
            HlsPlaylist playlist = parser.parse(uri, inputStream);
            if (!u || !(playlist instanceof HlsMasterPlaylist)) {
                return playlist;
            }
            HlsMasterPlaylist master = (HlsMasterPlaylist) playlist;
            if (master.variants.size() <= 1) {
                return master;
            }
            // The first variant, with every audio and subtitle rendition.
            List<StreamKey> keys = new ArrayList<>();
            keys.add(new StreamKey(HlsMasterPlaylist.GROUP_INDEX_VARIANT, 0));
            for (int i = 0; i < master.audios.size(); i++) {
                keys.add(new StreamKey(HlsMasterPlaylist.GROUP_INDEX_AUDIO, i));
            }
            for (int i = 0; i < master.subtitles.size(); i++) {
                keys.add(new StreamKey(HlsMasterPlaylist.GROUP_INDEX_SUBTITLE, i));
            }
            return master.copy(keys);
        }
    }
}
