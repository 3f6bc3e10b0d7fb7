/*
 * Builds the app's main menu as a guided step. a0 and q0 refresh the shared static licence flags
 * from AppPrefs, and g1 turns them into the header label and an optional DVR note. buildMenuItems
 * assembles the entries in a fixed order, each with a numeric id. i1 dispatches on those ids to
 * push further guided steps or start activities, and it sets needsReload so that the next q0
 * rebuilds the entry list and hands it on.
 */
package app.setup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import c.i.e.a;
import c.p.v.o0;
import c.p.v.p0;

import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.R;
import com.solrorio.tuner.activities.AboutActivity;
import com.solrorio.tuner.activities.BillingActivity;
import com.solrorio.tuner.activities.ContributeActivity;
import com.solrorio.tuner.activities.DvrSettingsActivity;
import com.solrorio.tuner.activities.OtherSettingsActivity;
import com.solrorio.tuner.multiview.MultiviewActivity;
import com.solrorio.tuner.vod.VodMainActivity;
import com.solrorio.tv.dvr.ui.browse.DvrBrowseActivity;

import app.billing.InAppQueryListener;
import app.billing.PremiumBilling;
import app.billing.PremiumPurchaseManager;
import app.recording.RecordingStorageMonitor;
import app.store.ListStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Main menu - guided step
 *
 */
public class MainMenuFragment extends c.p.p.d0 implements PremiumPurchaseManager.PremiumListener {
    /**
     * Used as the log tag when the program query under id 9113 fails.
     */
    public static final String TAG = MainMenuFragment.class.getSimpleName();
    /**
     * Set by every click in i1 and consumed by q0, which rebuilds the entries once and clears it.
     */
    public boolean needsReload = false;
    /**
     * These statics are shared by all instances and rewritten in a0 and q0. isDvrEnabled comes
     * from AppPrefs.isPremiumUnlocked and isLegacyUser from isMonthlySubscriptionActive, not from
     * prefs with matching names.
     */
    public static boolean isDvrEnabled = false;
    public static boolean isPremium = false;
    public static boolean isLegacyUser = false;
    public static boolean isSubscribed = false;
    public static boolean isTrialActive = true;

    /**
     * Builds one entry from the id, title and description. checked picks 16 or 0 as the first
     * argument of l, with 16 as the mask; every call in this file passes true.
     */
    public static void addCheckableItem(List<o0> actions, Context context, long actionId,
                                        String title,
                                        String description,
                                        boolean checked) {
        o0.a builder = new o0.a(context);
        builder.b = actionId;
        builder.c_4 = title;
        builder.e = description;
        builder.k(true);
        builder.i(true);
        builder.l(checked ? 16 : 0, 16);
        builder.f(false);
        actions.add(builder.n());
    }

    /**
     * Same setup as addCheckableItem, plus an icon loaded through a.e using the builder's own
     * context field and the given resource id.
     */
    public static void addIconItem(List<o0> actions, Context context, long actionId,
                                   String title,
                                   String description,
                                   boolean checked,
                                   int iconId) {
        o0.a builder = new o0.a(context);
        builder.b = actionId;
        builder.c_4 = title;
        builder.e = description;
        builder.k(true);
        builder.i(true);
        builder.l(checked ? 16 : 0, 16);
        builder.f(false);
        Drawable db = a.e(builder.a, iconId);
        builder.g = db;
        actions.add(builder.n());
    }

    /**
     * Unlike the checkable helpers, this one calls g(true) and h(false) and sets no check state;
     * buildMenuItems uses it for the thank-you billing entries.
     */
    public static void addDrawableItem(List<o0> actions, Context context, long actionId,
                                       String title,
                                       String description,
                                       Drawable drawable) {
        o0.a builder = new o0.a(context);
        builder.b = actionId;
        builder.c_4 = title;
        builder.e = description;
        builder.g(true);
        builder.h(false);
        builder.g = null;
        actions.add(builder.n());
    }

