package app.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import app.cache.playlist.EpgParser;
import app.cache.playlist.FileCache;
import app.cache.playlist.PlaylistCache;
import app.player.ad.ChannelRecord;
import app.player.ad.ProgramEntry;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.model.XMLChannel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Cache helpers shared by the file caches.
 */
public class CacheUtil {
    private static final String TAG = "CacheUtil";

    /** A file-name-safe key for a cache entry: the hex MD5 of the text. */
    public static String hashKey(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(String.valueOf(key).hashCode());
        }
    }

    /** Drops the expired entries of the app's file cache. */
    public static void cleanUp(Context context) {
        FileCache.removeExpiredFiles(context.getCacheDir());
    }

    /**
     * Opens a file path, content, android.resource or http(s) URI (j0.Z); gzip data is unpacked
     * (j0.T0). Returns null when nothing can be opened.
     */
    public static InputStream openInputStream(Context context, Uri uri) throws IOException {
        InputStream in = c.z.j0.Z(context, uri);
        return in == null ? null : c.z.j0.T0(in);
    }

    /** Starts a new programme cache for a sync run: the guides of an earlier run are dropped. */
    public static void prepareProgramCache() {
        EpgParser.cachedPrograms = new java.util.HashMap<>(50000);
        EpgParser.channelNames.clear();
        EpgParser.channelIcons.clear();
        flush();
    }

    /**
     * Reads the service's guides (its EPG1..EPG4 XMLTV URLs, cached as type "xmltv"; for an Xtream
     * panel without one, the panel's xmltv.php; for a MAC portal, "http://macportal.default" stands
     * for the portal's own EPG) for the given channels. The programmes land in
     * EpgParser.cachedPrograms; the returned guide holds every guide's channels and programmes, or
     * is null when no guide could be read.
     */
    public static EpgParser.ChannelGuide loadChannelGuide(Context context, List<ChannelRecord> channels, IptvService service) {
        List<String> urls = new ArrayList<>();
        for (String url : new String[]{service.getEPG1(), service.getEPG2(), service.getEPG3(), service.getEPG4()}) {
            if (!TextUtils.isEmpty(url) && !urls.contains(url)) {
                urls.add(url);
            }
        }
        if (urls.isEmpty() && service.getServiceType() == 1002 && !TextUtils.isEmpty(service.getXcServerUrl())) {
            String base = service.getXcServerUrl().trim();
            if (!base.endsWith("/")) base += "/";
            urls.add(base + "xmltv.php?username=" + Uri.encode(String.valueOf(service.getXcUsername()).trim())
                    + "&password=" + Uri.encode(String.valueOf(service.getXcPassword()).trim()));
        }
        List<ChannelRecord> guideChannels = new ArrayList<>();
        List<ProgramEntry> guidePrograms = new ArrayList<>();
        boolean read = false;
        if (service.getServiceType() == 1004 && urls.remove("http://macportal.default")) {
            // the portal's own guide: its channel list joined with its EPG by channel
            app.melbelia.PortalClient portal = app.melbelia.PortalClient.getInstance();
            EpgParser.ChannelGuide guide = app.melbelia.PortalClient.applyService(context, portal, -1, service)
                    ? EpgParser.buildGuide(portal.fetchChannels(), portal.fetchEpg("96")) : null;
            if (guide != null) {
                read = true;
                guideChannels.addAll(guide.channels);
                guidePrograms.addAll(guide.programs);
            }
        }
        for (String url : urls) {
            String path = PlaylistCache.getCachedPlaylistUrl(context, "xmltv", url);
            if (path == null) {
                continue;
            }
            try (InputStream in = openInputStream(context, Uri.parse(path))) {
                if (in == null) {
                    continue;
                }
                EpgParser.ChannelGuide guide = EpgParser.parseStreamWithChannels(context, in, channels);
                if (guide != null) {
                    read = true;
                    guideChannels.addAll(guide.channels);
                    guidePrograms.addAll(guide.programs);
                }
            } catch (Exception e) {
                Log.w(TAG, "Could not read guide " + url, e);
            }
        }
        if (!read) {
            return null;
        }
        return new EpgParser.ChannelGuide(guideChannels, guidePrograms, EpgParser.cachedPrograms);
    }

    private static File xmlChannelsFile(Context context, String name) {
        return new File(new File(context.getFilesDir(), "xmlchannels"), hashKey(name) + ".json");
    }

    /** Stores the guide's channel list under name (as JSON in the app's files). */
    public static void saveXmlChannels(Context context, String name, ArrayList<XMLChannel> channels) throws IOException {
        File file = xmlChannelsFile(context, name);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
            new Gson().toJson(channels, writer);
        }
        if (!tmp.renameTo(file)) {
            throw new IOException("Cannot write " + file);
        }
    }

    /** The channel list stored under name, or an empty list. */
    public static ArrayList<XMLChannel> loadChannels(Context context, String name) {
        File file = xmlChannelsFile(context, name);
        if (!file.isFile()) {
            return new ArrayList<>();
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            ArrayList<XMLChannel> channels = new Gson().fromJson(reader, new TypeToken<ArrayList<XMLChannel>>() {
            }.getType());
            return channels == null ? new ArrayList<>() : channels;
        } catch (Exception e) {
            Log.w(TAG, "Could not read " + file, e);
            return new ArrayList<>();
        }
    }

    /** Lets the VM reclaim the memory of the large lists a sync step has just let go. */
    public static void flush() {
        System.gc();
    }

    /** The recording storage monitor the Exo1 recording sessions share. */
    public static app.recording.RecordingStorageMonitor monitor;
    /** The recording storage monitor the other recording sessions share. */
    public static app.recording.RecordingStorageMonitor storageMonitor;

    /** Deletes a file, or a directory with all it holds. */
    public static void deleteFile(File file) {
        PlaylistCache.deleteRecursively(file);
    }
}
