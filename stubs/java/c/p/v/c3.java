// Stand-in for androidx.leanback.widget.TitleViewAdapter (renamed c.p.v.c3): holds the title view's
// real adapter.
package c.p.v;

import androidx.leanback.widget.TitleViewAdapter;

public final class c3 {
    public final TitleViewAdapter real;

    public c3(TitleViewAdapter real) {
        this.real = real;
    }

    public void setTitle(CharSequence title) {
        real.setTitle(title);
    }
}
