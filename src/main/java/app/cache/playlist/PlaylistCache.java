/*
 * Keeps local copies of playlist and EPG files under a cache root, one file per type and url hash,
 * and decides when to fetch them again. getCachedPlaylistUrl is the entry point: it checks the age
 * of the file getCacheFile names, then either returns a file: URI or calls downloadPlaylist or
 * downloadMacPlaylist, which copy a fetched stream into that file. For the xc and mac types, a
 * second stream built from the first download is stored under the m3u type for the same url, and
 * that m3u copy is what gets returned. getCacheRoot picks the directory every cache path is built
 * on, and the other helpers remove cached files by url, by age or all at once.
 */
package app.cache.playlist;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import c.z.j0;

import com.solrorio.tuner.model.XtreamPanelAPI;

import app.melbelia.PortalClient;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;

public class PlaylistCache {

    /**
     * Returns null for a null stream or one already at its end. Otherwise it reads one byte and
     * unreads it, so the returned stream still yields every byte. The download methods rely on
     * that null to avoid replacing a cache file with empty data.
     */
    public static InputStream pushbackIfNotEmpty(final InputStream inputStream) throws IOException {

        if (inputStream == null) {
            return null;
        }

        PushbackInputStream buffered = new PushbackInputStream(inputStream);
        int b = buffered.read();

        if (b == -1) {
            return null;
        }

        buffered.unread(b);
        return buffered;
    }

