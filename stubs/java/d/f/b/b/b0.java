// Stand-in for ExoPlayer 1's MediaFormatHolder (renamed d.f.b.b.b0).
package d.f.b.b;

public final class b0 {
    /** format */
    public a0 a;
}
