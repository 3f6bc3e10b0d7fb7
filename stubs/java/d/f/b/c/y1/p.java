// Stand-in for ExoPlayer 2's AudioListener (renamed d.f.b.c.y1.p): the real interface.
package d.f.b.c.y1;

import com.google.android.exoplayer2.audio.AudioListener;

public interface p extends AudioListener {
}
