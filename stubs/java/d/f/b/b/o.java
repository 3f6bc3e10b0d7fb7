// Stand-in for ExoPlayer 1's MediaClock (renamed d.f.b.b.o): a renderer that keeps the playback
// time.
package d.f.b.b;

public interface o {
    /** getPositionUs */
    long j();
}
