// Stand-in for ExoPlayer 2's SimpleOutputBuffer (renamed d.f.b.c.z1.j_2): a decoder's output, its
// time (p) and data (s), and the decoder that owns it.
package d.f.b.c.z1;

import java.nio.ByteBuffer;

public final class j_2 {
    public interface Owner {
        void release(j_2 buffer);
    }

    public final Owner owner;
    /** timeUs */
    public long p;
    /** data */
    public ByteBuffer s;

    public j_2(Owner owner) {
        this.owner = owner;
    }
}
