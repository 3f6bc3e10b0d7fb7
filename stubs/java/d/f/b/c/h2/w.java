// Stand-in for ExoPlayer 2's LoadEventInfo (renamed d.f.b.c.h2.w): holds the real LoadEventInfo.
package d.f.b.c.h2;

import com.google.android.exoplayer2.source.LoadEventInfo;

public final class w {
    public final LoadEventInfo real;
    /** loadTaskId */
    public final long a;

    public w(LoadEventInfo real) {
        this.real = real;
        this.a = real.loadTaskId;
    }
}
