// Stand-in for androidx.leanback.widget.GuidanceStylist (renamed c.p.v.n0), with its Guidance
// (renamed n0.a).
package c.p.v;

import android.graphics.drawable.Drawable;

import androidx.leanback.widget.GuidanceStylist;

public class n0 extends GuidanceStylist {

    /** GuidanceStylist.Guidance(title, description, breadcrumb, icon) */
    public static class a extends GuidanceStylist.Guidance {
        public a(String title, String description, String breadcrumb, Drawable icon) {
            super(title, description, breadcrumb, icon);
        }
    }
}
