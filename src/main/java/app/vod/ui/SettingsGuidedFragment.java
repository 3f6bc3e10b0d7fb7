/*
 * Builds a settings list with two entries: a choice of the cuepgoffset value in 30-minute steps
 * from -13:00 to +13:00 hours, and a cache-clearing entry. c1 fills the list with the offset entry
 * first. o1 handles a pick: it either wipes the caches plus the tempdata/mac and tempdata/xc
 * folders, or saves the chosen offset in minutes and rewrites the offset entry's description. Ids
 * tie the parts together: 118 for clearing, 104 for the offset parent, and 4800 plus the offset
 * for each choice.
 */
package app.vod.ui;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import c.p.p.d0;
import c.p.v.n0;
import c.p.v.o0;

import app.setup.AppPrefs;
import app.cache.playlist.FileCache;
import app.cache.playlist.PlaylistCache;

import java.util.ArrayList;
import java.util.List;

public class SettingsGuidedFragment extends d0 {
    /**
     * Offset in minutes, read in c1; the choice equal to it is marked with b(true) and its label
     * goes into the description.
     */
    public int selectedOffset;

    @Override
    public void c1(List<o0> actions, Bundle savedInstanceState) {
        selectedOffset = AppPrefs.getCueEpgOffset(s());
        setupOffsetItem(actions);

        s();
        String cachedClear = "Clear App Cache";
        o0 action = new o0();
        action.a = 118;
        action.c_4 = cachedClear;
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

    /**
     * Adds one parent entry, id 104, whose sub-list holds 53 choices from -780 to +780 minutes in
     * 30-minute steps. Each choice's id is 4800 + offset, so all ids fall between 4020 and 5580,
     * inside the window o1 checks. For example, -90 gives 1 hour and 30 minutes, the label -1:30
     * Hours and the id 4710. A stored offset off this grid leaves selectedDisplay empty and no
     * choice marked.
     */
    private void setupOffsetItem(final List<o0> actions) {
        int offset = -780;
        List<o0> subActions = new ArrayList<>();
        String selectedDisplay = "";
        while (offset <=780) {
            int hour = Math.abs(offset) / 60;
            int minute = Math.abs(offset) % 60;
            String display;
            if (offset<0) {
                display = String.format("-%d:%02d Hours", hour, minute);

            } else {
                display = String.format("%d:%02d Hours", hour, minute);
            }
            if (offset == selectedOffset) selectedDisplay = display;

            o0.a date = new o0.a(s());
            date.b = 4800 + offset;
            date.c_4 = display;
            date.a(1);

            if (offset == selectedOffset) date.b(true);
            else date.b(false);
            subActions.add(date.n());
            offset += 30;
        }

        o0.a dateDetailedLayout = new o0.a(s());
        dateDetailedLayout.b = 104;
        dateDetailedLayout.c_4 = N(com.solrorio.tuner.R.string.setup_cuepgoffset_title);
        dateDetailedLayout.e = O(com.solrorio.tuner.R.string.setup_cuepgoffset_desc, selectedDisplay);
        dateDetailedLayout.k(true);
        dateDetailedLayout.o = subActions;
        actions.add(dateDetailedLayout.n());
    }

    @Override
    public void i1(o0 action) {
        int actionId = (int) action.a;
        if (actionId == 118) {
            PlaylistCache.clearCache(s().getBaseContext());
            // Remove old mac temp files too
            FileCache.clearDirectoryPath(PlaylistCache.getCacheRoot(s()) + "/tempdata/mac/");
            FileCache.clearDirectoryPath(PlaylistCache.getCacheRoot(s()) + "/tempdata/xc/");
        }

    }

    @Override
    public boolean o1(o0 action) {
        o0 item = s0.get(V0(104));

        if (action.a == 118) {

            PlaylistCache.clearCache(s());
            // Remove old mac temp files too
            FileCache.clearDirectoryPath(PlaylistCache.getCacheRoot(s()) + "/tempdata/mac/");
            FileCache.clearDirectoryPath(PlaylistCache.getCacheRoot(s()) + "/tempdata/xc/");
        } else if (action.a>4000 && action.a<6000) {
            // The id is turned back into minutes, for example 4710 - 4800 = -90, then saved under
            // cuepgoffset with apply and formatted exactly as in setupOffsetItem.
            int minutes = (int) action.a-4800;


            final SharedPreferences prefs = c.v.a.a(s());
            prefs.edit()
                    .putInt("cuepgoffset", minutes)
                    .apply();

            int hour = Math.abs(minutes) / 60;
            int minute = Math.abs(minutes) % 60;
            String display;
            if (minutes<0) {
                display = String.format("-%d:%02d Hours", hour, minute);

            } else {
                display = String.format("%d:%02d Hours", hour, minute);
            }
            // The new label goes into d_4 of the entry taken from s0 at V0(104), and the same
            // position is then passed to b1.
            item.d_4 = O(com.solrorio.tuner.R.string.setup_cuepgoffset_desc,display);
            b1(V0(104));
        }
        return true;
    }

    @Override
    public n0.a g1(Bundle savedInstanceState) {
        String title = N(com.solrorio.tuner.R.string.vod_wiz_breadcrum);
        String breadcrum = N(com.solrorio.tuner.R.string.settings_text);
        String breadcrumb = N(com.solrorio.tuner.R.string.app_name);
        Drawable badge = null;

        return new n0.a(title, breadcrum, breadcrumb, badge);
    }
    @Override
    public int n1 ()
    {
        return com.solrorio.tuner.R.style.VodWizardTheme;
    }
}
