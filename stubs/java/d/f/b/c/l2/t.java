// Stand-in for ExoPlayer 2's DefaultLoadErrorHandlingPolicy (renamed d.f.b.c.l2.t): the real
// policy, whose three decisions a subclass overrides under the renamed a, b and c. While the HLS "bypass blacklist" switch (d.f.b.c.h2.t0.v.g_2.v) is on, nothing that fails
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
        return b(new w.a(loadErrorInfo));
    }

    @Override
    public long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo) {
        return a(new w.a(loadErrorInfo));
    }

    @Override
    public int getMinimumLoadableRetryCount(int dataType) {
        return c(dataType);
    }

    /** getRetryDelayMsFor */
    public long a(w.a info) {
        return super.getRetryDelayMsFor(info.real);
    }

    /** getBlacklistDurationMsFor */
    public long b(w.a info) {
        return super.getBlacklistDurationMsFor(info.real);
    }

    /** getMinimumLoadableRetryCount */
    public int c(int dataType) {
        return super.getMinimumLoadableRetryCount(dataType);
    }
}
