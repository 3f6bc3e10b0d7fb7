// Stand-in for Glide's FitCenter transformation (renamed d.c.a.n.w.c.j_2).
package d.c.a.n.w.c;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

public class j_2 extends FitCenter {
}
