// Stand-in for ExoPlayer 2's DefaultHttpDataSource (renamed d.f.b.c.l2.r). Nested a stands in for
// DefaultHttpDataSource.Factory.
package d.f.b.c.l2;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

public final class r {
    private r() {
    }

    /**
     * Stand-in for DefaultHttpDataSource.Factory: holds the real factory. a is its live default
     * request properties; b (user agent) and e (allow cross-protocol redirects) are plain fields
     * the app sets, handed to the real factory each time a data source is made.
     */
    public static final class a implements j_2.a {
        public final DefaultHttpDataSource.Factory real = new DefaultHttpDataSource.Factory();
        /** defaultRequestProperties */
        public final v.g_2 a = new v.g_2(real.getDefaultRequestProperties());
        /** userAgent */
        public String b;
        /** allowCrossProtocolRedirects */
        public boolean e;

        @Override
        public HttpDataSource createDataSource() {
            real.setUserAgent(b);
            real.setAllowCrossProtocolRedirects(e);
            return real.createDataSource();
        }
    }
}
