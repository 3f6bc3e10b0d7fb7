/*
 * Final screen of the channel scan. It offers OK, a button that opens a live TV app, and two
 * checkable home-screen options: 115 for home channels and 117 for home groups. OK and the TV-app
 * button end the activity. Toggling 115 or 117 stores the choice in AppPrefs and then either
 * schedules a data sync or removes home channels and groups, leaving the screen open. Group
 * removal runs in ChannelSyncTask so provider work stays off the UI thread.
 */
package app.tvsetup.channel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Toast;

import c.p.p.d0;
import c.p.v.n0;
import c.p.v.o0;

import com.solrorio.tuner.R;
import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.sync.SynchronizeDataJobService;

import app.setup.AppPrefs;
import app.setup.ErrorFragment;
import app.sections.HomeChannelManager;
import app.sections.PreviewChannelHelper;
import app.store.ListStore;

import java.util.ArrayList;
import java.util.List;

public class TifSetupFragment extends d0 {

    @Override
    public void c1(List<o0> actions, Bundle savedInstanceState) {
        new ErrorFragment();

        String title = s().getString(R.string.button_ok);
        o0 action = new o0();

        // Continue
        action.a = 0;
        action.c_4 = title;
        action.g = null;
        action.d_4 = null;
        action.h = null;
        action.b = null;

        action.i = 0;
        action.j = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        action.k = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        action.n = null;
        action.l = 1;
        action.m = 1;
        action.f = 112;
        action.o = 0;
        action.p = null;

        actions.add(action);

        Context context = s();
        title = context.getString(R.string.setup_goto_tvapp_title);
        Drawable icon = c.i.e.a.e(context, R.drawable.ic_tv_app);

        // The TV-app action takes the same settings as OK apart from its id, title and icon.
        action = new o0();
        action.a = 1;
        action.c_4 = title;
        action.g = null;
        action.d_4 = null;
        action.h = null;
        action.b = icon;
        action.i = 0;
        action.j = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        action.k = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        action.n = null;
        action.l = 1;
        action.m = 1;
        action.f = 112;
        action.o = 0;
        action.p = null;

        actions.add(action);

        // Home groups setup
        String homegroupDesc = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                ? N(R.string.setup_home_integration_desc)
                : N(R.string.feature_not_available);

        // Below API 26 the home option preference is turned off each time this list is built, and
        // the option's description says the feature is unavailable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            AppPrefs.setHomeAddEnabled(s(), false);
        }

        o0.a aoa = new o0.a(s());
        aoa.b = 115L;
        aoa.c_4 = N(R.string.setup_home_integration);
        aoa.e = homegroupDesc;
        aoa.k(true);
        aoa.g((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O));
        aoa.a(-1);
        aoa.b(AppPrefs.isHomeAddShown(s()));
        actions.add(aoa.n());

        // Three outcomes: below API 26 the feature is unavailable; otherwise the text depends on
        // whether any subscription exists.
        String groupsDesc = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                ? ((AppPrefs.hasAnySubscription(s()))
                ? N(R.string.setup_home_integration_groups_desc) : N(R.string.setup_home_integration_groups_basic_desc)) : N(R.string.feature_not_available);

        o0.a ao = new o0.a(s());
        ao.b = 117L;
        ao.c_4 = N(R.string.setup_home_integration_groups);
        ao.e = groupsDesc;
        ao.k(true);
        ao.g(AppPrefs.isHomeAddShown(s()));
        ao.a(-1);
        // Option 117 is shown checked only when both the home option and home groups are on.
        ao.b((AppPrefs.isHomeAddShown(s()) && AppPrefs.isHomeGroupsEnabled(s())));
        actions.add(ao.n());

