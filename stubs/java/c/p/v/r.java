// Stand-in for androidx.leanback.widget.DetailsOverviewRow (renamed c.p.v.r). The code writes the
// image field c and then calls c() (the change notice); f sets the image and e the actions.
package c.p.v;

import android.graphics.drawable.Drawable;

import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.ObjectAdapter;

public class r extends DetailsOverviewRow implements i2 {
    /** mImageDrawable */
    public Drawable c;

    public r(Object item) {
        super(item);
    }

    /** notifyImageDrawableChanged: shows c */
    public void c() {
        setImageDrawable(c);
    }

    /** setImageDrawable */
    public void f(Drawable drawable) {
        c = drawable;
        setImageDrawable(drawable);
    }

    /** setActionsAdapter */
    public void e(ObjectAdapter adapter) {
        setActionsAdapter(adapter);
    }
}
