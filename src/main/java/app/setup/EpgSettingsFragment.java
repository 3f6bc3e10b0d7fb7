/*
 * Builds a settings screen for EPG sync frequency, a guide time offset, a second "cue" offset, a
 * manual update action and a force-sync toggle, and stores each choice in shared preferences. c1
 * fills the action list, reading current values through AppPrefs and keeping the sync and offset
 * items in fields so o1 can rewrite their descriptions later. Sub-item ids are split into ranges:
 * frequency ids start at 0, guide offsets span 1020..2580 and cue offsets span 4020..5580. o1
 * routes a chosen sub-item by the range its id falls in. i1 handles ids 105 and 106, and 105
 * starts ClearEpgTask, which deletes programs off the main thread.
 */
package app.setup;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import app.cache.playlist.ChannelUtils;
import app.cache.playlist.ImageUtils;
import app.epg.sync.EpgSyncScheduler;

import c.p.p.d0;
import c.p.v.n0;
import c.p.v.o0;
import c.v.a;

import com.solrorio.tuner.R;
import com.solrorio.tuner.sync.CosmiTunerEpgService;
import com.solrorio.tuner.sync.DvrSyncService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class EpgSettingsFragment extends d0 {

    /**
     * Static, so the clamped index is shared by every instance; -1 means no frequency sub-item is
     * marked.
     */
    public static int syncFreqIndex = -1;
    public o0 epgOffsetItem;
    public int epgOffset;
    public int cueEpgOffset;
    public o0 epgSyncItem;
    public String[] syncFreqEntries;

    @Override
    public void c1(List<o0> actions, Bundle savedInstanceState) {
        Context context = s();
        final Handler handler = new Handler();

        epgOffset = AppPrefs.getEpgOffset(s());
        syncFreqIndex = AppPrefs.getEpgSyncFreqIndex(s());
        syncFreqEntries = AppPrefs.EPG_SYNC_FREQ_VALUES;

        List<o0> subActions = new ArrayList<>();
        o0.a builder;

        // An index past the end (for example 5 with four entries) becomes -1. No sub-item then
        // matches i below, and the description gets an empty string instead of reading beyond the
        // array.
        if (syncFreqIndex > syncFreqEntries.length-1)
            syncFreqIndex = -1;

        String[] epgFreqs = syncFreqEntries;

        // Each frequency sub-item's id is its array index, starting at 0; o1 relies on this to
        // index syncFreqEntries directly.
        long i = 0;
        for(String freq : epgFreqs) {
            builder = new o0.a(s());
            builder.b = i;
            builder.c_4 = freq;
            builder.g(AppPrefs.isHomeGroupsEnabled(s()));
            builder.a(1);
            builder.b(i == syncFreqIndex);

            subActions.add(builder.n());
            i++;
        }

        builder = new o0.a(s());
        builder.b = 19L;
        builder.c_4 = N(R.string.setup_epgsync_title);
        builder.e = O(R.string.setup_epgsync_desc,
                syncFreqIndex >= 0 ? syncFreqEntries[syncFreqIndex] : "");
        builder.k(true);
        builder.g(AppPrefs.isHomeGroupsEnabled(s()));
        builder.o = subActions;

        epgSyncItem = builder.n();

        actions.add(epgSyncItem);

        subActions = new ArrayList<>();

        String sel = "";
        String val;
        int hours;
        int mins;
        int min = -780;
        int max = 780;
        int step = 30;
        // Offsets run from -780 to 780 minutes (plus or minus 13 hours) in 30-minute steps, giving
        // 53 entries. For example, -90 gives hours 1 and mins 30, labelled "-1:30 Hours". The sign
        // is added by hand because both parts come from Math.abs, so -30 yields "-0:30 Hours".
        for (int offset = min; offset <= max; offset += step) {
            hours = Math.abs(offset)/60;
            mins = Math.abs(offset)%60;
            val = offset < 0 ? String.format("-%d:%02d Hours", hours, mins) :
                    String.format("%d:%02d Hours", hours, mins);
            // sel stays empty if the stored offset is not a multiple of 30 within the range.
            if (offset == epgOffset)
                sel = val;
            builder = new o0.a(s());
            // Shifting by 1800 maps the offsets to ids 1020..2580, strictly between 1000 and 3000.
            // That is the range o1 checks before subtracting 1800 again.
            builder.b = offset+1800;
            builder.c_4 = val;
            builder.g(true);
            builder.a(1);
            builder.b(offset == epgOffset);

            subActions.add(builder.n());
        }

        // The EPG offset can only be changed once enough minutes have passed since install
        int since_install = AppPrefs.getMinutesSinceInstall(s());
        // With 10 minutes since install, the description reports 16 - 10 = 6. The same flag is
        // also passed to g on the manual-update item, id 105.
        boolean noEpg = since_install > 16;

        String epg_desc;
        if (noEpg)
            epg_desc = O(R.string.setup_epgoffset_desc, sel);
        else
            epg_desc = O(R.string.setup_epgoffset_wait_desc, String.valueOf(16 - since_install));


        builder = new o0.a(s());
        builder.b = 103L;
        builder.c_4 = N(R.string.setup_epgoffset_title);
        builder.e = epg_desc;
        builder.k(true);
        builder.g(noEpg && AppPrefs.isHomeGroupsEnabled(s()));
        builder.o = subActions;

        epgOffsetItem = builder.n();

        actions.add(epgOffsetItem);

        // cue
        cueEpgOffset = AppPrefs.getCueEpgOffset(s());

        subActions = new ArrayList<>();

        sel = "";
        for (int offset = min; offset <= max; offset += step) {
            hours = Math.abs(offset)/60;
            mins = Math.abs(offset)%60;
            val = offset < 0 ? String.format("-%d:%02d Hours", hours, mins) :
                    String.format("%d:%02d Hours", hours, mins);
            if (offset == cueEpgOffset)
                sel = val;
            builder = new o0.a(s());
            // The 4800 shift gives ids 4020..5580, inside o1's 4000..6000 range and apart from the
            // guide-offset ids.
            builder.b = offset+4800;
            builder.c_4 = val;
            builder.a(1);
            builder.b(offset == cueEpgOffset);

            subActions.add(builder.n());
        }

        builder = new o0.a(s());
        builder.b = 104L;
        builder.c_4 = N(R.string.setup_cuepgoffset_title);
        builder.e = O(R.string.setup_cuepgoffset_desc, sel);
        builder.k(true);
        builder.g(AppPrefs.isHomeGroupsEnabled(s()));
        builder.o = subActions;

        actions.add(builder.n());

        // Any negative install timestamp shows "N/A" instead of a formatted date.
        String dh = AppPrefs.getInstallTimestamp(s()) > -1 ?
                ImageUtils.formatDate(AppPrefs.getInstallTimestamp(s())) :
                "N/A";

        builder = new o0.a(s());
        builder.b = 105L;
        builder.m(R.string.manually_update_epg);
        builder.e = dh;
        builder.g(noEpg);
        builder.k(true);
        builder.f(false);
        actions.add(builder.n());

        String title = N(R.string.force_epg_sync_title);
        String desc = N(R.string.force_epg_sync_desc);
        // Defaults to true when the key was never written; i1 writes it back under the same key
        // when id 106 is handled.
        boolean checked = a.a(s()).getBoolean("force_epg_sync", true);

        builder = new o0.a(null);
        builder.b = 106L;
        builder.c_4 = title;
        builder.e = desc;
        builder.k(true);
        builder.a(-1);
        builder.b(checked);

        actions.add(builder.n());
    }


    @Override
    public void i1(o0 action) {
        switch ((int) action.a) {

            case 105:
                // Program deletion runs on the AsyncTask background thread using the input id from
                // AppPrefs.
                new ClearEpgTask(s()).execute();
                break;
            case 106:
                a.a(s()).edit()
                        .putBoolean("force_epg_sync", action.d())
                        .apply();

            default:
                break;
        }
    }

    @Override
    public boolean o1(o0 action) {

        int fpos;
        // Both entries are fetched from s0 by V0 of ids 103 and 104 before branching, so the
        // offset branches can set their descriptions.
        c.p.v.d_2 epgOffsetItem = s0.get(V0(103L));
        c.p.v.d_2 cueEpgOffsetItem = s0.get(V0(104L));

        // Frequency ids start at 0, so any id up to 15 is taken as an index into syncFreqEntries.
        if(action.a<=15L)
        {
            a.a(s()).edit()
                    .putString("epg_sync_freq", syncFreqEntries[(int) action.a])
                    .apply();

            epgSyncItem.d_4 = O(R.string.setup_epgsync_desc, syncFreqEntries[(int) action.a]);
            // The old schedule is cancelled before a new one is made. The period comes from
            // AppPrefs.getEpgSyncFreqHours, read after the new string is written, and is converted
            // from hours to milliseconds; 172800000 ms is 48 hours.
            EpgSyncScheduler.cancel(s());
            String inputId = AppPrefs.getInputId();
            EpgSyncScheduler.schedule(s().getBaseContext(), inputId,
                    new ComponentName(s(), CosmiTunerEpgService.class),
                    TimeUnit.HOURS.toMillis(AppPrefs.getEpgSyncFreqHours(s())),
                    172800000L);

            // DvrSyncService is rescheduled with the same input id after every frequency change.
            DvrSyncService.schedule(s().getBaseContext(), inputId,
                    new ComponentName(s(), DvrSyncService.class));

            fpos = V0(19L);
        }
        else if (action.a>1000L && action.a<3000L)
        {
            // Reverses the 1800 shift from c1: id 1710 gives offset -90, which is stored as
            // "epgoffset" and shown as "-1:30 Hours".
            int offset = (int) action.a-1800;

            a.a(s()).edit()
                    .putInt("epgoffset", offset)
                    .apply();

            int hours = Math.abs(offset)/60;
            int mins = Math.abs(offset)%60;

            String val = offset < 0 ? String.format("-%d:%02d Hours", hours, mins) :
                    String.format("%d:%02d Hours", hours, mins);

            epgOffsetItem.d_4 = O(R.string.setup_epgoffset_desc, val);

            fpos = V0(103L);
        }
        else if (action.a>4000L && action.a<6000L)
        {
            // Same decoding with 4800: id 4830 becomes +30, which is stored under "cuepgoffset"
            // and shown as "0:30 Hours".
            int offset = (int) action.a-4800;

            a.a(s()).edit()
                    .putInt("cuepgoffset", offset)
                    .apply();

            int hours = Math.abs(offset)/60;
            int mins = Math.abs(offset)%60;

            String val = offset < 0 ? String.format("-%d:%02d Hours", hours, mins) :
                    String.format("%d:%02d Hours", hours, mins);

            cueEpgOffsetItem.d_4 = O(R.string.setup_cuepgoffset_desc, val);

            fpos = V0(104L);
        }
        else
        {
            // Ids outside every range, such as the parent items 19, 103 and 104, return true
            // without writing anything or calling b1.
            return true;
        }

        b1(fpos);

        return true;
    }

    @Override
    public n0.a g1(Bundle savedInstanceState) {
        String title = N(R.string.setup_guidedstep_epgoptions_title);
        String desc = N(R.string.setup_guidedstep_epgoptions_description);

        Drawable icon = s().getDrawable(2131230987);
        return new n0.a(title, desc, "", icon);
    }

    @Override
    public int n1() {
        return R.style.Theme_Leanback_GuidedStep;
    }

    @Override
    public void q0() {
        super.q0();
    }

    /**
     * Static nested class, so it holds only the Context it is given and no reference to the
     * fragment.
     */
    public static class ClearEpgTask extends AsyncTask<Void, Void, Void> {
        public final Context context;

        public ClearEpgTask(Context context) {
            this.context = context;
        }

        @Override
        public Void doInBackground(Void... ignored) {
            ContentResolver resolver = context.getContentResolver();
            ChannelUtils.deletePrograms(resolver, AppPrefs.getInputId());
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            // Called on the main thread once the background deletion has returned.
            c.z.j0.s1(context);
        }
    }
}
