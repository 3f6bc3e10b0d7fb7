package app.cache.playlist;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {
    private final String dir = RuntimeEnvironment.getApplication().getCacheDir().getPath();

    private void write(String key, String content, int minutes) throws InterruptedException {
        // the task FileCache.downloadAsync starts, on its own thread as there
        Thread writer = new Thread(new CacheWriteTask(dir, content, minutes, key, null));
        writer.start();
        writer.join();
    }

    @Test
    public void freshEntriesAreReadBackByType() throws Exception {
        write("categories", "{\"id\":\"7\"}", 60);
        write("streams", "[1,2,3]", 60);
        JSONObject object = FileCache.readJsonObject(dir, "categories");
        assertEquals("7", object.getString("id"));
        JSONArray array = FileCache.readJsonArray(dir, "streams");
        assertEquals(3, array.length());
        // an object entry is not an array and the other way round
        assertNull(FileCache.readJsonArray(dir, "categories"));
        assertNull(FileCache.readJsonObject(dir, "streams"));
        assertNull(FileCache.readCachedString(dir, "missing"));
        assertTrue(FileCache.cacheFileName("streams").startsWith("dat-cache-"));
    }

    @Test
    public void expiredEntriesAreNotServedAndAreRemoved() throws Exception {
        write("old", "[1]", -1);
        write("new", "[2]", 60);
        assertNull(FileCache.readCachedString(dir, "old"));
        FileCache.removeExpiredFiles(new File(dir));
        assertFalse(new File(dir, FileCache.cacheFileName("old")).exists());
        assertEquals("[2]", FileCache.readCachedString(dir, "new"));
        FileCache.clearDirectory(new File(dir));
        assertFalse(new File(dir, FileCache.cacheFileName("new")).exists());
    }

    @Test
    public void theFallbackReadServesAnExpiredEntry() throws Exception {
        write("channels", "{\"js\":[]}", -1);
        assertNull(FileCache.readCachedString(dir, "channels"));
        assertEquals("{\"js\":[]}", FileCache.readCachedStringChecked(dir, "channels", true));
    }
}
