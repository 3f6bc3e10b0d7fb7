// Stand-in for androidx.leanback.widget.ListRow (renamed c.p.v.f1): a header (a) and its items (b).
package c.p.v;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

public class f1 extends ListRow implements i2 {
    /** mHeaderItem */
    public final v0 a;
    /** mAdapter */
    public final ObjectAdapter b;

    public f1(v0 header, ObjectAdapter adapter) {
        super(header, adapter);
        a = header;
        b = adapter;
    }
}
