/*
 * Loads a series' seasons and episodes on a worker thread, then replaces a spinner with a
 * SeriesDetailFragment, or with an ErrorFragment when the 1004 path fails. onCreate reads the
 * stored services and the active VOD index to pick a service type. It adds LoadingFragment at once
 * and copies the Movie and connection extras from the intent into fields. Service type 1002 asks
 * an XtreamPanelClient for get_series_info, trying the file cache before the network. Service type
 * 1004 asks a PortalClient for a VOD list and builds the SeasonsEpisodes model itself. Both paths
 * write seriesInfo and movie on the worker thread and then post the fragment swap to the UI
 * thread, while any other type leaves the spinner showing.
 */
package com.solrorio.tuner.vod.series;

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

import c.n.d.k0;
import c.n.d.m_2;
import c.n.d.p;

import com.solrorio.tuner.R;
import com.solrorio.tuner.model.EpisodeDetails;
import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.model.SeasonsDetail;
import com.solrorio.tuner.model.SeasonsEpisodes;
import com.solrorio.tuner.model.SeriesStreams;
import com.solrorio.tuner.model.TunerApiModels;
import com.solrorio.tuner.vod.model.Movie;

import app.melbelia.PortalClient;
import app.melbelia.SeasonsEpisodesTypeTokenA;
import app.melbelia.SeasonsEpisodesTypeTokenB;
import app.melbelia.SeasonsEpisodesTypeTokenC;
import app.melbelia.XtreamPanelClient;
import app.setup.AppPrefs;
import app.setup.ErrorFragment;
import app.store.ListStore;
import app.cache.playlist.FileCache;
import app.series.playback.SeriesAuthRunnable;
import app.series.playback.SeriesDetailFragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Activity that loads the seasons and episodes of a series and shows them in a details fragment.
 */
public class SeriesDetailsActivity extends p {

