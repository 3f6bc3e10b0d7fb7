/*
 * Holds a public static instance slot that SingletonHolder's constructor fills on first use.
 */
package d.d.a.h.cache;

import java.util.HashMap;

public class SharedCache {
    public static SharedCache instance;

    public SharedCache() {
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
    }
}
