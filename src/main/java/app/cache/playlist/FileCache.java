/*
 * Reads and prunes JSON cache files in a directory, one file per key string. Each key is mapped to
 * a file name by cacheFileName, and the readers expect an object holding timestampCacheExpires in
 * epoch milliseconds plus an object field carrying the payload as text. The read methods return
 * the payload only while the current time is strictly before that expiry, unless ignorecheck is
 * passed. They return null for a missing, expired or unreadable file. removeExpiredFiles and
 * clearDirectory act on the files CacheFileFilter accepts, and writing is handed to CacheWriteTask
 * on a new thread.
 */
package app.cache.playlist;

import app.util.CacheUtil;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.time.Instant;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class FileCache {
    /**
     * Starts a new thread for the write and returns without waiting for it to finish.
     */
    public static void downloadAsync(final String targetfilepath, final String type, String content, int timeoutminutes) {
        new Thread(new CacheWriteTask(targetfilepath, content, timeoutminutes, type, null)).start();
    }

    public static void clearDirectory(File dir) {
        try {
            // If dir is missing or not a directory, listFiles yields null and the for-each throws
            // NullPointerException, which the catch swallows; an exception midway leaves the
            // remaining files in place.
            File[] children = dir.listFiles(new CacheFileFilter());
            for (File f : children) {
                f.delete();
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    public static void removeExpiredFiles(File dir) {
        dir.getName();
        // Unlike clearDirectory, a null listing is checked explicitly and nothing is deleted.
        File[] children = dir.listFiles(new CacheFileFilter());
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.exists()) {
                f.getName();
                String type = "";
                Timestamp dateExpires = null;
                // Each file has its own try, so a file that fails to parse is logged and skipped
                // while later files are still checked; a file lacking the expiry field is kept.
                try (FileInputStream fisTargetFile = new FileInputStream(f)) {
                    InputStreamReader isr = new InputStreamReader(fisTargetFile, StandardCharsets.UTF_8);

                    JsonReader reader = new JsonReader(isr);
                    reader.beginObject();

                    // Values of names before timestampCacheExpires are skipped with skipValue, so
                    // that field may sit anywhere among the top-level entries.
                    while (reader.hasNext() && reader.peek() != JsonToken.NULL) {
                        JsonToken token = reader.peek();
                        if (token.equals(JsonToken.END_OBJECT)) {
                            reader.endObject();
                            break;
                        }

                        if (token.equals(JsonToken.NAME)) {
                            String name = reader.nextName();
                            if (name.equals("timestampCacheExpires")) {
                                // The value is read as epoch milliseconds: if it is 1000 smaller
                                // than the current clock reading, now is after the expiry and the
                                // file is deleted. At exactly the expiry instant isAfter is false,
                                // so the file survives here, while the read methods already return
                                // null because they need now to be strictly before it.
                                long jsonDate = reader.nextLong();
                                dateExpires = new Timestamp(jsonDate);

                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                                    Instant myinst = dateExpires.toInstant();
                                    Instant now = Instant.now();
                                    if (now.isAfter(myinst)) {
                                        type = "Removing expired cache file: " + f.getName() + " which expired on " + myinst;
                                        // delete file
                                        f.delete();
                                    }
                                } else {

                                    // Below API 26 java.time is unavailable, so the same
                                    // comparison runs through Calendar and Date.
                                    Calendar c = Calendar.getInstance();
                                    c.setTime(dateExpires);

                                    Calendar nowc = Calendar.getInstance();
                                    nowc.setTime(new Date());

                                    if (nowc.getTime().after(c.getTime())) {
                                        type = "Removing expired cache file: " + f.getName() + " which expired on " + c;
                                        // delete file
                                        f.delete();
                                    }
                                }
                                // only the expiry timestamp is needed, go on with the next file
                                break;
                            } else {
                                reader.skipValue();
                            }
                        }
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
        }
    }

    public static void clearDirectoryPath(String targetfilepath) {
        clearDirectory(new File(targetfilepath));
    }

    /**
     * Delegates with ignorecheck false, so expired entries come back as null.
     */
    public static JSONObject readJsonObject(String targetfilepath, String type) {
        return readJsonObjectChecked(targetfilepath, type,false);
    }
    public static JSONObject readJsonObjectChecked(String targetfilepath, String type, boolean ignorecheck) {
        // get internal file and check it's existence and date
        type = cacheFileName(type);
        File f = new File(targetfilepath, type);
        if (f.exists()) {
            type = "";
            Timestamp dateExpires = null;
            try {
                // read contents
                FileInputStream fin = new FileInputStream(f);
                // The whole file is loaded into one buffer sized from f.length() and parsed as a
                // JSON object whose object field is itself JSON text.
                int len = (int) f.length();
                byte[] bs = new byte[len];
                fin.read(bs);
                fin.close();

                String strJson = new String(bs, StandardCharsets.UTF_8);
                JSONObject json = new JSONObject(strJson);

                // The tokenizer's first value decides the payload's shape; only a JSON object is
                // kept, so a cached array yields null even when unexpired, and a missing object
                // field throws and also ends in null.
                Object nextchar = new JSONTokener(json.getString("object")).nextValue();
                JSONObject httpObject = null;
                if (nextchar instanceof JSONObject) {
                    String content = json.getString("object");
                    httpObject = new JSONObject(content);
                } else if (nextchar instanceof JSONArray) {
                    String content = json.getString("object");
                    JSONArray arr = new JSONArray(content);
                }

                // With ignorecheck the expiry field is never read, so a file lacking it still
                // returns its payload.
                if (ignorecheck) {
                    return httpObject;
                } else {
                    // A missing or non-numeric timestamp throws from getLong, and the catch turns
                    // that into a null result.
                    long jsonDate = json.getLong("timestampCacheExpires");
                    dateExpires = new Timestamp(jsonDate);
                }

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                    Instant myinst = dateExpires.toInstant();
                    type = myinst.toString();
                    Instant now = Instant.now();
                    if (now.isBefore(myinst)) {
                        return httpObject;

                    }
                } else {

                    Calendar c = Calendar.getInstance();
                    c.setTime(dateExpires);

                    Calendar nowc = Calendar.getInstance();
                    nowc.setTime(new Date());

                    type = c.toString();
                    if (nowc.getTime().before(c.getTime())) {
                        type = c.toString();
                        return httpObject;

                    }
                }
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
        // Reached for a missing file, an expired one, or any read or parse failure.
        return null;
    }

    public static JSONArray readJsonArray(String targetfilepath, String type) {
        return readJsonArrayChecked(targetfilepath, type,false);
    }
    /**
     * Mirrors readJsonObjectChecked with the roles swapped: only an array payload is returned and
     * a cached object yields null, while file naming, ignorecheck and expiry rules are the same.
     */
    public static JSONArray readJsonArrayChecked(String targetfilepath, String type, boolean ignorecheck) {
        // get internal file and check it's existence and date
        type = cacheFileName(type);
        File f = new File(targetfilepath, type);
        if (f.exists()) {
            type = "";
            Timestamp dateExpires = null;
            try {
                // read contents
                FileInputStream fin = new FileInputStream(f);
                int len = (int) f.length();
                byte[] bs = new byte[len];
                fin.read(bs);
                fin.close();

                String strJson = new String(bs, StandardCharsets.UTF_8);
                JSONObject json = new JSONObject(strJson);

                Object nextchar = new JSONTokener(json.getString("object")).nextValue();
                JSONArray arr = null;
                if (nextchar instanceof JSONObject) {
                    String content = json.getString("object");
                    JSONObject httpObject = new JSONObject(content);
                } else if (nextchar instanceof JSONArray) {
                    String content = json.getString("object");
                    arr = new JSONArray(content);
                }

                if (ignorecheck) {
                    return arr;
                } else {
                    long jsonDate = json.getLong("timestampCacheExpires");
                    dateExpires = new Timestamp(jsonDate);
                }

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                    Instant myinst = dateExpires.toInstant();
                    type = myinst.toString();
                    Instant now = Instant.now();
                    if (now.isBefore(myinst)) {
                        return arr;

                    }
                } else {

                    Calendar c = Calendar.getInstance();
                    c.setTime(dateExpires);

                    Calendar nowc = Calendar.getInstance();
                    nowc.setTime(new Date());

                    type = c.toString();
                    if (nowc.getTime().before(c.getTime())) {
                        type = c.toString();
                        return arr;

                    }
                }
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
        return null;
    }

    /**
     * All three readers locate their file through this name, so reads must pass the same type
     * string that named the file; two types share one file only if CacheUtil.hashKey gives them
     * the same value.
     */
    public static String cacheFileName(String type) {
        return "dat-cache-" + CacheUtil.hashKey(type) + ".json";
    }

    public static String readCachedString(String targetfilepath, String type) {
        return readCachedStringChecked(targetfilepath, type,false);
    }
    /**
     * Streams the file instead of loading it whole, and returns the object field's text as is,
     * without parsing it as JSON.
     */
    public static String readCachedStringChecked(String targetfilepath, String type, boolean ignorecheck) {
        // get internal file and check it's existence and date
        type = cacheFileName(type);
        File f = new File(targetfilepath, type);
        if (f.exists()) {
            f.getName();
            type = "";
            Timestamp dateExpires = null;
            try (FileInputStream fisTargetFile = new FileInputStream(f)) {
                InputStreamReader isr = new InputStreamReader(fisTargetFile, StandardCharsets.UTF_8);

                JsonReader reader = new JsonReader(isr);
                reader.beginObject();

                // Fields are handled in file order: the expiry is enforced only if
                // timestampCacheExpires comes before object, since reaching object returns its
                // text at once. When the timestamp has passed and ignorecheck is set, the loop
                // goes on to the object field instead of returning null.
                while (reader.hasNext()) {
                    if (reader.peek() == JsonToken.NULL) {

                        break;
                    }
                    JsonToken token = reader.peek();
                    if (token.equals(JsonToken.END_OBJECT)) {
                        reader.endObject();
                        break;
                    }

                    if (token.equals(JsonToken.NAME)) {
                        String name = reader.nextName();
                        if (name.equals("timestampCacheExpires")) {
                            long jsonDate = reader.nextLong();
                            dateExpires = new Timestamp(jsonDate);

                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                                Instant myinst = dateExpires.toInstant();
                                Instant now = Instant.now();
                                if (now.isAfter(myinst)) {
                                    type += " Expired cache file: " + f.getName() + " which expired on " + myinst;
                                    if (!ignorecheck)
                                        return null;
                                }
                            } else {

                                Calendar c = Calendar.getInstance();
                                c.setTime(dateExpires);

                                Calendar nowc = Calendar.getInstance();
                                nowc.setTime(new Date());

                                if (nowc.getTime().after(c.getTime())) {
                                    type = "Expired cache file: " + f.getName() + " which expired on " + c;
                                    if (!ignorecheck)
                                        return null;
                                }
                            }
                        } else if (name.equals("object")) {
                            // A null object value is not consumed, so the next pass sees NULL at
                            // the top of the loop and the method ends with null.
                            if (reader.peek() != JsonToken.NULL) {
                                String content = reader.nextString();
                                return content;
                            }
                        }
                    }
                }
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
        return null;
    }

    public interface Callback {

        void onResult(boolean isEmpty);
    }
}