        return;
    }

    @Override
    public n0.a g1(Bundle savedInstanceState) {
        String title = N(R.string.tif_channel_setup_scan_finish_title);
        String breadcrumb = N(R.string.tif_channel_setup_scan_finish_description);
        String description = null;
        Drawable icon = null;

        return new n0.a(title, breadcrumb, description, icon);
    }

    @Override
    public void i1(o0 action) {
        // Action ids here are small (0, 1, 115, 117), so the cast to int loses nothing.
        int actionId = (int)action.a;

        switch (actionId) {
            case 0:
                // Continue
                break;

            case 1:
                Intent setupIntent = new Intent(Intent.ACTION_VIEW, TvContract.Channels.CONTENT_URI);

                // When t0 is true, the intent goes straight to a fixed activity class and this
                // activity finishes, skipping the input filter and the resolve check.
                if (c.z.j0.t0(s())) {
                    setupIntent.setClassName("com.google.android.tv", "com.android.tv.MainActivity");
                    O0(setupIntent);

                    s().finish();

                    return;
                }

                // Otherwise the intent is narrowed to the channel list of the saved input id.
                setupIntent.setData(TvContract.buildChannelsUriForInput(AppPrefs.getInputId()));

                try {
                    // The intent is started only if some activity resolves it and the system TV
                    // app preference is on. In every other case, including an exception here, a
                    // toast shows and the Play Store page opens through the com.android.vending
                    // package.
                    List<ResolveInfo> list = s().getPackageManager().queryIntentActivities(setupIntent, 0);
                    boolean setupIntentVerified = list.size() > 0;

                    if (setupIntentVerified && AppPrefs.isUseSystemTvApp(s())) {
                        O0(setupIntent);
                    } else {
                        Toast.makeText(s(), R.string.no_live_channels, Toast.LENGTH_SHORT).show();
                        setupIntent = new Intent(Intent.ACTION_VIEW);
                        setupIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tv"));
                        setupIntent.setPackage("com.android.vending");

                        try {
                            O0(setupIntent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    Toast.makeText(s(), R.string.no_live_channels, Toast.LENGTH_SHORT).show();
                    Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                    storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tv"));
                    storeIntent.setPackage("com.android.vending");

                    try {
                        O0(storeIntent);
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                }

                break;

            case 115: // Home add enabled
                // The stored flag follows the option's new check state.
                AppPrefs.setHomeAddEnabled(s(), action.d());

                if (action.d()) {
                    // Refresh Content
                    try {
                        SynchronizeDataJobService.scheduleSync(s());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // Disable groups option..
                    AppPrefs.setHomeGroupsEnabled(s(), action.d());
                    o0 item = U0(117); // Home Groups
                    item.n((AppPrefs.isHomeAddShown(s())
                            && AppPrefs.isHomeGroupsEnabled(s())) ? 1 : 0, 1);

                    try {
                        PreviewChannelHelper.deleteChannel(s(), s().getResources().getString(R.string.homelist_name_recommended));
                        PreviewChannelHelper.deleteChannel(s(), s().getResources().getString(R.string.homelist_name_favorites));
                        ChannelSyncTask syncTask = new ChannelSyncTask(s()); // Remove channel groups
                        syncTask.execute();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // Home groups option
                o0 item = U0(117);
                // After either branch, option 117 is updated from the home option flag, then
                // V0(117) is passed to b1. The return keeps the screen open.
                item.m(AppPrefs.isHomeAddShown(s()));
                b1(V0(117));

                return;

            case 117: // Home groups.
                AppPrefs.setHomeGroupsEnabled(s(), action.d());

                if (action.d()) {
                    ListStore ls = new ListStore(s());
                    // scheduleSync is called once for each stored service that has active groups,
                    // so three such services schedule it three times. Services with no active
                    // groups schedule nothing.
                    ArrayList<IptvService> groups = ls.loadIptvServices("Services");

                    if (groups.size() > 0) {
                        for (int i = 0; i < groups.size(); i++) {
                            IptvService sth = groups.get(i);

                            if (sth.getActiveGroups().size() > 0) {
                                try {
                                    SynchronizeDataJobService.scheduleSync(s().getBaseContext());
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                } else {
                    // Remove channel groups..
                    ChannelSyncTask syncTask = new ChannelSyncTask(s()); // Remove channel groups
                    // Turning groups off removes them in the background task.
                    syncTask.execute();
                }

                return;

            default:
                // Unknown ids return without finishing the activity.
                return;
        }

        // Only OK and the non-t0 path of the TV-app action reach this line.
        s().finish();
    }

    /**
     * AsyncTask that calls HomeChannelManager.deleteServiceGroups in doInBackground, off the UI
     * thread, logs any error and does nothing after completion. The context passed in is held for
     * the task's lifetime.
     */
    public static class ChannelSyncTask extends AsyncTask<Void, Void, Void> {

        public final Context context;

        public ChannelSyncTask(Context ctx) {
            context = ctx;
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                HomeChannelManager.deleteServiceGroups(context);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void val){
        }
    }

    @Override
    public int n1() {
        return R.style.TifSetup;
    }
}