    public static InputStream stringToStream(final String s) {
        if (s == null) return null;
        return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Returns a file: URI string or null. For type xc the URI is the m3u cache file for this url,
     * filled from a second stream that j0.H builds from what j0.p0 returns for the downloaded
     * file. For any other type it is file itself, returned even when no new data arrived, so an
     * earlier copy stays in use.
     */
    public static String downloadPlaylist(final Context context, final String type, final File file, final String url) {

        InputStream instream = null;
        File xcFile = null;

        try {

            // For a file url whose local path doesn't exist, the call ends with null before any
            // cache file is touched.
            if (url.startsWith("file")) {
                Uri uri = Uri.parse(url);
                File epgFile = new File(uri.getPath()).getAbsoluteFile();
                if (!epgFile.exists()) {
                    return null;
                }
            }


            // If openEpgStream gives null or no bytes, fetchEpgStream is used instead, and its
            // result is not checked for emptiness.
            if (url.contains("|MACPORTAL.EPG")) {

                instream = PlaylistCache.pushbackIfNotEmpty(PortalClient.getInstance().openEpgStream(context, url));

                if (instream == null) {
                    instream = PortalClient.getInstance().fetchEpgStream("72");
                }

            } else {
                instream = PlaylistCache.pushbackIfNotEmpty(j0.Z(context, Uri.parse(url)));
            }


            if (instream != null) {

                // Reached only when at least one byte is available, so an empty response never
                // deletes the previous copy.
                if (file.exists()) file.delete();
                file.getParentFile().mkdirs();
                file.createNewFile();

                final OutputStream outputStream = new FileOutputStream(file);
                try {

                final byte[] buffer = new byte[1 * 1024];

                int length;

                while ((length = instream.read(buffer)) != -1) {

                    final int count = length;

                    // Each chunk is written before the next read
                    outputStream.write(buffer, 0, count);
                }

                outputStream.flush();
                } finally {
                    // Nested so that the input stream is closed even if closing the output throws.
                    try {
                        outputStream.close();
                    } finally {
                        instream.close();
                    }
                }
            }
            if (type.equals("xc")) {

                xcFile = getCacheFile(context, "m3u", url);

                XtreamPanelAPI api = j0.p0(file.toString());

                if (api != null) {
                    InputStream xcstream = pushbackIfNotEmpty(j0.H(context, api, url));

                    if (xcstream != null) {
                        try {
                            if (xcFile.exists()) xcFile.delete();
                            xcFile.getParentFile().mkdirs();
                            xcFile.createNewFile();
                            try (OutputStream output = new FileOutputStream(xcFile)) {
                                final byte[] buffer1 = new byte[2 * 2048];
                                int length;
                                while ((length = xcstream.read(buffer1)) != -1) {
                                    output.write(buffer1, 0, length);
                                }
                                output.flush();
                            }

                        } finally {
                            xcstream.close();
                        }
                    }
                }

                return xcFile.toURI().toString();
            } else {
                return file.toURI().toString();

            }

        } catch (Exception e) {
            e.printStackTrace();
            // On any exception, xc returns the m3u copy only if it holds more than 20 bytes, and
            // null otherwise; other types return file's URI without checking that it exists.
            if (type.equals("xc")) {
                xcFile = getCacheFile(context, "m3u", url);
                if (xcFile.exists() && xcFile.length() > 20) {
                    return xcFile.toURI().toString();
                }
            } else {
                return file.toURI().toString();
            }
        }
        return null;
    }

    /**
     * Fetches the text with j0.a and retries once when it is null or under 30 characters; if it is
     * still short, the method returns null before touching any file. Otherwise it writes the text
     * to file, then stores the stream j0.E returns for that file path as the m3u entry. Each stage
     * catches its own exceptions, so later stages still run.
     */
    public static String downloadMacPlaylist(final Context context, final String type, final File file, final String url) {
        File xcCachedPlaylistFile = PlaylistCache.getCacheFile(context, "m3u", url);
        InputStream instream = null;
        OutputStream outputStream = null;
        try {
            String playlistContent = j0.a(context, url);
            if (playlistContent == null || playlistContent.length() < 30) {
                playlistContent = j0.a(context, url);

            }

            if (playlistContent != null && playlistContent.length() >= 30) {
                if (file.exists()) file.delete();
                file.getParentFile().mkdirs();
                file.createNewFile();
                instream = stringToStream(playlistContent);
                outputStream = new FileOutputStream(file);

                byte[] buffer = new byte[1 * 1024];

                int length;

                while ((length = instream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }

                outputStream.flush();
                outputStream.close();

                instream.close();
            } else return null;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Closes the streams again in case the write loop threw before reaching its own close
        // calls.
        try {

            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();
            }
            if (instream != null) instream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        InputStream xcStream = null;

        try {
            // A null or empty result leaves the existing m3u copy in place.
            xcStream = PlaylistCache.pushbackIfNotEmpty(j0.E(context, url, file.toString()));
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            if (xcStream != null) {
                if (xcCachedPlaylistFile.exists()) xcCachedPlaylistFile.delete();
                xcCachedPlaylistFile.getParentFile().mkdirs();
                xcCachedPlaylistFile.createNewFile();
                try (OutputStream output = new FileOutputStream(xcCachedPlaylistFile)) {
                    final byte[] buffer1 = new byte[2 * 2048];
                    int length;
                    while ((length = xcStream.read(buffer1)) != -1) {
                        output.write(buffer1, 0, length);
                    }
                    output.flush();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // Only type mac can return a URI, and only when the m3u file is larger than 20 bytes.
        if (type.equals("mac")) {
            xcCachedPlaylistFile = PlaylistCache.getCacheFile(context, "m3u", url);
            if (xcCachedPlaylistFile.exists() && xcCachedPlaylistFile.length() > 20) {
                return xcCachedPlaylistFile.toURI().toString();
            }
        }

        return null;
    }

    /**
     * Deletes a file, or a directory after its contents, depth first. Null, or a path that is
     * neither a file nor a directory, gives false. The first child that can't be deleted stops the
     * walk, so earlier children stay deleted and the rest remain.
     */
    public static boolean deleteRecursively(File folder) {
        if (folder == null || !folder.isDirectory()) {
            return folder != null && folder.isFile() && folder.delete();
        }

        String[] fileList = folder.list();
        for (String file : fileList) {
            if (!deleteRecursively(new File(folder, file))) {
                return false; // If any delete operation fails, stop and return false
            }
        }

        return folder.delete(); // This call will only happen if all files
        // and folders inside are successfully deleted
    }

    /**
     * Each directory has its own try, so a failure on one still lets the others be cleared.
     */
    public static void clearCache(Context context) {
        try {
            deleteRecursively(context.getCacheDir());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            deleteRecursively(context.getExternalCacheDir());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            deleteRecursively(new File(PlaylistCache.getCacheRoot(context)));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** The cached files of one url (the same as deleteCachedFiles). */
    public static void clearCache(Context context, String url) {
        deleteCachedFiles(context, url);
    }

    /**
     * Removes the mac, macepg, m3u, json and xmltv cache files for url and skips any that are
     * missing. Asking getCacheFile for the xmltv path also prunes xmltv files older than two days.
     */
    public static void deleteCachedFiles(Context context, String url) {
        File macCachedPlaylistFile = PlaylistCache.getCacheFile(context, "mac", url);

        if (macCachedPlaylistFile.exists()) macCachedPlaylistFile.delete();

        macCachedPlaylistFile = PlaylistCache.getCacheFile(context, "macepg", url);

        if (macCachedPlaylistFile.exists()) macCachedPlaylistFile.delete();

        macCachedPlaylistFile = PlaylistCache.getCacheFile(context, "m3u", url);

        if (macCachedPlaylistFile.exists()) macCachedPlaylistFile.delete();

        macCachedPlaylistFile = PlaylistCache.getCacheFile(context, "json", url);

        if (macCachedPlaylistFile.exists()) macCachedPlaylistFile.delete();

        macCachedPlaylistFile = PlaylistCache.getCacheFile(context, "xmltv", url);

        if (macCachedPlaylistFile.exists()) macCachedPlaylistFile.delete();

    }

    public static void deleteOlderThan(int days, String path) {

        final File rootDirectory = new File(path);

        if (rootDirectory.exists()) {
            final File[] files = rootDirectory.listFiles();
            // The cast to long applies to days before the multiplication, so large day counts
            // don't overflow int; for days = 2 the cutoff is now minus 172,800,000 ms.
            final long maxTime = System.currentTimeMillis() - (long) days
                    /* days */ * 24 * 60 * 60 * 1000;

            for (File file : files) {
                // Only entries older than the cutoff are handled, so a directory with a recent
                // timestamp is not searched even if older files sit inside it.
                if (file.lastModified() < maxTime) {
                    if (file.isFile()) {
                        try {
                            file.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else
                        deleteOlderThan(days, file.getAbsolutePath());

                }
            }
        }
    }

    /**
     * Maps type and url to root/tempdata/<type>/<name>, where the name is url.hashCode() in
     * lowercase hex with at least two digits. For example, url abc has hash 96354 and gives 17862;
     * a negative hash prints as eight hex digits, and a null url leaves code at 0 and gives 00.
     * Urls with equal hashes share one file, and the file is not created here.
     */
    public static File getCacheFile(Context context, String type, String url) {
        int code = 0;
        try {
            code = url.hashCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String filename = String.format("%02x", code);
        File root = new File(getCacheRoot(context), "tempdata/" + type + "/" + filename);
        // Clear xmltv cache files older than two days
        if (type.equals("xmltv")) {
            try {
                // Runs on every xmltv lookup before the caller checks the returned file, so a file
                // older than two days is already gone when exists() is called.
                deleteOlderThan(2, getCacheRoot(context) + "/tempdata/" + type + "/"/* path */);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return root;
    }

    /**
     * Uses the external cache dir when external storage is mounted or not removable, and the
     * internal cache dir otherwise. If the chosen directory is null or its path can't be read, it
     * falls back to /data/data/<package>/cache and creates that folder if absent; the other
     * directory is not tried.
     */
    static public String getCacheRoot(Context context) {
        String cachePath = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            if (context.getExternalCacheDir() != null) {
                try {
                    cachePath = context.getExternalCacheDir().getPath();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            if (context.getCacheDir() != null) {
                try {
                    cachePath = context.getCacheDir().getPath();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        if (cachePath == null) {
            cachePath = new StringBuilder("/data/data/").append(context.getPackageName()).append("/cache").toString();
            try {
                File file = new File(cachePath);
                if (!file.exists()) file.mkdir();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return cachePath;
    }

    // Returns the cached playlist location, downloading it again when missing or stale
    public static String getCachedPlaylistUrl(final Context context, final String type, final String url) {

        final File file = getCacheFile(context, type, url);

        try {

            // A cached file counts only above 20 bytes. It is fresh if modified within the last
            // hour for m3u (compared case-insensitively) or the last ten hours for any other type.
            // For example, an m3u file written 90 minutes ago is before now minus one hour, so
            // downloadFile stays true.
            if (file.exists() && file.length() > 20) {
                boolean downloadFile = true;
                final Date updatedAt = new Date(file.lastModified());
                final Date rightNow = new Date();
                Calendar cal = Calendar.getInstance();
                cal.setTime(rightNow);

                if (type.toLowerCase().equals("m3u"))
                    cal.add(Calendar.HOUR, -1);
                else
                    cal.add(Calendar.HOUR, -10);

                Date datetime = cal.getTime();
                if (!updatedAt.before(datetime)) downloadFile = false;

                // A stale file is returned as it is when the url starts with neither file nor
                // http; file and http urls fall through to the download at the end.
                if (downloadFile) {
                    if (url.startsWith("file")) {
                        File epgFile = new File(url.substring(5));
                        epgFile.exists();
                    } else if (!url.startsWith("http")) {
                        return file.toURI().toString();
                    }
                } else {
                    // Fresh xc and mac entries are answered from their m3u copy when it is larger
                    // than 20 bytes; otherwise the matching download method runs again.
                    if (type.equals("xc")) {
                        File xcFile = getCacheFile(context, "m3u", url);
                        if (xcFile.exists() && xcFile.length() > 20) {
                            return xcFile.toURI().toString();
                        }
                        return downloadPlaylist(context, type, file, url);
                    }
                    if (type.equals("mac")) {
                        File macFile = getCacheFile(context, "m3u", url);
                        if (macFile.exists() && macFile.length() > 20) {
                            return macFile.toURI().toString();
                        }
                        return downloadMacPlaylist(context, type, file, url);
                    }
                    return file.toURI().toString();
                }
            } else {
                file.exists();
                file.getParentFile().mkdirs();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Every path not returned above, including exceptions, ends here: mac uses the text-based
        // download and every other type the stream-based one.
        if (type.equals("mac")) return downloadMacPlaylist(context, type, file, url);
        else return downloadPlaylist(context, type, file, url);
    }
}
