// Stand-in for Glide's AppGlideModule (renamed d.c.a.p.a).
package d.c.a.p;

import com.bumptech.glide.module.AppGlideModule;

public abstract class a extends AppGlideModule {
}
