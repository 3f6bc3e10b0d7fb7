// Stand-in for androidx.leanback.widget.OnChildLaidOutListener (renamed c.p.v.l1): a(...) is
// onChildLaidOut.
package c.p.v;

import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.OnChildLaidOutListener;

public interface l1 extends OnChildLaidOutListener {
    void a(ViewGroup parent, View view, int position, long id);

    @Override
    default void onChildLaidOut(ViewGroup parent, View view, int position, long id) {
        a(parent, view, position, id);
    }
}
