// Stand-in for ExoPlayer 2's DefaultLoadErrorHandlingPolicy (renamed d.f.b.c.l2.t): the real
// policy. While the HLS "bypass blacklist" switch (d.f.b.c.h2.t0.v.g_2.v) is on, nothing that fails
// to load is excluded; it is retried instead.
package d.f.b.c.l2;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

public class t extends DefaultLoadErrorHandlingPolicy {
    public t() {
        super();
    }

    @Override
    public long getBlacklistDurationMsFor(LoadErrorInfo loadErrorInfo) {
        if (d.f.b.c.h2.t0.v.g_2.v) {
            return C.TIME_UNSET;
        }
        return super.getBlacklistDurationMsFor(loadErrorInfo);
    }
}
