/*
 * Runs a three-step Leanback guided setup that adds or edits a MAC-portal IPTV service. The outer
 * step builds editable rows for portal URL, MAC, device id, serial number, two toggles, a login
 * checkbox, username and password. Its button handler checks the input, then either saves into the
 * shared static services list through serviceStore or passes the values to ValidationFragment.
 * ValidationFragment logs in on a worker thread, reads an expiry date and the genre list, and
 * writes them onto the service. It then opens ResultsFragment, which saves the chosen genres as
 * active groups and moves on to the EPG step. The static fields services, currentService and
 * serviceStore are shared by all three steps, and the outer c1 must run first because it creates
 * serviceStore.
 */
package app.setup;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import c.p.p.d0;
import c.p.v.o0;
import c.p.v.t0;

import com.solrorio.tuner.R;
import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.model.TunerApiModels;

import app.cache.playlist.ChannelUtils;
import app.cache.playlist.FileCache;
import app.cache.playlist.PlaylistCache;
import app.cache.playlist.ToastHelper;
import app.melbelia.PortalClient;
import app.store.ListStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Guided step for setting up a MAC portal playlist service.
 */
public class PlaylistSetupFragment2 extends d0 {
    public static final String TAG = PlaylistSetupFragment2.class.getSimpleName();
    public static final String[] streamFormats = {
            "MPEG-TS",
            "HLS"
    };
    public static final String[] streamFormatHints = {
            "Select this for MPEG-TS Stream Format",
            "Select this for HLS Stream Format",
    };
    /**
     * Created in the outer c1 and then used by the nested steps to save and reload the "Services"
     * list, so they depend on that c1 having run.
     */
    public static ListStore serviceStore;
    /**
     * In-memory copy of the stored services, reloaded after every save. Indexes carried as
     * "arg.db.index" or "arg.idx.index" point into this list, and -1 means a service that is not
     * yet in it.
     */
    public static ArrayList<IptvService> services = new ArrayList<>();
    /**
     * The service being created when the index is -1. It is built in i1 on the create path, filled
     * with genres by ValidationFragment, and appended to services only when ResultsFragment's Save
     * runs.
     */
    public static IptvService currentService;
    /**
     * Set in c1 from AppPrefs.hasAnySubscription. It is one of the conditions that turns on the
     * Continue button in f1.
     */
    public static boolean online = false;
    /**
     * Holds the value returned by c.z.j0.g0() in c1. It fills the MAC row when a new service is
     * created, and stays "" when that call throws.
     */
    public static String macAddress = "" ;
    /**
     * Mirrors the channel-prefix toggle (row 93). c1 seeds it from the stored service in edit
     * mode, i1 updates it on each click, and Save or Continue writes it to the service as 1 or 0.
     */
    public boolean channelPrefixEnabled = false;
    /**
     * Same pattern as channelPrefixEnabled, but for the channel-numbering toggle, row 94.
     */
    public boolean channelNumbersEnabled = false;
    public ToastHelper dialogHelper;

    /**
     * Final step of the flow. It lists genre titles as checkable rows, saves the chosen set as the
     * service's active groups, and opens EpgSourceStep.EpgEditStep.
     */
    public static class ResultsFragment extends c.p.p.d0 {

        public static final String TAG = ResultsFragment.class.getSimpleName();
        public ArrayList<String> groups;

        /**
         * Packs every value into one Bundle. The code below reads back only "arg.group.index",
         * "arg.expire.index" and "arg.idx.index" from u_2. idx is the position in services, or -1
         * for a service not yet stored.
         */
        public static ResultsFragment newInstance(String portal, String macAddress, String user, String password, String deviceId, String serialno, ArrayList<String> groups, int serviceIndex, String exp_date, int idx) {
            ResultsFragment fragment = new  ResultsFragment();

            Bundle args = new Bundle();
            args.putString("arg.mac.portal", portal);
            args.putString("arg.mac.address", macAddress);
            args.putString("arg.mac.user", user);
            args.putString("arg.mac.pass", password);
            args.putString("arg.mac.deviceid", deviceId);
            args.putString("arg.mac.serialno", serialno);
            args.putStringArrayList("arg.group.index", groups);
            args.putString("arg.expire.index", exp_date);
            args.putInt("arg.service.index", serviceIndex);
            args.putInt("arg.idx.index", idx);
            fragment.H0(args);
            return fragment;

        }

        @Override
        public int n1() {
            return R.style.Theme_Leanback_GuidedStep;
        }

        /**
         * Adds one row per group whose trimmed title is not empty. A row starts checked only when
         * idx is not -1 and that service already has a non-empty active-group list containing the
         * trimmed title. The pos != -1 test comes first, so services.get(-1) is never reached.
         * Example: groups ["News", " ", "Sports"] with active ["Sports"] give an unchecked News
         * row and a checked Sports row, and the blank entry makes no row.
         */
        @Override
        public void c1(List<o0> actions, Bundle savedInstanceState) {
            groups = u_2.getStringArrayList("arg.group.index");

            int pos = u_2.getInt("arg.idx.index");

            for ( int i=0; i<groups.size(); i++ ) {
                if (!groups.get(i).trim().equals("")) {
                    if (pos != -1 && services.get(pos) != null && services.get(pos).getActiveGroups() != null && services.get(pos).getActiveGroups().size() > 0 && services.get(pos).getActiveGroups().contains(groups.get(i).trim()) ) {
                        // The row text is the untrimmed title, while the membership test uses the
                        // trimmed one.
                        addGroupAction(actions, s(), groups.get(i), true);
                    } else {
                        addGroupAction(actions, s(), groups.get(i), false);
                    }
                }

            }

        }

        @Override
        public void a0(Bundle savedInstanceState) {
            super.a0(savedInstanceState);
            wrapErrorFragment(new ErrorFragment());

        }
        /** Title, expiry date and breadcrumb for this step. */
        @Override
        public c.p.v.n0.a g1(Bundle savedInstanceState) {
            u_2.getStringArrayList("arg.group.index").size();
            String title = N(R.string.setup_guidedstep_playlistmain_title);
            String description = d.a.b.a.a.q("Exp. Date: ", u_2.getString("arg.expire.index"));
            String breadcrumb = N(R.string.setup_guidedstep_results_breadcrumb);

            return new c.p.v.n0.a(title, description, breadcrumb, null );
        }

        /**
         * Adds a single Save button built with 9, the same value i1 tests on action.a before
         * saving.
         */
        @Override
        public void f1(List<o0> actions, Bundle savedInstanceState) {
            o0.a accept = new o0.a(s());
            accept.b = 9;
            accept.g(true);
            accept.c_4 = N(R.string.save);
            accept.c(9);
            actions.add(accept.n());

        }


