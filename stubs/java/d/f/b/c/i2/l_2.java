// Stand-in for ExoPlayer 2's TextOutput (renamed d.f.b.c.i2.l_2): a real TextOutput whose onCues
// hands on to the renamed i, a no-op unless the app overrides it.
package d.f.b.c.i2;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;

import java.util.ArrayList;
import java.util.List;

public interface l_2 extends TextOutput {

    /** onCues */
    default void i(List<c_2> cues) {
    }

    @Override
    default void onCues(List<Cue> cues) {
        List<c_2> renamed = new ArrayList<>(cues.size());
        for (Cue cue : cues) {
            renamed.add(new c_2(cue));
        }
        i(renamed);
    }
}
