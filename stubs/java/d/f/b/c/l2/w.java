// Stand-in for ExoPlayer 2's LoadErrorHandlingPolicy (renamed d.f.b.c.l2.w). Nested a stands in
// for LoadErrorInfo: c is the exception, presented as the renamed exception types the app tests
// for (v.f_2, v.d_2, x.h_2, g1), and d the error count.
package d.f.b.c.l2;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.Loader;

import java.io.IOException;

public interface w {

    final class a {
        public final LoadErrorHandlingPolicy.LoadErrorInfo real;
        /** exception */
        public final IOException c;
        /** errorCount */
        public final int d;

        public a(LoadErrorHandlingPolicy.LoadErrorInfo real) {
            this.real = real;
            this.d = real.errorCount;
            IOException e = real.exception;
            if (e instanceof HttpDataSource.InvalidResponseCodeException) {
                e = new v.f_2((HttpDataSource.InvalidResponseCodeException) e);
            } else if (e instanceof HttpDataSource.HttpDataSourceException) {
                HttpDataSource.HttpDataSourceException h = (HttpDataSource.HttpDataSourceException) e;
                e = new v.d_2(h.getMessage(), h, h.dataSpec, h.type);
            } else if (e instanceof Loader.UnexpectedLoaderException) {
                e = new x.h_2(e);
            } else if (e instanceof ParserException) {
                e = new d.f.b.c.g1(e);
            }
            this.c = e;
        }
    }
}
