package app.tv.core.memory;

/** A cache that gives up its contents when the system is low on memory. */
public interface MemoryTrimListener {
    /** level: the ComponentCallbacks2 trim level. */
    void trimCache(int level);
}
