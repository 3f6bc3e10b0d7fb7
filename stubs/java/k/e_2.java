package k;

import okhttp3.CacheControl;
import okhttp3.Headers;

/**
 * Stand-in for OkHttp's {@code CacheControl} under its renamed name: holds the real cache control,
 * made from the same directives.
 */
public final class e_2 {
    public final CacheControl real;

    /**
     * CacheControl(noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic,
     * mustRevalidate, maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, immutable,
     * headerValue, marker): -1 leaves a duration out; the real object is parsed from the directives
     * (or from headerValue when one is given).
     */
    public e_2(boolean noCache, boolean noStore, int maxAgeSeconds, int sMaxAgeSeconds, boolean isPrivate,
               boolean isPublic, boolean mustRevalidate, int maxStaleSeconds, int minFreshSeconds,
               boolean onlyIfCached, boolean noTransform, boolean immutable, String headerValue, Object marker) {
        if (headerValue == null) {
            StringBuilder value = new StringBuilder();
            if (noCache) value.append("no-cache, ");
            if (noStore) value.append("no-store, ");
            if (maxAgeSeconds != -1) value.append("max-age=").append(maxAgeSeconds).append(", ");
            if (sMaxAgeSeconds != -1) value.append("s-maxage=").append(sMaxAgeSeconds).append(", ");
            if (isPrivate) value.append("private, ");
            if (isPublic) value.append("public, ");
            if (mustRevalidate) value.append("must-revalidate, ");
            if (maxStaleSeconds != -1) value.append("max-stale=").append(maxStaleSeconds).append(", ");
            if (minFreshSeconds != -1) value.append("min-fresh=").append(minFreshSeconds).append(", ");
            if (onlyIfCached) value.append("only-if-cached, ");
            if (noTransform) value.append("no-transform, ");
            if (immutable) value.append("immutable, ");
            headerValue = value.length() == 0 ? "" : value.substring(0, value.length() - 2);
        }
        this.real = CacheControl.parse(Headers.of("Cache-Control", headerValue));
    }
}
