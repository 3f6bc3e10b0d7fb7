/*
 * Entry activity for VOD browsing that loads the active service's catalog and swaps in a browse
 * fragment. onCreate first shows a trial-finished message and stops when there is no subscription
 * and AppPrefs.isRecentInstall is false; otherwise it reads the stored services, puts up a
 * spinner, and either starts LoadServicesTask for service type 1004 or schedules a delayed Xtream
 * login on the main thread for type 1002, while an active index of -1 goes straight to the VOD
 * wizard. The static lists hold fetched catalog data, and the volatile stopped flag, set by Back
 * and onPause, tells the task to skip work and the activity to finish.
 */
package com.solrorio.tuner.vod;

import android.app.Fragment;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.melbelia.PortalClient;
import app.melbelia.XtreamPanelClient;
import app.setup.AppPrefs;
import app.setup.ErrorFragment;
import app.store.ListStore;
import app.vod.ui.VodWizardFragment;
import app.vod.catchup.tasks.CatchUpBrowseFragment;
import app.vod.details.MacCategoriesFragment;
import app.vod.details.MovieBrowseFragment;
import app.series.playback.SeriesCategoryFragment;
import app.series.playback.VodBrowseFragment;

import c.n.d.k0;
import c.n.d.p;
import c.p.p.d0;

import com.solrorio.tuner.R;
import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.model.SeriesStreamCategories;
import com.solrorio.tuner.model.SeriesStreams;
import com.solrorio.tuner.model.TunerApiModels;
import com.solrorio.tuner.model.User_Info;
import com.solrorio.tuner.model.pojo.PanelAvailableChannelsPojo;
import com.solrorio.tuner.model.pojo.PanelLivePojo;
import com.solrorio.tuner.model.pojo.PanelMoviePojo;
import com.solrorio.tuner.model.pojo.VodStreamsPojo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Main Activity class to interact with application
 */
public class VodControllerActivity extends p {

    /**
     * Shared error fragment reused by LoadServicesTask for every provider error; each use
     * overwrites its message before adding it.
     */
    public static ErrorFragment messageDialog;
    /**
     * Replaced by the list loaded from the "Services" store in onCreate; LoadServicesTask updates
     * the active entry and saves the whole list back.
     */
    public static ArrayList<IptvService> services = new ArrayList<>();
    public static ListStore serviceStorage;
    public static ArrayList<PanelLivePojo> panelLiveList;
    public static ArrayList<PanelAvailableChannelsPojo> panelAvailableChannelsList;
    public static ArrayList<PanelMoviePojo> panelMovieList;
    public static ArrayList<VodStreamsPojo> vodStreamList;
    public static ArrayList<SeriesStreamCategories> seriesCategoryList;
    public static ArrayList<SeriesStreams> seriesStreamList;
    public static HashMap<Integer, String> categoryNameById;

    /**
     * Portal client fetched by LoadServicesTask; onBackPressed sets its endpointRetry flag so the
     * next load waits two seconds first.
     */
    public static PortalClient xtreamLoader = null;
    /**
     * Set to null when the last portal load failed, so onPostExecute treats null and empty alike
     * as an error.
     */
    public static ArrayList<TunerApiModels.Genre> genres = null;
    public static ArrayList<TunerApiModels.Category> movieCategories = null;
    public static ArrayList<TunerApiModels.Category> seriesCategories = null;

    /**
     * Service type of the active entry: 1002 logs in to an Xtream panel, 1004 runs
     * LoadServicesTask, and other values start no loader. It is left at its default 0 when no
     * entry is active.
     */
    public int serviceType;
    /**
     * Content kind from the "vodservice" extra: 1 selects the genre and CatchUpBrowseFragment
     * path, 2 the series path, 3 the movie path; 0 matches none of the load branches.
     */
    public int vodServiceType = 0; // default vod service
    /**
     * Credentials for the Xtream login, read from the active entry for type 1002 or filled from
     * the portal client by LoadServicesTask.
     */
    public String serverUrl, username, password;

    /**
     * volatile because the background thread of LoadServicesTask reads it while the UI thread sets
     * it from Back, onPause and onResume.
     */
    public static volatile boolean stopped = false;
    /**
     * Framework fragment shown in R.id.tv_fragment_placeholder while loading; while it is
     * attached, Back defers to the running load.
     */
    public LoadingFragment progressFragment;
    /**
     * Handler created with the activity on the main thread, so pendingLogin runs there;
     * pendingLogin is non-null only while a login is scheduled and has not yet started.
     */
    private final Handler loginHandler = new Handler();
    private Runnable pendingLogin;

