package k.o0;

import java.util.Map;

/** Stand-in for OkHttp's {@code internal.Util} (Util.kt) under its renamed name. */
public final class c_2 {
    private c_2() {
    }

    /** toImmutableMap(map) */
    public static <K, V> Map<K, V> G(Map<K, ? extends V> map) {
        return okhttp3.internal.Util.toImmutableMap(map);
    }
}
