/*
 * Builds a menu of four entries, catchup, series, movies and settings with ids 1 to 4, and routes
 * a pick. Id 4 opens SettingsGuidedFragment; any other id opens VodWizardFragment with the id
 * stored under the key vod.
 */
package app.vod.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import c.p.p.d0;
import c.p.v.n0;
import c.p.v.o0;

import java.util.List;

public class VodCategoryFragment extends VodWizardFragmentBase {

    @Override
    public void c1(List<o0> actions, Bundle savedInstanceState) {
        String catchup = s().getString(com.solrorio.tuner.R.string.vod_wiz_catchup);
        o0 action = new o0();
        action.a = 1;
        action.c_4 = catchup;
        action.g = null;
        action.d_4 = null;
        action.h = null;
        action.b = null;
        action.i = 0;
        action.j = 0 | 524288 | 1;
        action.k = 0 | 524288 | 1;
        action.n = null;
        action.l = 0x1;
        action.m = 0x1;
        action.f = 0 | 112;
        action.o = 0;
        action.p = null;
        actions.add(action);

        s();
        String series = N(com.solrorio.tuner.R.string.vod_wiz_series);

        action = new o0();
        action.a = 2;
        action.c_4 = series;
        action.g = null;
        action.d_4 = null;
        action.h = null;
        action.b = null;
        action.i = 0;
        action.j = 0 | 524288 | 1;
        action.k = 0 | 524288 | 1;
        action.n = null;
        action.l = 0x1;
        action.m = 0x1;
        action.f = 0 | 112;
        action.o = 0;
        action.p = null;
        actions.add(action);

        s();
        String movies = N(com.solrorio.tuner.R.string.vod_wiz_movies);

        action = new o0();
        action.a = 3;
        action.c_4 = movies;
        action.g = null;
        action.d_4 = null;
        action.h = null;
        action.b = null;
        action.i = 0;
        action.j = 0 | 524288 | 1;
        action.k = 0 | 524288 | 1;
        action.n = null;
        action.l = 0x1;
        action.m = 0x1;
        action.f = 0 | 112;
        action.o = 0;
        action.p = null;
        actions.add(action);

        s();
        String menuSettings = N(com.solrorio.tuner.R.string.settings_text);

        action = new o0();
        action.a = 4;
        action.c_4 = menuSettings;
        action.g = null;
        action.d_4 = null;
        action.h = null;
        action.b = null;
        action.i = 0;
        action.j = 0 | 524288 | 1;
        action.k = 0 | 524288 | 1;
        action.n = null;
        action.l = 0x1;
        action.m = 0x1;
        action.f = 0 | 112;
        action.o = 0;
        action.p = null;
        actions.add(action);
    }

    @Override
    public void i1(o0 action) {
        int acId = (int) action.a;
        // Only id 4 is handled specially; ids 1 to 3, and any other id, go to VodWizardFragment.
        if (acId == 4) {
            SettingsGuidedFragment fragm = new SettingsGuidedFragment();
            d0.R0(B0().p(), fragm);
        } else {
            VodWizardFragment fragm = new VodWizardFragment();
            // The bundle held in u_2 is passed on as the same object, so the vod key written here
            // also stays on this fragment's bundle, and a later pick overwrites it.
            Bundle b = u_2;
            b.putInt("vod", acId);
            fragm.H0(b);
            d0.R0(B0().p(), fragm);
        }
    }

    @Override
    public n0.a g1(Bundle savedInstanceState) {
        String title = N(com.solrorio.tuner.R.string.vod_wiz_breadcrum);
        String breadcrum = N(com.solrorio.tuner.R.string.vod_wiz_choose_options);
        String breadcrumb = N(com.solrorio.tuner.R.string.app_name);
        Drawable badge = null;

        return new n0.a(title, breadcrum, breadcrumb, badge);
    }


}
