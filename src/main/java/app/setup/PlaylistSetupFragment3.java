/*
 * Guided setup screens for IPTV services, all sharing the static services list, serviceStore,
 * currentService and errorFragment. The outer step lists stored services in groups by type (1001
 * playlist, 1002 XC, 1004 MAC, 1003, 1005 panel, 1006). Each service row's id is a base for its
 * type plus the service's position in services, and o1 opens the matching editor with that id.
 * PanelFragment loads the panel page in a WebView and, once a page finishes, posts an MD5 key of
 * the device MAC to it, turns the JSON reply into a new service, saves it and opens its editor.
 * PlaylistEditFragment hands a URL to PlaylistDownloadFragment, which downloads and parses it and
 * passes the distinct groups to GroupSelectFragment, whose save stores the groups and EPG links.
 * The nested steps index services by position and use serviceStore without creating it, so they
 * rely on this outer step having loaded both first.
 */
package app.setup;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import app.store.ListStore;
import app.cache.playlist.ToastHelper;
import app.cache.playlist.ChannelUtils;
import app.cache.playlist.PlaylistCache;
import app.cache.playlist.PlaylistParser;

import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.R;
import com.solrorio.tuner.model.AvContent;
import com.solrorio.tuner.model.IptvService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaylistSetupFragment3 extends c.p.p.d0 {

    public static final String TAG = PlaylistSetupFragment3.class.getSimpleName();
    /**
     * Set by every click in i1 and consumed in q0, so the rows are rebuilt once when the step
     * comes back after another step may have added or edited services.
     */
    public boolean pendingReload = false;
    /**
     * Refreshed from AppPrefs.hasAnySubscription in buildActions and in PlaylistEditFragment.g1;
     * it enables the add, retrieve and delete rows beyond the first service.
     */
    public static boolean isPremium = false;

    /**
     * Positions in this static list are the service indexes every step uses, and row ids are built
     * from them, so removing an entry would shift the ids of all later services; deletion
     * therefore renames and retypes entries instead.
     */
    public static ArrayList<IptvService> services = new ArrayList<>();
    /**
     * First element of the array c.z.j0.b0 returns, or empty while that array has no entries; it
     * is shown in the panel rows and passed to PanelFragment.
     */
    public String macAddress = "";
    /**
     * Created in buildActions and q0 only; PanelFragment, GroupSelectFragment and
     * PlaylistEditFragment call it without creating one.
     */
    public static ListStore serviceStore;
    /**
     * Cleared each time PanelFragment.s0 runs and set once a panel reply passes the error check;
     * while set, link clicks and finished-page events in the panel WebView are ignored, so an
     * accepted reply is handled only once.
     */
    public static boolean blockNavigation = false;
    /**
     * Service under construction: PanelFragment and PlaylistEditFragment fill it, and
     * GroupSelectFragment appends it to services when its position argument is -1.
     */
    public static IptvService currentService;
    public static ToastHelper alertHelper;

    /**
     * Replaced by many steps before use; PlaylistDownloadFragment and PlaylistEditFragment show
     * whichever instance was last stored here, which for the download step is the one its a0
     * created.
     */
    public static ErrorFragment errorFragment;

    /** The web panel's page: on tuner-panel.example, or on the host the setting tuner.panel names. */
    static String panelUrl() {
        // The property is read on every call, so each URL built from it (the page, get.php, the
        // Host, Origin and Referer headers) follows the current setting.
        return System.getProperty("tuner.panel", "https://tuner-panel.example") + "/panel";
    }

    /**
     * Rebuilds every menu row from the stored list. Groups are added in this order: premium
     * notice, playlist (1001), XC (1002, only if allowed), MAC (1004), type 1003, panel (1005),
     * and finally type 1006, which is built first but added last. Each service row gets the id of
     * its type base (1021, 1022, 1023, 1024 or 1026) plus its position in services, so o1 and the
     * editors recover the position by subtracting that base.
     */
    public final List<c.p.v.o0> buildActions() {

        List<c.p.v.o0> actions = new ArrayList<c.p.v.o0>(500);

        // The store and the list are loaded afresh on every build, so each rebuild sees what the
        // other steps have saved.
        serviceStore = new ListStore(s());

        services = serviceStore.loadIptvServices("Services");
        alertHelper = new ToastHelper(s());
        isPremium = AppPrefs.hasAnySubscription(s());
        List<c.p.v.o0> subActions = new ArrayList<c.p.v.o0>();

        errorFragment = new ErrorFragment();

        // The row whose position equals this stored index is created checked, whichever group it
        // lands in.
        int activeIndex = AppPrefs.getActiveServiceIndex(s());

        // Non-subscribers get a leading notice row with id 999, which no id test in i1 or o1 looks
        // for.
        if (!isPremium) {
            c.p.v.o0.a premiumNotice = new c.p.v.o0.a(s());
            premiumNotice.b = 999L;
            premiumNotice.m(R.string.billing_one_playlist_title);
            premiumNotice.d(R.string.billing_one_playlist_desc);
            premiumNotice.h(false);
            actions.add(premiumNotice.n());
        }

        // Each group starts with a new list that is assigned to the builder's o before the group
        // row is built.
        subActions = new ArrayList<c.p.v.o0>();
        c.p.v.o0.a option6Group = new c.p.v.o0.a(s());
        option6Group.b = 1006L;
        option6Group.m(R.string.setup_guidedstep_playlistmain_option6);
        option6Group.d = "";
        option6Group.d(R.string.setup_guidedstep_playlistmain_option6desc);
        option6Group.o = subActions;
        c.p.v.o0 option6Action = option6Group.n();

        // The same list object was handed to option6Group.o, so it is cleared and filled in place
        // rather than replaced; this is also why every group begins with a new list instead of
        // reusing the previous one.
        subActions.clear();

        // Only type 1006 services get rows here, and the id uses the position in the whole
        // services list, not within this group. For example, services typed [1001, 1006] give this
        // group one row with id 1027.
        if (services.size() > 0) {
            for (int si = 0; si < services.size(); si++) {
                if (services.get(si).getServiceType() == 1006) {
                    String shownUrl = services.get(si).getPlaylistUrl();
                    // Hidden services show a fixed string of asterisks instead of the URL;
                    // PlaylistEditFragment treats text that starts with ten asterisks as "keep the
                    // saved URL".
                    if (services.get(si).isHidden()) {
                        shownUrl = "***************";
                    }
                    c.p.v.o0.a serviceAction = new c.p.v.o0.a(s());
                    serviceAction.b = 1026 + si;
                    serviceAction.c_4 = services.get(si).getServiceName();
                    serviceAction.e = shownUrl;
                    serviceAction.a(1);
                    // Only the row at the active index is passed true, so at most one service row
                    // across all groups starts checked.
                    serviceAction.b(si == activeIndex);
                    subActions.add(serviceAction.n());
                }
            }
        }
        c.p.v.o0.a addOption6 = new c.p.v.o0.a(s());
        addOption6.b = 1016L;
        addOption6.m(R.string.add_new);
        addOption6.e = "";
        addOption6.f(false);
        // Adding is enabled when no service exists at all or when there is a subscription.
        // services.size() counts every type, so a non-subscriber with one service of any type
        // cannot add another in any group.
        addOption6.g(services.size() < 1 || isPremium);
        subActions.add(addOption6.n());

        subActions = new ArrayList<c.p.v.o0>();
        c.p.v.o0.a playlistGroup = new c.p.v.o0.a(s());
        playlistGroup.b = 1001L;
        playlistGroup.m(R.string.setup_guidedstep_playlistmain_option1);
        playlistGroup.d = "";
        playlistGroup.d(R.string.setup_guidedstep_playlistmain_option1desc);
        playlistGroup.o = subActions;
        c.p.v.o0 playlistAction = playlistGroup.n();

        subActions.clear();

        // Playlist rows follow the same scheme with base 1021; PlaylistEditFragment subtracts 1021
        // from the id it receives.
        if (services.size() > 0) {
            for (int si = 0; si < services.size(); si++) {
                if (services.get(si).getServiceType() == 1001) {
                    String shownUrl = services.get(si).getPlaylistUrl();

                    if (services.get(si).isHidden()) {
                        shownUrl = "***************";
                    }
                    c.p.v.o0.a serviceAction = new c.p.v.o0.a(s());
                    serviceAction.b = 1021 + si;
                    serviceAction.c_4 = services.get(si).getServiceName();
                    serviceAction.e = shownUrl;
                    serviceAction.a(1);
                    serviceAction.b(si == activeIndex);
                    subActions.add(serviceAction.n());
                }
            }
        }
        c.p.v.o0.a addPlaylist = new c.p.v.o0.a(s());
        addPlaylist.b = 1011L;
        addPlaylist.m(R.string.add_new);
        addPlaylist.e = "";
        addPlaylist.f(false);
        addPlaylist.g(services.size() < 1 || isPremium);
        subActions.add(addPlaylist.n());
        // The playlist group comes first after the optional notice.
        actions.add(playlistAction);

        subActions = new ArrayList<c.p.v.o0>();
        c.p.v.o0.a xcGroup = new c.p.v.o0.a(s());
        xcGroup.b = 1002L;
        xcGroup.m(R.string.setup_guidedstep_playlistmain_option2);
        xcGroup.d = "";
        xcGroup.d(R.string.setup_guidedstep_playlistmain_option2desc);
        xcGroup.k(true);
        xcGroup.o = subActions;
        c.p.v.o0 xcAction = xcGroup.n();

        subActions.clear();

        if (services.size() > 0) {
            for (int si = 0; si < services.size(); si++) {
                if (services.get(si).getServiceType() == 1002) {
                    // XC rows show the server URL (masked if hidden) and the username on a second
                    // line; the username is never masked.
                    String shownUrl = services.get(si).getXcServerUrl();

                    if (services.get(si).isHidden()) {
                        shownUrl = "***************";
                    }

                    c.p.v.o0.a serviceAction = new c.p.v.o0.a(s());
                    // Base 1022; o1 hands this id to PlaylistSetupFragment4 when the title starts
                    // with "XC".
                    serviceAction.b = 1022 + si;
                    serviceAction.c_4 = services.get(si).getServiceName();
                    serviceAction.e = shownUrl + "\n" + services.get(si).getXcUsername();
                    serviceAction.a(1);
                    serviceAction.b(si == activeIndex);
                    subActions.add(serviceAction.n());
                }
            }
        }
        c.p.v.o0.a addXc = new c.p.v.o0.a(s());
        addXc.b = 1012L;
        addXc.m(R.string.add_new);
        addXc.e = "";
        addXc.f(false);
        addXc.g(services.size() < 1 || isPremium);
        subActions.add(addXc.n());

        // The XC group and its rows are always built, but they are added to the menu only when
        // AppPrefs.isAllowXc is true.
        if (AppPrefs.isAllowXc(s())) {
            actions.add(xcAction);
        }

        subActions = new ArrayList<c.p.v.o0>();
        c.p.v.o0.a macGroup = new c.p.v.o0.a(s());
        macGroup.b = 1004L;
        macGroup.m(R.string.setup_guidedstep_playlistmain_option4);
        macGroup.d = "";
        macGroup.d(R.string.setup_guidedstep_playlistmain_option4desc);
        macGroup.k(true);
        macGroup.o = subActions;
        c.p.v.o0 macAction = macGroup.n();

        subActions.clear();

        if (services.size() > 0) {
            for (int si = 0; si < services.size(); si++) {
                if (services.get(si).getServiceType() == 1004) {
                    String shownUrl = services.get(si).getMacPortalUrl();

                    if (services.get(si).isHidden()) {
                        shownUrl = "***************";
                    }

                    c.p.v.o0.a serviceAction = new c.p.v.o0.a(s());
                    serviceAction.b = 1024 + si;
                    serviceAction.c_4 = services.get(si).getServiceName();
                    // MAC rows show the portal URL (masked if hidden) and the MAC address on a
                    // second line.
                    serviceAction.e = shownUrl + "\n" + services.get(si).getMacAddress();
                    serviceAction.a(1);
                    serviceAction.b(si == activeIndex);
                    subActions.add(serviceAction.n());
                }
            }
        }
        c.p.v.o0.a addMac = new c.p.v.o0.a(s());
        addMac.b = 1014L;
        addMac.m(R.string.add_new);
        addMac.e = "";
        addMac.f(false);
        addMac.g(services.size() < 1 || isPremium);
        subActions.add(addMac.n());
        actions.add(macAction);

        subActions = new ArrayList<c.p.v.o0>();
        c.p.v.o0.a option3Group = new c.p.v.o0.a(s());
        option3Group.b = 1003L;
        option3Group.m(R.string.setup_guidedstep_playlistmain_option3);
        option3Group.d = "";
        option3Group.d(R.string.setup_guidedstep_playlistmain_option3desc);
        option3Group.o = subActions;
        c.p.v.o0 option3Action = option3Group.n();

        subActions.clear();

        if (services.size() > 0) {
            for (int si = 0; si < services.size(); si++) {
                // Type 1003 rows show the playlist URL with no hidden-service mask; their ids use
                // base 1023.
                if (services.get(si).getServiceType() == 1003) {
                    c.p.v.o0.a serviceAction = new c.p.v.o0.a(s());
                    serviceAction.b = 1023 + si;
                    serviceAction.c_4 = services.get(si).getServiceName();
                    serviceAction.e = services.get(si).getPlaylistUrl();
                    serviceAction.a(1);
                    serviceAction.b(si == activeIndex);
                    subActions.add(serviceAction.n());
                }
            }
        }
        c.p.v.o0.a addOption3 = new c.p.v.o0.a(s());
        addOption3.b = 1013L;
        addOption3.m(R.string.add_new);
        addOption3.e = "";
        addOption3.g(services.size() < 1 || isPremium);
        addOption3.f(false);
        subActions.add(addOption3.n());
        actions.add(option3Action);

        // c.z.j0.b0 is called twice; only the first element is kept, and when the array is empty
        // macAddress keeps its earlier value, which starts empty.
        if (c.z.j0.b0(s()).length > 0) {
            macAddress = c.z.j0.b0(s())[0];
        }

        subActions = new ArrayList<c.p.v.o0>();

        c.p.v.o0.a panelGroup = new c.p.v.o0.a(s());
        panelGroup.b = 1005L;
        panelGroup.m(R.string.setup_guidedstep_playlistmain_option5);
        panelGroup.d = "";
        // The panel description is formatted with the current panel URL and the MAC just read.
        panelGroup.e = O(R.string.setup_guidedstep_playlistmain_option5desc, panelUrl(), macAddress);
        panelGroup.k(true);
        panelGroup.o = subActions;
        c.p.v.o0 panelAction = panelGroup.n();

        subActions.clear();

        c.p.v.o0.a retrieveAction = new c.p.v.o0.a(s());
        // This single child reuses the group's id 1005; o1's 1005 branch opens PanelFragment with
        // macAddress as its argument.
        retrieveAction.b = 1005L;
        retrieveAction.m(R.string.setup_retrieve);
        retrieveAction.e = "PanelMAC: " + macAddress;
        // Retrieving is gated by the same one-service rule as the add rows, since a retrieved
        // service is added to the list.
        retrieveAction.g(services.size() < 1 || isPremium);
        retrieveAction.f(false);
        subActions.add(retrieveAction.n());
        actions.add(panelAction);
        // The type 1006 group is added last even though it was built before all the others.
        actions.add(option6Action);

        return actions;
    }

    @Override
    public int n1() {
        return R.style.Theme_Leanback_GuidedStep;
    }

    @Override
    public c.p.v.n0.a g1(Bundle savedInstanceState) {

        String title = N(R.string.setup_guidedstep_playlistmain_title);
        String breadcrumb = N(R.string.setup_guidedstep_playlistmain_breadcrumb);
        String description = N(R.string.setup_guidedstep_playlistmain_description);
        Drawable icon = null;

        // The guidance is built from the title, description and breadcrumb strings, in that order,
        // with no icon.
        return new c.p.v.n0.a(title, description, breadcrumb, icon);
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);
    }

    @Override
    public void c1(List<c.p.v.o0> actions, Bundle savedInstanceState) {
        // buildActions also refreshes the shared static fields, so the nested steps opened later
        // see the same list these rows came from.
        actions.addAll(buildActions());
    }

    @Override
    public void f1(List<c.p.v.o0> actions, Bundle savedInstanceState) {
        c.p.v.o0.a continueAction = new c.p.v.o0.a(s());
        continueAction.b = 0L;
        // The continue row (id 0) is enabled only once at least one service exists; i1 handles id
        // 0.
        continueAction.g(services.size() >= 1);
        continueAction.c_4 = N(R.string.continue_txt);
        continueAction.c(0L);
        actions.add(continueAction.n());
    }

    @Override
    public void i1(final c.p.v.o0 action) {

        // Set before any test, so even clicks that open nothing cause q0 to rebuild the rows on
        // the next resume.
        pendingReload = true;

        if (action.a == 0L) {

            try {
                // The continue step, a ProfileFragment.MessageFragment, is opened from a Runnable
                // posted with runOnUiThread.
                s().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProfileFragment.MessageFragment frag = ProfileFragment.MessageFragment.newInstance(0, "");
                        c.p.p.d0.R0(PlaylistSetupFragment3.this.B0().p(), frag);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                // If posting the Runnable throws, a new ErrorFragment carrying a fixed retry
                // message is put into android.R.id.content.
                errorFragment = new ErrorFragment();
                errorFragment.x0 = "Ooops! Please try again.";
                errorFragment.d1();
                c.n.d.c0 fm = B0().p();
                c.n.d.k0 transaction = new c.n.d.a(fm);
                transaction.j(android.R.id.content, errorFragment, null);
                transaction.e(null);
                transaction.f();
            }
        }
    }

    @Override
    public void q0() {
        super.q0();

        // The list is reloaded on every resume so changes saved by other steps are visible, even
        // when no rebuild follows.
        serviceStore = new ListStore(s());
        services = new ArrayList<IptvService>();
        services = serviceStore.loadIptvServices("Services");

        // Rows are rebuilt only after a click set pendingReload; the flag is cleared first, so one
        // click gives one rebuild.
        if (pendingReload) {
            pendingReload = false;
            s0 = buildActions();
            if (o0 != null) {
                o0.t(s0);
            }
        }
    }

    /**
     * Routes a click to the step that edits or adds a service and always returns false. When
     * action.d() is true, the title's first two characters choose an editor that receives the row
     * id. Otherwise the fixed add ids open an empty editor with -1, and 1005 opens the panel step
     * directly.
     */
    @Override
    public boolean o1(c.p.v.o0 action) {

        c.p.p.d0 fragment = null;
        Bundle args;

        if (action.d()) {

            // Service names carry a type prefix, such as "PL:" and "XC:" set by PanelFragment and
            // PlaylistEditFragment, so for example "MAC:Home" yields "MA" and opens
            // PlaylistSetupFragment2.
            String serviceType = action.c_4.toString().substring(0, 2);

            if (serviceType.startsWith("PL")) {
                fragment = PlaylistEditFragment.newInstance(action.a);
            } else if (serviceType.startsWith("XC")) {
                fragment = PlaylistSetupFragment4.newInstance(action.a);
            } else if (serviceType.startsWith("LL")) {
                args = new Bundle();
                fragment = new PlaylistSetupFragment();
                args.putLong("arg.db.index", action.a);
                fragment.H0(args);
            } else if (serviceType.startsWith("MA")) {
                fragment = PlaylistSetupFragment2.newInstance(action.a);
            } else if (serviceType.startsWith("HD")) {
                args = new Bundle();
                fragment = new HdHomeRunSetupStep();
                // the step takes the service's position (its row id is the position plus 1026)
                args.putLong("arg.db.index", action.a - 1026L);
                fragment.H0(args);
            } else {
                // A title with an unknown prefix opens nothing.
                return false;
            }

        } else {

            // The add ids 1011 to 1016 pass -1, which every editor treats as "no existing
            // service".
            if (action.a == 1011L) {
                fragment = PlaylistEditFragment.newInstance(-1L);
            } else if (action.a == 1012L) {
                fragment = PlaylistSetupFragment4.newInstance(-1L);
            } else if (action.a == 1014L) {
                fragment = PlaylistSetupFragment2.newInstance(-1L);
            } else if (action.a == 1013L) {
                args = new Bundle();
                fragment = new PlaylistSetupFragment();
                args.putLong("arg.db.index", -1L);
                fragment.H0(args);
            } else if (action.a == 1005L) {
                final PanelFragment panelFragment = new PanelFragment();
                Bundle panelArgs = new Bundle();
                // The panel step gets the MAC address under the key arg.db.index and is opened in
                // this branch, which returns early.
                panelArgs.putString(PanelFragment.ARG_DATABASE_INDEX, macAddress);
                panelArgs.putInt(PanelFragment.ARG_SERVICE_INDEX, 1005);
                panelFragment.H0(panelArgs);

                c.p.p.d0.R0(B0().p(), panelFragment);
                return false;

            } else if (action.a == 1016L) {
                args = new Bundle();
                fragment = new HdHomeRunSetupStep();
                args.putLong("arg.db.index", -1L);
                fragment.H0(args);
            } else {
                return false;
            }
        }

        // This single exit serves every branch that assigned fragment; branches that open nothing
        // return before it.
        c.p.p.d0.R0(B0().p(), fragment);

        return false;
    }

    /**
     * Step that shows the panel web page and, after the page finishes loading, fetches the service
     * assigned to this device's MAC and adds it to the list.
     */
    public static class PanelFragment extends c.p.p.d0 {

        // Arg Tags
        public static final String ARG_DATABASE_INDEX = "arg.db.index";
        public static final String ARG_SERVICE_INDEX = "arg.service.index";

        public static final String TAG = PanelFragment.class.getSimpleName();

        /**
         * Kept so that the next call of s0 destroys the previous WebView before creating a new
         * one.
         */
        private WebView panelWebView;

        public c.p.v.o0 processingAction;
        public c.p.v.n0.a guidance;


        public static String tag() {
            return TAG;
        }

        @Override
        public int n1() {
            return R.style.Theme_Leanback_GuidedStep;
        }

        @Override
        public c.p.v.t0 d1() {
            return new c.p.v.t0() {
                @Override
                public int m() {
                    // The rows of this step use the progress_action_item layout.
                    return R.layout.progress_action_item;
                }
            };
        }

        @Override
        public void a0(Bundle savedInstanceState) {
            super.a0(savedInstanceState);
            errorFragment = new ErrorFragment();
        }

        @Override
        public void c1(List<c.p.v.o0> actions, Bundle savedInstanceState) {
            c.p.v.o0.a builder = new c.p.v.o0.a(s());
            // A single row with id 1, labelled with the processing text, shown while the panel
            // step works.
            builder.b = 1L;
            builder.m(R.string.processing);
            builder.j(true);
            processingAction = builder.n();

            actions.add(processingAction);
        }

        @Override
        public c.p.v.n0.a g1(Bundle savedInstanceState) {
            final String title = N(R.string.setup_guidedstep_playlistmain_option5);
            final String breadcrumb = N(R.string.just_a_second);
            final String description = N(R.string.process_retrieving);
            final Drawable icon = null;

            // Unlike the outer step, the breadcrumb string is passed second and the description
            // third.
            guidance = new c.p.v.n0.a(title, breadcrumb, description, icon);
            return  guidance;
        }

        /**
         * Each call hashes the MAC from the arguments, builds a fresh WebView with a client that
         * does the fetch, and loads the panel page; all network work happens in that client's
         * onPageFinished.
         */
        @Override
        public void s0() {
            S = true;

            // Cleared so that finished pages of this new load are processed; it is set again only
            // after a reply passes the error check.
            blockNavigation = false;
            // The thread policy is relaxed so that the synchronous HTTP call in onPageFinished,
            // which runs on the main thread, is not rejected with NetworkOnMainThreadException.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            final Bundle args = u_2;
            // The MAC is lower-cased before hashing, so "AA:BB" and "aa:bb" give the same key; a
            // missing argument throws here, outside every try block.
            final String macaddress = args.getString(ARG_DATABASE_INDEX).toLowerCase();

            String uniqueKey = null;
            byte[] bytes = new byte[0];
            try {
                bytes = MessageDigest.getInstance("MD5")
                        .digest(macaddress.getBytes(StandardCharsets.UTF_8));
            } catch (NoSuchAlgorithmException e) {
                // this should never happen!!
                throw new RuntimeException("Huh, MD5 should be supported?", e);
            }

            // The 16 digest bytes are hex-encoded into 32 lowercase characters, with a zero added
            // before values below 0x10: byte 0x0A becomes "0a" and byte -1 becomes "ff".
            StringBuilder hash = new StringBuilder(bytes.length * 2);

            for (byte b : bytes) {
                int i = (b & 0xFF);
                if (i < 0x10) hash.append('0');
                hash.append(Integer.toHexString(i));
            }
            uniqueKey = hash.toString();

            try {

                final String hashValue = uniqueKey.toString();

                // A WebView left from an earlier call of s0 is destroyed before the new one
                // replaces it.
                if (panelWebView != null) {
                    panelWebView.destroy();
                }
                WebView webView = new WebView(s());
                panelWebView = webView;

                // Each setting gets its own try, so one failing setter does not stop the others
                // from being applied.
                try {
                    webView.getSettings().setJavaScriptEnabled(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    webView.getSettings().setLoadWithOverviewMode(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    webView.getSettings().setAllowFileAccess(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    webView.getSettings().setDomStorageEnabled(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                webView.setWebViewClient(new WebViewClient() {

                    @TargetApi(23)
                    @Override
                    public void onReceivedError (WebView view, WebResourceRequest request, WebResourceError error) {
                        // The API 23 overload forwards to the older one, so both paths show the
                        // same short toast with the error description.
                        onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        Toast.makeText(s(), description, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading (WebView view, String url) {
                        // Returns true in every case, so the WebView never loads the link itself;
                        // the URL is loaded in this view only while blockNavigation is false,
                        // which freezes the page once a reply has been accepted.
                        if (!blockNavigation) {
                            view.loadUrl(url);
                        }
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        if (blockNavigation ) {
                            return;
                        }

                        super.onPageFinished(view, url);

                        CookieManager cookieManager = CookieManager.getInstance();

                        // Third-party cookies are allowed for the WebView captured from s0, and
                        // file-scheme cookies are allowed, before the cookies for the current page
                        // are read.
                        cookieManager.setAcceptThirdPartyCookies(webView, true);

                        CookieManager.setAcceptFileSchemeCookies(true);
                        cookieManager.setAcceptCookie(true);

                        String cookies = cookieManager.getCookie(view.getUrl());

                        try {

                            // A page with no cookies gives null, which becomes an empty string so
                            // the Cookie header below can still be set.
                            if (cookies == null ) cookies = "";

                            k.d0.a okHttpClientBuilder = new k.d0.a(CtvApplication.httpClient.newBuilder());
                            // A client derived from the shared application httpClient's builder,
                            // with a 30-second setting applied through f.
                            okHttpClientBuilder.f(30L, TimeUnit.SECONDS);

                            k.d0 httpClient = okHttpClientBuilder.c();

                            ArrayList<String> keyList = new ArrayList<>();
                            ArrayList<String> valueList = new ArrayList<>();

                            // form fields are percent-encoded before they are sent
                            keyList.add(k.z.b_2.a(k.z.k_3, "m", 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false,
                                    true, false, null, 91));
                            // The value is the 32-character hex key, encoded with the same
                            // character set as the field name.
                            valueList.add(k.z.b_2.a(k.z.k_3, hashValue, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false,
                                    false, true, false, null, 91));

                            // The form carries the single pair m=<hex key>.
                            k.u formBody = new k.u(keyList, valueList);

                            Uri panelUri = Uri.parse(panelUrl());
                            k.f0.a builder = new k.f0.a();
                            // Host and Origin come from the parsed panel URL, so they follow any
                            // override; Origin is the scheme plus the authority, including any
                            // port.
                            builder.e("Host", panelUri.getEncodedAuthority());
                            builder.e("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/88.0.4324.190 Safari/537.36");
                            builder.e("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                            builder.e("Origin", panelUri.getScheme() + "://" + panelUri.getEncodedAuthority());
                            builder.e("Referer", panelUrl() + "/");
                            builder.e("Cookie", cookies);

                            // The request goes to the panel URL plus "/get.php" and carries the
                            // form body.
                            builder.j(panelUrl() + "/get.php");
                            builder.h(formBody);
                            k.f0 request = builder.b();

                            k.o0.g.e_2 call = (k.o0.g.e_2) httpClient.b(request);
                            // The response is obtained right here, so everything that follows runs
                            // inside onPageFinished before it returns.
                            k.j0 response = call.d();

                            // Any status other than 200 closes the response, calls Y() inside its
                            // own try, shows an ErrorFragment whose message is formatted with that
                            // status code, and stops.
                            if (response.m() != 200) {
                                response.close();

                                try {
                                    B0().p().Y();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                errorFragment = new ErrorFragment();
                                errorFragment.Z0(O(R.string.cosmipanel_error_errorcode, response.m()));

                                c.n.d.k0 transaction = B0().p().d();
                                transaction.i(android.R.id.content, errorFragment);
                                transaction.e(null);
                                transaction.f();

                                return;
                            }

                            // output holds the whole reply body as one string; everything below
                            // parses this text.
                            String output = response.b().p();

                            // The fields start empty, so fields a type does not fill stay empty;
                            // serviceType -1 means no known type was found.
                            String servicename = "";
                            String playlistUrl = "";
                            String epgUrl = "";
                            String epgUrl2 = "";
                            String epgUrl3 = "";
                            String epgUrl4 = "";
                            String providerUrl = "";
                            String username = "";
                            String password = "";
                            String macServerUrl = "";
                            String macAddress = "";
                            String serviceTitle = "";
                            String hideLink = "";
                            String lockLink = "";

                            int serviceType = -1;

                            // An empty reply skips parsing and shows the "001-" error in the else
                            // branch below.
                            if(!TextUtils.isEmpty(output) ) {

                                // Replies that begin with either fixed 17-character marker are
                                // transformed before JSON parsing. The marker is removed in both
                                // cases. After the first marker, the rest is split into three
                                // pieces: c.z.j0.E1 gives the first two, and the text from index
                                // 200 on is the third. Each piece is reversed and they are joined
                                // again. Both transformed forms then pass through c.z.j0.L; any
                                // other reply is parsed unchanged.
                                if ( output.startsWith("NXZyRGZhNWYtJCLiQ")) {
                                    output = output.substring(17);
                                    String part1 = c.z.j0.E1(output, 0, 100);
                                    String part2 = c.z.j0.E1(output, 100, 100);
                                    String part3 = output.substring(200);
                                    part1 = new StringBuilder(part1).reverse().toString();
                                    part2 = new StringBuilder(part2).reverse().toString();
                                    part3 = new StringBuilder(part3).reverse().toString();
                                    output = part1 + part2 + part3;
                                    output = c.z.j0.L(output);
                                } else if ( output.startsWith("ZyRGZhNWYtJCLiZXN")) {
                                    output = output.substring(17);
                                    output = c.z.j0.L(output);
                                }

                                // type and macaddress are required keys: a missing key throws
                                // JSONException, which the outer catch shows as the connect error.
                                // The JSON text is parsed again for every field that is read.
                                String serviceTypeStr = new JSONObject(output).getString("type");
                                // the response must carry a MAC address
                                new JSONObject(output).getString("macaddress");

                                // Epoch seconds, used as a suffix to make a clashing service name
                                // unique, giving names such as "PL:Home_<seconds>".
                                long time = System.currentTimeMillis();
                                long elapsedTime = TimeUnit.MILLISECONDS.toSeconds(time);

                                String timeStamp = String.valueOf(elapsedTime);

                                // hidelink and locklink are optional; when either is missing, the
                                // exception is printed and the field stays empty.
                                try {
                                    hideLink = new JSONObject(output).getString("hidelink");
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                try {
                                    lockLink = new JSONObject(output).getString("locklink");
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                // A type of "error" (any case, surrounding spaces ignored) shows
                                // the "002-" nothing-found message and returns before
                                // blockNavigation is set, so a later page load tries again.
                                if (serviceTypeStr != null && serviceTypeStr.trim().equalsIgnoreCase("error")) {
                                    try {
                                        B0().p().Y();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    errorFragment = new ErrorFragment();
                                    errorFragment.Z0("002-" + O(R.string.cosmipanel_error_nothing, panelUrl()));
                                    c.n.d.k0 transaction = B0().p().d();
                                    transaction.i(android.R.id.content, errorFragment);
                                    transaction.e(null);
                                    transaction.f();
                                    return;
                                }

                                // From here on the page stays frozen, even if the type below
                                // matches none of the three known values and nothing is saved.
                                blockNavigation = true;

                                // The playlist type requires servicename, playlistlink and epglink
                                // through epglink4; any missing key throws and ends in the connect
                                // error.
                                if (serviceTypeStr != null && serviceTypeStr.trim().equalsIgnoreCase("playlist")) {
                                    servicename = new JSONObject(output).getString("servicename");
                                    playlistUrl = new JSONObject(output).getString("playlistlink");
                                    epgUrl = new JSONObject(output).getString("epglink");

                                    epgUrl2 = new JSONObject(output).getString("epglink2");
                                    epgUrl3 = new JSONObject(output).getString("epglink3");
                                    epgUrl4 = new JSONObject(output).getString("epglink4");

                                    // The "PL:" prefix is what o1 reads to choose the playlist
                                    // editor for this service later.
                                    serviceTitle = "PL:" + servicename;
                                    serviceType = 1001;
                                }

                                // The XC type requires servicename, xcserver, xcusername and
                                // xcpassword.
                                if (serviceTypeStr != null && serviceTypeStr.trim().equalsIgnoreCase("xtreamcodes")) {
                                    servicename = new JSONObject(output).getString("servicename");
                                    providerUrl = new JSONObject(output).getString("xcserver");
                                    username = new JSONObject(output).getString("xcusername");
                                    password = new JSONObject(output).getString("xcpassword");
                                    serviceTitle = "XC:" + servicename;
                                    serviceType = 1002;
                                }

                                // For the MAC type the reply's virtmacaddress, not the device MAC
                                // that was hashed, becomes the service's MAC address, and its
                                // epglink is stored as EPG2 further down.
                                if (serviceTypeStr != null && serviceTypeStr.trim().equalsIgnoreCase("mac")) {
                                    servicename = new JSONObject(output).getString("servicename");
                                    macServerUrl = new JSONObject(output).getString("macserver");
                                    macAddress = new JSONObject(output).getString("virtmacaddress");
                                    epgUrl = new JSONObject(output).getString("epglink");
                                    serviceTitle = "MAC:" + servicename;
                                    serviceType = 1004;
                                }

                                // Only a recognised type continues. The list is reloaded so that
                                // the duplicate check and the positions used below match what is
                                // stored.
                                if ( serviceType > -1 && !TextUtils.isEmpty(serviceTitle) ) {

                                    // Reload service list
                                    services = serviceStore.loadIptvServices("Services");

                                    boolean isDuplicate = false;

                                    if (services.size() > 0) {

                                        for (int si = 0; si < services.size(); si++) {

                                            // Each matching name appends the suffix and the loop
                                            // goes on, so later entries are compared with the
                                            // suffixed name; an existing "PL:Home" turns the new
                                            // title into "PL:Home_<seconds>".
                                            if (services.get(si) != null
                                                    && services.get(si).getServiceName().equalsIgnoreCase(serviceTitle)) {
                                                serviceTitle += "_" + timeStamp;
                                            }

                                            // A duplicate is an entry of the same type whose key
                                            // fields match, ignoring case: the playlist URL for
                                            // 1001; server, username and password for 1002; portal
                                            // URL and MAC for 1004. The first match ends the loop.
                                            if (services.get(si) != null
                                                    && serviceType == 1001
                                                    && services.get(si).getServiceType() == serviceType
                                                    && services.get(si).getPlaylistUrl().equalsIgnoreCase(playlistUrl)) {

                                                isDuplicate = true;
                                                break;
                                            } else if (services.get(si) != null
                                                    && serviceType == 1002
                                                    && services.get(si).getServiceType() == serviceType
                                                    && services.get(si).getXcServerUrl().equalsIgnoreCase(providerUrl)
                                                    && services.get(si).getXcUsername().equalsIgnoreCase(username)
                                                    && services.get(si).getXcPassword().equalsIgnoreCase(password)) {

                                                isDuplicate = true;
                                                break;
                                            } else if (services.get(si) != null
                                                    && serviceType == 1004
                                                    && services.get(si).getServiceType() == serviceType
                                                    && services.get(si).getMacPortalUrl().equalsIgnoreCase(macServerUrl)
                                                    && services.get(si).getMacAddress().equalsIgnoreCase(macAddress)) {

                                                isDuplicate = true;
                                                break;
                                            }
                                        }
                                    }

                                    // A duplicate shows the duplicate error and nothing is saved.
                                    if (isDuplicate) {
                                        try {
                                            B0().p().Y();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }

                                        errorFragment = new ErrorFragment();
                                        errorFragment.Z0(N(R.string.cosmipanel_error_duplicate));
                                        c.n.d.k0 transaction = B0().p().d();
                                        transaction.i(android.R.id.content, errorFragment);
                                        transaction.e(null);
                                        transaction.f();
                                        return;
                                    }

                                    // The new service gets its type's fields. Lock and hide are
                                    // set only when locklink or hidelink equals "on" (ignoring
                                    // case), and empty EPG links are left unset.
                                    currentService = new IptvService(serviceType, serviceTitle);

                                    if (serviceType == 1001) {
                                        currentService.setPlaylistUrl(playlistUrl);

                                        if (!TextUtils.isEmpty(epgUrl)) {
                                            currentService.setEPG1(epgUrl);
                                        }
                                        if (!TextUtils.isEmpty(epgUrl2)) {
                                            currentService.setEPG2(epgUrl2);
                                        }
                                        if (!TextUtils.isEmpty(epgUrl3)) {
                                            currentService.setEPG3(epgUrl3);
                                        }
                                        if (!TextUtils.isEmpty(epgUrl4)) {
                                            currentService.setEPG4(epgUrl4);
                                        }

                                        if (!TextUtils.isEmpty(lockLink) && lockLink.equalsIgnoreCase("on") ) {
                                            currentService.setLocked(1);
                                        }

                                        if (!TextUtils.isEmpty(hideLink) && hideLink.equalsIgnoreCase("on") ) {
                                            currentService.setHidden(1);
                                        }
                                    }

                                    if (serviceType == 1002) {
                                        currentService.setXcServerUrl(providerUrl);
                                        currentService.setXcUsername(username);
                                        currentService.setXcPassword(password);

                                        if (!TextUtils.isEmpty(lockLink) && lockLink.equalsIgnoreCase("on") ) {
                                            currentService.setLocked(1);
                                        }
                                        if (!TextUtils.isEmpty(hideLink) && hideLink.equalsIgnoreCase("on")) {
                                            currentService.setHidden(1);
                                        }
                                    }
                                    if (serviceType == 1004) {
                                        currentService.setMacPortalUrl(macServerUrl);
                                        currentService.setMacAddress(macAddress);
                                        if (!TextUtils.isEmpty(epgUrl)) {
                                            currentService.setEPG2(epgUrl);
                                        }

                                        if (!TextUtils.isEmpty(lockLink) && lockLink.equalsIgnoreCase("on") ) {
                                            currentService.setLocked(1);
                                        }
                                        if (!TextUtils.isEmpty(hideLink) && hideLink.equalsIgnoreCase("on")) {
                                            currentService.setHidden(1);
                                        }
                                    }

                                    // The new service is appended and saved, then the list is
                                    // reloaded, so the editor opened next finds it by its stored
                                    // position.
                                    services.add(currentService);
                                    serviceStore.saveIptvServices("Services", services);

                                    services.clear();
                                    services = serviceStore.loadIptvServices("Services");

                                    // Finds the saved entry by the same key fields and opens its
                                    // editor with base plus position (1021, 1022 or 1024), the
                                    // same ids buildActions gives its rows; a playlist saved at
                                    // position 0 opens with 1021.
                                    for (int si = 0; si < services.size(); si++) {

                                        if (services.get(si) != null && serviceType == 1001
                                                && services.get(si).getServiceType() == 1001
                                                && services.get(si).getPlaylistUrl().equalsIgnoreCase(playlistUrl)) {

                                            B0().p().Y();

                                            c.p.p.d0 fragment = PlaylistEditFragment.newInstance(si + 1021);
                                            c.p.p.d0.R0(B0().p(), fragment);

                                            break;

                                        } else if (services.get(si) != null && serviceType == 1002
                                                && services.get(si).getServiceType() == 1002
                                                && services.get(si).getXcServerUrl().equalsIgnoreCase(providerUrl)
                                                && services.get(si).getXcUsername().equalsIgnoreCase(username)
                                                && services.get(si).getXcPassword().equalsIgnoreCase(password)) {

                                            B0().p().Y();

                                            c.p.p.d0 fragment = PlaylistSetupFragment4.newInstance(si + 1022);
                                            c.p.p.d0.R0(B0().p(), fragment);

                                            break;

                                        } else if (services.get(si) != null && serviceType == 1004
                                                && services.get(si).getServiceType() == 1004
                                                && services.get(si).getMacPortalUrl().equalsIgnoreCase(macServerUrl)
                                                && services.get(si).getMacAddress().equalsIgnoreCase(macAddress)) {

                                            B0().p().Y();

                                            c.p.p.d0 fragment = PlaylistSetupFragment2.newInstance(si + 1024);
                                            c.p.p.d0.R0(B0().p(), fragment);

                                            break;
                                        }
                                    }
                                }

                            } else {
                                // An empty reply shows the "001-" error, which includes the panel
                                // URL, after calling Y() inside its own try.
                                try {
                                    B0().p().Y();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                errorFragment = new ErrorFragment();
                                errorFragment.Z0("001-" + O(R.string.cosmipanel_error_nothing, panelUrl()));
                                c.n.d.k0 transaction = B0().p().d();
                                transaction.i(android.R.id.content, errorFragment);
                                transaction.e(null);
                                transaction.f();

                            }

                        } catch (Exception ex) {
                            // Any exception during the fetch or parsing, including a missing
                            // required JSON key, ends in the connect error. Each fragment
                            // operation has its own try, so a failing call does not stop the
                            // message from being shown.
                            ex.printStackTrace();

                            try {
                                B0().p().Y();
                            } catch (Exception ex2) {
                                ex2.printStackTrace();
                            }
                            try {
                                errorFragment = new ErrorFragment();
                                errorFragment.Z0(N(R.string.cosmipanel_error_connect));
                                c.n.d.k0 transaction = B0().p().d();
                                transaction.i(android.R.id.content, errorFragment);
                                transaction.e(null);
                                transaction.f();
                            } catch (Exception ex2) {
                                ex2.printStackTrace();
                            }
                        }
                    }
                });

                String url= panelUrl();
                // Loading the page is what starts the fetch, through the client's onPageFinished
                // above.
                webView.loadUrl(url);

            } catch (Exception ex) {
                // A failure while creating or setting up the WebView, or while starting the load,
                // shows the connect error in android.R.id.content.
                ex.printStackTrace();
                try {
                    B0().p().Y();
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                errorFragment = new ErrorFragment();
                errorFragment.x0 = N(R.string.cosmipanel_error_connect);
                errorFragment.d1();
                c.n.d.c0 fm = B0().p();
                c.n.d.k0 transaction = new c.n.d.a(fm);
                transaction.j(android.R.id.content, errorFragment, null);
                transaction.e(null);
                transaction.f();
            }
        }

    }

    /**
     * Downloads a playlist into the cache's tempdata/m3u folder, parses it and opens
     * GroupSelectFragment with the playlist's distinct groups. The URL, the type and the service
     * position come from the arguments set by newInstance.
     */
    public static class PlaylistDownloadFragment extends c.p.p.d0 {

        // Arg Tags
        public static final String ARG_DATABASE_INDEX = "arg.db.index";
        public static final String ARG_SERVICE_INDEX = "arg.service.index";
        public static final String ARG_IDX_INDEX = "arg.idx.index";

        public static final String TAG = PlaylistDownloadFragment.class.getSimpleName();

        public c.p.v.o0 processingAction;
        public c.p.v.n0.a guidance;

        public TextView statusText;

        /**
         * The URL is stored under ARG_DATABASE_INDEX and read back with that key in s0; a
         * serviceIndex of -1 marks a service that is not saved yet.
         */
        public static PlaylistDownloadFragment newInstance(String playlistUrl, int serviceType, int serviceIndex) {

            PlaylistDownloadFragment fragment = new PlaylistDownloadFragment();

            Bundle args = new Bundle();

            args.putString(ARG_DATABASE_INDEX, playlistUrl);
            args.putInt(ARG_SERVICE_INDEX, serviceType);
            args.putInt(ARG_IDX_INDEX, serviceIndex);

            fragment.H0(args);

            return fragment;
        }

        @Override
        public int n1() {
            return R.style.Theme_Leanback_GuidedStep;
        }

        @Override
        public c.p.v.t0 d1() {
            return new c.p.v.t0() {
                @Override
                public int m() {
                    return R.layout.progress_action_item;
                }
            };
        }

        @Override
        public void a0(Bundle savedInstanceState) {
            super.a0(savedInstanceState);
            errorFragment = new ErrorFragment();
        }

        @Override
        public void c1(List<c.p.v.o0> actions, Bundle savedInstanceState) {
            c.p.v.o0.a builder = new c.p.v.o0.a(s());
            builder.b = 1L;
            builder.m(R.string.processing);
            builder.j(true);
            processingAction = builder.n();

            actions.add(processingAction);
        }

        @Override
        public c.p.v.n0.a g1(Bundle savedInstanceState) {

            String title = N(R.string.setup_guidedstep_playlistmain_title);
            String breadcrumb = N(R.string.just_a_second);
            String description = N(R.string.setup_guidedstep_plvalidation_breadcrumb);
            Drawable icon = null;

            guidance = new c.p.v.n0.a(title, breadcrumb, description, icon);
            return  guidance;
        }

        @Override
        public void s0() {
            // Only type 1001 is handled; for any other type nothing is downloaded and the
            // processing row stays on screen.
            S = true;

            // The thread policy is relaxed for this thread before the download request is created.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            final Bundle args = u_2;
            final int serviceType = args.getInt(ARG_SERVICE_INDEX);

            if (serviceType == 1001) {

                // The guidance description text is replaced with the download-and-analyse message
                // while the download runs.
                statusText = (TextView) U.findViewById(R.id.guidance_description);
                statusText.setText(N(R.string.download_and_analyse));

                final String playlistUrl = args.getString(ARG_DATABASE_INDEX);

                // The file name is the URL's hashCode in hex, so the same URL reuses the same
                // file. %02x pads only to two digits: hash 10 gives "0a", and a negative hash
                // gives eight digits.
                final String filename = String.format("%02x", (Integer) playlistUrl.hashCode());
                String path = PlaylistCache.getCacheRoot(s());
                path = path + "/tempdata/m3u/";
                final File file = new File(path, filename);

                String userAgent = AppPrefs.getUserAgent(s());

                // The download request is built from the URL, the folder and the file name, with
                // the "downloadPLAYLIST" tag, MEDIUM priority and the user agent from AppPrefs.
                d.b.b.e_2.e_3 requestBuilder = new d.b.b.e_2.e_3<>(playlistUrl, path, filename);
                requestBuilder.c = "downloadPLAYLIST";
                requestBuilder.a = d.b.b.i_2.MEDIUM;
                requestBuilder.j = userAgent;
                d.b.b.e_2 request = new d.b.b.e_2<>(requestBuilder);

                // The progress callback is left empty, so no progress is shown.
                request.F = new d.b.f.d_2() {
                    @Override
                    public void a(long bytesRead, long contentLength) {
                    }
                };

                // Callback stored in request.H. If the file exists, it is opened through c.z.j0.Z
                // and parsed; a null stream does nothing and leaves the processing row showing. A
                // missing file shows the "List did not download!" error.
                request.H = new d.b.f.c_2() {
                    public void a() {
                        if (file.exists()) {
                            try {
                                Uri fileUri = Uri.parse(file.toURI().toString());

                                InputStream urlStream = null;
                                urlStream = c.z.j0.Z(PlaylistDownloadFragment.this.s(), fileUri);

                                if (urlStream != null ) {

                                    String[] groupList = parseChannels(urlStream);

                                    openGroupSelection(groupList);
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                                showDownloadError(e.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                                showDownloadError(e.toString());
                            }

                        } else {
                            PlaylistDownloadFragment.this.B0().p().Y();
                            errorFragment.x0 = PlaylistDownloadFragment.this.O(R.string.storage_error_fetching,
                                    "List did not download!");
                            errorFragment.d1();

                            c.n.d.c0 fm = PlaylistDownloadFragment.this.B0().p();
                            c.n.d.k0 transaction = new c.n.d.a(fm);
                            transaction.j(android.R.id.content, errorFragment, null);
                            transaction.e(null);
                            transaction.f();
                        }
                    }
                };
                d.b.g.b_2.b().a(request);
            }
        }

        /**
         * Shows the storage error with the exception text, using the errorFragment that a0
         * created.
         */
        private void showDownloadError(String reason) {
            B0().p().Y();
            errorFragment.x0 = O(R.string.storage_error_fetching, reason);
            errorFragment.d1();
            c.n.d.c0 fm = B0().p();
            c.n.d.k0 transaction = new c.n.d.a(fm);
            transaction.j(android.R.id.content, errorFragment, null);
            transaction.e(null);
            transaction.f();
        }

        /**
         * Returns an array one longer than the parsed channel list. Element 0 is the playlist
         * name, and element i+1 is channel i's toString(). That slot is left null when the title
         * starts with "####" or "----". Three channels with the second one a separator give [name,
         * text, null, text].
         */
        private String[] parseChannels(InputStream urlInputStream) {

            ArrayList<AvContent> parsedChannelList = (ArrayList<AvContent>) PlaylistParser.parse(urlInputStream);

            int parsedSize = parsedChannelList.size();

            String[] groupList = new String[parsedSize + 1];

            // The name is read from PlaylistParser's static field right after parse;
            // openGroupSelection passes it on as the EPG link argument.
            groupList[0] = PlaylistParser.playlistName;

            for (int i = 0; i < parsedSize; i++) {
                String channelTitle = parsedChannelList.get(i).getTitle();

                if (!channelTitle.startsWith("####") && !channelTitle.startsWith("----") ) {
                    groupList[i + 1] = parsedChannelList.get(i).toString();
                }
            }

            return groupList;
        }

        /**
         * size counts every channel slot, including the nulls left for separators. With zero
         * channels the no-data error is shown. Otherwise the distinct group names are sorted and
         * passed on, together with size as the channel count, the service position and the
         * playlist name.
         */
        private void openGroupSelection(String[] groupList) {

            String playlistName = groupList[0];

            int size = groupList.length - 1;

            if (size < 1) {
                // No Groups Error
                B0().p().Y();
                errorFragment.x0 = N(R.string.m3uplaylist_error_nodata);
                errorFragment.d1();

                c.n.d.c0 fm = B0().p();
                c.n.d.k0 transaction = new c.n.d.a(fm);
                transaction.j(android.R.id.content, errorFragment, null);
                transaction.e(null);
                transaction.f();
            } else {

                ArrayList<String> groups = new ArrayList<String>();

                for (int i = 1; i < groupList.length; i++) {
                    if (groupList[i] != null) {

                        JSONObject channelJson = null;

                        try {
                            channelJson = new JSONObject(groupList[i]);

                            // optString gives "" for a channel without a group, so "" can become a
                            // group; GroupSelectFragment skips blank names. A slot whose text is
                            // not valid JSON is printed and skipped.
                            if (!groups.contains(channelJson.optString("group"))) {
                                groups.add(channelJson.optString("group"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The names are sorted with CaseInsensitiveComparator, so for example "news" and
                // "Movies" come out as "Movies", "news".
                Collections.sort(groups, new CaseInsensitiveComparator(this));

                final Bundle args = u_2;
                final int serviceType = args.getInt(ARG_SERVICE_INDEX);
                final int serviceIdx = args.getInt(ARG_IDX_INDEX);
                B0().p().Y();

                GroupSelectFragment groupFragment = new GroupSelectFragment();
                Bundle groupArgs = new Bundle();
                groupArgs.putStringArrayList(GroupSelectFragment.ARG_DATABASE_INDEX, groups);
                groupArgs.putInt(GroupSelectFragment.ARG_SERVICE_INDEX, serviceType);
                groupArgs.putInt(GroupSelectFragment.ARG_CHAN_INDEX, size);
                groupArgs.putInt(GroupSelectFragment.ARG_IDX_INDEX, serviceIdx);
                groupArgs.putString(GroupSelectFragment.ARG_EPG_LINK, playlistName);

                groupFragment.H0(groupArgs);

                c.p.p.d0.R0(B0().p(), groupFragment);
            }
        }
    }

    /**
     * Lists the groups as rows whose starting checked state comes from the service's active
     * groups. On save it stores the chosen groups and the EPG links into the service, then opens
     * the EPG step.
     */
    public static class GroupSelectFragment extends c.p.p.d0 {

        // Arg Tags
        public static final String ARG_DATABASE_INDEX = "arg.group.index";
        public static final String ARG_SERVICE_INDEX = "arg.service.index";
        public static final String ARG_CHAN_INDEX = "arg.chan.index";
        public static final String ARG_IDX_INDEX = "arg.idx.index";
        public static final String ARG_EPG_LINK = "arg.epg.link";

        // Fragment custom tag
        public static final String TAG = GroupSelectFragment.class.getSimpleName();

        public ArrayList<String> groupNames;

        public int groupCount = 0;
        public int channelIndex = 0;
        public String epgLink = "";

        /**
         * No id is set on these rows, so they can be told apart only by their titles.
         */
        public static void addGroupAction(List<c.p.v.o0> actions, Context context, String title,
                                           boolean isChecked) {
            c.p.v.o0.a builder = new c.p.v.o0.a(context);
            builder.c_4 = title;
            builder.a(-1);
            builder.b(isChecked);
            actions.add(builder.n());
        }

        @Override
        public void c1(List<c.p.v.o0> actions, Bundle savedInstanceState) {
            final Bundle args = u_2;
            groupNames = args.getStringArrayList(ARG_DATABASE_INDEX);
            epgLink = args.getString(ARG_EPG_LINK);

            // A position of -1 means a new service; otherwise services is indexed directly, so the
            // shared list must still hold that position.
            final int serviceIdx = u_2.getInt(ARG_IDX_INDEX);

            for (int i = 0; i < groupNames.size(); i++) {
                // Blank names are skipped. The check against active groups uses the trimmed name,
                // while the row title keeps the name as given.
                if (!groupNames.get(i).trim().equals("")) {

                    if (serviceIdx != -1 && services.get(serviceIdx).getActiveGroups() != null
                            && services.get(serviceIdx).getActiveGroups().size() > 0
                            && services.get(serviceIdx).getActiveGroups().contains(groupNames.get(i).trim())) {
                        addGroupAction(actions, s(), groupNames.get(i), true);
                    } else {
                        addGroupAction(actions, s(), groupNames.get(i), false);
                    }
                }
            }

        }

        @Override
        public void f1(List<c.p.v.o0> actions, Bundle savedInstanceState) {
            c.p.v.o0.a saveAction = new c.p.v.o0.a(s());
            // The save row has id 9, the only id i1 acts on.
            saveAction.b = 9L;
            saveAction.g(true);
            saveAction.c_4 = N(R.string.save);
            saveAction.c(9L);
            actions.add(saveAction.n());
        }

        @Override
        public c.p.v.n0.a g1(Bundle savedInstanceState) {

            final Bundle args = u_2;
            // The description is formatted with the channel count from the download step, which
            // includes skipped separators, and the number of groups received, for example 120 and
            // 8.
            groupCount = args.getStringArrayList(ARG_DATABASE_INDEX).size();
            channelIndex = args.getInt(ARG_CHAN_INDEX);

            return new c.p.v.n0.a(N(R.string.setup_guidedstep_playlistmain_title),
                    O(R.string.setup_guidedstep_results_description, channelIndex, groupCount),
                    N(R.string.setup_guidedstep_results_breadcrumb), null);
        }

        @Override
        public int n1() {
            return R.style.Theme_Leanback_GuidedStep;
        }

        @Override
        public void a0(Bundle savedInstanceState) {
            super.a0(savedInstanceState);
        }

        @Override
        public void i1(final c.p.v.o0 action) {

            ArrayList<String> activeGroups = new ArrayList<String>();

            try {
                activeGroups.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (action.a == 9L) {

                // Collect the checked groups; with none checked, all groups are taken
                int actionCount = s0.size();

                // For a new service this is -1, which selects the currentService branch below.
                final int serviceIdx = u_2.getInt(ARG_IDX_INDEX);

                if (actionCount > 0) {
                    for (int sidx = 0; sidx < actionCount; sidx++) {
                        if (s0.get(sidx).d()) {

                            try {
                                if (!activeGroups.contains(s0.get(sidx).toString())) {
                                    activeGroups.add(s0.get(sidx).toString());
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                    if (actionCount > 0 && activeGroups.size() <= 0) {
                        for (int sidx = 0; sidx < actionCount; sidx++) {

                            try {
                                if (!activeGroups.contains(s0.get(sidx).toString())) {
                                    activeGroups.add(s0.get(sidx).toString());
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
                String serviceName = "";
                // For an existing service, its active groups are replaced, the EPG links are
                // applied, and the list is saved and reloaded. For a new service the same values
                // go into currentService, which is then appended and saved; this branch is the
                // only place a playlist added from PlaylistEditFragment gets stored.
                if (serviceIdx > -1) {

                    if (services.get(serviceIdx) != null && services.get(serviceIdx).getActiveGroups() != null
                            && services.get(serviceIdx).getActiveGroups() != null) {
                        services.get(serviceIdx).getActiveGroups().clear();
                    }
                    services.get(serviceIdx).setActiveGroups(activeGroups);

                    // epgLink holds the playlist name passed on by the download step. A comma
                    // splits it into up to four EPG sources: "a.xml,b.xml" sets EPG1 and EPG2, and
                    // the missing third and fourth indexes throw ArrayIndexOutOfBoundsException,
                    // which is caught and printed, leaving those two unchanged. Without a comma
                    // the whole value becomes EPG1, and an empty value changes nothing.
                    if (epgLink.trim().length() > 0) {
                        if (epgLink.contains(",")) {

                            String[] epgLinks = epgLink.split(",");
                            if (epgLinks.length > 0) {
                                try {
                                    services.get(serviceIdx).setEPG1(epgLinks[0]);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                try {
                                    services.get(serviceIdx).setEPG2(epgLinks[1]);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                try {
                                    services.get(serviceIdx).setEPG3(epgLinks[2]);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                try {
                                    services.get(serviceIdx).setEPG4(epgLinks[3]);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } else {
                            services.get(serviceIdx).setEPG1(epgLink);
                        }
                    }

                    serviceName = services.get(serviceIdx).getServiceName();
                    serviceStore.saveIptvServices("Services", services);
                    services = serviceStore.loadIptvServices("Services");
                } else {
                    currentService.setActiveGroups(activeGroups);
                    serviceName = currentService.getServiceName();

                    if (epgLink.trim().length() > 0) {
                        if (epgLink.contains(",")) {

                            String[] epgLinks = epgLink.split(",");
                            if (epgLinks.length > 0) {
                                try {
                                    currentService.setEPG1(epgLinks[0]);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                try {
                                    currentService.setEPG2(epgLinks[1]);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                try {
                                    currentService.setEPG3(epgLinks[2]);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                try {
                                    currentService.setEPG4(epgLinks[3]);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } else {
                            currentService.setEPG1(epgLink);
                        }
                    }

                    services.add(currentService);
                    serviceStore.saveIptvServices("Services", services);
                    services = serviceStore.loadIptvServices("Services");
                }

                // The EPG step receives the position (-1 for a new service) and the service name.
                EpgSourceStep.EpgEditStep fragment = EpgSourceStep.EpgEditStep.newInstance(serviceIdx, serviceName);
                c.p.p.d0.R0(B0().p(), fragment);
            }
        }

    }

    /**
     * Edits the URL and channel-prefix flag of a type 1001 service, or takes a URL for a new one,
     * and offers continue, delete and clear-cache rows. The argument is a row id (1021 plus
     * position) or -1; each method subtracts 1021 from it to index services.
     */
    public static class PlaylistEditFragment extends c.p.p.d0 {
        // Arg Tags
        public static final String ARG_DATABASE_INDEX = "arg.db.index";

        // Fragment custom tag
        public static final String TAG = PlaylistEditFragment.class.getSimpleName();
        /**
         * Static so that i1 can read the text entered in the URL row; it is replaced each time c1
         * runs.
         */
        public static c.p.v.o0 urlAction;

        public boolean channelPrefixEnabled = false;

        // Fragment factory method.
        public static PlaylistEditFragment newInstance(long idx) {
            PlaylistEditFragment fragment = new PlaylistEditFragment();
            Bundle args = new Bundle();
            args.putLong(ARG_DATABASE_INDEX, idx);
            fragment.H0(args);
            return fragment;
        }

        @Override
        public void a0(Bundle savedInstanceState) {
            super.a0(savedInstanceState);
        }

        @Override
        public void c1(List<c.p.v.o0> actions, Bundle savedInstanceState) {
            alertHelper = new ToastHelper(s());
            // Reloads through serviceStore, which this class never creates; the outer step's
            // buildActions or q0 must have set it first.
            services = serviceStore.loadIptvServices("Services");
            if (u_2.getLong(ARG_DATABASE_INDEX) > -1L) {

                // action ids of playlists start at 1021
                Long idx = u_2.getLong(ARG_DATABASE_INDEX) - 1021L;

                // An argument of 1023, for example, selects position 2.
                String shownUrl = services.get(idx.intValue()).getPlaylistUrl();
                if (services.get(idx.intValue()).isHidden()) {
                    shownUrl = "***************";
                }
                String title = N(R.string.playlist_url);
                // flags is 0 for a locked service and 2 otherwise; the new-URL row always uses 2.
                int flags = services.get(idx.intValue()).isLocked() ? 0 : 2;

                // playlist URL action, filled in field by field
                c.p.v.o0 action = new c.p.v.o0();
                // The existing-URL row has id 4 and the new-URL row id 3; i1 tests neither id and
                // reads urlAction directly instead.
                action.a = 4L;
                action.c_4 = title;
                action.g = null;
                action.d_4 = shownUrl;
                action.h = null;
                action.b = null;
                action.i = flags;
                action.j = 524288;
                action.k = 524288;
                action.n = null;
                action.l = 1;
                action.m = 524288;
                action.f = 112;
                action.o = 0;
                action.p = null;
                urlAction = action;

                actions.add(urlAction);

                // The prefix row starts in the stored state, and channelPrefixEnabled starts from
                // the same value, so saving without touching the row keeps the flag.
                channelPrefixEnabled = services.get(idx.intValue()).useChannelPrefix();

                c.p.v.o0.a prefixAction = new c.p.v.o0.a(null);
                prefixAction.b = 93L;
                prefixAction.c_4 = N(R.string.setup_channel_prefix_title);
                prefixAction.e = N(R.string.setup_channel_prefix_desc);
                prefixAction.k(true);
                prefixAction.a(-1);
                prefixAction.b(channelPrefixEnabled);

                actions.add(prefixAction.n());

            } else {
                String title = N(R.string.playlist_url);

                c.p.v.o0 action = new c.p.v.o0();
                action.a = 3L;
                action.c_4 = title;
                action.g = null;
                action.d_4 = "http://";
                action.h = null;
                action.b = null;
                action.i = 2;
                action.j = 524288;
                action.k = 524288;
                action.n = null;
                action.l = 1;
                action.m = 524288;
                action.f = 112;
                action.o = 0;
                action.p = null;
                urlAction = action;

                actions.add(urlAction);

                c.p.v.o0.a prefixAction = new c.p.v.o0.a(null);
                prefixAction.b = 93L;
                prefixAction.c_4 = N(R.string.setup_channel_prefix_title);
                prefixAction.e = N(R.string.setup_channel_prefix_desc);
                prefixAction.k(true);
                prefixAction.a(-1);

                // For a new service the prefix row starts unchecked, matching
                // channelPrefixEnabled's default of false.
                actions.add(prefixAction.n());
            }
        }


        /**
         * Continue (id 0) is enabled with at most one service, with a subscription, or when
         * editing the active service; for a new service idx is -1 - 1021 = -1022, so only the
         * first two conditions can apply. Delete (id 2) needs a subscription and exists only for a
         * saved service, while clear cache (id 92) is always shown.
         */
        @Override
        public void f1(List<c.p.v.o0> actions, Bundle savedInstanceState) {

            Long idx = u_2.getLong(ARG_DATABASE_INDEX) - 1021L;
            int aIndex = AppPrefs.getActiveServiceIndex(s());

            c.p.v.o0.a continueAction = new c.p.v.o0.a(s());
            continueAction.b = 0L;
            continueAction.g(services.size() <= 1 || isPremium || aIndex == idx.intValue());
            continueAction.c_4 = N(R.string.continue_txt);
            continueAction.c(0L);
            actions.add(continueAction.n());

            if (u_2.getLong(ARG_DATABASE_INDEX) > -1L) {
                c.p.v.o0.a deleteAction = new c.p.v.o0.a(s());
                deleteAction.b = 2L;
                deleteAction.g(isPremium);
                deleteAction.c_4 = N(R.string.delete);
                deleteAction.c(2L);
                actions.add(deleteAction.n());
            }

            c.p.v.o0.a clearCacheAction = new c.p.v.o0.a(s());
            clearCacheAction.b = 92L;
            clearCacheAction.g(true);
            clearCacheAction.c_4 = N(R.string.clear_cache);
            clearCacheAction.c(92L);
            actions.add(clearCacheAction.n());
        }

        @Override
        public c.p.v.n0.a g1(Bundle savedInstanceState) {
            isPremium = AppPrefs.hasAnySubscription(s());

            String title = N(R.string.setup_guidedstep_playlistm3u_title);
            String breadcrumb = N(R.string.setup_guidedstep_playlistm3u_breadcrumb);
            String description = N(R.string.setup_guidedstep_playlistm3u_description);
            Drawable icon = null;

            return new c.p.v.n0.a(title, description, breadcrumb, icon);
        }

        @Override
        public int n1() {
            return R.style.Theme_Leanback_GuidedStep;
        }

        @Override
        public void i1(final c.p.v.o0 action) {

            // Any clicked row for which o is -1 copies its d() into channelPrefixEnabled, which
            // the continue branch later stores.
            if (action.o == -1) {

                channelPrefixEnabled = action.d();
            }

            Long idx = u_2.getLong(ARG_DATABASE_INDEX) - 1021L;

            boolean urlValid = true;

            // Validate the playlist URL
            String enteredUrl = urlAction.d_4.toString().trim();
            // Text that still starts with the asterisk mask stands for the saved URL, so an
            // unedited hidden entry is checked against the real one; for a new service idx is
            // negative and the mask is checked as typed, which fails.
            if (idx.intValue() >= 0 && enteredUrl.startsWith("**********")) {
                enteredUrl = services.get(idx.intValue()).getPlaylistUrl();
            }
            // A URL is valid only if it is non-empty, starts with "http" and matches
            // Patterns.WEB_URL.
            if (enteredUrl == null || TextUtils.isEmpty(enteredUrl) || !enteredUrl.startsWith("http") || !Patterns.WEB_URL.matcher(enteredUrl).matches()) {
                urlValid = false;
            }
            // Only continue is blocked by an invalid URL; the delete and clear-cache rows go ahead
            // regardless.
            if (action.a == 0L && !urlValid) {
                errorFragment.x0 = O(R.string.playlist_invalid_url, urlAction.d_4);
                errorFragment.d1();
                c.n.d.c0 fm = B0().p();
                c.n.d.k0 transaction = new c.n.d.a(fm);
                transaction.j(android.R.id.content, errorFragment, null);
                transaction.e(null);
                transaction.f();
                return;
            }

            Long idxD = u_2.getLong(ARG_DATABASE_INDEX) - 1021L;

            String serviceName = "";

            if (action.a == 0L && u_2.getLong(ARG_DATABASE_INDEX) == -1L) {
                // Add new playlist

                String downloadUrl = urlAction.d_4.toString().trim();
                if (!TextUtils.isEmpty(downloadUrl) && Patterns.WEB_URL.matcher(downloadUrl).matches()) {

                    // New playlists are named "PL:" plus the current epoch seconds, keeping the
                    // "PL" prefix o1 relies on. The service lives only in currentService until
                    // GroupSelectFragment saves it.
                    serviceName = "PL:" + String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
                    currentService = new IptvService(1001, serviceName);
                    currentService.setPlaylistUrl(downloadUrl);

                    if (channelPrefixEnabled) {
                        currentService.setChannelPrefix(1);
                    }else {
                        currentService.setChannelPrefix(0);
                    }

                    // Position -1 travels through the download step to GroupSelectFragment, which
                    // then appends currentService.
                    c.p.p.d0 fragment = PlaylistDownloadFragment.newInstance(downloadUrl, 1001, -1);
                    c.p.p.d0.R0(B0().p(), fragment);
                }

            } else if (action.a == 0L && u_2.getLong(ARG_DATABASE_INDEX) > -1L) {
                // Modify old playlist
                String downloadUrl = urlAction.d_4.toString().trim();

                if (downloadUrl.startsWith("**********")) {
                    downloadUrl = services.get(idxD.intValue()).getPlaylistUrl();
                }

                if (!TextUtils.isEmpty(downloadUrl) && Patterns.WEB_URL.matcher(downloadUrl).matches()) {
                    int idx1 = idxD.intValue();

                    // The URL is replaced only when it differs, compared case-sensitively. The
                    // prefix flag is written every time, and the list is saved before the download
                    // starts so the following steps read the updated entry.
                    if (services.get(idx1).getPlaylistUrl().equals(downloadUrl) == false) {
                        services.get(idx1).setPlaylistUrl(downloadUrl);
                    }

                    if (channelPrefixEnabled) {
                        services.get(idx1).setChannelPrefix(1);
                    }else {
                        services.get(idx1).setChannelPrefix(0);
                    }
                    serviceStore.saveIptvServices("Services", services);
                    services = serviceStore.loadIptvServices("Services");
                    c.p.p.d0 fragment = PlaylistDownloadFragment.newInstance(downloadUrl, 1001, idx1);
                    c.p.p.d0.R0(B0().p(), fragment);
                }

            } else if (action.a == 2L && u_2.getLong(ARG_DATABASE_INDEX) > -1L) {

                Long idx2 = u_2.getLong(ARG_DATABASE_INDEX) - 1021L;

                // The active service cannot be deleted; a toast explains why and nothing changes.
                int activeIndex = AppPrefs.getActiveServiceIndex(s());
                if (activeIndex == idx2.intValue()) {
                    alertHelper.showToastWithImage("You can not delete the active service.", "Delete Failed", "");
                    return;
                }

                String inputId = AppPrefs.getInputId();
                long serviceHash = services.get(idx2.intValue()).getHashCode();
                // The service's channels are removed by ChannelUtils.DeleteAllChannelsTask, keyed
                // by the input id and the service's hash code.
                new ChannelUtils.DeleteAllChannelsTask(s(), inputId, serviceHash).execute(new Void[0]);

                // The entry is renamed "Deleted" and given type 0 instead of being removed, so
                // every other service keeps its position and row id. Type 0 matches no group in
                // buildActions, so the entry is no longer listed.
                services.get(idx2.intValue()).setServiceName("Deleted");
                services.get(idx2.intValue()).setServiceType(0);
                serviceStore.saveIptvServices("Services", services);

                services = serviceStore.loadIptvServices("Services");

                B0().p().Y();
                int backStackId = B0().p().K(0).getId();
                B0().p().Z(backStackId, 1);
                // After the stack calls, a new PlaylistSetupFragment3 is opened so its rows are
                // built from the saved list.
                c.p.p.d0 fragment = new PlaylistSetupFragment3();
                c.p.p.d0.R0(B0().p(), fragment);

            } else if (action.a == 92L && u_2.getLong(ARG_DATABASE_INDEX) > -1L) {

                Long idx1 = u_2.getLong(ARG_DATABASE_INDEX) - 1021L;

                // Clears cached data for the playlist URL and for each EPG link that starts with
                // "http" or "file"; other EPG values are left alone.
                String playlistUrl = services.get(idx1.intValue()).getPlaylistUrl();

                PlaylistCache.clearCache(s(), playlistUrl);

                if (services.get(idx1.intValue()).getEPG1() != null && (services.get(idx1.intValue()).getEPG1().startsWith("http") || services.get(idx1.intValue()).getEPG1().startsWith("file")) ) {
                    PlaylistCache.clearCache(s(), services.get(idx1.intValue()).getEPG1());
                }
                if (services.get(idx1.intValue()).getEPG2() != null && (services.get(idx1.intValue()).getEPG2().startsWith("http") || services.get(idx1.intValue()).getEPG2().startsWith("file")) ) {
                    PlaylistCache.clearCache(s(), services.get(idx1.intValue()).getEPG2());
                }
                if (services.get(idx1.intValue()).getEPG3() != null && (services.get(idx1.intValue()).getEPG3().startsWith("http") || services.get(idx1.intValue()).getEPG3().startsWith("file")) ) {
                    PlaylistCache.clearCache(s(), services.get(idx1.intValue()).getEPG3());
                }
                if (services.get(idx1.intValue()).getEPG4() != null && (services.get(idx1.intValue()).getEPG4().startsWith("http") || services.get(idx1.intValue()).getEPG4().startsWith("file")) ) {
                    PlaylistCache.clearCache(s(), services.get(idx1.intValue()).getEPG4());
                }
                alertHelper = new ToastHelper(s());
                alertHelper.showToastWithImage(s().getResources().getString(R.string.cache_cleared), s().getResources().getString(R.string.notice), "");

            } else if (action.a == 1L) {
                B0().p().Y();
            }
        }

        @Override
        public void q0() {
            super.q0();
            // The list is reloaded on every resume so it matches what later steps, such as
            // GroupSelectFragment, have saved.
            services = serviceStore.loadIptvServices("Services");
        }

    }
}
