/*
 * Builds a timeshift settings screen with three entries: an on/off toggle (id 8), an
 * external-storage toggle (id 11) added only below Android 11, and a buffer-size choice (id 14)
 * whose sub-items are the AppPrefs.BUFFER_SIZE_LABELS strings. i1 writes the two toggles as
 * boolean preferences. o1 treats the chosen sub-item's id as an index into timeshiftSizes, stores
 * that label under "timeshift_size" and rewrites the size item's description. c1 has to run before
 * o1, because it fills timeshiftSizes and timeshiftSizeItem, which o1 reads.
 */
package app.setup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;

import c.p.p.d0;
import c.p.v.n0;
import c.p.v.o0;
import c.v.a;

import com.solrorio.tuner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TimeshiftSettingsFragment extends d0 {

    /**
     * Static and shared by all instances; -1 means no size sub-item is marked.
     */
    public static int timeshiftSizeIndex = -1;
    public o0 timeshiftSizeItem;
    public String[] timeshiftSizes;

    @Override
    public void c1(List<o0> actions, Bundle savedInstanceState) {
        Context context = s();
        final Handler handler = new Handler();

        timeshiftSizeIndex = AppPrefs.getTimeshiftSizeIndex(s());
        timeshiftSizes = AppPrefs.BUFFER_SIZE_LABELS;

        o0.a builder = new o0.a(s());
        builder.b = 8L;
        builder.c_4 = N(R.string.setup_root_timeshift_title);
        builder.d(R.string.setup_timeshift_desc);
        builder.k(true);
        builder.a(-1);
        builder.g(true);
        builder.b(AppPrefs.isTimeshiftEnabled(s()));
        actions.add(builder.n());

        // External space counts as zero when it is the same volume as internal storage
        File extFilesDir = new File(Environment.getExternalStorageDirectory().getPath());
        long extFree = extFilesDir.getFreeSpace() ==
                new File(s().getFilesDir().getPath()).getFreeSpace() ? 0 : extFilesDir.getFreeSpace();

        // Integer division truncates to whole gibibytes, so 5.9 GiB free shows as 5 and anything
        // under 1 GiB shows as 0.
        extFree = extFree/1024/1024/1024;

        File extFilesDir1 = new File(s().getFilesDir().getPath());
        long intFree = extFilesDir1.getFreeSpace()/1024/1024/1024;

        builder = new o0.a(s());
        builder.b = 11L;
        builder.c_4 = N(R.string.setup_root_timeshiftext_title);
        builder.e = O(R.string.external_free_space, String.valueOf(extFree)) + "\n" +
                O(R.string.internal_free_space, String.valueOf(intFree));
        // True only when external storage is both mounted and removable.
        builder.g(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.isExternalStorageRemovable());
        builder.a(-1);
        builder.b(AppPrefs.isTimeshiftUseExtStorage(s()));
        o0 ta = builder.n();

        // VERSION_CODES.R is API 30 (Android 11); on that level and later the item is built but
        // not added.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
            actions.add(ta);

        List<o0> subActions = new ArrayList<>();

        // An out-of-range stored index becomes -1, so the description uses an empty string and no
        // sub-item matches.
        if (timeshiftSizeIndex > timeshiftSizes.length-1)
            timeshiftSizeIndex = -1;

        String[] tss = timeshiftSizes;

        // Sub-item ids equal their array indexes from 0, and o1 uses them directly as pos.
        int i = 0;
        for(String ts : tss) {
            builder = new o0.a(s());
            builder.b = i;
            builder.c_4 = ts;
            builder.g(AppPrefs.isHomeGroupsEnabled(s()));
            builder.a(1);
            builder.b(i == timeshiftSizeIndex);

            subActions.add(builder.n());
            i++;
        }

        int id = 14;
        String title = N(R.string.setup_timeshiftsize_title);
        String desc = O(R.string.setup_timeshiftsize_desc,
                timeshiftSizeIndex >= 0 ? timeshiftSizes[timeshiftSizeIndex] : "");
        // Built field by field instead of through o0.a. Its id 14 is what o1 passes to V0 after a
        // size is picked, and subActions holds the size entries.
        o0 tsi = new o0();
        tsi.a = id;
        tsi.c_4 = title;
        tsi.g = null;
        tsi.d_4 = desc;
        tsi.h = null;
        tsi.b = null;
        tsi.i = 0;
        tsi.j = 524289;
        tsi.k = 524289;
        tsi.n = null;
        tsi.l = 1;
        tsi.m = 1;
        tsi.f = 112;
        tsi.o = 0;
        tsi.p = subActions;

        timeshiftSizeItem = tsi;

        actions.add(tsi);

    }

    @Override
    public void i1(o0 action) {
        B0().p();
        switch ((int) action.a) {

            case 8:
                // action.d() is stored as the new value. Ids 8 and 11 each map to their own key,
                // and other ids write nothing.
                a.a(s()).edit()
                        .putBoolean("timeshift_enabled", action.d())
                        .apply();

                break;

            case 11:
                a.a(s()).edit()
                        .putBoolean("timeshift_use_ext_storage", action.d())
                        .apply();

                break;

            default:
                break;
        }
    }

    @Override
    public boolean o1(o0 action) {
        // The chosen sub-item's id is its index in timeshiftSizes, so id 2 stores and displays
        // timeshiftSizes[2].
        int pos = (int) action.a;

        a.a(s()).edit()
                .putString("timeshift_size", timeshiftSizes[pos])
                .apply();

        timeshiftSizeItem.d_4 = O(R.string.setup_timeshiftsize_desc, timeshiftSizes[pos]);

        int fpos = V0(14L);
        b1(fpos);
        return true;
    }

    @Override
    public void q0() {
        super.q0();
        Context context = s();
        String[] tempValues = context.getResources().getStringArray(R.array.iso639_code1);

        String currentLocale = a.a(context).getString("language", "");

        int defaultPos = 0;
        // defaultPos ends at the index of the first code equal to the stored "language" value, or
        // at tempValues.length when none matches.
        for(String currentVal: tempValues)
        {
            if (currentVal.equals(currentLocale))
                break;
            defaultPos++;
        }

        defaultPos = J().getStringArray(R.array.languages_array).length-1;
    }

    @Override
    public n0.a g1(Bundle savedInstanceState) {
        String title = N(R.string.setup_root_title);
        String desc = N(R.string.setup_root_desc);

        Drawable icon = s().getDrawable(2131230987);
        return new n0.a(title, desc, "", icon);
    }

    @Override
    public int n1() {
        return R.style.Theme_Leanback_GuidedStep;
    }
}
