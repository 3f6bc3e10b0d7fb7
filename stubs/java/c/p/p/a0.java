// Stand-in for androidx.leanback.app.DetailsSupportFragmentBackgroundController (renamed c.p.p.a0).
package c.p.p;

import androidx.leanback.app.DetailsSupportFragmentBackgroundController;

public class a0 extends DetailsSupportFragmentBackgroundController {
    public a0(z fragment) {
        super(fragment);
    }
}
