// Stand-in for ExoPlayer 2's DataSource (renamed d.f.b.c.l2.j_2): a real DataSource. Nested a
// stands in for DataSource.Factory.
package d.f.b.c.l2;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface j_2 extends DataSource {

    /** DataSource.Factory */
    interface a extends DataSource.Factory {
    }

    /** The renamed view of a real data source. */
    static j_2 of(DataSource source) {
        if (source == null || source instanceof j_2) {
            return (j_2) source;
        }
        return new j_2() {
            @Override
            public void addTransferListener(TransferListener transferListener) {
                source.addTransferListener(transferListener);
            }

            @Override
            public long open(DataSpec dataSpec) throws IOException {
                return source.open(dataSpec);
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                return source.read(buffer, offset, length);
            }

            @Override
            public Uri getUri() {
                return source.getUri();
            }

            @Override
            public Map<String, List<String>> getResponseHeaders() {
                return source.getResponseHeaders();
            }

            @Override
            public void close() throws IOException {
                source.close();
            }
        };
    }
}
