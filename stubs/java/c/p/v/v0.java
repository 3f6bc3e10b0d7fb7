// Stand-in for androidx.leanback.widget.HeaderItem (renamed c.p.v.v0); a is its name.
package c.p.v;

import androidx.leanback.widget.HeaderItem;

public class v0 extends HeaderItem {
    /** mName */
    public final String a;

    public v0(long id, String name) {
        super(id, name);
        a = name;
    }

    public v0(String name) {
        super(name);
        a = name;
    }
}
