// Stand-in for androidx.leanback.widget.GuidedActionsStylist (renamed c.p.v.t0). Steps return an
// anonymous t0 from d1() and override m(), which the real onProvideItemLayoutId() calls.
package c.p.v;

import androidx.leanback.widget.GuidedActionsStylist;

public class t0 extends GuidedActionsStylist {
    /** onProvideItemLayoutId() */
    public int m() {
        return super.onProvideItemLayoutId();
    }

    @Override
    public int onProvideItemLayoutId() {
        return m();
    }
}
