package app.vod.ui;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WatchedPositionStoreTest {
    @Test
    public void statusAndPositionPerMovie() {
        WatchedPositionStore store = new WatchedPositionStore(RuntimeEnvironment.getApplication());
        String movie = "http://localhost/movie/1.mp4";
        final List<Long> heard = new ArrayList<>();
        store.listenersByKey.put(movie, new HashSet<WatchedPositionStore.PositionListener>());
        store.listenersByKey.get(movie).add((key, status) -> heard.add(status));

        assertEquals(Long.MIN_VALUE, store.getStatus(movie));
        assertEquals(0, store.getPosition(movie));
        store.markStarted(movie);
        assertTrue(store.isStarted(movie));
        store.savePosition(movie, 3, 125000);
        assertEquals(125000, store.getPosition(movie));
        assertEquals(3, store.getStatus(movie));
        store.markCompleted(movie);
        assertTrue(store.isCompleted(movie));
        assertFalse(store.isStarted(movie));
        store.clear(movie);
        assertEquals(Long.MIN_VALUE, store.getStatus(movie));
        assertEquals(List.of(-2L, 3L, -5L, Long.MIN_VALUE), heard);
    }
}
