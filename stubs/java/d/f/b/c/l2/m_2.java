// Stand-in for ExoPlayer 2's DataSpec (renamed d.f.b.c.l2.m_2): holds the real DataSpec.
package d.f.b.c.l2;

import com.google.android.exoplayer2.upstream.DataSpec;

public final class m_2 {
    public final DataSpec real;

    public m_2(DataSpec real) {
        this.real = real;
    }
}
