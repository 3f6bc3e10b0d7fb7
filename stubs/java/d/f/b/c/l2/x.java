// Stand-in for ExoPlayer 2's Loader (renamed d.f.b.c.l2.x). Nested h_2 stands in for
// Loader.UnexpectedLoaderException (final in the library).
package d.f.b.c.l2;

import java.io.IOException;

public final class x {
    private x() {
    }

    public static final class h_2 extends IOException {
        public h_2(Throwable cause) {
            super(cause);
        }
    }
}
