// Stand-in for androidx.leanback.widget.PlaybackSeekDataProvider (renamed c.p.v.z1): a() is
// getSeekPositions.
package c.p.v;

import androidx.leanback.widget.PlaybackSeekDataProvider;

public class z1 extends PlaybackSeekDataProvider {
    /** getSeekPositions */
    public long[] a() {
        return super.getSeekPositions();
    }

    @Override
    public long[] getSeekPositions() {
        return a();
    }
}
