// Stand-in for androidx.recyclerview.widget.DividerItemDecoration (renamed c.w.d.o).
package c.w.d;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

public class o extends DividerItemDecoration {
    public o(Context context, int orientation) {
        super(context, orientation);
    }
}