    /**
     * Starts as the "Movie" intent extra; after a successful load it is replaced by a new Movie
     * built from the series info, and that new object is written back into the intent.
     */
    public Movie movie;
    /**
     * Set on the worker thread from the loaded model's info and read on the UI thread as the
     * "movieinfo" argument of the details fragment.
     */
    public SeriesStreams seriesInfo;
    /**
     * Static, so the list loaded by the most recently created instance is shared by every
     * instance; onCreate replaces it from the store under the key "Services".
     */
    public static ArrayList<IptvService> services = new ArrayList<>();
    public static ListStore serviceStore;
    /**
     * Index into services of the active VOD service from AppPrefs; get is called with it directly,
     * so it has to lie within the list's bounds.
     */
    public int serviceIndex;
    public int serviceType;
    /**
     * Connection values from the intent extras; the 1002 path trims username and password before
     * handing them to the client, so those extras must be present there.
     */
    public String host;
    public String username;
    public String password;
    public String macAddress;
    public String deviceToken;
    /**
     * Taken from the Movie's video URL; the 1002 path sends it as series_id, and on the 1004 path
     * the part before the first ':' becomes the numeric series id.
     */
    public String videoUrl;
    /**
     * Added to tv_fragment_placeholder at the start and removed through the framework fragment
     * manager when a result or an error is shown.
     */
    public LoadingFragment loadingFragment;
    /**
     * Written only when the 1002 path produced a non-null model, so a failed load leaves its
     * earlier value; the 1004 path keeps its model in a local instead.
     */
    public SeasonsEpisodes seasonsEpisodes;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);



        // On recreation this whole block is skipped, so no request runs and the new instance's
        // fields keep their defaults.
        if (savedInstanceState == null) {
            // Created up front so the 1004 runnables can capture it and fill in its message before
            // showing it.
            final ErrorFragment errorFragment = new ErrorFragment();
             loadingFragment = new LoadingFragment();
            serviceStore = new ListStore(this);
            services = serviceStore.loadIptvServices("Services");
            serviceIndex = AppPrefs.getActiveVodIndex(this);
            // The type of the active service picks the loading path below; a type other than 1002
            // or 1004 starts no thread.
            serviceType = services.get(serviceIndex).getServiceType();

            // The spinner is added before any work starts so it stays on screen until the worker
            // posts the swap.
            getFragmentManager().beginTransaction().add(R.id.tv_fragment_placeholder, loadingFragment).commit();

            // get the movie

             movie = (Movie) getIntent().getSerializableExtra("Movie");

             deviceToken = AppPrefs.getUserAgent(this);
             host = getIntent().getStringExtra("host");
             username = getIntent().getStringExtra("username");
             password = getIntent().getStringExtra("password");
             macAddress = getIntent().getStringExtra("macaddress");

            // In this branch the request and the cache reads run on a worker thread, and the
            // fragment switch is posted back to the UI thread.
            if (serviceType == 1002) {
                // The Movie's video URL serves as the series id for the get_series_info request; a
                // null Movie gives a null id.
                videoUrl = movie != null ? movie.getVideoUrl() : null;
                // get the xc data
                final XtreamPanelClient client = XtreamPanelClient.getInstance();
                // XtreamPanelClient is a shared instance, so these assignments overwrite whatever
                // an earlier caller set, and init then runs with this activity.
                client.setBaseUrl(host);
                client.username = username.trim();
                client.password = password.trim();
                client.init(this);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                String seriesId = videoUrl;
                SeasonsEpisodes episodes = null;


                // build the request url with query parameters
                String requestUrl = client.baseUrl + client.apiPath;
                // HttpUrl.parse returns null for a string it cannot parse, so baseUrl plus apiPath
                // must form a valid http or https URL.
                HttpUrl.Builder urlBuilder = HttpUrl.parse(requestUrl).newBuilder();
                urlBuilder.addQueryParameter("username", client.username);
                urlBuilder.addQueryParameter("password", client.password);
                urlBuilder.addQueryParameter("action","get_series_info");
                urlBuilder.addQueryParameter("series_id", seriesId );


                // The full URL, query included, is also the cache key for both reads and the write
                // below, so changing any parameter or its order points at a different cache entry.
                String url = urlBuilder.build().toString();

                // now build the request
                Request request = new Request.Builder()
                        .url( url)
                        .header("Connection", "keep-alive")
                        .header("Accept", "*/*")
                        .header("Accept-Encoding", "identity")
                        .header("User-Agent", client.userAgent)
                        .build();

                // 60 * 24 * 7 = 10080, passed along with a fresh reply when it is stored in the
                // cache.
                final int cacheLifetimeMins = 60 * 24  * 7;

                // One Gson with lenient parsing and the client's EpisodeInfoAdapterFactory serves
                // all three parses, so cached and fresh replies go through the same adapters.
                Gson gson = new GsonBuilder()
                        .serializeNulls()
                        .disableHtmlEscaping()
                        .setPrettyPrinting()
                        .setLenient()
                        .registerTypeAdapterFactory(client.new EpisodeInfoAdapterFactory())
                        .create();

                // set when the series has to be read from the cache regardless of its age
                boolean useStaleCache = false;

                // A cached copy, when present, is parsed instead of calling the network; if that
                // parse gives no model, useStaleCache is set and the checked read below is tried.
                JSONObject jsonObject = FileCache.readJsonObject(client.cacheDir, request.url().toString());
                if (jsonObject != null) {
                    try {
                        episodes = gson.fromJson(jsonObject.toString(), new SeasonsEpisodesTypeTokenA(client).getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    useStaleCache = episodes == null;
                } else {
                    Response response;
                    try {
                        // execute runs the call synchronously on this worker thread; an exception
                        // leaves response null and goes straight to the cached fallback.
                        response = client.createHttpClient().newCall(request).execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                        response = null;
                        useStaleCache = true;
                    }
                    try {

                        if (response != null) {
                            // Only status 200 is read; any other status closes the response and,
                            // with episodes still null, falls through to the cached fallback.
                            if (response.code() == 200) {
                                // If reading the body throws, json stays empty, and Gson returns
                                // null for empty input, so episodes stays null.
                                String json = "";
                                try {
                                    json = response.body().string();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    episodes = gson.fromJson(json, new SeasonsEpisodesTypeTokenB(client).getType());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (episodes != null) {
                                    // The reply is cached only after it parsed into a model, so a
                                    // body that fails to parse is never written to the cache.
                                    FileCache.downloadAsync(client.cacheDir, request.url().toString(), json, cacheLifetimeMins);
                                }
                            } else {
                                response.close();
                            }
                            useStaleCache = episodes == null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        useStaleCache = true;
                    }
                }
                if (useStaleCache) {
                    // Any earlier model is discarded first, so episodes ends non-null only if the
                    // checked read returns data that parses.
                    JSONObject data = FileCache.readJsonObjectChecked(client.cacheDir, request.url().toString(), true);
                    episodes = null;
                    if (data != null) {
                        try {
                            episodes = gson.fromJson(data.toString(), new SeasonsEpisodesTypeTokenC(client).getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (episodes != null) {
                    seasonsEpisodes = episodes;
                }
                // If nothing was loaded or the reply carries no info, seriesInfo stays null. The
                // fragment still opens with null info, and the intent keeps the Movie it arrived with.
                if (seasonsEpisodes != null && seasonsEpisodes.getInfo() != null) {
                    seriesInfo = seasonsEpisodes.getInfo();
                    String srd =  seriesInfo.toString();

                    // A fresh Movie takes the series name as its title, the plot as its
                    // description and the cover as its card image, with its id from c.z.j0.B1
                    // applied to the name.
                    movie = new Movie();
                    movie.setId(c.z.j0.B1(seriesInfo.getName()));
                    movie.setTitle(seriesInfo.getName());
                    movie.setDescription(seriesInfo.getPlot());
                    movie.setCardImageUrl(seriesInfo.getCover());
                }
                // Fragment transactions must run on the UI thread, so the swap is posted there;
                // the fields it reads were set above on the worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                // Written back before the fragment is made, so anything that reads the intent's
                // "Movie" extra from here on gets the rebuilt one.
                getIntent().putExtra("Movie", movie);
                SeriesDetailFragment frag = new SeriesDetailFragment();

                Bundle bundle = new Bundle();
                // The fragment receives its data under these two keys; both values are null when
                // nothing has loaded.
                bundle.putSerializable("movieinfo", seriesInfo);
                bundle.putSerializable("seasonsEpisodes", seasonsEpisodes);
                frag.H0(bundle);

                // The details fragment goes into android.R.id.content through the c.n.d.a
                // transaction, while the spinner, an android.app.Fragment, is removed through
                // getFragmentManager, so two managers take part in the swap.
                k0 transaction = new c.n.d.a(p());
                transaction.j(android.R.id.content, frag, null);
                transaction.f();
                getFragmentManager().beginTransaction().remove(loadingFragment).commit();
                    }
                });
                    }
                }).start();
            } else
            if (serviceType == 1004) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Each run is on a new Thread, so prepare is reached once per thread here.
                        Looper.prepare();

                        try {
                            Thread.currentThread();
                            // Waits 1000 ms before reading movie and calling the portal.
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                        videoUrl = movie != null ? movie.getVideoUrl() : null;

                        // The Movie's studio id is passed to fetchVodList as the type id; a null
                        // Movie gives null for both it and videoUrl.
                        String typeId = movie != null ? movie.getStudioId() : null;
                        TunerApiModels.SvrResponse response = null;
                        final SeasonsEpisodes episodes;

                        final PortalClient dmm = PortalClient.getInstance();

                        // The portal is pinged again only after more than 1 has elapsed since the
                        // last ping. An empty ping reply means success, and the active VOD service
                        // is then reapplied; if that fails, the auth prompt is posted to the UI
                        // thread and nothing is loaded.
                        if (dmm != null && dmm.getElapsedSincePing() > 1) {

                            String errorResponse = dmm.pingWatchdog();
                            if (TextUtils.isEmpty(errorResponse)) {
                                if (!PortalClient.applyServiceIndex(SeriesDetailsActivity.this, dmm, AppPrefs.getActiveVodIndex(SeriesDetailsActivity.this))) {
                                    runOnUiThread(new SeriesAuthRunnable(SeriesDetailsActivity.this));
                                    return;
                                }
                            }
                        }

                        try {
                            // An exception here leaves response null, which ends in the MACSER12
                            // error.
                            response = dmm.fetchVodList(typeId, videoUrl, "0", "0", "0");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The model is assembled from the reply: one SeasonsDetail per list entry,
                        // a map from season string to its episodes, and a SeriesStreams filled
                        // from the Movie.
                        episodes = new SeasonsEpisodes();
                        SeriesStreams streams = new SeriesStreams();
                        ArrayList<SeasonsDetail> seasons = new ArrayList<>();
                        ArrayList<EpisodeDetails> episodeDetails = new ArrayList<>();
                        Map<String, List<EpisodeDetails>> epMap = new HashMap<String, List<EpisodeDetails>>();

                        if (response != null) {
                            if (response.js != null) {
                                // A series id such as "77:4" keeps only "77"; an id ending in ':'
                                // splits into one token and is left whole.
                                if (videoUrl.contains(":")) {
                                    String[] tokens = videoUrl.split(":");  //id:id
                                    if (tokens != null && tokens.length > 1) {
                                        videoUrl = tokens[0];
                                    }
                                }
                                try {
                                    // A non-numeric id makes valueOf throw, which is caught and
                                    // leaves the series id unset.
                                    streams.setSeriesId(Integer.valueOf(videoUrl));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                streams.setCover(movie.getCardImageUrl());
                                streams.setName(movie.getTitle());
                                streams.setPlot(movie.getDescription());

                                streams.setCategoryId(movie.getStudioId());

                                // Each entry of the reply's data array adds one SeasonsDetail; an
                                // entry whose series list is null or empty still adds a detail
                                // with no fields set, and it gets no episode list.
                                for (int i = 0; i < ((TunerApiModels.VodList) response.js).data.length; i++) {
                                    int episodeCount ;
                                    SeasonsDetail detail = new SeasonsDetail();
                                    String airdate = "";
                                    String seriesname;
                                    String season = "";
                                    String series = "";
                                    String movieImage = "";
                                    if (((TunerApiModels.VodList) response.js).data[i].series != null && ((TunerApiModels.VodList) response.js).data[i].series.size() > 0) {
                                        // An entry id such as "12:3" splits into series "12" and
                                        // season "3"; without a colon both stay empty.
                                        if (((TunerApiModels.VodList) response.js).data[i].id.contains(":")) {
                                            String[] tokens = ((TunerApiModels.VodList) response.js).data[i].id.split(":");
                                            if (tokens != null && tokens.length > 1) {
                                                series = tokens[0];
                                                season = tokens[1];
                                            }

                                        }
                                        seriesname = series;
                                        airdate = ((TunerApiModels.VodList) response.js).data[i].week_and_more;
                                        movieImage = ((TunerApiModels.VodList) response.js).data[i].screenshot_uri;
                                        // With a series part, the season number is the parsed
                                        // season, or i + 1 when the season is not a number (index
                                        // 2 gives 3); with no series part it is not set.
                                        if (!TextUtils.isEmpty(seriesname)) {
                                            try {
                                                detail.setSeasonNumber(Integer.valueOf(season));
                                            } catch (Exception e) {
                                                detail.setSeasonNumber((i + 1));
                                                e.printStackTrace();
                                            }
                                        }
                                        episodeCount = ((TunerApiModels.VodList) response.js).data[i].series.size();
                                        detail.setAirDate(airdate);
                                        detail.setCover(movieImage);
                                        detail.setEpisodeCount(episodeCount);
                                        // The id is the numeric sum of the two parts, so "12:3"
                                        // gives 15; when either part is empty or not a number, the
                                        // entry index i is used instead.
                                        if (!TextUtils.isEmpty(seriesname) && !TextUtils.isEmpty(season)) {
                                            try {
                                                detail.setId(Integer.valueOf(seriesname) + Integer.valueOf(season));
                                            } catch (Exception e) {
                                                detail.setId(i);
                                                e.printStackTrace();
                                            }
                                        } else {
                                            detail.setId(i);
                                        }
                                        detail.setName(((TunerApiModels.VodList) response.js).data[i].name);
                                        detail.setOverview(((TunerApiModels.VodList) response.js).data[i].description);
                                        detail.setCoverBig(((TunerApiModels.VodList) response.js).data[i].screenshot_uri);
                                    } else {
                                        seriesname = "";
                                    }
                                    seasons.add(detail);

                                    if (((TunerApiModels.VodList) response.js).data[i].series != null && ((TunerApiModels.VodList) response.js).data[i].series.size() > 0) {
                                        ArrayList<EpisodeDetails> episodeList = new ArrayList<>();
                                        for (int e = 0; e < ((TunerApiModels.VodList) response.js).data[i].series.size(); e++) {
                                            EpisodeDetails d = new EpisodeDetails();
                                            try {
                                                String episodeNumber = ((TunerApiModels.VodList) response.js).data[i].series.get(e);
                                                // Every episode of an entry shares the entry's added
                                                // time, cmd as id, category and screenshot; only the
                                                // episode number differs.
                                                d.setAdded(((TunerApiModels.VodList) response.js).data[i].added);
                                                d.setEpisodeNumber(((TunerApiModels.VodList) response.js).data[i].series.get(e));
                                                d.setSeriesId(seriesname);
                                                // Unlike the season detail above, the episode falls
                                                // back to i + 1 even when the id had no colon.
                                                if (!TextUtils.isEmpty(season)) {
                                                    try {
                                                        d.setSeasonNumber(Integer.valueOf(season));
                                                    } catch (Exception ex) {
                                                        d.setSeasonNumber((i + 1));
                                                        ex.printStackTrace();
                                                    }
                                                } else {
                                                    d.setSeasonNumber(i + 1);
                                                }
                                                d.setMovieImage(movieImage);
                                                // Season 3, episode "5" of a series titled "Show"
                                                // gives the title "Show S (3) E (5)".
                                                String title = "S (" + d.getSeasonNumber() + ") " + "E (" + ((TunerApiModels.VodList) response.js).data[i].series.get(e) + ")";
                                                d.setTitle(movie.getTitle() + " " + title);
                                                d.setId(((TunerApiModels.VodList) response.js).data[i].cmd);
                                                d.setCategoryId(((TunerApiModels.VodList) response.js).data[i].category_id);
                                                d.setImage(movieImage);
                                                episodeList.add(d);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }

                                        }

                                        // Episodes are keyed by the season string from the entry
                                        // id, which is empty when the id has no colon; an entry
                                        // with the same key replaces the earlier list in the
                                        // HashMap.
                                        epMap.put(season, episodeList);
                                    }
                                }
                                episodes.setSeasons(seasons);
                                episodes.setEpisodes(epMap);
                                // The info is the SeriesStreams filled from the Movie above, and
                                // seriesInfo is read back from it just below.
                                episodes.setInfo(streams);

                                seriesInfo = episodes.getInfo();

                                movie = new Movie();

                                // Without info, the spinner is replaced by the MACSER05 provider
                                // error instead of the details fragment.
                                if (seriesInfo != null) {
                                    String info = "mSelectedSeriesInfo : " + seriesInfo;
                                    movie.setId(c.z.j0.B1(seriesInfo.getName()));
                                    movie.setTitle(seriesInfo.getName());
                                    movie.setDescription(seriesInfo.getPlot());
                                    movie.setCardImageUrl(seriesInfo.getCover());

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                    getIntent().putExtra("Movie", movie);

                                    // Same swap as on the 1002 path, except that the fragment gets
                                    // the locally built model.
                                    SeriesDetailFragment frag = new SeriesDetailFragment();

                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("movieinfo", seriesInfo);
                                    bundle.putSerializable("seasonsEpisodes", episodes);
                                    frag.H0(bundle);

                                    k0 transaction = new c.n.d.a(p());
                                    transaction.j(android.R.id.content, frag, null);
                                    transaction.f();
                                    getFragmentManager().beginTransaction().remove(loadingFragment).commit();
                                        }
                                    });

                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                    getFragmentManager().beginTransaction().remove(loadingFragment).commit();
                                    errorFragment.message =  getString( R.string.vod_provider_error2, "MACSER05", getString(R.string.vod_wiz_series));
                                    errorFragment.updateMessage();
                                    errorFragment.showError = true;
                                    k0 transaction = new c.n.d.a(p());
                                    transaction.j(android.R.id.content, errorFragment, null);
                                    transaction.f();
                                        }
                                    });
                                }
                            } else {
                                // A reply whose js body is null gives the MACSER11 service error.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                getFragmentManager().beginTransaction().remove(loadingFragment).commit();
                                errorFragment.message = getString( R.string.vod_service_error2, "MACSER11");
                                errorFragment.updateMessage();
                                errorFragment.showError = true;
                                k0 transaction = new c.n.d.a(p());
                                transaction.j(android.R.id.content, errorFragment, null);
                                transaction.f();
                                    }
                                });
                            }
                        } else {
                            // A null reply, from a fetch that failed or threw, gives the MACSER12
                            // service error.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                            // Each error path removes the spinner first, then places the error
                            // fragment in android.R.id.content with showError set.
                            getFragmentManager().beginTransaction().remove(loadingFragment).commit();
                            errorFragment.message = getString( R.string.vod_service_error2, "MACSER12");
                            errorFragment.updateMessage();
                            errorFragment.showError = true;
                            k0 transaction = new c.n.d.a(p());
                            transaction.j(android.R.id.content, errorFragment, null);
                            transaction.f();
                                }
                            });
                        }

                    }
                };
                Thread tm = new Thread(runnable);
                tm.start();

            }
        }

    }

    /**
     * Shows a bare ProgressBar as the whole view; inside a FrameLayout it is fixed at 100 by 100
     * pixels and centred, and elsewhere it gets the parent's default layout params.
     */
    public static class LoadingFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ProgressBar progressBar = new ProgressBar(container.getContext());

            if (container instanceof FrameLayout) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(100, 100, Gravity.CENTER);

                progressBar.setLayoutParams(layoutParams);
            }
            return progressBar;
        }
    }
}
