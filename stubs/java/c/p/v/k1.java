// Stand-in for androidx.leanback.widget.OnActionClickedListener (renamed c.p.v.k1): a(action) is
// onActionClicked; the details screen's actions are renamed actions (c.p.v.d_2).
package c.p.v;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.OnActionClickedListener;

public interface k1 extends OnActionClickedListener {
    void a(d_2 action);

    @Override
    default void onActionClicked(Action action) {
        if (action instanceof d_2) {
            a((d_2) action);
        }
    }
}
