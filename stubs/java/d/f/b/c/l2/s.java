// Stand-in for ExoPlayer 2's DefaultHttpDataSourceFactory (renamed d.f.b.c.l2.s): hands on to the
// real DefaultHttpDataSource.Factory, whose default request properties are a.
package d.f.b.c.l2;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

public final class s extends v.a {
    private final DefaultHttpDataSource.Factory real;

    public s(String userAgent, b0 listener, int connectTimeoutMillis, int readTimeoutMillis,
             boolean allowCrossProtocolRedirects) {
        this(new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setTransferListener(listener)
                .setConnectTimeoutMs(connectTimeoutMillis).setReadTimeoutMs(readTimeoutMillis)
                .setAllowCrossProtocolRedirects(allowCrossProtocolRedirects));
    }

    private s(DefaultHttpDataSource.Factory real) {
        super(real.getDefaultRequestProperties());
        this.real = real;
    }

    @Override
    public HttpDataSource createDataSource() {
        return real.createDataSource();
    }
}
