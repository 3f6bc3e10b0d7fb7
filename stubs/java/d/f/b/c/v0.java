// Stand-in for ExoPlayer 2's FormatHolder (renamed d.f.b.c.v0). Field b is the held format; the
// SampleStream stand-in (d.f.b.c.h2.j0) copies it to and from the real FormatHolder.
package d.f.b.c;

import com.google.android.exoplayer2.FormatHolder;

public final class v0 {
    /** format */
    public u0 b;

    public v0() {
    }

    /** A holder that starts with the real holder's format. */
    public static v0 of(FormatHolder holder) {
        v0 result = new v0();
        result.b = u0.of(holder.format);
        return result;
    }

    /** Writes the held format back into the real holder. */
    public void writeTo(FormatHolder holder) {
        holder.format = b == null ? null : b.real;
    }
}
