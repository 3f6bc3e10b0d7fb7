/*
 * Loads every page of one MAC portal movie category on a background thread, merges the items into
 * the static list all, and then swaps the loading screen for MacPortalFragment, or for an error
 * screen when nothing was loaded. onCreate reads the category from the intent, rechecks the shared
 * PortalClient and starts the worker. LoadingFragment shows the spinner and the page counter that
 * the worker updates. The static cancel flag ties back presses and onResume to the worker, which
 * checks it after each page. Each page comes from FileCache when present, otherwise from the
 * portal, and fresh non-empty pages are written back to the cache.
 */
package com.solrorio.tuner.vod.movies;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import c.n.d.c0;
import c.n.d.k0;
import c.n.d.p;
import c.p.p.d0;

import com.solrorio.tuner.R;
import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.model.TunerApiModels;
import com.solrorio.tuner.vod.model.Movie;

import app.cache.playlist.FileCache;
import app.melbelia.PortalClient;
import app.melbelia.VodListTypeTokenB;
import app.melbelia.VodListTypeTokenC;
import app.setup.AppPrefs;
import app.setup.ErrorFragment;
import app.store.ListStore;
import app.vod.ui.VodWizardFragment;
import app.vod.details.MacPortalFragment;
import d.f.e.e0.o;
import d.f.e.j_2;
import d.f.e.x;
import d.f.e.y;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

import k.f0;
import k.f_2;
import k.z;

import org.json.JSONObject;

public class MovieActivity extends p {

