/*
 * Writes one cache entry on whichever thread runs it. The entry is a file in cacheDir, named from
 * cacheKey through FileCache.cacheFileName, and the writer is given the expiry time in epoch
 * milliseconds and the payload under the keys "timestampCacheExpires" and "object". A missing
 * parent directory is created first. The optional callback gets true after the file is closed and
 * false when an exception is thrown; it is not called when cacheDir or objectData is null.
 */
package app.cache.playlist;

import android.os.Build;
import android.os.Looper;

import d.e.a.a.a;
import d.e.a.a.c_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.time.Instant;
import java.util.Calendar;
import java.util.Date;

public class CacheWriteTask implements Runnable {

    public final String cacheDir;
    public final String objectData;
    public final int expireMinutes;
    public final String cacheKey;
    public final FileCache.Callback callback;

    public CacheWriteTask(String cacheDir, String objectData,
                          int expireMinutes, String cacheKey, FileCache.Callback callback) {
        this.cacheDir = cacheDir;
        this.objectData = objectData;
        this.expireMinutes = expireMinutes;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @Override
    public void run() {

        // Looper.prepare throws if the thread already has a Looper, so run must go on a thread
        // without one, once per thread; that throw comes before the try, so the callback is not
        // told.
        Looper.prepare();

        // Cache File Write
        if (cacheDir == null || objectData == null) return;

        try {

            long curTimeStamp = System.currentTimeMillis();
            // Long arithmetic keeps the product from overflowing int; for example, 30 minutes adds
            // 30 * 60 * 1000 = 1,800,000 ms.
            long futureTimeStamp = curTimeStamp + (Long.valueOf(expireMinutes) * 60 * 1000);

            Timestamp expDate = new Timestamp(futureTimeStamp);

            Calendar cal1 = null;
            Calendar cal2 = null;

            // The expiry comparison below has no effect on the write
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // Expiry instant
                Instant instant1 = expDate.toInstant();

                // Current instant
                Instant instant2 = Instant.now();

                instant1.toString();

                if (instant2.isBefore(instant1)) {

                    instant1.toString();

                }

            } else {

                cal1 = Calendar.getInstance();
                cal1.setTime(expDate);

                // Create a CALENDAR object for the current time
                cal2 = Calendar.getInstance();
                Date date = new Date();
                cal2.setTime(date);

                cal1.toString();

                // Compare the two calendars
                if (cal2.getTime().before(cal1.getTime())) {

                    cal1.toString();

                }

            }

            String cacheEntry = FileCache.cacheFileName(cacheKey);
            File cacheLoc = new File(cacheDir, cacheEntry);

            // A mkdirs failure is only printed; opening the output stream then fails and the outer
            // catch reports false.
            if (cacheLoc.getParentFile() != null && !cacheLoc.getParentFile().exists()) {

                try {

                    cacheLoc.getParentFile().mkdirs();

                } catch (Exception e) {

                    e.printStackTrace();

                }

            }

            a parser = new a(null);
            try (FileOutputStream fileOut = new FileOutputStream(cacheLoc)) {
                OutputStreamWriter writer = new OutputStreamWriter(fileOut, StandardCharsets.UTF_8);
                c_2 stream = parser.b(writer, parser.a(writer, false));

                stream.m();
                // The expiry is recomputed here so that it counts from the moment of writing, not
                // from the start of run.
                curTimeStamp = System.currentTimeMillis();
                futureTimeStamp = curTimeStamp + (Long.valueOf(expireMinutes) * 60 * 1000);
                stream.p("timestampCacheExpires", String.valueOf(futureTimeStamp));
                stream.p("object", objectData);
                stream.b();
                stream.close();
            }

            // Reached only after try-with-resources has closed the file stream.
            if (callback != null) callback.onResult(true);

        } catch (Exception e) {

            e.printStackTrace();
            if (callback != null) callback.onResult(false);

        }

    }

}
