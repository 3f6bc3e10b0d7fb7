// Stand-in for androidx.leanback.app.ProgressBarManager (renamed c.p.p.r0; the real one is final):
// holds a real one.
package c.p.p;

import androidx.leanback.app.ProgressBarManager;

public final class r0 {
    public final ProgressBarManager real = new ProgressBarManager();
}
