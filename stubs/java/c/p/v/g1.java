// Stand-in for androidx.leanback.widget.ListRowPresenter (renamed c.p.v.g1).
package c.p.v;

import androidx.leanback.widget.ListRowPresenter;

public class g1 extends ListRowPresenter {
}
