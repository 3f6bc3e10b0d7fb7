/*
 * Loads all pages of one MAC portal series category on a background thread, then shows the merged
 * items in a grid, or an error screen when none came back. onCreate opens the VOD setup wizard
 * when no service is active; otherwise it reads the category from the intent, shows a loading
 * fragment and may re-apply the service index before starting the loader. The loader requests
 * pages 0, 1, 2 onward, each from the file cache when present and from the portal otherwise, until
 * an empty or failed page or a back press. Results and the back flag travel through static fields
 * shared with the UI thread.
 */
package com.solrorio.tuner.vod.series;

import android.app.Fragment;
import android.content.Intent;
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

import app.melbelia.PortalClient;
import app.melbelia.VodResponseTokenFour;
import app.melbelia.VodListTypeTokenA;
import app.setup.ErrorFragment;
import app.setup.AppPrefs;
import app.cache.playlist.FileCache;
import app.vod.ui.VodWizardFragment;
import app.series.playback.MacGridFragment;
import app.store.ListStore;
import d.f.e.e0.o;
import d.f.e.j_2;
import d.f.e.x;
import d.f.e.y;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import k.f0;
import k.f_2;
import k.z;

import org.json.JSONObject;

public class SeriesActivity extends p {


    /**
     * Set from the intent's category title just before loading starts, so it holds this category
     * even if loading later fails; static, so it outlives this instance.
     */
    public static String categoryTitle = "";

    /**
     * Set from the category's studio id at the same point as categoryTitle; the loader itself
     * reads the id from movie, not from here.
     */
    public static String categoryId ="";

    /**
     * Created on each fresh launch; services then holds the list this store returns for the
     * "Services" key.
     */
    public static ListStore serviceStore;

    public static ArrayList<IptvService> services;

    /**
     * Starts empty and is replaced by the merged items of the category after the last page loads,
     * before the grid fragment is added.
     */
    public static ArrayList<TunerApiModels.Vod> seriesList = new ArrayList<TunerApiModels.Vod>();

    /**
     * Set on the UI thread in onBackPressed and cleared in onResume, while the loader thread reads
     * it after each non-empty page and once more after the loop; being static, it carries over
     * between instances.
     */
    public static boolean backPressed = false;


    /**
     * Category passed in the intent extra "category"; its ext must be MACPORTAL and its studio id
     * non-empty for anything to load.
     */
    public Movie movie;

    /**
     * Shared client from getInstance; for every page the loader reads its baseHost, endpoint,
     * cacheDir and HTTP client.
     */
    public PortalClient portal = null;

    // Stops the page loading thread when the user leaves
    @Override
    public void onBackPressed() {
        // The default back handling is not invoked here; the activity is closed by the loader
        // thread once it sees this flag.
        SeriesActivity.backPressed = true;
        PortalClient.endpointRetry = true;
        t.a();
        return;
    }

    /**
     * Shows a centred spinner and, when the container is a FrameLayout, a status line under it
     * that the loader thread rewrites with the current page number.
     */
    public static class LoadingFragment extends Fragment {

        /**
         * Static, so the loader reaches it through the fragment instance; when the container is
         * not a FrameLayout it keeps its previous value, which is null on first use.
         */
        public static TextView loadingText;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            ProgressBar bar = new ProgressBar(container.getContext());

            if( container instanceof FrameLayout) {
                // The spinner is 100 by 100 pixels and centred; the text gets a 130 pixel top
                // margin so it sits below the spinner rather than over it.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( 100, 100, Gravity.CENTER);
                bar.setLayoutParams(params);
                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, 100, Gravity.CENTER);
                params2.setMargins(0, 130, 0, 0);
                // The text view is added straight to the container rather than to the returned
                // view, then looked up again by its fixed id.
                TextView textView = new TextView(getActivity());
                textView.setId(717593850);
                textView.setText("Please Wait Loading Content....");
                textView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                textView.setLayoutParams(params2);
                container.addView(textView);
                loadingText = (TextView) container.findViewById(717593850);
            }

