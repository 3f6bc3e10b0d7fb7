// Stand-in for androidx.leanback.widget.ImageCardView (renamed c.p.v.x0); G is its image view.
package c.p.v;

import android.content.Context;
import android.widget.ImageView;

import androidx.leanback.widget.ImageCardView;

public class x0 extends ImageCardView {
    /** mImageView */
    public final ImageView G;

    public x0(Context context) {
        super(context);
        G = getMainImageView();
    }
}