    @Override
    public c.p.v.n0.a g1(Bundle savedInstanceStaste) {
        // Re-read here so that the header label reflects the current prefs, whatever the stored
        // flags last held.
        isPremium = AppPrefs.isPremium(s());
        isSubscribed = AppPrefs.isMonthlySubscription(s());

        String title = N(R.string.setup_guidedstep_mainmenu_title);
        // Precedence is premium, then subscription, then trial, then Basic; for example, isPremium
        // false and isSubscribed true gives "Premium Subscription" whatever isTrialActive is.
        String ver = "Basic";
        if (isPremium) {
            // Only premium users get a PremiumBilling whose client is connected with an
            // InAppQueryListener; nothing from it feeds the header.
            PremiumBilling premiumPurchaseDialog = new PremiumBilling(s());
            premiumPurchaseDialog.client.connect(new InAppQueryListener(premiumPurchaseDialog));
            ver = "Premium";
        } else if (isSubscribed) {
            ver = "Premium Subscription";
        } else if (isTrialActive) {
            ver = "Basic + Trial";
        }

        String description = N(R.string.setup_guidedstep_mainmenu_description);
        String breadcrumb = O(R.string.setup_guidedstep_mainmenu_breadcrumb, ver);

        // The note is added only when DVR is not unlocked, the user is not legacy and the trial is
        // active; for example, false, false, true appends it.
        if (!isDvrEnabled && !isLegacyUser && isTrialActive) {
            description = description + "\n\n(DVR features will stop after the trial period)";
        }

        Drawable icon = null;
        // A failed icon lookup is caught and logged, and the header is then built with a null
        // icon.
        try {
            icon = s().getDrawable(2131230987);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new c.p.v.n0.a(title, description, breadcrumb, icon);
    }

    @Override
    public void c1(List<o0> actions, Bundle savedInstanceState) {
        // Uses the same builder that q0 uses for its refresh, so both produce the same entries.
        actions.addAll(buildMenuItems());
    }

    @Override
    public void onPremiumChanged(boolean isPremium, int type) {

    }

    @Override
    public void i1(o0 action) {
        // Set before dispatch, so any click, even one matching no id, causes a rebuild on the next
        // q0.
        needsReload = true;
        long action_id = action.a;

        // Each id here matches one that buildMenuItems assigns; guided steps are pushed with R0
        // onto G.
        if (action_id == 1001L) {
            MainRowsHost.gridView.getSelectedPosition();
            PlaylistSetupFragment3 fragment = new PlaylistSetupFragment3();
            c.p.p.d0.R0(G, fragment);
        } else if (action_id == 1002L) {
            EpgSourceStep fragment = new EpgSourceStep();
            c.p.p.d0.R0(G, fragment);
        } else if (action_id == 1003L) {
            ProfileFragment fragment = new ProfileFragment();
            c.p.p.d0.R0(G, fragment);
        } else if (action_id == 1004L) {
            Intent dvrSettingsIntent = new Intent(s(), OtherSettingsActivity.class);
            O0(dvrSettingsIntent);
        } else if (action_id == 1005L) {
            RecordingsFragment fragment = new RecordingsFragment();
            c.p.p.d0.R0(G, fragment);

        } else if (action_id == 1006L) {
            Intent dvrSettingsIntent = new Intent(s(), DvrSettingsActivity.class);
            O0(dvrSettingsIntent);
        } else if (action_id == 1007L) {
            AdvancedOptionsFragment fragment = new AdvancedOptionsFragment();
            // Unlike the other pushes, this one pushes onto B0().p() instead of G.
            c.p.p.d0.R0(B0().p(), fragment);

        } else if (action_id == 1009L) {
            Intent someActivity = new Intent(s(), AboutActivity.class);
            O0(someActivity);

        } else if (action_id == 1234L) {
            Intent someActivity = new Intent(s(), BillingActivity.class);
            O0(someActivity);
        } else if (action_id == 1235L) {
            Intent someActivity = new Intent(s(), ContributeActivity.class);
            O0(someActivity);
        } else if  (action_id == 1237L) {
            // If starting the view intent throws, the user gets a short toast instead of a crash.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"));
            try {
                O0(browserIntent);
            } catch (Exception e) {
                Toast.makeText(s(), "Youtube App is not installed", Toast.LENGTH_SHORT).show();
            }

        } else if (action_id == 1236L) {
            // When c.z.j0.t0 is true, the intent is aimed at a fixed TV activity; on failure the
            // user gets a toast, and the method finishes the activity and returns before the
            // channel lookup below.
            Intent intent = new Intent(Intent.ACTION_VIEW, TvContract.Channels.CONTENT_URI);
            if (c.z.j0.t0(s())) {
                intent.setClassName("com.google.android.tv", "com.android.tv.MainActivity");
                try {
                    O0(intent);
                } catch (Exception e) {
                    Toast.makeText(s(), R.string.no_live_channels, Toast.LENGTH_SHORT).show();
                }
                s().finish();
                return;
            }
            // Points the view intent at the channel list for the input id stored in AppPrefs.
            intent.setData(TvContract.buildChannelsUriForInput(AppPrefs.getInputId()));
            boolean tvAppInstalled = false;

            try {
                // tvAppInstalled becomes true only when at least one activity resolves the intent,
                // and the intent is started only if AppPrefs.isUseSystemTvApp is also true.
                // Otherwise, or on any exception, a toast is shown and the store page is opened.
                if (s().getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                    tvAppInstalled = true;
                }
                if (tvAppInstalled && AppPrefs.isUseSystemTvApp(s())) {
                    try {
                        O0(intent);
                    } catch (Exception e) {
                        Toast.makeText(s(), R.string.no_live_channels, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(s(), R.string.no_live_channels, Toast.LENGTH_SHORT).show();
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tv");
                    Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, uri);
                    playStoreIntent.setPackage("com.android.vending");
                    try {
                        O0(playStoreIntent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (Exception e) {
                Toast.makeText(s(), R.string.no_live_channels, Toast.LENGTH_SHORT).show();
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tv");
                Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, uri);
                playStoreIntent.setPackage("com.android.vending");
                try {
                    O0(playStoreIntent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Every path below the early return ends by finishing the host activity, even after
            // opening the store page.
            s().finish();
        } else if  (action_id == 1239L) {
            // Id 1239 shows a contact dialog whose OK button has no listener, so it only closes
            // the dialog.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(s());

            alertDialogBuilder.setTitle(s().getString(R.string.contact_us_title));
            alertDialogBuilder.setMessage(s().getString(R.string.contact_us_message));
            alertDialogBuilder.setPositiveButton("OK", null);
            alertDialogBuilder.show();
        } else if  (action_id == 1240L) {
            Intent multiIntent = new Intent(s(), MultiviewActivity.class);
            O0(multiIntent);
        } else if  (action_id == 1238L) {
            Intent vodIntent = new Intent(s(), VodMainActivity.class);
            O0(vodIntent);
        } else if  (action_id == 9113L) {

            // Id 9113 queries program rows from the TV provider with a fixed projection; any
            // exception is logged through c.z.j0.J1 with TAG.
            MainRowsHost.gridView.getSelectedPosition();
            try {
                Uri uri = Uri.parse("content://android.media.tv/program?start_time=1623279995542&end_time=9223372036854775807");
                String[] projection = {"channel_id", "package_name", "title", "season_title", "episode_title", "season_display_number",
                        "episode_display_number", "short_description", "poster_art_uri", "thumbnail_uri",
                        "canonical_genre", "content_rating",
                        "start_time_utc_millis", "end_time_utc_millis",
                        "video_width", "video_height",
                        "internal_provider_data",
                        "series_id"};
                String startLog = "START uri=" + uri;
                // try-with-resources accepts a null cursor and closes a non-null one when the
                // block exits.
                try (Cursor cursor = s().getContentResolver().query(uri, projection, null, null, null)) {
                    String queryLog = "START2 uri=" + uri;
                    if (cursor != null) {
                        int count = cursor.getColumnCount();
                    } else {
                        String emptyLog = "START3 uri=" + uri;

                        if (cursor == null) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("Unknown query error for ");
                            sb.append(this);
                            sb.toString();
                        } else {
                            StringBuilder sb = new StringBuilder();
                            sb.append("Canceled query for ");
                            sb.append(this);
                            sb.toString();
                        }
                    }
                }
            } catch (Exception ex) {
                c.z.j0.J1(TAG, null, ex, "Error querying " + this);
            }
        } else if  (action_id == 1241L) {
            Intent dvrBrowseIntent = new Intent(s(), DvrBrowseActivity.class);
            O0(dvrBrowseIntent);
        }
    }

    /**
     * Entries are added in this order: billing (1234), 1001, 1236, 1238, 1240, an optional 1241,
     * 1005, 1006, 1004, 1007, 1009, an optional 1235 and 1239. The flags are re-read first, so the
     * conditional entries follow the current prefs.
     */
    public final List<o0> buildMenuItems() {
        Context context;
        List<o0> actions = new ArrayList<>(100);
        new ListStore(s()).loadIptvServices("Services");

        isPremium = AppPrefs.isPremium(s());
        isSubscribed = AppPrefs.isMonthlySubscription(s());

        // All three billing variants share id 1234, so each of them opens BillingActivity in i1.
        // Premium users get a premium thank-you, non-subscribers get the buy entry, and
        // subscribers get a subscription thank-you.
        if (isPremium) {
            addDrawableItem(actions, s(), 1234L,
                    J().getString(R.string.billing_thank_you_premium_title),
                    J().getString(R.string.billing_thank_you_premium_desc),
                    null);
        } else if (!isSubscribed) {
            addCheckableItem(actions, s(), 1234L,
                    J().getString(R.string.setup_guidedstep_mainmenu_optionbuy),
                    J().getString(R.string.setup_guidedstep_mainmenu_optionbuydesc),
                    true);
        } else {
            addDrawableItem(actions, s(), 1234L,
                    J().getString(R.string.billing_thank_you_subscription_title),
                    J().getString(R.string.billing_thank_you_premium_desc),
                    null);
        }

        // item 1
        addCheckableItem(actions, s(), 1001L,
                J().getString(R.string.setup_guidedstep_mainmenu_option1),
                J().getString(R.string.setup_guidedstep_mainmenu_option1desc),
                true);

        Drawable icon = null;
        context = s();
        String goToTvTitle = context.getString(R.string.setup_goto_tvapp_title);
        icon = a.e(context, R.drawable.ic_tv_app);

        // Built field by field rather than through a helper, so that the TV app icon sits in field
        // b; the remaining constants match the other hand-built entries.
        o0 action = new o0();
        action.a = 1236L; // unique id
        action.d_4 = null;
        action.c_4 = goToTvTitle; // title
        action.g = null;
        action.n = null;
        action.h = null;
        action.b = icon;
        action.i = 0;
        action.j = 524289;
        action.k = 524289;
        action.l = 1;
        action.m = 1;
        action.f = 112;
        action.o = 0;
        action.p = null;
        actions.add(action);


        // The description joins the three VOD strings with slashes.
        addIconItem(actions, s(), 1238L,
                J().getString(R.string.vod),
                J().getString(R.string.vod_wiz_catchup) + "/" +
                J().getString(R.string.vod_wiz_movies) + "/" +
                J().getString(R.string.vod_wiz_series), true, R.drawable.ic_vod_24);

        addIconItem(actions, s(), 1240L,
                J().getString(R.string.multiview),
                "", true, R.drawable.ic_multiscreen);


        // With space available, the DVR entry's description stays empty. Otherwise it holds the
        // small-storage message formatted with 8, and isSpaceAvailable becomes false.
        boolean isSpaceAvailable = true;
        String freeStorageError = "";
        RecordingStorageMonitor storageMonitor = new RecordingStorageMonitor(s());
        if (storageMonitor.isSpaceAvailable()) {
            isSpaceAvailable = true;
        } else {
            freeStorageError = J().getString(
                    R.string.dvr_error_small_sized_storage_description, 8L);
            isSpaceAvailable = false;
        }

        // Monitoring is stopped right after the single check; any exception from stopping is
        // ignored so that the menu still builds.
        try {
            storageMonitor.stopMonitoring();
        } catch (Exception ignored) {
        }

        // The DVR schedule entry appears only when the live-channels system pref is off. Its
        // checked value is true only if DVR is enabled, space is available, and the user has
        // either a subscription or a recent install; for example, DVR on, space free and recent
        // install gives true.
        if (!AppPrefs.isLiveChannelsSystemEnabled(s())) {
            addIconItem(actions, s(),
                    1241L,
                    J().getString(R.string.dvr_alt_schedule_recordings),
                    freeStorageError,
                    (AppPrefs.isDvrEnabled(s()) && isSpaceAvailable && (AppPrefs.hasAnySubscription(s()) || AppPrefs.isRecentInstall(s()))),
                    R.drawable.ic_dvr);
        }

        addCheckableItem(actions, s(),
                1005L,
                J().getString(R.string.setup_guidedstep_mainmenu_option5),
                J().getString(R.string.setup_guidedstep_mainmenu_option5desc),
                true);

        // Item6
        String item6Desc = J().getString(R.string.setup_guidedstep_mainmenu_option6desc);
        addCheckableItem(actions, s(),
                1006L,
                J().getString(R.string.setup_guidedstep_mainmenu_option6),
                item6Desc,
                true);

        // item 4
        addCheckableItem(actions, s(),
                1004L,
                J().getString(R.string.setup_guidedstep_mainmenu_option4),
                J().getString(R.string.setup_guidedstep_mainmenu_option4desc),
                true);

        // Advanced Options
        addCheckableItem(actions, s(),
                1007L,
                J().getString(R.string.setup_guidedstep_advanced_options_title),
                J().getString(R.string.setup_guidedstep_advanced_options_description),
                true);


        // These five values fill the R.string.version format, and the result becomes the About
        // entry's description.
        final String appVersion = CtvApplication.versionName;
        final String deviceManufacturer = Build.MANUFACTURER;
        final String deviceModel = Build.MODEL;
        final int androidVersion  = Build.VERSION.SDK_INT;
        final String androidSoftwareVersion = Build.VERSION.RELEASE;

        String fmt = J().getString(R.string.version, appVersion, deviceManufacturer, deviceModel, androidVersion, androidSoftwareVersion);

        // About
        addCheckableItem(actions, s(),
                1009L,
                J().getString(R.string.about_text),
                fmt,
                true);


        // The contribution entry appears only for premium or subscribed users, using the flags
        // re-read at the start of this method.
        if (isPremium || isSubscribed) {
            addCheckableItem(actions, s(),
                    1235L,
                    J().getString(R.string.setup_menu_contribution_title),
                    J().getString(R.string.setup_menu_contribution_desc),
                    true);
        }

        // contact us at reddit
        s();
        String contactUs = J().getString(R.string.contact_us_button);

        action = new o0();
        action.a = 1239L; // unique id
        action.d_4 = "https://www.reddit.com/r/ExampleApp/";
        action.c_4 = contactUs; // title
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

        return actions;
    }

    @Override
    public void q0() {
        // Each call refreshes all five flags. The entries are rebuilt only when a click has set
        // needsReload: the new list is stored in s0 and passed to t on the o0 field when that
        // field is non-null.
        List list;
        p0 stylist;
        super.q0();
        isPremium = AppPrefs.isPremium(s());
        isSubscribed = AppPrefs.isMonthlySubscription(s());
        isDvrEnabled = AppPrefs.isPremiumUnlocked(s());
        isTrialActive = AppPrefs.isRecentInstall(s());
        isLegacyUser = AppPrefs.isMonthlySubscriptionActive(s());


        if (needsReload) {
            // Cleared before rebuilding, so each click causes at most one rebuild.
            this.needsReload = false;
            list = s0 = buildMenuItems();
            stylist = o0;
            if (stylist != null) {
                stylist.t(list);
            }
        }
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        // Keeps the host window's screen on while this menu's activity is shown.
        s().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        isPremium = AppPrefs.isPremium(s());
        isSubscribed = AppPrefs.isMonthlySubscription(s());
        isDvrEnabled = AppPrefs.isPremiumUnlocked(s());
        isTrialActive = AppPrefs.isRecentInstall(s());
        isLegacyUser = AppPrefs.isMonthlySubscriptionActive(s());
        // The flags are refreshed before super.a0 runs, so they already hold current values when
        // it does.
        super.a0(savedInstanceState);
    }

    @Override
    public int n1() {
        return R.style.Theme_Leanback_GuidedStep;
    }
}
