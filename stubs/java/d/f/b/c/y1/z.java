// Stand-in for ExoPlayer 2's DefaultAudioSink (renamed d.f.b.c.y1.z): its static a0
// (failOnSpuriousAudioTimestamp). The player builder stand-in (d.f.b.c.s1.b_2) copies it into the
// real static before each player is built.
package d.f.b.c.y1;

import com.google.android.exoplayer2.audio.DefaultAudioSink;

public final class z {
    /** failOnSpuriousAudioTimestamp */
    public static boolean a0 = DefaultAudioSink.failOnSpuriousAudioTimestamp;

    private z() {
    }
}
