/*
 * Holds a concurrent map keyed by soft references and a reference queue; Holder creates the shared
 * instance when Holder is first accessed.
 */
package app.util.text;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SoftCache {
    public final Map<SoftReference<CacheEntry>, Boolean> cache = new ConcurrentHashMap();
    public final ReferenceQueue<CacheEntry> referenceQueue = new ReferenceQueue();

    public static final class Holder {
        public static final SoftCache INSTANCE = new SoftCache();
    }
}
