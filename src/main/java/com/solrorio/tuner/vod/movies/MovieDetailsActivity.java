/*
 * Prepares the details screen for one movie passed in the Movie extra, choosing the path by the
 * active service's type. For type 1002 it builds a get_vod_info request to the host's
 * player_api.php with a VodInfoCallback attached. For type 1004 a background thread builds the
 * info from the movie's own fields, then resolves a playable link and a random set of related
 * movies through PortalClient. It hands these to ShowMovieDetailsRunnable on the UI thread.
 * ProgressFragment's spinner is added to the placeholder before either path starts.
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

import c.n.d.p;

import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.R;
import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.model.VodInfo;
import com.solrorio.tuner.model.pojo.VodInfoPojo;
import com.solrorio.tuner.vod.model.Movie;
import com.solrorio.tuner.vod.model.MovieList;

import d.b.b.i_2;
import d.b.b.j_2;
import app.setup.ErrorFragment;
import app.setup.AppPrefs;
import app.vod.details.MovieDetailsErrorRunnable;
import app.vod.details.ShowMovieDetailsRunnable;
import app.vod.details.MovieDetailsFragment;
import app.vod.details.VodInfoCallback;
import app.melbelia.PortalClient;
import app.store.ListStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MovieDetailsActivity extends p {
    /**
     * Shows only a spinner, sized 100 by 100 and centered when the container is a FrameLayout.
     */
    public static class ProgressFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ProgressBar loadingSpinner = new ProgressBar(container.getContext());
            if (container instanceof FrameLayout) {
                loadingSpinner.setLayoutParams(new FrameLayout.LayoutParams(100, 100, Gravity.CENTER));
            }
            return loadingSpinner;
        }
    }
    public Movie m;
    public static ListStore serviceStore;
    public static ArrayList<IptvService> services = new ArrayList<IptvService>();
    public static ErrorFragment errorFragment;
    public ProgressFragment progressFragment;
    public int providerType;
    public int serviceType;
    /**
     * Set only on the 1004 path. It holds the portal's link for the movie, or the movie's own
     * video URL when no link could be made.
     */
    public String resolvedVideoUrl = null;

    // XC API Login Info
    public String host;
    public String username;
    public String password;
    /**
     * Read from AppPrefs.getUserAgent; only the 1002 path uses it.
     */
    public String authToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int activeProvider;
        setContentView(R.layout.activity_main);

        // Only a fresh start runs this; with saved state nothing is requested.
        if (savedInstanceState == null) {
            errorFragment = new ErrorFragment();
            progressFragment = new ProgressFragment();
            serviceStore = new ListStore(this);
            services = serviceStore.loadIptvServices("Services");

            activeProvider = AppPrefs.getActiveVodIndex(this);
            providerType = activeProvider;
            // The active VOD index picks the entry in services, and that entry's service type
            // chooses the path below. A type other than 1002 or 1004 leaves just the spinner.
            serviceType = services.get(providerType).getServiceType();

            getFragmentManager().beginTransaction().add(R.id.tv_fragment_placeholder, progressFragment).commit();
            m = (Movie) getIntent().getSerializableExtra("Movie");
            m.toString();

            authToken = AppPrefs.getUserAgent(this);

            // Process vod_info request
            host = getIntent().getStringExtra("host");
            username= getIntent().getStringExtra("username");
            password = getIntent().getStringExtra("password");

            // Xtream Codes service
            if(serviceType == 1002) {
                // For this service the movie's video URL field holds the id sent as vod_id. ext is
                // passed with it to VodInfoCallback.
                String videoId = m.getVideoUrl();
                String ext = m.getExt();
                // Do VOD Info request
                d.b.b.e_2.f_2 infoRequestBuilder = new d.b.b.e_2.f_2(host + "/player_api.php");
                infoRequestBuilder.p = authToken;
                infoRequestBuilder.o = CtvApplication.httpClient;
                infoRequestBuilder.n = new k.e_2(false,false,
                        (int) TimeUnit.MINUTES.toSeconds(60), -1, false, false, false, -1, -1, false, false,false, null, null);
                infoRequestBuilder.n = new k.e_2(false,false,
                        -1, -1 , false, false, false, (int) TimeUnit.MINUTES.toSeconds(60), -1, false, false,false, null, null);
                infoRequestBuilder.q = "application/x-www-form-urlencoded";
                infoRequestBuilder.j.put("username",username);
                infoRequestBuilder.j.put("password",password);
                infoRequestBuilder.j.put("action","get_vod_info");
                infoRequestBuilder.j.put("vod_id",videoId);
                infoRequestBuilder.a = i_2.HIGH;
                infoRequestBuilder.d_4 = this;
                d.b.b.e_2 vodInfoRequest = new d.b.b.e_2(infoRequestBuilder);
                VodInfoCallback callback = new VodInfoCallback(this, videoId, ext);
                vodInfoRequest.N = VodInfo.class;
                vodInfoRequest.g = j_2.PARSED;
                vodInfoRequest.E = callback;

                d.b.g.b_2.b().a(vodInfoRequest);
            }
            // MAC portal service
            if(serviceType == 1004) {
                Thread newThread = new Thread(new Runnable() {
                    public void run() {
                        Looper.prepare();
                        try {
                            // Pauses one second before building the details.
                            Thread.currentThread().sleep(1000);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }

                                String videoId = m.getVideoUrl();
                                String ext = m.getExt();
                                // Do VOD Info request
                                VodInfo result = new VodInfo();
                                VodInfoPojo pResult = new VodInfoPojo();
                                pResult.setName(m.getTitle());
                                pResult.setGenre(m.getStudio());
                                pResult.setPlot(m.getDescription());
                                pResult.setMovieImage(m.getCardImageUrl());
                                result.setInfo(pResult);
                                MovieDetailsFragment pFragment = new MovieDetailsFragment();
                                PortalClient client = PortalClient.getInstance();
                                // Same reactivation check as MovieActivity. A failure posts an
                                // error and stops the steps below.
                                boolean bIsClientActive = (client != null && client.getElapsedSincePing() > 1 && TextUtils.isEmpty(client.pingWatchdog()));
                                if(bIsClientActive) {
                                    // Try to reactivate the client!
                                    boolean bSuccess = PortalClient.applyServiceIndex(MovieDetailsActivity.this, client, AppPrefs.getActiveVodIndex(MovieDetailsActivity.this));
                                    if(!bSuccess) {
                                        runOnUiThread(new MovieDetailsErrorRunnable(MovieDetailsActivity.this));
                                        return;
                                    }
                                }
                                // A null client leaves the link unresolved, and the next line then
                                // falls back to the movie's own URL.
                                resolvedVideoUrl = client != null ? client.createVodLinkOrDefault(m.getVideoUrl()) : null;
                                // Fail back to the wrapped default if we were unable to resolve it
                                resolvedVideoUrl = resolvedVideoUrl != null ? resolvedVideoUrl : m.getVideoUrl();
                                // Related movies are those setupMacMovies returns for the same
                                // studio, using the client's referer. With no client, the copied
                                // list stays empty.
                                List<Movie> suggestedMovies = client != null ? MovieList.setupMacMovies(m.getStudio(), client.referer) : null;
                                ArrayList<Movie> suggestedMoviesCopy = new ArrayList<Movie> ();
                                if(suggestedMovies!=null && suggestedMovies.size()>0){
                                    // Shuffled in place and then cut to at most 30. So 45 matches
                                    // give 30 random picks, and 12 matches give all 12 in random
                                    // order.
                                    Collections.shuffle(suggestedMovies);
                                    int length = 30;
                                    if(suggestedMovies.size()<30){
                                        length = suggestedMovies.size();
                                    }

                                    for(int i =0;i<length;i++){
                                        suggestedMoviesCopy.add(suggestedMovies.get(i));
                                    }


                                }

                                // Posted to the UI thread because this runs on the worker. The
                                // info, the suggestions and the new fragment are all passed in.
                                runOnUiThread(new ShowMovieDetailsRunnable(MovieDetailsActivity.this, result, suggestedMoviesCopy, pFragment));
                    }

                });
                newThread.start();
            }
        }
    }
}