    /**
     * Returns a centered 100 by 100 spinner as its view. In a FrameLayout container it also adds a
     * text line with a 130 pixel top margin, so the text sits below the spinner.
     */
    public static class LoadingFragment extends Fragment {
        /**
         * Static, so the worker reaches it as loadingFragment.loadingText. It stays null when the
         * container was not a FrameLayout; the worker's setText call then fails inside its try and
         * is skipped.
         */
        public static TextView loadingText;


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ProgressBar loadingSpinner = new ProgressBar(container.getContext());
            if(container instanceof FrameLayout) {
                loadingSpinner.setLayoutParams(new FrameLayout.LayoutParams(100, 100, Gravity.CENTER));
                FrameLayout.LayoutParams lparams3 = new FrameLayout.LayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 100, Gravity.CENTER));
                lparams3.setMargins(0,130,0,0);
                loadingText = new TextView(getActivity());
                loadingText.setId(717593850);
                loadingText.setText("Please Wait Loading Content....");
                loadingText.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
                loadingText.setGravity(Gravity.CENTER_HORIZONTAL);
                loadingText.setLayoutParams(lparams3);
                // The text is added straight to the container rather than returned with the
                // spinner, so removing the fragment's view would leave it behind. onDestroyView
                // removes it from its parent for that reason.
                container.addView(loadingText);
                loadingText = container.findViewById(717593850);
            }
            return loadingSpinner;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Checks the parent because the text view is absent when the container was not a
            // FrameLayout, and it may already be detached.
            if (loadingText != null && loadingText.getParent() instanceof ViewGroup) {
                ((ViewGroup) loadingText.getParent()).removeView(loadingText);
            }
        }
    }
    public PortalClient client = null;
    /**
     * Title and StudioId keep static copies of the chosen category. all receives the merged items
     * only when at least one was loaded, so an empty load leaves its earlier contents.
     */
    public static String Title = "";
    public static String StudioId = "";
    public static ArrayList<TunerApiModels.Vod> all = new ArrayList<>();
    public static ListStore sListStore;
    public static ArrayList<IptvService> sProviders;
    public int m_activeProvider;
    public MovieActivity.LoadingFragment loadingFragment;
    /**
     * Set by onBackPressed and cleared by onResume. It is static, so every instance of this
     * activity shares one flag.
     */
    public static boolean cancel = false;
    public Movie m = null;

    @Override
    public void onBackPressed() {
        // Raised before t.a() runs, so the worker stops after the page it is on and finishes the
        // activity instead of showing results.
        cancel = true;
        t.a();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String msg;
        msg = "onCreate(" + savedInstanceState + ") ";
        int activeProvider;
        setContentView(R.layout.activity_main);
        // Only a fresh start loads anything; when the activity is recreated with saved state, this
        // whole block is skipped.
        if (savedInstanceState == null) {
            loadingFragment = new MovieActivity.LoadingFragment();
            sListStore = new ListStore(this);
            sProviders = sListStore.loadIptvServices("Services");

            activeProvider = AppPrefs.getActiveVodIndex(this);
            m_activeProvider = activeProvider;
            // A value of -1 from getActiveVodIndex means no VOD provider is chosen. In that case
            // VodWizardFragment is shown with vod set to 1 and nothing is loaded.
            if(m_activeProvider ==-1){
                VodWizardFragment vF = new VodWizardFragment();
                Bundle arg = new Bundle();
                arg.putInt("vod",1);
                vF.H0(arg);
                d0.S0(this, vF, android.R.id.content);
                return;
            }
            // Expects the category extra to hold a Movie. Only an entry whose ext is MACPORTAL and
            // whose studio id is non-empty goes on to load; any other leaves the bare layout.
            m = (Movie) getIntent().getSerializableExtra("category");

            if(m.getExt().equals("MACPORTAL")){
                if(!TextUtils.isEmpty(m.getStudioId())) {
                    Title = m.getTitle();
                    StudioId = m.getStudioId();
                    getFragmentManager().beginTransaction().add(R.id.tv_fragment_placeholder, loadingFragment).commit();
                    client = PortalClient.getInstance();
                    // The client is rechecked only when it exists, getElapsedSincePing() is above
                    // 1 and pingWatchdog() returns an empty string. A null client skips the check
                    // and reaches the worker, whose loop breaks at once and ends on the MACMOV02
                    // error.
                    boolean bIsClientActive = (client != null && client.getElapsedSincePing() > 1 && TextUtils.isEmpty(client.pingWatchdog()));
                    if (bIsClientActive) {
                        activeProvider = AppPrefs.getActiveVodIndex(this);
                        // If this fails, an authorization error (MACMOV08) is posted to the UI
                        // thread and the page loading below does not start.
                        bIsClientActive = PortalClient.applyServiceIndex(this, client, activeProvider);
                        if (!bIsClientActive) {
                            Runnable configureVodRunnable = new Runnable() {
                                public void run() {
                                    try {
                                        ErrorFragment errFrag = new ErrorFragment();
                                        errFrag.x0 = getString(R.string.vod_error, "MACMOV08", "Authorization failed");
                                        errFrag.d1();
                                        errFrag.C0 = true;
                                        c0 fragmentManager = MovieActivity.this.p();
                                        if (fragmentManager == null) {
                                            throw null;
                                        }
                                        k0 transaction = new c.n.d.a(fragmentManager);
                                        transaction.j(16908290, errFrag, null);
                                        transaction.f();
                                    } catch (Exception ex) {
                                    }
                                }
                            };
                            runOnUiThread(configureVodRunnable);
                            // Returning here means the worker thread is never started.
                            return;
                        }
                    }
                    Runnable driverThread = new Runnable() {
                        @Override
                        public void run() {
                            // The worker is a plain Thread, so it prepares a Looper of its own
                            // before doing anything else. It then pauses one second before the
                            // first request.
                            Looper.prepare();
                            TunerApiModels.SvrResponse lastResponse = null;
                            HashMap<String, TunerApiModels.Vod> aggregateMap = new HashMap<>();
                            ArrayList<Object> aggregateItems = new ArrayList<>();
                            int pageNum = 1;
                            try {
                                Thread.currentThread().sleep(1000);
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            }
                            // Requests pages 1, 2, 3 and onward until the client is null, a page
                            // yields no items, or cancel is set. For example, a category whose
                            // page 4 comes back empty loads pages 1 to 3 and then stops.
                            while(true) {
                                // An effectively final copy, so the UI runnable captures the
                                // number of this pass rather than the changing counter.
                                int finalPageNum = pageNum;
                                runOnUiThread((new Runnable() {
                                    public void run() {
                                        try {
                                            loadingFragment.loadingText.setText("Loading Page " + finalPageNum);
                                        } catch (Exception ex) {
                                            // Do nothing, just skip this
                                        }

                                    }
                                }));
                                PortalClient portalClient = client;
                                if (portalClient == null) {
                                    break;
                                }
                                String studioId = m.getStudioId();
                                // The request asks for type vod, action get_ordered_list, the
                                // category's studio id and the page number p, sorted by added.
                                // These are appended to the client's baseHost and endpoint.
                                z.a urlBuilder = d.a.b.a.a.B(new StringBuilder().append(portalClient.baseHost), portalClient.endpoint, "type", "vod");
                                urlBuilder.a("action", "get_ordered_list");
                                urlBuilder.a("category", studioId);
                                urlBuilder.a("p", String.valueOf(pageNum));
                                // The finished URL string is also the FileCache key, so each
                                // category and page number is cached on its own.
                                String requestUrl = d.a.b.a.a.C(urlBuilder, "sortby", "added", "JsHttpRequest", "1-xml").i;
                                f0 request = d.a.b.a.a.D(requestUrl);
                                // Later pages are kept in the cache longer
                                int cacheMinutes = pageNum > 6 ? pageNum + 24 : 24;
                                JSONObject cached = FileCache.readJsonObject(portalClient.cacheDir, requestUrl);
                                // A cached page is parsed without any network call and without the
                                // non-empty test the network path applies. The test after the
                                // branch still ends the loop on an empty page.
                                if (cached != null) {
                                    try {
                                        o excluder = o.t;
                                        x longPolicy = x.DEFAULT;
                                        d.f.e.c_2 namingPolicy = d.f.e.c_2.IDENTITY;
                                        HashMap instanceCreators = new HashMap<>();
                                        ArrayList<d.f.e.c0> factories = new ArrayList<>();
                                        ArrayList hierarchyFactories = new ArrayList<>();
                                        y objectPolicy = y.DOUBLE;
                                        y numberPolicy = y.LAZILY_PARSED_NUMBER;
                                        // The parser is built around the client's
                                        // ResponseAdapterFactory. With that one factory and no
                                        // hierarchy factories, both reversals leave allFactories
                                        // holding just that factory.
                                        factories.add(portalClient.new ResponseAdapterFactory());
                                        ArrayList allFactories = new ArrayList<>(hierarchyFactories.size() + factories.size() + 3);
                                        allFactories.addAll(factories);
                                        Collections.reverse(allFactories);
                                        ArrayList reversedHierarchy = new ArrayList<>(hierarchyFactories);
                                        Collections.reverse(reversedHierarchy);
                                        allFactories.addAll(reversedHierarchy);
                                        j_2 gson = new j_2(excluder, namingPolicy, instanceCreators, true, false, false, false, true, true, false, longPolicy,
                                                null, 2, 2, factories, hierarchyFactories, allFactories, objectPolicy, numberPolicy);
                                        try {
                                            // Cached pages are read with VodListTypeTokenB and
                                            // network pages with VodListTypeTokenC. A parse
                                            // failure on either sets lastResponse to null, which
                                            // ends the loop.
                                            lastResponse = (TunerApiModels.SvrResponse) gson.e(cached.toString(), new VodListTypeTokenB(portalClient).getType());
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            lastResponse = null;
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        lastResponse = null;
                                    }
                                } else {
                                    k.j0 httpResponse;
                                    try {
                                        // A thrown request error leaves httpResponse null, so the
                                        // page is treated like a failed status and loading stops.
                                        f_2 call = portalClient.getHttpClient().b(request);
                                        httpResponse = ((k.o0.g.e_2) call).d();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        httpResponse = null;
                                    }
                                    // Only status 200 is read; any other status closes the
                                    // response and ends loading with the pages gathered so far.
                                    if (httpResponse != null && httpResponse.s == 200) {
                                        String body;
                                        try {
                                            body = httpResponse.v.p();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            body = null;
                                        }
                                        // A body that is null or empty counts as no page and ends
                                        // loading.
                                        if (body != null && !TextUtils.isEmpty(body)) {
                                            // Make sure the JSON body ends with a closing brace
                                            if (!body.trim().endsWith("}")) {
                                                body = body + "}";
                                            }
                                            try {
                                                o excluder = o.t;
                                                x longPolicy = x.DEFAULT;
                                                d.f.e.c_2 namingPolicy = d.f.e.c_2.IDENTITY;
                                                HashMap instanceCreators = new HashMap<>();
                                                ArrayList<d.f.e.c0> factories = new ArrayList<>();
                                                ArrayList hierarchyFactories = new ArrayList<>();
                                                y objectPolicy = y.DOUBLE;
                                                y numberPolicy = y.LAZILY_PARSED_NUMBER;
                                                factories.add(portalClient.new ResponseAdapterFactory());
                                                ArrayList allFactories = new ArrayList<>(hierarchyFactories.size() + factories.size() + 3);
                                                allFactories.addAll(factories);
                                                Collections.reverse(allFactories);
                                                ArrayList reversedHierarchy = new ArrayList<>(hierarchyFactories);
                                                Collections.reverse(reversedHierarchy);
                                                allFactories.addAll(reversedHierarchy);
                                                lastResponse = (TunerApiModels.SvrResponse) new j_2(excluder, namingPolicy, instanceCreators, true, false, false, false,
                                                        true, true, false, longPolicy, null, 2, 2, factories, hierarchyFactories, allFactories, objectPolicy, numberPolicy)
                                                        .e(body, new VodListTypeTokenC(portalClient).getType());
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                                lastResponse = null;
                                            }
                                            // Only a page with at least one item is cached. It is
                                            // stored with the body as parsed, including any brace
                                            // appended above, and the lifetime from cacheMinutes;
                                            // an empty page is nulled instead.
                                            if (lastResponse != null && ((TunerApiModels.VodList) lastResponse.js).data.length > 0) {
                                                try {
                                                    FileCache.downloadAsync(portalClient.cacheDir, requestUrl, body, cacheMinutes * 60);
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                            } else {
                                                lastResponse = null;
                                            }
                                        } else {
                                            lastResponse = null;
                                        }
                                    } else {
                                        if (httpResponse != null) {
                                            try {
                                                httpResponse.close();
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                        lastResponse = null;
                                    }
                                }
                                // Every failure path above lands here as null. So a network error
                                // on page 3 keeps the items of pages 1 and 2 and goes on to show
                                // them.
                                if(lastResponse == null || ((TunerApiModels.VodList) lastResponse.js).data.length <= 0) {
                                    break;
                                }
                                for (TunerApiModels.Vod vod : ((TunerApiModels.VodList) lastResponse.js).data) {
                                    // Items are keyed by c.z.j0.B1 applied to the name. The first
                                    // item seen for a key is kept, and a later one with the same
                                    // key is dropped.
                                    final String key = c.z.j0.B1(vod.name);
                                    if (!aggregateMap.containsKey(key)) {
                                        aggregateMap.put(key, vod);
                                    }
                                }
                                // Tested after the page is merged, so a back press during a
                                // request still lets that request finish first.
                                if(cancel)
                                    break;
                                pageNum++;

                            }
                            // A cancelled load ends the activity without touching all or the
                            // fragments.
                            if(cancel) {
                                // Activity is closing
                                finish();
                                return;
                            }
                            if(aggregateMap.size() > 0) {
                                Collection<TunerApiModels.Vod> tmpList = aggregateMap.values();
                                // HashMap.values has no defined order, so all does not keep the
                                // portal's sort by added date across items.
                                all = new ArrayList<TunerApiModels.Vod>(tmpList);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Remove the loading screen
                                        try {
                                            // Any exception in these transactions is caught and
                                            // ignored, so a failure leaves the screen as it stood.
                                            getFragmentManager().beginTransaction().remove(loadingFragment).commit();
                                            MacPortalFragment macFragment = new MacPortalFragment();
                                            c0 fragmentManager = p();
                                            if (fragmentManager == null) {
                                                throw null;
                                            }
                                            k0 transaction = new c.n.d.a(fragmentManager);
                                            transaction.j(16908290, macFragment, null);
                                            transaction.f();
                                        }
                                        catch (Exception ex) {
                                        }
                                    }
                                });

                            }
                            else {
                                // Nothing was loaded: show an error
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        // Remove the loading screen
                                        try {
                                            getFragmentManager().beginTransaction().remove(loadingFragment).commit();
                                            ErrorFragment errFrag = new ErrorFragment();
                                            // MACMOV02 is shown whenever no page produced an item,
                                            // including the case where the client was null from
                                            // the start.
                                            errFrag.x0 = getString(R.string.vod_provider_error2, "MACMOV02", getString(R.string.vod_wiz_movies));
                                            errFrag.d1();
                                            errFrag.C0 = true;
                                            c0 fragmentManager = p();
                                            if (fragmentManager == null) {
                                                throw null;
                                            }
                                            k0 transaction = new c.n.d.a(fragmentManager);
                                            transaction.j(16908290, errFrag, null);
                                            transaction.f();
                                        }
                                        catch (Exception ex) {
                                        }
                                    }
                                });
                            }

                        }
                    };
                    // Started only on the MACPORTAL path, after the client check passed or was
                    // skipped; onCreate returns while it runs.
                    Thread drThread = new Thread(driverThread);
                    drThread.start();

                }
            }
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the shared flag so the next launch after a back press loads normally.
        cancel = false;

    }
}