    /**
     * Simple loading fragment that displays a progress spinner while a lengthy action is taking
     * place.
     */
    public static class LoadingFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup vg, Bundle icicle) {
            final ProgressBar v = new ProgressBar(vg.getContext());
            if (vg instanceof FrameLayout) {
                // If the parent is a FrameLayout, center a fixed-size spinner in it
                final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(100, 100, Gravity.CENTER);
                v.setLayoutParams(lp);
            }
            return v;
        }
    }

    @Override
    public void onBackPressed() {
        // While the spinner shows (a load is still running) Back only sets the flag, and
        // onPostExecute sees it and finishes the activity. Otherwise Back leaves as usual.
        VodPlayback.stopAll();
        // Flags the portal client so the next LoadServicesTask sleeps two seconds before retrying.
        if (xtreamLoader != null) {
            xtreamLoader.endpointRetry = true;
        }
        stopped = true;
        if (progressFragment == null || !progressFragment.isAdded()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the activity stopped, so a task finishing while paused finishes the activity, and
        // cancels a login that has not run yet; onResume clears the flag and reposts the login.
        stopped = true;
        if (pendingLogin != null) {
            loginHandler.removeCallbacks(pendingLogin);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        stopped = false;
        if (pendingLogin != null) {
            loginHandler.removeCallbacks(pendingLogin);
            // Reposting restarts the full 5000 ms wait. Because onResume follows onCreate, the
            // first login runs 5 seconds after the first resume, not after creation.
            loginHandler.postDelayed(pendingLogin, 5000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Replaced on every creation; LoadServicesTask fills it in and shows it on failure.
        messageDialog = new ErrorFragment();
        vodServiceType = getIntent().getIntExtra("vodservice", 0); // default vod service
        stopped = false;

        // In this case only the trial-finished message is shown and nothing is loaded.
        if (!AppPrefs.hasAnySubscription(this) && !AppPrefs.isRecentInstall(this)) {
            final ErrorFragment trialDialog = new ErrorFragment();
            trialDialog.C0 = true;
            trialDialog.x0 = getString(R.string.billing_trial_finished);
            trialDialog.d1();
            final k0 transaction = new c.n.d.a(p());
            transaction.j(android.R.id.content, trialDialog, null);
            transaction.f();
            return;
        }

        // Loading runs only on a fresh start; on recreation none of this is repeated.
        if (savedInstanceState == null) {
            serviceStorage = new ListStore(this);
            services = serviceStorage.loadIptvServices("Services");
            // -1 means no service is active and leads to the wizard below; any higher value
            // indexes services directly.
            final int activeIndex = AppPrefs.getActiveVodIndex(this);
            if (activeIndex > -1) {
                serviceType = services.get(activeIndex).getServiceType();
                services.get(activeIndex).getServiceName();

                if (serviceType == 1002) {
                    serverUrl = services.get(activeIndex).getXcServerUrl();
                    username = services.get(activeIndex).getXcUsername();
                    password = services.get(activeIndex).getXcPassword();
                }
            }

            // Added through the framework fragment manager, so every later removal also goes
            // through getFragmentManager.
            progressFragment = new LoadingFragment();
            getFragmentManager().beginTransaction().add(R.id.tv_fragment_placeholder, progressFragment).commit();

            if (serviceType == 1004) {
                new LoadServicesTask(VodControllerActivity.this).execute();

            } else if (serviceType == 1002) {
                // Runs on the main thread after the delay; it clears pendingLogin first so onPause
                // and onResume no longer touch it once it has started.
                pendingLogin = new Runnable() {
                    @Override
                    public void run() {
                        pendingLogin = null;
                        // The credentials are set only for type 1002 with an active entry; if any
                        // of them is null, the spinner is removed and a Login Failed error is
                        // shown.
                        if (serverUrl != null && username != null && password != null) {
                            final XtreamPanelClient xpc = XtreamPanelClient.getInstance();
                            xpc.setBaseUrl(serverUrl);
                            // Username and password are trimmed before use; the server URL is
                            // passed as stored.
                            xpc.username = username.trim();
                            xpc.password = password.trim();
                            xpc.init(VodControllerActivity.this);
                            String loginstatus = "";
                            try {
                                // Any exception becomes the status text Error try again, which is
                                // not success and so leads to the error branch carrying that text.
                                loginstatus = xpc.checkLogin();
                            } catch (Exception e) {
                                loginstatus = "Error try again";
                                e.printStackTrace();
                            }
                            androidx.fragment.app.Fragment mf;
                            k0 transaction;
                            // Only a status equal to success, ignoring case, loads data, and the
                            // fetched lists go into the static fields.
                            if (loginstatus.equalsIgnoreCase("success")) {
                                //do live or normal fragments according to type and category
                                if (vodServiceType == 1) {
                                    panelLiveList = xpc.getLiveCategories();
                                    panelAvailableChannelsList = xpc.getAvailableChannels();
                                } else if (vodServiceType == 3) {
                                    panelMovieList = xpc.getVodCategories();
                                    vodStreamList = xpc.getVodStreams();
                                } else if (vodServiceType == 2) {
                                    seriesCategoryList = xpc.getSeriesCategories();
                                    seriesStreamList = xpc.getSeries();
                                }

                                final Bundle args = new Bundle();
                                // CatchUpBrowseFragment is the default and is replaced for types 2
                                // and 3; for any other vodServiceType no fragment is added and
                                // only the spinner is removed.
                                mf = new CatchUpBrowseFragment();
                                switch (vodServiceType) {
                                    case 1:
                                        args.putString("PanelFilename", null);
                                        mf.setArguments(args);
                                        transaction = new c.n.d.a(p());
                                        transaction.j(android.R.id.content, mf, null);
                                        transaction.f();
                                        break;
                                    case 3:
                                        args.putString("PanelFilename", null);
                                        mf = new MovieBrowseFragment();
                                        mf.setArguments(args);
                                        transaction = new c.n.d.a(p());
                                        transaction.j(android.R.id.content, mf, null);
                                        transaction.f();
                                        break;
                                    case 2:
                                        args.putString("PanelFilename", null);
                                        mf = new VodBrowseFragment();
                                        mf.setArguments(args);
                                        transaction = new c.n.d.a(p());
                                        transaction.j(android.R.id.content, mf, null);
                                        transaction.f();
                                        break;

                                }

                            } else {
                                try {
                                    // Pops the framework back stack before showing the error; an
                                    // exception there is only printed.
                                    getFragmentManager().popBackStack();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                final ErrorFragment loginError = new ErrorFragment();
                                // The message combines code VCA0009 with the returned status text,
                                // for example Error try again after an exception.
                                loginError.x0 = getString(R.string.vod_error, "VCA0009", loginstatus);
                                loginError.d1();
                                loginError.C0 = true;
                                transaction = new c.n.d.a(p());
                                transaction.j(android.R.id.content, loginError, null);
                                transaction.f();
                            }
                            getFragmentManager().beginTransaction().remove(progressFragment).commit();

                        } else {
                            getFragmentManager().beginTransaction().remove(progressFragment).commit();
                            final ErrorFragment loginError = new ErrorFragment();
                            loginError.x0 = getString(R.string.vod_error, "VCA0009", "Login Failed");
                            loginError.d1();
                            loginError.C0 = true;
                            final k0 transaction = new c.n.d.a(p());
                            transaction.j(android.R.id.content, loginError, null);
                            transaction.f();
                        }
                    }
                };
                loginHandler.postDelayed(pendingLogin, 5000);
            }

            // With no active service the spinner is removed and the VOD wizard is shown with "vod"
            // set to 1, the bundle being passed through H0.
            if (activeIndex == -1) {
                getFragmentManager().beginTransaction().remove(progressFragment).commit();
                final VodWizardFragment frg = new VodWizardFragment();
                final Bundle b = new Bundle();
                b.putInt("vod", 1);
                frg.H0(b);

                d0.S0(VodControllerActivity.this, frg, android.R.id.content);
            }

        }
    }

    /**
     * Loads portal data off the main thread for service type 1004 and picks the browse fragment or
     * an error in onPostExecute. The constructor clears stopped, so a task started after an
     * earlier Back begins unstopped.
     */
    public class LoadServicesTask extends AsyncTask<Void, Void, Void> {
        public final Context context;

        public LoadServicesTask(final Context context) {
            stopped = false;
            this.context = context;
        }

        @Override
        public Void doInBackground(Void... params) {
            if (context != null && !stopped) {

                // Read again in the background and used both to configure the client and to update
                // the matching entry in services.
                final int activeIndex = AppPrefs.getActiveVodIndex(context);

                xtreamLoader = PortalClient.getInstance();
                if (!stopped) {
                    // endpointRetry is set by onBackPressed; the two-second pause comes before the
                    // next attempt, and the flag is cleared afterwards.
                    if (xtreamLoader.endpointRetry) {
                        try {
                            Thread.currentThread().sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    xtreamLoader.endpointRetry = false;
                    // On failure all cached category data is cleared, so onPostExecute shows an
                    // error instead of lists from an earlier load.
                    if (!xtreamLoader.applyServiceIndex(context, xtreamLoader, activeIndex)) {
                        genres = null;
                        movieCategories = null;
                        seriesCategories = null;
                        categoryNameById = null;
                    } else {
                        serverUrl = xtreamLoader.baseHost;
                        // Removes one trailing slash, for example host/path/ becomes host/path; a
                        // second slash would remain.
                        if (serverUrl.substring(serverUrl.length() - 1).equals("/") == true) {
                            serverUrl = serverUrl.substring(0, serverUrl.length() - 1);
                        }
                        // The client's currentSeriesId and currentSeasonId fields supply the
                        // username and password, and its token supplies the auth value.
                        username = xtreamLoader.currentSeriesId;
                        password = xtreamLoader.currentSeasonId;
                        final User_Info userInfo = new User_Info();
                        userInfo.username = xtreamLoader.currentSeriesId;
                        userInfo.password = xtreamLoader.currentSeasonId;
                        userInfo.auth = xtreamLoader.token;

                        services.get(activeIndex).setXcServerUrl(serverUrl);
                        services.get(activeIndex).setXcUsername(username);
                        services.get(activeIndex).setXcPassword(password);
                        services.get(activeIndex).setUserInfo(userInfo);
                        // The whole list is written back so the active entry keeps the refreshed
                        // URL, credentials and user info.
                        serviceStorage.saveIptvServices("Services", services);

                        // Rechecked because Back may have been pressed during login; then only the
                        // list matching vodServiceType is fetched.
                        if (!stopped) {
                            if (vodServiceType == 1) {
                                genres = xtreamLoader.fetchGenres();
                            } else if (vodServiceType == 3) {
                                movieCategories = xtreamLoader.fetchVodCategories();
                            } else if (vodServiceType == 2) {
                                seriesCategories = xtreamLoader.fetchCategories();
                            }
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            androidx.fragment.app.Fragment mf;
            k0 transaction;
            // Still set by Back or onPause when the task ends, so the activity finishes instead of
            // showing results.
            if (stopped) {
                finish();
            } else {
                if (vodServiceType == 1) {
                    // A null or empty genre list shows error MACLIV02; series and movies follow
                    // the same pattern with MACSER02 and MACMOV23.
                    if (genres != null && genres.size() > 0) {
                        mf = new CatchUpBrowseFragment();
                        transaction = new c.n.d.a(p());
                        transaction.j(android.R.id.content, mf, null);
                        transaction.f();
                    } else {
                        getFragmentManager().beginTransaction().remove(progressFragment).commit();
                        messageDialog.x0 = getString(R.string.vod_provider_error2, "MACLIV02", getString(R.string.vod_wiz_catchup));
                        messageDialog.d1();
                        messageDialog.C0 = true;
                        transaction = new c.n.d.a(p());
                        transaction.j(android.R.id.content, messageDialog, null);
                        transaction.f();
                    }

                } else if (vodServiceType == 2) {
                    if (seriesCategories != null && seriesCategories.size() > 0) {
                        mf = new SeriesCategoryFragment();
                        transaction = new c.n.d.a(p());
                        transaction.j(android.R.id.content, mf, null);
                        transaction.f();
                    } else {
                        getFragmentManager().beginTransaction().remove(progressFragment).commit();
                        messageDialog.x0 = getString(R.string.vod_provider_error2, "MACSER02", getString(R.string.vod_wiz_series));
                        messageDialog.d1();
                        messageDialog.C0 = true;
                        transaction = new c.n.d.a(p());
                        transaction.j(android.R.id.content, messageDialog, null);
                        transaction.f();
                    }

                } else if (vodServiceType == 3) {
                    if (movieCategories != null && movieCategories.size() > 0) {
                        mf = new MacCategoriesFragment();
                        transaction = new c.n.d.a(p());
                        transaction.j(android.R.id.content, mf, null);
                        transaction.f();
                    } else {
                        getFragmentManager().beginTransaction().remove(progressFragment).commit();
                        messageDialog.x0 = getString(R.string.vod_provider_error2, "MACMOV23", getString(R.string.vod_wiz_movies));
                        messageDialog.d1();
                        messageDialog.C0 = true;
                        transaction = new c.n.d.a(p());
                        transaction.j(android.R.id.content, messageDialog, null);
                        transaction.f();
                    }

                }
                // Runs on every outcome that is not stopped, including vodServiceType 0, where
                // only the spinner is removed.
                getFragmentManager().beginTransaction().remove(progressFragment).commit();
            }
        }
    }

}
