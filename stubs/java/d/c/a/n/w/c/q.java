// Stand-in for Glide's CenterInside transformation (renamed d.c.a.n.w.c.q).
package d.c.a.n.w.c;

import com.bumptech.glide.load.resource.bitmap.CenterInside;

public class q extends CenterInside {
}