        /**
         * Builds the group list from the rows, writes it to the target service, saves and reloads
         * services, then opens the EPG step for the same index and service name.
         */
        @Override
        public void i1(o0 action) {
            ArrayList<String> groups = new ArrayList<>();
            try {
                groups.clear();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if ( action.a == 9 ) {
                int actionSize = s0.size();
                int serviceIdx = u_2.getInt("arg.idx.index");
                // Keeps the toString() text of each row whose d() is true, skipping duplicates.
                // The order follows s0.
                for(int i = 0; i < actionSize; i++) {
                    if ( s0.get(i).d() ) {
                        try {
                            if (!groups.contains(s0.get(i).toString()))
                                groups.add(s0.get(i).toString());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                // nothing checked: take every group
                if ( actionSize > 0 && groups.size() <= 0 ) {
                    for(int i = 0; i < actionSize; i++) {
                        try {
                            if (!groups.contains(s0.get(i).toString()))
                                groups.add(s0.get(i).toString());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                }


                String serviceName = "";

                // An existing service (index above -1) gets its active groups replaced. A service
                // being created is appended to services here, which is the first time a service
                // set up through Continue reaches the store.
                if ( serviceIdx > -1 ) {
                    if ( services.get(serviceIdx) != null ) {
                        if (services.get(serviceIdx).getActiveGroups() != null) {
                            if (services.get(serviceIdx).getActiveGroups() != null)
                                services.get(serviceIdx).getActiveGroups().clear();
                        }
                    }
                    // Runs even when the null checks above failed, so a null entry at serviceIdx
                    // would throw here.
                    services.get(serviceIdx).setActiveGroups(groups);
                    serviceName = services.get(serviceIdx).getServiceName();
                    // Saving and then reloading leaves services holding the list as read back from
                    // the store. Later steps index into that reloaded list.
                    serviceStore.saveIptvServices("Services", services );
                    services = serviceStore.loadIptvServices("Services");
                } else {
                    groups.size();
                    currentService.setActiveGroups(groups);
                    serviceName = currentService.getServiceName();
                    services.add(currentService);
                    services.size();
                    serviceStore.saveIptvServices("Services", services );
                    services = serviceStore.loadIptvServices("Services");
                }

                services.size();

                // A new service is passed on with serviceIdx still -1. Only its name identifies it
                // to the next step.
                EpgSourceStep.EpgEditStep step = EpgSourceStep.EpgEditStep.newInstance(serviceIdx, serviceName);
                d0.R0(B0().p(), step);
            }
        } //end onGuidedActionClicked

        /**
         * Adds one selectable row per group. checked is true for groups already active in the
         * service (see c1).
         */
        public static void addGroupAction(List<o0> actions, Context context, String text, boolean checked) {
            o0.a groupAction = new o0.a(context);
            groupAction.c_4 = text;
            groupAction.a(-1);
            groupAction.b(checked);

            actions.add(groupAction.n());

        }

    } // end static class ResultsFragment


    /**
     * Middle step. It shows a progress row while a worker thread logs in to the portal, reads the
     * expiry date and genres, and stores them on the service. On success it opens ResultsFragment;
     * on each failure it shows an ErrorFragment carrying a numeric code.
     */
    public static class ValidationFragment extends c.p.p.d0 {

        public static final String TAG = ValidationFragment.class.getSimpleName();
        /**
         * Holds the most recent error screen. It is static, so it outlives any single instance of
         * this step.
         */
        public static ErrorFragment resultFragment;
        public c.p.v.n0.a guidance;
        public TextView descriptionView;
        public String response;
        public o0 progressAction;
        /**
         * Shared PortalClient, taken from PortalClient.getInstance() in s0. m0 uses it to set
         * endpointRetry for the next attempt.
         */
        public static PortalClient portalClient;

        /**
         * Callers pass 1004 as serviceIndex, the only type s0 acts on. idx is the position in
         * services, or -1 when creating.
         */
        public static ValidationFragment newInstance(String portal, String macAddress, String user, String password, String deviceId, String serialno, int serviceIndex, int idx) {
            ValidationFragment fragment = new  ValidationFragment();

            Bundle args = new Bundle();
            args.putString("arg.mac.portal", portal);
            args.putString("arg.mac.address", macAddress);
            args.putString("arg.mac.user", user);
            args.putString("arg.mac.pass", password);
            args.putString("arg.mac.deviceid", deviceId);
            args.putString("arg.mac.serialno", serialno);
            args.putInt("arg.service.index", serviceIndex);
            args.putInt("arg.idx.index", idx);

            fragment.H0(args);
            return fragment;

        }

        @Override
        public int n1() {
            return R.style.Theme_Leanback_GuidedStep;
        }

        /**
         * The row presenter uses the progress_action_item layout, so the single row built in c1
         * shows as a progress indicator.
         */
        @Override
        public t0 d1() {
            return new t0() {
                @Override
                public int m() {
                    return R.layout.progress_action_item;
                }
            };
        }

        /**
         * The keep-screen-on flag stops the display from sleeping while the login and downloads in
         * s0 run.
         */
        @Override
        public void a0(Bundle savedInstanceState) {
            super.a0(savedInstanceState);

            s().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            resultFragment = new ErrorFragment();

        }

        /** Title, waiting message and breadcrumb for this step. */
        @Override
        public c.p.v.n0.a g1(Bundle savedInstanceState) {

            String title = N(R.string.setup_guidedstep_playlistmain_title);
            String breadcrumb = N(R.string.setup_guidedstep_plvalidation_breadcrumb);

            // Kept in a field so the guidance shown during the wait can be reached later.
            guidance = new c.p.v.n0.a(title, N(R.string.just_a_second), breadcrumb, null);

            return guidance;
        }


        /**
         * The only row is a progress item built with 1. Nothing else is offered while validation
         * runs.
         */
        @Override
        public void c1(List<o0> actions, Bundle savedInstanceState) {
            o0.a builder = new o0.a(s());
            builder.b = 1;
            builder.m(R.string.processing);
            builder.j(true);
            progressAction = builder.n();

            actions.add(progressAction);


        }

        /**
         * Setting endpointRetry here makes the next pass through the login branch of s0 wait 2000
         * ms before calling login. That branch clears the flag again.
         */
        @Override
        public void m0() {
            super.m0();
            // leaving mid-validation: the next login waits before retrying
            if ( portalClient != null ) {
                portalClient.endpointRetry = true;
            }
        }

        /**
         * Posts work from the worker thread to the UI thread. s() and U are checked twice: once
         * when posting, and again when the task runs, because the step may have been left in
         * between. A null at either point drops the task silently.
         */
        private void runOnUi(Runnable task) {
            android.app.Activity activity = s();
            if (activity == null)
                return;
            activity.runOnUiThread(() -> {
                if (s() != null && U != null)
                    task.run();
            });
        }

        /**
         * Starts the validation pipeline on a new thread: login, expiry date, genres, store the
         * result, open ResultsFragment. Each failure shows its error screen and returns early, so
         * later stages never run on a failed login.
         */
        @Override
        public void s0() {
            super.s0();

            new Thread( ()-> {
                // Gives this worker thread a Looper, so code it calls that needs one on the
                // current thread can run there.
                Looper.prepare();
                final Context context = s();
                int serviceType = u_2.getInt("arg.service.index");

                // Only type 1004 is handled. Any other value leaves the thread with nothing to do
                // and the progress row stays on screen.
                if ( serviceType == 1004 ) {
                    String portalUrl = u_2.getString("arg.mac.portal");
                    String macAddress = u_2.getString("arg.mac.address");
                    String user = u_2.getString("arg.mac.user");
                    String pass = u_2.getString("arg.mac.pass");
                    String deviceId = u_2.getString("arg.mac.deviceid");
                    String serialNo = u_2.getString("arg.mac.serialno");



                    // 1) Login
                    runOnUi(new Runnable() {
                        @Override public void run() {
                            // The guidance description view is looked up in U on the UI thread,
                            // and its text changes from the waiting message to
                            // download_and_analyse.
                            descriptionView = (TextView) U.findViewById(R.id.guidance_description);
                            descriptionView.setText(N(R.string.download_and_analyse));
                        }
                    });

                    portalClient = PortalClient.getInstance();
                    portalClient.isSameServer(portalClient.portalUrl, portalUrl);
                    if ( portalClient.macAddress != null )
                        portalClient.macAddress.equals(macAddress);

                    // The client's settings are reset only when it is not already set up for this
                    // server and MAC. A MAC is treated as the same when it matches ignoring case,
                    // so "00:1a:.." and "00:1A:.." count as one.
                    if ( !((portalClient != null) && (portalClient.portalUrl != null) && (portalClient.macAddress != null) && (portalClient.isSameServer(portalClient.portalUrl, portalUrl)) && (portalClient.macAddress.toUpperCase().equals(macAddress.toUpperCase()))) ) {

                        // Login and password are copied to the client only when both are
                        // non-empty. Otherwise only server and timezone are set, and any earlier
                        // credentials stay on the client.
                        if ( user != null && pass != null && !TextUtils.isEmpty(user) && !TextUtils.isEmpty(pass) ) {
                            portalClient.setServer(portalUrl, macAddress);
                            portalClient.timezone = TimeZone.getDefault().getID();
                            portalClient.login = user;
                            portalClient.password =pass;

                        } else  {
                            portalClient.setServer(portalUrl, macAddress);
                            portalClient.timezone = TimeZone.getDefault().getID();

                        }
                        if ( !TextUtils.isEmpty(deviceId) )
                            portalClient.deviceId = deviceId;
                        if ( !TextUtils.isEmpty(serialNo) )
                            portalClient.serialNumber = serialNo;

                        // endpointRetry is set by m0 when the user leaves mid-validation, so a
                        // quick return here waits 2000 ms before the next login.
                        if (portalClient.endpointRetry ) {
                            try {
                                Thread.currentThread().sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        portalClient.endpointRetry = false;
                        response = portalClient.login(context);
                        // Error replies start with "APIERROR". Only the text after the last ':' is
                        // shown, so "APIERROR:403:Blocked" shows "Blocked". A message that itself
                        // contains ':' is cut at its last colon.
                        if (response != null && response.startsWith("APIERROR")) {
                            String[] tokens = response.split(":");
                            String errorMessage = tokens[tokens.length-1];

                            // append the server and block messages when the portal sent them
                            String details;
                            if ( portalClient.serverMessage != null ) {
                                StringBuilder detailBuilder = d.a.b.a.a.v(" [");
                                detailBuilder.append(portalClient.serverMessage);
                                detailBuilder.append("] ");
                                if ( portalClient.blockMessage != null )
                                    detailBuilder.append(portalClient.blockMessage);
                                details = detailBuilder.toString();
                            } else {
                                details = "";
                            }

                            //error screen
                            String finalErrorMessage = d.a.b.a.a.q(errorMessage, details);
                            // Error code 100 marks a failed first login. The back stack is popped,
                            // then a new ErrorFragment with the formatted message is put in
                            // android.R.id.content. Failures in that step are only printed.
                            runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        B0().p().Y();

                                        resultFragment = new ErrorFragment();
                                        resultFragment.x0 = O(R.string.macportal_error, "100", finalErrorMessage);
                                        resultFragment.d1();

                                        c.n.d.k0 transaction = new c.n.d.a(B0().p());
                                        transaction.j(android.R.id.content, resultFragment, null);
                                        transaction.e(null);
                                        transaction.f();

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                            return;
                        }
                    }

                    // Applied again outside the reset block, so device id and serial number also
                    // reach a client that was reused unchanged.
                    if ( !TextUtils.isEmpty(deviceId) )
                        portalClient.deviceId = deviceId;
                    if ( !TextUtils.isEmpty(serialNo) )
                        portalClient.serialNumber = serialNo;

                    // response is a field of this step and is null on a fresh instance. When the
                    // reset block above was skipped, this is the login that actually runs, using
                    // the client's existing settings. An error here shows code 101 without the
                    // server and block details.
                    if ( response == null ) {
                        portalClient = PortalClient.getInstance();
                        response = portalClient.login(context);
                        if (response != null && response.startsWith("APIERROR")) {
                            String[] tokens = response.split(":");
                            String errorMessage = tokens[tokens.length-1];

                            //error screen
                            runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        B0().p().Y();

                                        resultFragment = new ErrorFragment();
                                        resultFragment.x0 = O(R.string.macportal_error, "101", errorMessage);
                                        resultFragment.d1();

                                        c.n.d.k0 transaction = new c.n.d.a(B0().p());
                                        transaction.j(android.R.id.content, resultFragment, null);
                                        transaction.e(null);
                                        transaction.f();

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });


                            return;

                        }
                    }

                    String playlistId = response;
                    // A null reply from both login attempts ends validation with code 101 and a
                    // generic retry message.
                    if ( playlistId == null ) {
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    B0().p().Y();

                                    resultFragment = new ErrorFragment();
                                    resultFragment.x0 = O(R.string.macportal_error, "101", "Portal error. Please try again");
                                    resultFragment.d1();

                                    c.n.d.k0 transaction = new c.n.d.a(B0().p());
                                    transaction.j(android.R.id.content, resultFragment, null);
                                    transaction.e(null);
                                    transaction.f();

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                        return;
                    }
                    // keep only the part before the first '|'
                    if ( playlistId.contains("|") )
                        playlistId = response.substring(0, response.indexOf("|"));


                    // Stays "unknown" when the request fails, returns a status other than 200, or
                    // the reply holds none of the date keys.
                    String  expire_date = "unknown";

                    // 2) Retrieve expiry date
                    try {
                        // Builds the account_info / get_main_info request on the client's baseHost
                        // plus endpoint, and sends it with the client's own HTTP client. Any
                        // exception leaves expire_date as "unknown" and validation continues.
                        k.z.a builder = k.z.g(portalClient.baseHost + portalClient.endpoint).f();
                        builder.a("type", "account_info");
                        builder.a("action", "get_main_info");
                        builder.a("JsHttpRequest", "1-xml");


                        String url = builder.b().i;


                        k.f0.a build = new k.f0.a();
                        build.j(url);
                        k.f0 req = build.b();
                        // Fire off the request to get_main_info URL
                        k.f_2 helper = portalClient.getHttpClient().b(req);
                        // Execute the HTTP request and read the response

                        k.j0 rsp = helper.d();
                        // Only a 200 reply is read. Any other status closes the response and keeps
                        // the default date.
                        if ( rsp.s == 200) {
                            String json = null;
                            try {
                                json = rsp.v.p();
                            } catch ( Exception ex ) {
                                ex.printStackTrace();
                            }

                            try {
                                // The fallbacks run only when the previous key gave an empty
                                // string. A missing "phone" key reads as empty, so "end_date" and
                                // then "expirydate" are tried. If none is present the value is
                                // "unknown".
                                expire_date = new JSONObject(json).getJSONObject("js").optString("phone");
                                if ( expire_date == null || TextUtils.isEmpty(expire_date) )
                                    expire_date = new JSONObject(json).getJSONObject("js").getString("end_date");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                if ( expire_date == null || TextUtils.isEmpty(expire_date) )
                                    expire_date = new JSONObject(json).getJSONObject("js").optString("expirydate", "unknown");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            rsp.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // 3) getGenres
                    List<TunerApiModels.Genre> genres = portalClient.fetchGenres();
                    if (genres == null) {
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    B0().p().Y();

                                    resultFragment = new ErrorFragment();
                                    resultFragment.x0 = O(R.string.macportal_error, "102", "Categories. Please try again");
                                    resultFragment.d1();

                                    c.n.d.k0 transaction = new c.n.d.a(B0().p());
                                    transaction.j(android.R.id.content, resultFragment, null);
                                    transaction.e(null);
                                    transaction.f();

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                        return;
                    }

                    // Drops titles that are null or equal to "all" after trimming and
                    // lower-casing, and skips exact duplicates. The duplicate test is
                    // case-sensitive, so ["All", "News", "news", "News"] gives ["News", "news"].
                    ArrayList<String> groups = new ArrayList<String>();
                    for ( int i=0; i<genres.size(); i++ ) {
                        if ( genres.get(i).title != null && !genres.get(i).title.toLowerCase().trim().equals("all") && !groups.contains( genres.get(i).title )  )
                            groups.add( genres.get(i).title );
                    }

                    // sort groups
                    Collections.sort(groups, new Comparator()
                    {
                        @Override
                        public int compare(Object o1, Object o2) {
                            String name1 = (String) o1;
                            String name2 = (String) o2;
                            int order = name1.compareToIgnoreCase(name2);
                            if (order != 0) {
                                return order;
                            }

                            return 0;


                        }});

                    int idx = u_2.getInt("arg.idx.index");


                    if ( idx > -1 ) {
                        if ( services.get(idx) != null ) {
                            if ( services.get(idx).getActiveGroups() != null )
                                if ( services.get(idx).getMacGenres() != null )
                                    services.get(idx).getMacGenres().clear();
                        }

                        String use_epg = services.get(idx).getEPG1();
                        if ( use_epg == null || TextUtils.isEmpty(use_epg) ) {
                            services.get(idx).setEPG1("http://macportal.default");
                        }
                        services.get(idx).setMacGenres(genres);
                        services.get(idx).setPlaylistUrl(response);
                        String serviceName = services.get(idx).getServiceName();

                        // Overwrites the raw response stored a line earlier. The saved playlist
                        // URL becomes playlistId, '|' and the service name, e.g. "A|My TV".
                        services.get(idx).setPlaylistUrl(playlistId + "|" + serviceName);

                        serviceStore.saveIptvServices("Services", services );
                        services = serviceStore.loadIptvServices("Services");
                    } else {
                        groups.size();
                        currentService.setMacGenres(genres);
                        currentService.setPlaylistUrl(d.a.b.a.a.z(playlistId, "|").append(currentService.getServiceName()).toString());
                        currentService.setEPG1("http://macportal.default");

                        currentService.getServiceName();
                    }



                    // A final copy so the UI Runnable can capture the date. expire_date is
                    // reassigned above, so it cannot be captured directly.
                    String finalExpire_date = expire_date;

                    runOnUi(new Runnable() {
                        @Override public void run() {
                            try {
                                B0().p().Y();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            try {
                                // serviceType (1004) goes into ResultsFragment's serviceIndex
                                // slot. The list position travels as idx, which is what
                                // ResultsFragment reads.
                                ResultsFragment fragment = ResultsFragment.newInstance(portalUrl, macAddress, user, pass, deviceId, serialNo, groups, serviceType, finalExpire_date, idx);
                                d0.R0(B0().p(), fragment);
                            } catch ( Exception ex ) {
                                ex.printStackTrace();
                            }

                        }
                    });
                }
            }).start();

        }

    } // end static class ValidationFragment

    /**
     * This is the same as addAction, except that checked sets the row's initial state through b(). It
     * is used in edit mode so the stored prefix and numbering settings show.
     */
    public static c.p.v.o0 addToggleAction(List<c.p.v.o0> actions, long id, String title, String description, int inputType, boolean checked) {
        c.p.v.o0.a builder =
                new c.p.v.o0.a(null);
        builder.b = id;
        builder.c_4 = title;
        builder.e = description;
        builder.k(true);
        builder.a(inputType);
        builder.b(checked);

        c.p.v.o0 action = builder.n();
        actions.add(action);
        return action;
    }

    /**
     * Builds the same row as addToggleAction but leaves the initial state to the builder. The
     * create path uses it, since there is no stored setting to show yet.
     */
    public static c.p.v.o0 addAction(List<o0> actions, long id, String title, String description, int inputType) {
        c.p.v.o0.a builder =
                new c.p.v.o0.a(null);
        builder.b = id;
        builder.c_4 = title;
        builder.e = description;
        builder.k(true);
        builder.a(inputType);

        c.p.v.o0 action = builder.n();
        actions.add(action);
        return action;
    }
    /**
     * id selects the mode. Above -1 edits the service at that position in services, -1 creates a
     * new one, and -2 also hides the Continue button in f1.
     */
    public static PlaylistSetupFragment2 newInstance(long id) {
        PlaylistSetupFragment2 fragment = new PlaylistSetupFragment2();

        Bundle args = new Bundle();
        args.putLong("arg.db.index", id);
        fragment.H0(args);

        return fragment;

    }

    public static ErrorFragment wrapErrorFragment(ErrorFragment fragment) {
        return fragment;
    }


    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);
    }

    /** Title, description and breadcrumb for this step. */
    @Override
    public c.p.v.n0.a g1(Bundle savedInstanceState) {
        String title = N(R.string.setup_guidedstep_playlistxc_title);
        String breadcrumb = N(R.string.setup_guidedstep_playlistmac_breadcrumb);
        String description = N(R.string.setup_guidedstep_playlistmac_description);



        return new c.p.v.n0.a(title, description, breadcrumb, null);
    }

    @Override
    public int n1() {
        return R.style.Theme_Leanback_GuidedStep;
    }



    /**
     * Reloads services from the store whenever q0 runs, so changes saved by the nested steps show
     * on return. It relies on serviceStore having been created in c1.
     */
    @Override
    public void q0() {

        super.q0();
        services = serviceStore.loadIptvServices("Services");
    }

    /**
     * Builds the rows for edit or create mode, each with its own row numbers. Edit uses 15, 18,
     * 31, 32, 16, 17 and login 121212; create uses 5, 8, 21, 22, 6, 7 and login 121211. i1 reads
     * the rows back by exactly these numbers, so a change here must be matched there.
     */
    @Override
    public  void c1(List<c.p.v.o0> actions, Bundle savedInstanceState) {

        u_2.getLong("arg.db.index");
        // Refreshed on every c1 call. f1 reads it when enabling Continue.
        online = AppPrefs.hasAnySubscription(s());


        // serviceStore is static, so this also replaces the store the nested steps use.
        serviceStore = new ListStore(s());
        services = serviceStore.loadIptvServices("Services");

        dialogHelper  = new ToastHelper(s());




        new ErrorFragment();

        try {
            //get MAC address
            String macAddr = c.z.j0.g0();
            macAddress = macAddr;
        } catch (Exception e) {
            e.printStackTrace();
        }

        c.p.v.o0 usernameAction;
        c.p.v.o0 passwordAction;

        // The text entries below are built field by field: title, editable description and input types.
        if ( u_2.getLong("arg.db.index") > -1 ) {
            // idx.intValue() is the position in services that every row below is filled from.
            Long idx = d.a.b.a.a.U(u_2, "arg.db.index", 1024L);
            String val = "onCreateActions: oldListId=" + idx;


            String portal = services.get(idx.intValue()).getMacPortalUrl();
            // A hidden service shows fifteen asterisks instead of its URL. i1 treats text starting
            // with ten asterisks as unchanged and puts back the stored URL, so the mask is never
            // saved.
            if ( services.get(idx.intValue()).isHidden() ) {
                portal = "***************";
            }
            String desc = s().getString(R.string.enter_portal_url);
            // a locked service's portal URL can't be edited
            int editMode = services.get(idx.intValue()).isLocked() ? 0 : 2;

            // Rows here are filled field by field rather than through the builder. The 15 in a is
            // the number i1 passes to U0 to read this row back.
            c.p.v.o0 portalAction = new c.p.v.o0();
            portalAction.a = 15L;
            portalAction.c_4 = desc;
            portalAction.g = null;
            portalAction.d_4 = portal;
            portalAction.h = null;
            portalAction.b = null;
            portalAction.i = editMode;
            portalAction.j = 524288;
            portalAction.k = 524288;
            portalAction.n = null;
            portalAction.l = 1;
            portalAction.m = 524288;
            portalAction.f = 112;
            portalAction.o = 0;
            portalAction.p = null;

            // The MAC row is 18 and uses different input-type values from the portal row. Its
            // description starts as the stored MAC.
            String title = s().getString(R.string.enter_mac_address);
            desc = services.get(idx.intValue()).getMacAddress();
            c.p.v.o0 macAction = new c.p.v.o0();
            macAction.a = 18L;
            macAction.c_4 = title;
            macAction.g = null;
            macAction.d_4 = desc;
            macAction.h = null;
            macAction.b = null;
            macAction.i = 2;
            macAction.j = 524289;
            macAction.k = 4097;
            macAction.n = null;
            macAction.l = 1;
            macAction.m = 4097;
            macAction.f = 112;
            macAction.o = 0;
            macAction.p = null;

            actions.add(portalAction);
            actions.add(macAction);

            // Device id (31) and serial number (32) rows are prefilled from the stored service.
            // Empty input is saved as "".
            title = s().getString(R.string.enter_device_id);
            desc = services.get(idx.intValue()).getMacDeviceID();
            c.p.v.o0 deviceIdAction = new c.p.v.o0();
            deviceIdAction.a = 31L;
            deviceIdAction.c_4 = title;
            deviceIdAction.g = null;
            deviceIdAction.d_4 = desc;
            deviceIdAction.h = null;
            deviceIdAction.b = null;
            deviceIdAction.i = 2;
            deviceIdAction.j = 524288;
            deviceIdAction.k = 524288;
            deviceIdAction.n = null;
            deviceIdAction.l = 1;
            deviceIdAction.m = 524288;
            deviceIdAction.f = 112;
            deviceIdAction.o = 0;
            deviceIdAction.p = null;
            actions.add(deviceIdAction);

            title = s().getString(R.string.enter_serial_no);
            desc = services.get(idx.intValue()).getMacSerialNo();
            c.p.v.o0 serialNoAction = new c.p.v.o0();
            serialNoAction.a = 32L;
            serialNoAction.c_4 = title;
            serialNoAction.g = null;
            serialNoAction.d_4 = desc;
            serialNoAction.h = null;
            serialNoAction.b = null;
            serialNoAction.i = 2;
            serialNoAction.j = 524288;
            serialNoAction.k = 524288;
            serialNoAction.n = null;
            serialNoAction.l = 1;
            serialNoAction.m = 524288;
            serialNoAction.f = 112;
            serialNoAction.o = 0;
            serialNoAction.p = null;
            actions.add(serialNoAction);

            // The toggle field is set before its row is built, so a Save with no click keeps the
            // stored setting.
            channelPrefixEnabled  = services.get(idx.intValue()).useChannelPrefix();
            addToggleAction(actions, 93, N(R.string.setup_channel_prefix_title),
                    N(R.string.setup_channel_prefix_desc), -1, channelPrefixEnabled);
            channelNumbersEnabled  = services.get(idx.intValue()).useSvcChannelNumbers();
            addToggleAction(actions, 94, N(R.string.setup_portal_channelno_title),
                    N(R.string.setup_portal_channelno_desc), -1, channelNumbersEnabled);



            // The edit-mode login checkbox is 121212, which i1 pairs with username row 16 and
            // password row 17.
            o0.a loginAction = new o0.a(s());
            loginAction.b = 121212;
            loginAction.c_4 = "Login Required";
            loginAction.a(-1);
            loginAction.b(false);
            actions.add(loginAction.n());



            // Username row 16 shows the stored username as its editable description.
            o0.a actionUser = new o0.a(s());
            actionUser.b = 16;
            actionUser.c_4 = N(R.string.username);
            actionUser.j = 524288;
            actionUser.k = 524288;
            actionUser.m = 524288;
            actionUser.e(true);
            actionUser.g(false);
            actionUser.h(false);
            actionUser.e = services.get(idx.intValue()).getMacUsername();

            usernameAction = actionUser.n();

            // Password row 17 uses the password text variation and shows the stored password.
            o0.a actionPassword = new o0.a(s());
            actionPassword.b = 17;
            actionPassword.c_4 = N(R.string.password);
            actionPassword.e(true);
            actionPassword.g(false);
            actionPassword.h(false);
            actionPassword.m = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            actionPassword.k = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            actionPassword.e = services.get(idx.intValue()).getMacPassword();

            passwordAction = actionPassword.n();




        } else {
            String desc = s().getString(R.string.enter_portal_url);
            String portal = "http://";
            c.p.v.o0 portalAction = new c.p.v.o0();
            portalAction.a = 5L;
            portalAction.c_4 = desc;
            portalAction.g = null;
            portalAction.d_4 = portal;
            portalAction.h = null;
            portalAction.b = null;
            portalAction.i = 2;
            portalAction.j = 524288;
            portalAction.k = 524288;
            portalAction.n = null;
            portalAction.l = 1;
            portalAction.m = 524288;
            portalAction.f = 112;
            portalAction.o = 0;
            portalAction.p = null;
            actions.add(portalAction);

            String title = s().getString(R.string.enter_mac_address);
            // The MAC row starts with the value read in c1, or "" when that call failed.
            desc = macAddress;
            c.p.v.o0 macAction = new c.p.v.o0();
            macAction.a = 8L;
            macAction.c_4 = title;
            macAction.g = null;
            macAction.d_4 = desc;
            macAction.h = null;
            macAction.b = null;
            macAction.i = 2;
            macAction.j = 524289;
            macAction.k = 4097;
            macAction.n = null;
            macAction.l = 1;
            macAction.m = 4097;
            macAction.f = 112;
            macAction.o = 0;
            macAction.p = null;
            actions.add(macAction);

            title = s().getString(R.string.enter_device_id);
            c.p.v.o0 deviceIdAction = new c.p.v.o0();
            deviceIdAction.a = 21L;
            deviceIdAction.c_4 = title;
            deviceIdAction.g = null;
            // Device id (21) and serial number (22) start empty on the create path.
            deviceIdAction.d_4 = null;
            deviceIdAction.h = null;
            deviceIdAction.b = null;
            deviceIdAction.i = 2;
            deviceIdAction.j = 524288;
            deviceIdAction.k = 524288;
            deviceIdAction.n = null;
            deviceIdAction.l = 1;
            deviceIdAction.m = 524288;
            deviceIdAction.f = 112;
            deviceIdAction.o = 0;
            deviceIdAction.p = null;
            actions.add(deviceIdAction);

            title = s().getString(R.string.enter_serial_no);
            c.p.v.o0 serialNoAction = new c.p.v.o0();
            serialNoAction.a = 22L;
            serialNoAction.c_4 = title;
            serialNoAction.g = null;
            serialNoAction.d_4 = null;
            serialNoAction.h = null;
            serialNoAction.b = null;
            serialNoAction.i = 2;
            serialNoAction.j = 524288;
            serialNoAction.k = 524288;
            serialNoAction.n = null;
            serialNoAction.l = 1;
            serialNoAction.m = 524288;
            serialNoAction.f = 112;
            serialNoAction.o = 0;
            serialNoAction.p = null;
            actions.add(serialNoAction);

            // The toggles start in the builder's default state, while the fields start false. i1
            // only updates the fields when a toggle is clicked.
            addAction(actions, 93, N(R.string.setup_channel_prefix_title),
                    N(R.string.setup_channel_prefix_desc), -1);
            addAction(actions, 94, N(R.string.setup_portal_channelno_title),
                    N(R.string.setup_portal_channelno_desc), -1);

            // The create-mode login checkbox is 121211, which i1 pairs with username row 6 and
            // password row 7.
            o0.a loginAction = new o0.a(s());
            loginAction.b = 121211;
            loginAction.c_4 = N(R.string.login_requires);
            loginAction.a(-1);
            loginAction.b(false);
            actions.add(loginAction.n());

            o0.a actionUser = new o0.a(s());
            actionUser.b = 6;
            actionUser.c_4 = N(R.string.username);
            actionUser.g(false);
            actionUser.h(false);
            actionUser.j = 524288;
            actionUser.k = 524288;
            actionUser.m = 524288;
            actionUser.e(true);

            usernameAction = actionUser.n();

            o0.a actionPassword = new o0.a(s());
            actionPassword.b = 7;
            actionPassword.g(false);
            actionPassword.h(false);
            actionPassword.c_4 =  N(R.string.password);
            actionPassword.m = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            actionPassword.k = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            actionPassword.e(true);


            passwordAction = actionPassword.n();
        }



        // Username and password are added last in both modes, after the login checkbox. So they
        // are never at position 0, which the idx > 0 checks in i1 rely on.
        actions.add(usernameAction);
        actions.add(passwordAction);

    }

    /**
     * Builds the buttons: Continue (90), Save (9), Delete (2) in edit mode only, and Clear cache
     * (92). Continue is left out when the argument is -2.
     */
    @Override
    public void f1(List<o0> actions, Bundle savedInstanceState) {

        Long idx = d.a.b.a.a.U(u_2, "arg.db.index", 1024L);
        int activeService = AppPrefs.getActiveServiceIndex(s());


        if ( u_2.getLong("arg.db.index") != -2 ){
            o0.a acceptSkip = new o0.a(s());
            acceptSkip.b = 90;
            // Continue's g() flag is true when at most one service exists, a subscription is
            // present, or the edited index equals the active service index. With three services,
            // no subscription, active index 0 and editing index 2, it is false.
            acceptSkip.g(services.size() <= 1 || online || activeService == idx.intValue());
            acceptSkip.c_4 = N(R.string.continue_txt);
            acceptSkip.c(90);
            actions.add(acceptSkip.n());
        }
        o0.a accept = new o0.a(s());
        accept.b = 9;
        // Save's g() flag is false while services is empty, so on a first setup only Continue has
        // it set.
        accept.g(services.size() >= 1 ? true : false);
        accept.c_4 = N(R.string.save);
        accept.c(9);
        actions.add(accept.n());

        if ( u_2.getLong("arg.db.index") > -1 ) {
            o0.a delete = new o0.a(s());
            delete.b = 2;
            delete.g(true);
            delete.c_4 = N(R.string.delete);
            delete.c(2);
            actions.add(delete.n());
        }

        o0.a cache = new o0.a(s());
        cache.b = 92;
        cache.g(true);
        cache.c_4 = N(R.string.clear_cache);
        cache.c(92);
        actions.add(cache.n());

    }


    /**
     * Handles every row and button. Toggles 93/94 update their fields, the login checkboxes update
     * the credential rows, and buttons with o other than -1 save, validate, delete or clear the
     * cache.
     */
    @Override
    public void i1(c.p.v.o0 action) {

        if ( action.a == 93 ) {
            channelPrefixEnabled  = action.d();
        }
        if ( action.a == 94 ) {
            channelNumbersEnabled  = action.d();
        }


        // When the create-mode checkbox passes d(), username row 6 and password row 7 are found
        // with V0 and updated with m(true) and o(true). b1 then runs for each position on the UI
        // thread. A position of 0 or less is skipped.
        if (action.a == 121211 && action.d()) {

            try {
                int idx = V0(6);
                if (idx > 0) {
                    // Update the action in place and refresh its row.
                    final o0 newAction = s0.get(idx);
                    newAction.m(true);
                    newAction.o(true);
                    final int index = idx;
                    B0().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                b1(index);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }


                idx = V0(7);
                if (idx > 0) {
                    // Update the action in place and refresh its row.
                    final o0 newAction = s0.get(idx);
                    newAction.m(true);
                    newAction.o(true);
                    final int index = idx;
                    B0().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                b1(index);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }

            } catch ( Exception ex ) {
                ex.printStackTrace();
            }


        } else if ( action.a == 121211 && !action.d() ) {

            try {
                int idx = V0(6);
                if (idx > 0) {
                    // Update the action in place and refresh its row.
                    final o0 newAction = s0.get(idx);
                    newAction.m(false);
                    newAction.o(false);
                    final int index = idx;
                    B0().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                b1(index);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }


                idx = V0(7);
                if (idx > 0) {
                    // Update the action in place and refresh its row.
                    final o0 newAction = s0.get(idx);
                    newAction.m(false);
                    newAction.o(false);
                    final int index = idx;
                    B0().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                b1(index);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }

            } catch ( Exception ex ) {
                ex.printStackTrace();
            }
        } else if (action.a == 121212 && action.d()) {

            try {
                int idx = V0(16);
                if (idx > 0) {
                    // Update the action in place and refresh its row.
                    final o0 newAction = s0.get(idx);
                    newAction.m(true);
                    newAction.o(true);
                    final int index = idx;
                    B0().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                b1(index);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }


                idx = V0(17);
                if (idx > 0) {
                    // Update the action in place and refresh its row.
                    final o0 newAction = s0.get(idx);
                    newAction.m(true);
                    newAction.o(true);
                    final int index = idx;
                    B0().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                b1(index);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }

            } catch ( Exception ex ) {
                ex.printStackTrace();
            }
        } else if (action.a == 121212 && !action.d()) {

            try {
                int idx = V0(16);
                if (idx > 0) {
                    // Update the action in place and refresh its row.
                    final o0 newAction = s0.get(idx);
                    newAction.m(false);
                    newAction.o(false);
                    final int index = idx;
                    B0().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                b1(index);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }


                idx = V0(17);
                if (idx > 0) {
                    // Update the action in place and refresh its row.
                    final o0 newAction = s0.get(idx);
                    newAction.m(false);
                    newAction.o(false);
                    final int index = idx;
                    B0().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                b1(index);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }

            } catch ( Exception ex ) {
                ex.printStackTrace();
            }


        }

        if (action.o != -1) {

            if ( (action.a == 90 || action.a == 9) && u_2.getLong("arg.db.index") > -1 ) {
                // edit an existing service

                services = serviceStore.loadIptvServices("Services");

                // Edit path. services is reloaded first so the changes land on the stored copy.
                // Then each field is read back from its edit-mode row number.
                Long idx = d.a.b.a.a.U(u_2, "arg.db.index", 1024L);

                c.p.v.d_2 urlField = U0(15);
                CharSequence portalUrl = urlField.d_4;
                // The masked text of a hidden service is swapped back for the stored URL before
                // validation, so the asterisks never reach Patterns.WEB_URL or the store.
                if (portalUrl.toString().startsWith("**********")) {
                    portalUrl = services.get(idx.intValue()).getMacPortalUrl();

                }
                CharSequence macAddress = U0(18).d_4;
                CharSequence deviceId = U0(31).d_4;
                CharSequence serialNo = U0(32).d_4;
                CharSequence username = U0(16).d_4;
                CharSequence password = U0(17).d_4;

                // The URL is checked with Patterns.WEB_URL before the MAC is checked with
                // c.z.j0.z0. A bad URL shows playlist_url_invalid and keeps the text in the row; a
                // bad MAC shows mac_address_invalid. In both cases nothing is saved.
                if ((portalUrl != null && !TextUtils.isEmpty(portalUrl)) && Patterns.WEB_URL.matcher(portalUrl).matches()) {

                    if ((macAddress != null && !TextUtils.isEmpty(macAddress)) && c.z.j0.z0(macAddress.toString())) {
                        // Empty or null optional fields become "" so the later toString() and
                        // trim() calls cannot hit null.
                        if (username == null || TextUtils.isEmpty(username))
                            username = "";
                        if (password == null || TextUtils.isEmpty(password))
                            password = "";
                        if (deviceId == null || TextUtils.isEmpty(deviceId))
                            deviceId = "";

                        if (serialNo == null || TextUtils.isEmpty(serialNo))
                            serialNo = "";

                        // Each setter runs when the stored value is null or differs from the
                        // trimmed input. The stored value therefore always ends up as the trimmed
                        // text.
                        if (services.get(idx.intValue()).getMacPortalUrl() == null || (!(services.get(idx.intValue()).getMacPortalUrl() == null) && !services.get(idx.intValue()).getMacPortalUrl().equals(portalUrl.toString().trim())))
                            services.get(idx.intValue()).setMacPortalUrl(portalUrl.toString().trim());
                        if (services.get(idx.intValue()).getMacAddress() == null || (!(services.get(idx.intValue()).getMacAddress() == null) && !services.get(idx.intValue()).getMacAddress().equals(macAddress.toString().trim())))
                            services.get(idx.intValue()).setMacAddress(macAddress.toString().trim());

                        if (services.get(idx.intValue()).getMacDeviceID() == null || (!(services.get(idx.intValue()).getMacDeviceID() == null) && !services.get(idx.intValue()).getMacDeviceID().equals(deviceId.toString().trim())))
                            services.get(idx.intValue()).setMacDeviceID(deviceId.toString().trim());

                        if (services.get(idx.intValue()).getMacSerialNo() == null || (!(services.get(idx.intValue()).getMacSerialNo() == null) && !services.get(idx.intValue()).getMacSerialNo().equals(serialNo.toString().trim())))
                            services.get(idx.intValue()).setMacSerialNo(serialNo.toString().trim());

                        if (services.get(idx.intValue()).getMacUsername() == null || (!(services.get(idx.intValue()).getMacUsername() == null) && !services.get(idx.intValue()).getMacUsername().equals(username.toString().trim())))
                            services.get(idx.intValue()).setMacUsername(username.toString().trim());

                        if (services.get(idx.intValue()).getMacPassword() == null || (!(services.get(idx.intValue()).getMacPassword() == null) && !services.get(idx.intValue()).getMacPassword().equals(password.toString().trim())))
                            services.get(idx.intValue()).setMacPassword(password.toString().trim());

                        if ( channelPrefixEnabled ) {
                            services.get(idx.intValue()).setChannelPrefix(1);
                        } else {
                            services.get(idx.intValue()).setChannelPrefix(0);
                        }

                        if ( channelNumbersEnabled ) {
                            services.get(idx.intValue()).setSvcChannelNumbers(1);
                        } else {
                            services.get(idx.intValue()).setSvcChannelNumbers(0);
                        }

                        portalUrl = portalUrl.toString();
                        macAddress = macAddress.toString();
                        username = username.toString();
                        password = password.toString();
                        deviceId = deviceId.toString();
                        serialNo = serialNo.toString();

                        // The service is saved before branching, so Save (9) just pops back, and
                        // Continue (90) validates with the data already stored at idx.
                        serviceStore.saveIptvServices("Services", services);
                        services = serviceStore.loadIptvServices("Services");


                        if (action.a == 9) {
                            B0().p().Y();
                        } else {
                            ValidationFragment fragment = ValidationFragment.newInstance(portalUrl.toString(), macAddress.toString(), username.toString(), password.toString(), deviceId.toString(), serialNo.toString(), 1004, idx.intValue());
                            d0.R0(B0().p(), fragment);

                        }

                    } else {
                        Toast.makeText(s(), R.string.mac_address_invalid, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(s(), R.string.playlist_url_invalid, Toast.LENGTH_SHORT).show();
                    urlField.d_4 = portalUrl;
                }


            } else if (action.a == 90 || action.a == 9) {
                // create a new service

                c.p.v.d_2 urlField = U0(5);
                CharSequence portalUrl = urlField.d_4;
                CharSequence macAddress = U0(8).d_4;
                CharSequence deviceId = U0(21).d_4;
                CharSequence serialNo = U0(22).d_4;
                CharSequence username = U0(6).d_4;
                CharSequence password = U0(7).d_4;

                if ((portalUrl != null && !TextUtils.isEmpty(portalUrl)) && Patterns.WEB_URL.matcher(portalUrl).matches() && portalUrl.toString().trim().startsWith("http")) {

                    if ((macAddress != null && !TextUtils.isEmpty(macAddress)) && c.z.j0.z0(macAddress.toString())) {
                        if (username == null || TextUtils.isEmpty(username))
                            username = "";
                        if (password == null || TextUtils.isEmpty(password))
                            password = "";

                        if (deviceId == null || TextUtils.isEmpty(deviceId))
                            deviceId = "";

                        if (serialNo == null || TextUtils.isEmpty(serialNo))
                            serialNo = "";

                        // The id is "MAC:" plus the current time in whole seconds, so 1234567 ms
                        // gives "MAC:1234". Two services created within the same second get the
                        // same id.
                        final String serviceId = d.a.b.a.a.q("MAC:", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())));
                        currentService = new IptvService(
                                1004,
                                serviceId);

                        currentService.setMacPortalUrl(portalUrl.toString().trim());
                        currentService.setMacAddress(macAddress.toString().trim());
                        currentService.setMacUsername(username.toString().trim());
                        currentService.setMacPassword(password.toString().trim());
                        currentService.setMacDeviceID(deviceId.toString().trim());
                        currentService.setMacSerialNo(serialNo.toString().trim());

                        if ( channelPrefixEnabled ) {
                            currentService.setChannelPrefix(1);
                        } else {
                            currentService.setChannelPrefix(0);
                        }

                        if ( channelNumbersEnabled ) {
                            currentService.setSvcChannelNumbers(1);
                        } else {
                            currentService.setSvcChannelNumbers(0);
                        }


                        portalUrl = portalUrl.toString();
                        macAddress = macAddress.toString();
                        username = username.toString();
                        password = password.toString();
                        deviceId = deviceId.toString();
                        serialNo = serialNo.toString();


                        // Save (9) stores the new service right away. Continue (90) leaves it only
                        // in currentService until ResultsFragment's Save appends it.
                        if (action.a == 9) {
                            services.add(currentService);
                            serviceStore.saveIptvServices("Services", services);
                            services = serviceStore.loadIptvServices("Services");
                            try {


                                B0().p().Y();


                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }


                        } else {

                            ValidationFragment fragment = ValidationFragment.newInstance(portalUrl.toString(), macAddress.toString(), username.toString(), password.toString(), deviceId.toString(), serialNo.toString(), 1004, -1);
                            d0.R0(B0().p(), fragment);
                        }

                    } else {
                        Toast.makeText(s(), R.string.mac_address_invalid, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(s(), R.string.playlist_url_invalid, Toast.LENGTH_SHORT).show();
                    urlField.d_4 = portalUrl;
                }
            } else if (action.a == 2 && u_2.getLong("arg.db.index") > -1) {
                // delete the service's channels and mark the service deleted

                Long listId = d.a.b.a.a.U(u_2, "arg.db.index", 1024L);


                try {
                    String inputId = AppPrefs.getInputId();

                    long playlistId = services.get(listId.intValue()).getHashCode();

                    final ChannelUtils.DeleteAllChannelsTask cleanupTask =
                            new ChannelUtils.DeleteAllChannelsTask(s(), inputId, playlistId);
                    cleanupTask.execute();


                    services.get(listId.intValue()).setServiceName("Deleted");
                    services.get(listId.intValue()).setServiceType(0);
                    services.get(listId.intValue()).setActive(-1);


                } catch ( Exception ex ) {
                    ex.printStackTrace();
                }

                // Runs even when the try above failed, so the list is saved and the screen
                // navigates whether or not the service was marked.
                serviceStore.saveIptvServices("Services", services );
                services = serviceStore.loadIptvServices("Services");

                B0().p().Y();

                // Back-stack entry 0 is passed to Z with flag 1, and PlaylistSetupFragment3 is shown
                // afterwards.
                int backStackId = B0().p().K(0).getId();
                B0().p().Z(backStackId, 1);

                PlaylistSetupFragment3 servicesStep = new PlaylistSetupFragment3();
                d0.R0(B0().p(), servicesStep);


            } else if (action.a == 92 && u_2.getLong("arg.db.index") > -1) {
                // start a new thread to process job
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // This thread runs in the background until the process is complete.
                        Looper.prepare();

                        Long listId = d.a.b.a.a.U(u_2, "arg.db.index", 1024L);

                        String playlistUrl = services.get(listId.intValue()).getPlaylistUrl();
                        PlaylistCache.clearCache(s(), playlistUrl);


                        // Each EPG source is cleared only when it starts with "http" or "file".
                        // Other values, such as an empty source, are skipped.
                        if (services.get(listId.intValue()).getEPG1() != null && (services.get(listId.intValue()).getEPG1().startsWith("http") || services.get(listId.intValue()).getEPG1().startsWith("file")))
                            PlaylistCache.clearCache(s(), services.get(listId.intValue()).getEPG1());

                        if (services.get(listId.intValue()).getEPG2() != null && (services.get(listId.intValue()).getEPG2().startsWith("http") || services.get(listId.intValue()).getEPG2().startsWith("file")))
                            PlaylistCache.clearCache(s(), services.get(listId.intValue()).getEPG2());

                        if (services.get(listId.intValue()).getEPG3() != null && (services.get(listId.intValue()).getEPG3().startsWith("http") || services.get(listId.intValue()).getEPG3().startsWith("file")))
                            PlaylistCache.clearCache(s(), services.get(listId.intValue()).getEPG3());

                        if (services.get(listId.intValue()).getEPG4() != null && (services.get(listId.intValue()).getEPG4().startsWith("http") || services.get(listId.intValue()).getEPG4().startsWith("file")))
                            PlaylistCache.clearCache(s(), services.get(listId.intValue()).getEPG4());


                        // Also removes the tempdata/mac folder under the cache root, for every
                        // service. Failures there are only printed.
                        String macCacheDir = PlaylistCache.getCacheRoot(s()) +
                                "/tempdata/mac/";
                        try {
                            PlaylistCache.deleteRecursively(new File(macCacheDir));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                        // A new ToastHelper is created on this worker thread to show the
                        // cache_cleared notice, using the Looper prepared above.
                        dialogHelper = new ToastHelper(s());
                        dialogHelper.showToastWithImage(s().getResources().getString(R.string.cache_cleared), s().getResources().getString(R.string.notice), "");
                    }
                }).start();


            } else if (action.a == 91) {
                B0().p().Y();
            }

        }

    }






}
