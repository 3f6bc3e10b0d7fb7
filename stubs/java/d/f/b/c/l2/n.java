// Stand-in for ExoPlayer 2's DefaultAllocator (renamed d.f.b.c.l2.n): holds the real Allocator.
package d.f.b.c.l2;

import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DefaultAllocator;

public final class n {
    public final Allocator real;

    public n(boolean trimOnReset, int individualAllocationSize) {
        this.real = new DefaultAllocator(trimOnReset, individualAllocationSize);
    }

    private n(Allocator real) {
        this.real = real;
    }

    public static n of(Allocator allocator) {
        return allocator == null ? null : new n(allocator);
    }
}
