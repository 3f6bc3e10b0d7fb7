// Stand-in for the FFmpeg extension package's decoder holder (renamed d.f.b.c.c2.a.d_2): a decoder
// with its input and output buffer, whether it has decoded since it was configured, and (e) whether
// the FFmpeg library is there, which in this build it is not.
package d.f.b.c.c2.a;

import com.google.android.exoplayer2.ext.ffmpeg.FfmpegAudioDecoder;

import d.f.b.c.z1.f_2;
import d.f.b.c.z1.j_2;

public final class d_2 {
    /** Whether the FFmpeg native library is loaded. */
    public static final boolean e = false;

    public FfmpegAudioDecoder a;
    public f_2 b;
    public j_2 c;
    public boolean d;
}