            // Only the spinner is returned as the fragment's own view.
            return bar;
        }
    }
    /**
     * Added to tv_fragment_placeholder once loading begins; each path that leaves the loading
     * state removes it before adding its next fragment.
     */
    public LoadingFragment loadingFragment;

    /**
     * Active VOD index read from AppPrefs; -1 means no service is set.
     */
    public int portalMode;

    // On launch of this activity //
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Loading runs only on a fresh start; when the activity is recreated with saved state,
        // only the layout is set.
        if (savedInstanceState == null) {
            loadingFragment = new SeriesActivity.LoadingFragment();
            serviceStore = new ListStore(this);
            services = serviceStore.loadIptvServices("Services");
            portalMode = AppPrefs.getActiveVodIndex(this);
            // With no active VOD service the setup wizard is shown instead, with vod=1 in its
            // arguments, and no category is loaded.
            if (portalMode == -1) {
                VodWizardFragment vodWizard = new VodWizardFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("vod", 1);
                vodWizard.H0(bundle);
                d0.S0(this, vodWizard, android.R.id.content);
            } else {
                Intent intent = this.getIntent();
                movie = (Movie) intent.getSerializableExtra("category");
                // Only MAC portal categories with a category id are loaded
                if ((movie.getExt().equals("MACPORTAL"))) {
                    if (!TextUtils.isEmpty(movie.getStudioId())) {
                        categoryTitle = movie.getTitle();
                        categoryId = movie.getStudioId();
                        getFragmentManager().beginTransaction()
                                .add(R.id.tv_fragment_placeholder, loadingFragment).commit();
                        portal = PortalClient.getInstance();
                        // The service index is applied again only when more than 1 has elapsed
                        // since the last ping and the watchdog returns an empty string. If this
                        // fails, the loader thread below is not started.
                        if (portal != null && portal.getElapsedSincePing() > 1 && TextUtils.isEmpty(portal.pingWatchdog())) {
                            // Read again from the same preference that set portalMode.
                            int index = AppPrefs.getActiveVodIndex(this);
                            boolean success = PortalClient.applyServiceIndex(this, portal, index);
                            if (!success) {
                                // onCreate already runs on the UI thread, so runOnUiThread
                                // executes this at once, before the return below.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            getFragmentManager().beginTransaction().remove(loadingFragment).commit();
                                            new ErrorFragment();
                                            ErrorFragment errFrag = new ErrorFragment();
                                            // The message is the vod_error string filled with code
                                            // MACSER08 and the text Authorization failed; the
                                            // error fragment replaces whatever fills
                                            // android.R.id.content.
                                            errFrag.message = getString(R.string.vod_error, "MACSER08", "Authorization failed");
                                            errFrag.d1();
                                            errFrag.showError = true;
                                            c0 fm = p();
                                            k0 ft = new c.n.d.a(fm);
                                            ft.j(android.R.id.content, errFrag, null);
                                            ft.f();
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                                return;
                            }
                        }
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Gives this worker thread a Looper, which Android requires before
                                // a Handler can be created on a thread.
                                Looper.prepare();
                                Map<String,TunerApiModels.Vod> vodMap = new HashMap<String,TunerApiModels.Vod>();
                                List<TunerApiModels.Vod> videos = new ArrayList<TunerApiModels.Vod>();
                                // Short delay so the loading screen shows
                                try {
                                    Thread.currentThread().sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // responseSize is the item count of the latest page, hasMore
                                // decides whether the loop repeats, and page is the zero-based
                                // page number sent with each request.
                                int responseSize = 0;
                                boolean hasMore = false;
                                int page = 0;
                                do {
                                    // Update the loading screen page
                                    final int currentPage = page;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // The catch drops failures such as a null
                                                // loadingText, so a missing status line never stops
                                                // the loading.
                                                loadingFragment.loadingText.setText("Loading Page "+currentPage);
                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                    // Fetch one page of the category, from the cache when present
                                    PortalClient client = portal;
                                    // Read from movie on each pass, so every page requests the
                                    // same studio id.
                                    String category = movie.getStudioId();
                                    new ArrayList<>();
                                    new HashMap<>();
                                    category.equals("*");
                                    // The request address joins baseHost and endpoint with
                                    // type=series, action=get_ordered_list, the category, p set to
                                    // the page number, sortby=added and JsHttpRequest=1-xml; the
                                    // finished string is also the cache key, so each page is
                                    // cached separately.
                                    z.a urlBuilder = d.a.b.a.a.B(new StringBuilder().append(client.baseHost), client.endpoint, "type", "series");
                                    urlBuilder.a("action", "get_ordered_list");
                                    urlBuilder.a("category", category);
                                    urlBuilder.a("p", String.valueOf(page));
                                    String url = d.a.b.a.a.C(urlBuilder, "sortby", "added", "JsHttpRequest", "1-xml").i;
                                    f0 request = d.a.b.a.a.D(url);
                                    // Pages 0 to 6 get 24, later pages grow with the page number:
                                    // page 7 gives 31 and page 10 gives 34; the value is only used
                                    // when a fresh network reply is stored.
                                    int cacheHours = page > 6 ? page + 24 : 24;
                                    JSONObject cached = FileCache.readJsonObject(client.cacheDir, url);
                                    TunerApiModels.SvrResponse response;
                                    // A cached page is parsed with the type from
                                    // VodResponseTokenFour; any parse error leaves response null,
                                    // which ends the loop.
                                    if (cached != null) {
                                        try {
                                            o excluder = d.f.e.e0.o.t;
                                            x longPolicy = x.DEFAULT;
                                            d.f.e.c_2 namingPolicy = d.f.e.c_2.IDENTITY;
                                            HashMap instanceCreators = new HashMap<>();
                                            ArrayList<d.f.e.c0> factories = new ArrayList<>();
                                            ArrayList hierarchyFactories = new ArrayList<>();
                                            y objectPolicy = y.DOUBLE;
                                            y numberPolicy = y.LAZILY_PARSED_NUMBER;
                                            int size = factories.size();
                                            int capacity = hierarchyFactories.size() + size + 3;
                                            ArrayList allFactories = new ArrayList<>(capacity);
                                            allFactories.addAll(factories);
                                            Collections.reverse(allFactories);
                                            ArrayList reversedHierarchy = new ArrayList<>(hierarchyFactories);
                                            Collections.reverse(reversedHierarchy);
                                            allFactories.addAll(reversedHierarchy);
                                            boolean sqlTypesSupported = d.f.e.e0.c0.d_2.a_5;
                                            j_2 gson = new j_2(excluder, namingPolicy, instanceCreators, true, false, false, false, true, true, false, longPolicy,
                                                    null, 2, 2, factories, hierarchyFactories, allFactories, objectPolicy, numberPolicy);
                                            try {
                                                response = (TunerApiModels.SvrResponse) gson.e(cached.toString(), new VodResponseTokenFour(client).b);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                response = null;
                                            }
                                            if (response == null) {
                                                response = null;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            response = null;
                                        }
                                    } else {
                                        // Without a cached copy the page is fetched synchronously
                                        // on this thread; an exception, or an s value other than
                                        // 200, ends in a null response.
                                        k.j0 httpResponse;
                                        try {
                                            f_2 call = client.getHttpClient().b(request);
                                            httpResponse = ((k.o0.g.e_2) call).d();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            httpResponse = null;
                                        }
                                        if (httpResponse != null && httpResponse.s == 200) {
                                            String body;
                                            try {
                                                body = httpResponse.v.p();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                body = null;
                                            }
                                            if (body != null && !TextUtils.isEmpty(body)) {
                                                // Close a truncated JSON reply
                                                if (!body.trim().endsWith("}")) {
                                                    body = d.a.b.a.a.q(body, "}");
                                                }
                                                try {
                                                    o excluder = d.f.e.e0.o.t;
                                                    x longPolicy = x.DEFAULT;
                                                    d.f.e.c_2 namingPolicy = d.f.e.c_2.IDENTITY;
                                                    HashMap instanceCreators = new HashMap<>();
                                                    ArrayList factories = new ArrayList<>();
                                                    ArrayList hierarchyFactories = new ArrayList<>();
                                                    y objectPolicy = y.DOUBLE;
                                                    y numberPolicy = y.LAZILY_PARSED_NUMBER;
                                                    int size = factories.size();
                                                    int capacity = hierarchyFactories.size() + size + 3;
                                                    ArrayList allFactories = new ArrayList<>(capacity);
                                                    allFactories.addAll(factories);
                                                    Collections.reverse(allFactories);
                                                    ArrayList reversedHierarchy = new ArrayList<>(hierarchyFactories);
                                                    Collections.reverse(reversedHierarchy);
                                                    allFactories.addAll(reversedHierarchy);
                                                    boolean sqlTypesSupported = d.f.e.e0.c0.d_2.a_5;
                                                    response = (TunerApiModels.SvrResponse) new j_2(excluder, namingPolicy, instanceCreators, true, false, false, false,
                                                            true, true, false, longPolicy, null, 2, 2, factories, hierarchyFactories, allFactories, objectPolicy, numberPolicy)
                                                            .e(body, new VodListTypeTokenA(client).getType());
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    response = null;
                                                }
                                                // Only pages that parsed and hold at least one item
                                                // are written to the cache, with cacheHours * 60 as
                                                // the lifetime argument, for example 1440 for page
                                                // 3; an empty page becomes null, so it is neither
                                                // cached nor counted.
                                                if (response != null && ((TunerApiModels.VodList) response.js).data.length > 0) {
                                                    try {
                                                        FileCache.downloadAsync(client.cacheDir, url, body, cacheHours * 60);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    response = null;
                                                }
                                            } else {
                                                response = null;
                                            }
                                        } else {
                                            response = null;
                                        }
                                    }
                                    // A non-empty page advances to the next page, an empty parsed
                                    // page (possible from the cache) clears hasMore, and a null
                                    // response breaks out at once; items from earlier pages are
                                    // kept in each case.
                                    if (response != null) {
                                        TunerApiModels.Vod[] pageItems = ((TunerApiModels.VodList) response.js).data;
                                        responseSize = pageItems.length;
                                        if (responseSize > 0) {
                                            hasMore = true;
                                            for (TunerApiModels.Vod item : pageItems) {
                                                // The key is derived from the item name; the first
                                                // item seen for a key is kept, so duplicates on
                                                // later pages are skipped.
                                                if (!vodMap.containsKey(c.z.j0.B1(item.name))) {
                                                    vodMap.put(c.z.j0.B1(item.name), item);
                                                }
                                            }
                                            // Checked only after a page's items are merged, so a
                                            // request already under way when back is pressed still
                                            // completes first.
                                            if (backPressed) {
                                                break;
                                            }
                                            page++;
                                        } else {
                                            hasMore = false;
                                        }
                                    } else {
                                        hasMore = false;
                                        break;
                                    }
                                } while (hasMore);
                                // After a back press nothing is shown; the activity is closed from
                                // this worker thread, whatever was loaded.
                                if (backPressed) {
                                    finish();
                                    return;
                                }
                                // Map values come out in HashMap order, not in page or sortby
                                // order.
                                if (vodMap.size() > 0) {
                                    Collection<TunerApiModels.Vod> vals = vodMap.values();
                                    videos = new ArrayList<TunerApiModels.Vod>(vals);
                                    // Published in the static field before the grid fragment is
                                    // added, so the list is in place when that transaction runs.
                                    seriesList = (ArrayList<TunerApiModels.Vod>) videos;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                getFragmentManager().beginTransaction().remove(loadingFragment).commit();
                                                MacGridFragment playerContent = new MacGridFragment();
                                                c0 fm = p();
                                                k0 ft = new c.n.d.a(fm);
                                                ft.j(android.R.id.content, playerContent, null);
                                                ft.f();
                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                } else {
                                    // No items at all, for example when page 0 failed or was
                                    // empty, gives the vod_provider_error2 message with code
                                    // MACSER22 and the series label from vod_wiz_series.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                getFragmentManager().beginTransaction().remove(loadingFragment).commit();
                                                ErrorFragment errFrag = new ErrorFragment();
                                                errFrag.message = getString(R.string.vod_provider_error2, "MACSER22", getString(R.string.vod_wiz_series));
                                                errFrag.d1();
                                                errFrag.showError = true;
                                                c0 fm = p();
                                                k0 ft = new c.n.d.a(fm);
                                                ft.j(android.R.id.content, errFrag, null);
                                                ft.f();
                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                }
                                return;
                            }
                        }).start();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the shared static flag on each resume, so a back press left from an earlier
        // instance does not stop loading here.
        backPressed = false;
    }
}
