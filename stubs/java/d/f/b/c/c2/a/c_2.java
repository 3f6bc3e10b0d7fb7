// Stand-in for the FFmpeg extension's FfmpegDecoderException (renamed d.f.b.c.c2.a.c_2).
package d.f.b.c.c2.a;

public class c_2 extends Exception {
    public c_2(String message) {
        super(message);
    }
}
