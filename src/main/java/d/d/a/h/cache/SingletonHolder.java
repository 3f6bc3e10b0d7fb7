/*
 * Constructing a holder ensures SharedCache.instance exists, creating it the first time.
 */
package d.d.a.h.cache;

public class SingletonHolder {
    public static final Object lock;
    public static int referenceCount;

    static {
        lock = new Object();
        referenceCount = 0;
    }

    public SingletonHolder(int param, boolean isConfigEnabled) {
        // Locking on SharedCache.class makes the null check and the assignment one step, so
        // concurrent constructors here create only one instance.
        synchronized (SharedCache.class) {
            if (SharedCache.instance == null) {
                SharedCache.instance = new SharedCache();
            }
        }
    }
}
