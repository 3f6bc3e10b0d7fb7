// Stand-in for ExoPlayer 1's ExoPlaybackException (renamed d.f.b.b.j_2; ExoPlayer 1 is not served
// by any registry).
package d.f.b.b;

public class j_2 extends Exception {
    public j_2(String message) {
        super(message);
    }

    public j_2(Throwable cause) {
        super(cause);
    }
}
