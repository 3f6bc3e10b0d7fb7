// Stand-in for ExoPlayer 2's ParserException (renamed d.f.b.c.g1).
package d.f.b.c;

import com.google.android.exoplayer2.ParserException;

public class g1 extends ParserException {
    public g1(Throwable cause) {
        super(cause);
    }
}
