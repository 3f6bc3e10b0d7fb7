// Stand-in for androidx.leanback.widget.BaseCardView (renamed c.p.v.g_2).
package c.p.v;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.BaseCardView;

public class g_2 extends BaseCardView {
    public g_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
