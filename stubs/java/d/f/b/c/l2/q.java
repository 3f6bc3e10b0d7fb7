// Stand-in for ExoPlayer 2's DefaultDataSourceFactory (renamed d.f.b.c.l2.q): holds the real
// factory.
package d.f.b.c.l2;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class q implements j_2.a {
    public final DefaultDataSourceFactory real;

    /** Plain HTTP (with this user agent) and local sources. */
    public q(Context context, String userAgent) {
        this.real = new DefaultDataSourceFactory(context, userAgent);
    }

    /** Plain HTTP (with ExoPlayer's user agent) and local sources. */
    public q(Context context) {
        this.real = new DefaultDataSourceFactory(context);
    }

    public q(Context context, j_2.a baseDataSourceFactory) {
        this.real = new DefaultDataSourceFactory(context, baseDataSourceFactory);
    }

    public q(Context context, b0 listener, j_2.a baseDataSourceFactory) {
        this.real = new DefaultDataSourceFactory(context, listener, baseDataSourceFactory);
    }

    /** With the bandwidth meter as the transfer listener (ExoPlayer's meter is one). */
    public q(Context context, o meter, j_2.a baseDataSourceFactory) {
        this.real = new DefaultDataSourceFactory(context, meter.real, baseDataSourceFactory);
    }

    @Override
    public DataSource createDataSource() {
        return real.createDataSource();
    }
}
