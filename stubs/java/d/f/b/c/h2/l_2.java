// Stand-in for ExoPlayer 2's BehindLiveWindowException (renamed d.f.b.c.h2.l_2). The real
// exception is final, so the player never throws this type: it only gives the app's instanceof
// check a type.
package d.f.b.c.h2;

import java.io.IOException;

public final class l_2 extends IOException {
    public l_2() {
        super();
    }
}
