/*
 * Shows an about screen as a guided step. a0 refreshes the shared isPremium flag from
 * AppPrefs.hasAnySubscription and stores the input id from the host intent. g1 builds the header
 * from that flag and the app version, c1 adds two link entries with ids 123 and 124 plus a third
 * built entry, and i1 acts on the chosen entry's id.
 */
package app.setup;

import android.app.ApplicationErrorReport;
import android.content.Intent;
import android.media.tv.TvInputInfo;
import android.os.Bundle;

import c.p.v.o0;

import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.R;

import java.util.List;
import java.util.Objects;

/**
 * About page
 */
public class AboutFragment extends c.p.p.d0 {

    public boolean pendingFlag = false;
    public String appVersion = "";
    public String inputId;
    /**
     * Static, so every instance shares it; a0 writes it and g1 reads it to choose the Basic or
     * Premium label.
     */
    public static boolean isPremium = false;


    @Override
    public void c1(List<o0> actions, Bundle savedInstanceState) {
        o0.a FavoriteBuilder = new o0.a(s());
        s();

        o0 action = new o0();
        // i1 matches 123 and 124 to pick which page opens, so these ids must stay in step with it.
        action.a = 123L; // unique id
        action.d_4 = null;
        action.c_4 = "Open Source Licenses"; // title
        action.g = null;
        action.n = null;
        action.h = null;
        action.b = null;
        action.i = 0;
        action.j = 524289;
        action.k = 524289;
        action.l = 1;
        action.m = 1;
        action.f = 112;
        action.o = 0;
        action.p = null;
        actions.add(action);
        s();

        action = new o0();
        action.a = 124L; // unique id
        action.d_4 = null;
        action.c_4 = "Privacy Policy"; // title
        action.g = null;
        action.n = null;
        action.h = null;
        action.b = null;
        action.i = 0;
        action.j = 524289;
        action.k = 524289;
        action.l = 1;
        action.m = 1;
        action.f = 112;
        action.o = 0;
        action.p = null;
        actions.add(action);
        // The third entry gets -4, which matches no branch in i1, so choosing it falls to the
        // final else and finishes the host activity.
        FavoriteBuilder.c(-4L);
        actions.add(FavoriteBuilder.n());
    }

    @Override
    public c.p.v.n0.a g1(Bundle savedInstanceStaste) {
        appVersion = CtvApplication.versionName;
        int vc = CtvApplication.versionCode;

        String ver = "Basic";
        // For example, with any subscription the header reads the about title followed by "
        // Premium".
        if (isPremium) {
            ver = "Premium";
        }
        String title = N(R.string.about_title) + " " + ver;
        String description = O(R.string.about_description, appVersion);

        return new c.p.v.n0.a(title, description, null, null);
    }

    @Override
    public void i1(o0 action) {
        long action_id = action.a;

        if (action_id == 123) { // Open Source Licenses
            c.z.j0.b(s(), "https://app-docs.example/opensource.html");
        } else if (action_id == 124) { // Privacy Policy url
            c.z.j0.b(s(), "https://app-docs.example/privacy.html");
        } else if (action_id == 125) { // go feedback
            // Id 125 builds a crash-type error report for this package, stamped with the current
            // time, and sends it as the bug-report extra to an explicitly named feedback activity.
            Intent alertDialog = new Intent(Intent.ACTION_APP_ERROR);
            ApplicationErrorReport err = new ApplicationErrorReport();

            err.packageName = err.processName = v().getPackageName();
            err.time = System.currentTimeMillis();
            err.type = ApplicationErrorReport.TYPE_CRASH;


            alertDialog.putExtra(Intent.EXTRA_BUG_REPORT, err);
            alertDialog.setClassName("com.google.android.feedback", "com.google.android.feedback.FeedbackActivity");

            P0(alertDialog, 0);
        } else {
            B0().finish();
        }
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        final boolean needsReload = pendingFlag;

        super.a0(savedInstanceState);
        isPremium = AppPrefs.hasAnySubscription(s());
        // requireNonNull throws if s() returns null; inputId is null when the intent lacks the
        // input-id extra.
        inputId = Objects.requireNonNull(s()).getIntent().getStringExtra(TvInputInfo.EXTRA_INPUT_ID);
    }
    @Override
    public int n1() {
        return R.style.Theme_Leanback_GuidedStep;
    }
}
