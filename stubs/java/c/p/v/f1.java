// Stand-in for androidx.leanback.widget.ListRow (renamed c.p.v.f1): a header (a) and its items (b).
package c.p.v;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

public class f1 extends ListRow implements i2 {
    /** mHeaderItem */
    public final HeaderItem a;
    /** mAdapter */
    public final ObjectAdapter b;

    public f1(HeaderItem header, ObjectAdapter adapter) {
        super(header, adapter);
        a = header;
        b = adapter;
    }
}
