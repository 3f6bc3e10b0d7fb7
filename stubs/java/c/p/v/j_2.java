// Stand-in for androidx.leanback.widget.BaseGridView (renamed c.p.v.j_2), of which the project uses
// only the nested key-intercept listener. The real BaseGridView cannot be subclassed from here (its
// constructor is package-private), so this class only holds that listener.
package c.p.v;

import android.view.KeyEvent;

import androidx.leanback.widget.BaseGridView;

public final class j_2 {
    private j_2() {
    }

    /** BaseGridView.OnKeyInterceptListener: a(event) is onInterceptKeyEvent. */
    public interface c_2 extends BaseGridView.OnKeyInterceptListener {
        boolean a(KeyEvent event);

        @Override
        default boolean onInterceptKeyEvent(KeyEvent event) {
            return a(event);
        }
    }
}
