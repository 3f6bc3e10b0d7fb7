// Stand-in for ExoPlayer 2's HttpDataSource (renamed d.f.b.c.l2.v). Nested g_2 stands in for
// HttpDataSource.RequestProperties, a for HttpDataSource.BaseFactory, d_2 for HttpDataSourceException and f_2 for
// InvalidResponseCodeException (final in the library; w.a presents the library's as these).
package d.f.b.c.l2;

import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public interface v extends HttpDataSource {

    /**
     * Stand-in for RequestProperties: holds the real one. Field a is a live map over it (writes go
     * to the real properties); b is the app's snapshot field, which the real object keeps itself.
     */
    final class g_2 {
        public final HttpDataSource.RequestProperties real;
        /** requestProperties */
        public final Map<String, String> a;
        /** requestPropertiesSnapshot */
        public Map<String, String> b;

        public g_2(HttpDataSource.RequestProperties real) {
            this.real = real;
            this.a = new AbstractMap<String, String>() {
                @Override
                public Set<Entry<String, String>> entrySet() {
                    return real.getSnapshot().entrySet();
                }

                @Override
                public String put(String key, String value) {
                    String old = real.getSnapshot().get(key);
                    real.set(key, value);
                    return old;
                }

                @Override
                public void putAll(Map<? extends String, ? extends String> map) {
                    for (Map.Entry<? extends String, ? extends String> entry : map.entrySet()) {
                        real.set(entry.getKey(), entry.getValue());
                    }
                }

                @Override
                public String remove(Object key) {
                    String old = real.getSnapshot().get(key);
                    if (key instanceof String) {
                        real.remove((String) key);
                    }
                    return old;
                }

                @Override
                public void clear() {
                    real.clear();
                }
            };
        }
    }

    /** HttpDataSourceException */
    class d_2 extends HttpDataSource.HttpDataSourceException {
        public d_2(String message, IOException cause, com.google.android.exoplayer2.upstream.DataSpec dataSpec, int type) {
            super(message, cause, dataSpec, type);
        }
    }

    /** InvalidResponseCodeException; o is the response code. */
    final class f_2 extends d_2 {
        public final int o;

        public f_2(HttpDataSource.InvalidResponseCodeException real) {
            super(real.getMessage(), real, real.dataSpec, real.type);
            this.o = real.responseCode;
        }
    }

    /** BaseFactory: makes HTTP sources with the default request properties a. */
    abstract class a implements j_2.a {
        public final g_2 a;

        protected a(HttpDataSource.RequestProperties defaultRequestProperties) {
            this.a = new g_2(defaultRequestProperties);
        }
    }
}
