// Stand-in for androidx.leanback.app.VideoSupportFragmentGlueHost (renamed c.p.p.y0).
package c.p.p;

import androidx.leanback.app.VideoSupportFragmentGlueHost;

public class y0 extends VideoSupportFragmentGlueHost {
    public y0(x0 fragment) {
        super(fragment);
    }
}
