// Stand-in for androidx.leanback.widget.FullWidthDetailsOverviewSharedElementHelper (renamed
// c.p.v.j0).
package c.p.v;

import android.app.Activity;

import androidx.leanback.widget.FullWidthDetailsOverviewSharedElementHelper;

public class j0 extends FullWidthDetailsOverviewSharedElementHelper {
    /** setSharedElementEnterTransition */
    public void a(Activity activity, String sharedElementName) {
        setSharedElementEnterTransition(activity, sharedElementName);
    }
}
