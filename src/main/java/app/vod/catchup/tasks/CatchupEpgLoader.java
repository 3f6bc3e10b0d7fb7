/*
 * Loads catch-up listings for the fragment's current channel on a worker thread and turns each
 * archived programme into a movie entry for the grid. One branch uses the panel client. It builds
 * a data-table URL from the intent's host and credentials and prefers a cached JSON copy, fetching
 * only when none exists. It then tries a stale cached copy before reporting a missing guide. The
 * other branch asks the portal client for five daily tables and keeps the items marked as
 * archived. Each entry goes to a local list that fills rowsAdapter and to fragment.moviePlaylist,
 * errors are shown by posting the error tasks to the UI thread, and fragment.onLoadFinished runs
 * after either branch finishes without throwing.
 */
package app.vod.catchup.tasks;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.solrorio.tuner.model.LiveStreamsEpg;
import com.solrorio.tuner.model.TunerApiModels;
import com.solrorio.tuner.model.pojo.EpgListingPojo;
import com.solrorio.tuner.vod.catchup.VerticalGridFragment;
import com.solrorio.tuner.vod.model.MovieList;

import app.melbelia.PortalClient;
import app.melbelia.EpgTypeToken;
import app.melbelia.LiveStreamsEpgTypeTokenA;
import app.melbelia.LiveStreamsEpgTypeTokenB;
import app.melbelia.LiveStreamsEpgTypeTokenC;
import app.melbelia.XtreamPanelClient;
import app.setup.AppPrefs;
import app.cache.playlist.FileCache;
import d.f.e.c_2;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import k.f0;
import k.f_2;
import k.o0.g.e_2;

import org.json.JSONObject;

public class CatchupEpgLoader implements Runnable {
    public final VerticalGridFragment fragment;

    @Override
            public void run() {
                // The panel branch runs when username is set, or when either macAddress or host is
                // missing. Only a null username with both macAddress and host set leads to the
                // portal branch below.
                if (fragment.username != null || fragment.macAddress == null || fragment.host == null) {
                    // In this branch the movie's video URL holds the stream id. It is sent as
                    // stream_id and reused in each playback address.
                    String catchupStreamId = fragment.movie.getVideoUrl();
                    List list = new ArrayList<>();
                    AppPrefs.getUserAgent(fragment.s());
                    String epgHost = "";
                    // Host, credentials, MAC address and token come from the hosting activity's
                    // intent, not from the fragment fields tested above.
                    epgHost = fragment.s().getIntent().getStringExtra("host");
                    String epgUserName = fragment.s().getIntent().getStringExtra("username");
                    String epgUserpass = fragment.s().getIntent().getStringExtra("password");
                    String macAddess = fragment.s().getIntent().getStringExtra("macaddress");
                    String epgToken = fragment.s().getIntent().getStringExtra("token");
                    XtreamPanelClient panelClient = XtreamPanelClient.getInstance();
                    panelClient.setBaseUrl(epgHost);
                    // The trimmed credentials go to the panel client. They are also URL-encoded
                    // into the timeshift playback address further down.
                    String trimmedUserName = epgUserName.trim();
                    String trimmedUserPass = epgUserpass.trim();
                    panelClient.username = trimmedUserName;
                    panelClient.password = trimmedUserPass;
                    // init runs after the base URL and credentials are set, and baseUrl and
                    // apiPath are read only after it.
                    panelClient.init(fragment.s());
                    String epg_url = panelClient.baseUrl + panelClient.apiPath;
                    k.z.a urlBuilder = k.z.g(epg_url).f();
                    urlBuilder.a("username", panelClient.username);
                    urlBuilder.a("password", panelClient.password);
                    urlBuilder.a("action", "get_simple_data_table");
                    urlBuilder.a("stream_id", catchupStreamId);
                    // This final URL is the key for every cache read and write below, so it
                    // includes the account credentials and the stream id.
                    String epg_final_url = urlBuilder.b().i;
                    f0.a requestBuilder = new f0.a();
                    requestBuilder.j(epg_final_url);
                    requestBuilder.a("Connection", "keep-alive");
                    requestBuilder.a("Accept", "*/*");
                    // Asking for identity encoding requests an uncompressed body, which is read as
                    // a string below.
                    requestBuilder.a("Accept-Encoding", "identity");
                    requestBuilder.a("User-Agent", panelClient.userAgent);
                    f0 req = requestBuilder.b();
                    String response = "";

                    // A cache hit skips the network request entirely. The else branch below
                    // fetches only when this returns null.
                    JSONObject cachedJson = FileCache.readJsonObject(panelClient.cacheDir, epg_final_url);
                    LiveStreamsEpg usableEpg = null;
                    // whether the stale cache fallback may be tried
                    boolean useStaleCache = true;
                    String catchUp_Description =null;
                    String catchUp_StartTime=null;
                    String catchUp_endTime=null;
                    String catchUp_Title=null;
                    String video_fullurl = null;
                    if (cachedJson != null) {
                        try {
                            d.f.e.e0.o excluder = d.f.e.e0.o.t;
                            d.f.e.x longPolicy = d.f.e.x.DEFAULT;
                            c_2 namingPolicy = c_2.IDENTITY;
                            HashMap instanceCreators = new HashMap<>();
                            ArrayList factories = new ArrayList<>();
                            ArrayList hierarchyFactories = new ArrayList<>();
                            d.f.e.y doublePolicy = d.f.e.y.DOUBLE;
                            d.f.e.y numberPolicy = d.f.e.y.LAZILY_PARSED_NUMBER;
                            ArrayList allFactories = new ArrayList<>(hierarchyFactories.size() + factories.size() + 3);
                            allFactories.addAll(factories);
                            Collections.reverse(allFactories);
                            ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
                            Collections.reverse(reversedHierarchyFactories);
                            allFactories.addAll(reversedHierarchyFactories);
                            boolean sqlTypesSupported = d.f.e.e0.c0.d_2.a_5;
                            // The parser gets no custom adapters. allFactories is factories reversed followed
                            // by hierarchyFactories reversed, so it stays empty here.
                            d.f.e.j_2 gson = new d.f.e.j_2(excluder, namingPolicy, instanceCreators, true, false, false, false, true, true, false, longPolicy, null, 2, 2, factories, hierarchyFactories, allFactories, doublePolicy, numberPolicy);
                            // Parses the cached JSON text into a LiveStreamsEpg using the type
                            // from token A.
                            LiveStreamsEpg liveStreamsEpg =  gson.e(cachedJson.toString(), new LiveStreamsEpgTypeTokenA(panelClient).getType());
                            usableEpg = liveStreamsEpg;
                            // A guide with one listing or fewer counts as no guide. That leaves
                            // usableEpg null, so the stale cache read below can still run.
                            if (usableEpg == null || usableEpg.getEpgListingPojos() == null || usableEpg.getEpgListingPojos().size() <= 1) {
                                usableEpg = null;
                            }


                        } catch (Exception e) {
                            // A parse failure is logged and leaves usableEpg null, so the stale
                            // read below still runs.
                            e.printStackTrace();
                        }
                    } else {
                        k.j0 rsp = null;
                        try {
                            // The call executes synchronously on this thread. Any exception leaves
                            // rsp null.
                            f_2 call = panelClient.createHttpClient().b(req);
                            rsp = ((e_2) call).d();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (rsp == null) {
                            // With no response, the stale cache is still tried before the
                            // empty-guide error.
                            useStaleCache = true;
                        } else {
                            try {
                                // Only a 200 status is parsed. Any other status closes the
                                // response and falls through with usableEpg still null.
                                if (rsp.s == 200) {
                                    response = "";
                                    try {
                                        // A failed body read is logged, and parsing proceeds with
                                        // whatever response holds.
                                        response = rsp.v.p();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    LiveStreamsEpg liveStreamsEpg = null;
                                    try {
                                        d.f.e.e0.o excluder = d.f.e.e0.o.t;
                                        d.f.e.x longPolicy = d.f.e.x.DEFAULT;
                                        c_2 namingPolicy = c_2.IDENTITY;
                                        HashMap instanceCreators = new HashMap<>();
                                        ArrayList factories = new ArrayList<>();
                                        ArrayList hierarchyFactories = new ArrayList<>();
                                        d.f.e.y doublePolicy = d.f.e.y.DOUBLE;
                                        d.f.e.y numberPolicy = d.f.e.y.LAZILY_PARSED_NUMBER;
                                        ArrayList allFactories = new ArrayList<>(hierarchyFactories.size() + factories.size() + 3);
                                        allFactories.addAll(factories);
                                        Collections.reverse(allFactories);
                                        ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
                                        Collections.reverse(reversedHierarchyFactories);
                                        allFactories.addAll(reversedHierarchyFactories);
                                        boolean sqlTypesSupported = d.f.e.e0.c0.d_2.a_5;
                                        d.f.e.j_2 gson = new d.f.e.j_2(excluder, namingPolicy, instanceCreators, true, false, false, false, true, true, false, longPolicy, null, 2, 2, factories, hierarchyFactories, allFactories, doublePolicy, numberPolicy);
                                        liveStreamsEpg = gson.e(response, new LiveStreamsEpgTypeTokenB(panelClient).getType());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // A guide with one listing or fewer is neither cached nor
                                    // used, which leaves usableEpg null for the stale read.
                                    if (liveStreamsEpg == null || liveStreamsEpg.getEpgListingPojos() == null || liveStreamsEpg.getEpgListingPojos().size() <= 1) {

                                    } else {
                                        // Only a guide with at least two listings is handed to
                                        // FileCache under the final URL, with the argument 60, and
                                        // is then used.
                                        FileCache.downloadAsync(panelClient.cacheDir, epg_final_url, response, 60);
                                        usableEpg=liveStreamsEpg;

                                    }
                                } else {
                                    rsp.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // This is reached when the cache read gave nothing usable, or when the request
                    // gave no usable guide.
                    if(usableEpg == null && useStaleCache){
                        // The third argument, true, distinguishes this read from the plain
                        // readJsonObject call above. It uses the same URL key.
                        JSONObject staleJson = FileCache.readJsonObjectChecked(panelClient.cacheDir, epg_final_url, true);
                        if (staleJson != null) {
                            try {
                                d.f.e.e0.o excluder = d.f.e.e0.o.t;
                                d.f.e.x longPolicy = d.f.e.x.DEFAULT;
                                c_2 namingPolicy = c_2.IDENTITY;
                                HashMap instanceCreators = new HashMap<>();
                                ArrayList factories = new ArrayList<>();
                                ArrayList hierarchyFactories = new ArrayList<>();
                                d.f.e.y doublePolicy = d.f.e.y.DOUBLE;
                                d.f.e.y numberPolicy = d.f.e.y.LAZILY_PARSED_NUMBER;
                                ArrayList allFactories = new ArrayList<>(hierarchyFactories.size() + factories.size() + 3);
                                allFactories.addAll(factories);
                                Collections.reverse(allFactories);
                                ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
                                Collections.reverse(reversedHierarchyFactories);
                                allFactories.addAll(reversedHierarchyFactories);
                                boolean sqlTypesSupported = d.f.e.e0.c0.d_2.a_5;
                                d.f.e.j_2 gson = new d.f.e.j_2(excluder, namingPolicy, instanceCreators, true, false, false, false, true, true, false, longPolicy, null, 2, 2, factories, hierarchyFactories, allFactories, doublePolicy, numberPolicy);
                                LiveStreamsEpg liveStreamsEpg =  gson.e(staleJson.toString(), new LiveStreamsEpgTypeTokenC(panelClient).getType());
                                // The acceptance rule matches the earlier checks: the guide must
                                // have more than one listing.
                                if (!(liveStreamsEpg == null || liveStreamsEpg.getEpgListingPojos() == null || liveStreamsEpg.getEpgListingPojos().size() <= 1)) {
                                    usableEpg=liveStreamsEpg;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    LiveStreamsEpg liveStreamsEpg = usableEpg;
                    // When none of the three sources gives a usable guide, NoProgramGuideTask is
                    // posted and no entries are added.
                    if(liveStreamsEpg ==null){
                        fragment.s().runOnUiThread(new NoProgramGuideTask(fragment));
                    }else{
                        for(EpgListingPojo epgListingPojo :liveStreamsEpg.getEpgListingPojos()){

                            // Null listings are skipped. A listing whose hasArchive is anything
                            // but 1 is skipped on the next check.
                            if(epgListingPojo==null){
                                continue;
                            }
                            String channelId =  epgListingPojo.getChannelId();
                            if(epgListingPojo.getHasArchive().intValue()!=1){
                                String skipMessage = " SKIP epgListingPojo.getHasArchive():" + epgListingPojo.getHasArchive();
                                continue;
                            }
                            int hasArchive  =   epgListingPojo.getHasArchive().intValue();

                            String startDateTime =  epgListingPojo.getStart();
                            catchUp_Title =  epgListingPojo.getTitle();
                            catchUp_Description =  epgListingPojo.getDescription();
                            catchUp_StartTime = epgListingPojo.getStart();
                            catchUp_endTime = epgListingPojo.getEnd();
                            if(epgListingPojo.getHasArchive().intValue()==1){

                                // The listing's own id is used only in the archive-style address
                                // built below.
                                String streamId = epgListingPojo.getId();
                                byte[] backAsBytes;
                                // Title and description arrive Base64-encoded and are decoded as
                                // UTF-8 before display.
                                backAsBytes = Base64.decode(catchUp_Title, Base64.DEFAULT);
                                catchUp_Title=new String(backAsBytes, StandardCharsets.UTF_8);
                                backAsBytes = Base64.decode(catchUp_Description, Base64.DEFAULT);
                                catchUp_Description=new String(backAsBytes, StandardCharsets.UTF_8);

                                Date fromDate = new Date();
                                Date toDate = new Date();
                                long durationMint=0;
                                // Both start and end strings use this pattern in the default
                                // locale. If either parse throws, that date keeps the current
                                // time.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                try {
                                    fromDate = sdf.parse(catchUp_StartTime);
                                    toDate = sdf.parse(catchUp_endTime);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (!(fromDate == null || toDate == null)) {
                                    // Example: a start of 20:00:00 and an end of 21:30:00 differ
                                    // by 5,400,000 ms, which gives 90 minutes. The offset is added
                                    // only after this, so it never changes the duration.
                                    durationMint = TimeUnit.MILLISECONDS.toMinutes(toDate.getTime() - fromDate.getTime());
                                    // shift the listed start by the fragment's time offset
                                    fromDate = new Date(fromDate.getTime() + VerticalGridFragment.timeoutMillis);
                                }
                                // The shifted start is written with the US locale in the form the
                                // timeshift URL takes, while the next line formats it for display
                                // in 12-hour time.
                                catchUp_StartTime = new SimpleDateFormat("yyyy-MM-dd:HH:mm", Locale.US).format(fromDate);
                                String starttime = new SimpleDateFormat("yyyy-MM-dd h:mm a").format(fromDate);
                                // Example: a shifted start of 20:00 and 90 minutes give a subtitle
                                // ending in "8:00 PM ( 90m )".
                                String catchUp_Subtitle = starttime +" ( " + durationMint + "m )";

                                // With both a token and a MAC address from the intent, the
                                // playback address is built from the listing id and stream id.
                                // Otherwise it is a timeshift.php request carrying the encoded
                                // credentials, stream id, formatted start and duration in minutes.
                                if(epgToken!=null && macAddess!=null) {
                                    video_fullurl = String.format("http://archive/ch/%s_%s",streamId,catchupStreamId);
                                }else {
                                    video_fullurl = String.format("%s/streaming/timeshift.php?username=%s&password=%s&stream=%s&start=%s&duration=%s",epgHost, Uri.encode(trimmedUserName), Uri.encode(trimmedUserPass), catchupStreamId, catchUp_StartTime, durationMint);

                                }
                                // The grid list and fragment.moviePlaylist each get their own
                                // instance, built from the same arguments.
                                list.add(MovieList.buildMovieInfo( catchUp_Title, catchUp_Description, catchUp_Subtitle , video_fullurl,
                                        fragment.movie.getCardImageUrl(), fragment.movie.getBackgroundImageUrl(), "",0,0,Long.MIN_VALUE,0L));
                                fragment.moviePlaylist.add(MovieList.buildMovieInfo( catchUp_Title, catchUp_Description, catchUp_Subtitle , video_fullurl,
                                        fragment.movie.getCardImageUrl(), fragment.movie.getBackgroundImageUrl(), "",0,0,Long.MIN_VALUE,0L));

                            }
                        }
                        // An empty list posts ShowCatchupErrorTask, and the loop below then adds
                        // nothing.
                        if (list.size() <= 0) {
                            fragment.s().runOnUiThread(new ShowCatchupErrorTask(fragment));
                        }

                        // This branch adds each entry to rowsAdapter directly, in listing order.
                        // The portal branch posts AddItemTask instead.
                        for (int j = 0; j < list.size(); j++) {
                            fragment.rowsAdapter.i(list.get(j));
                        }


                    }



                } else {
                    PortalClient portalClient = PortalClient.getInstance();
                    // re-authorize when the portal session has no token
                    if (portalClient != null && portalClient.getElapsedSincePing() > 1L && TextUtils.isEmpty(portalClient.pingWatchdog())) {
                        // The active VOD profile index is reapplied to the portal client. A
                        // failure posts AuthFailedTask, but the daily requests below still run.
                        int profileIndex = AppPrefs.getActiveVodIndex(fragment.s());
                        if (!PortalClient.applyServiceIndex(fragment.s(), portalClient, profileIndex)) {
                            fragment.s().runOnUiThread(new AuthFailedTask(fragment));
                        }
                    }
                    List list = new ArrayList<>();
                    // In this branch the movie's video URL holds the channel id, which is sent as
                    // ch_id.
                    String categoryId = fragment.movie.getVideoUrl();

                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                    // the last five days, oldest first
                    for (int i = 4; i >= 0; i--) {
                        // A fresh calendar per pass moves back i days from now. For example, i
                        // runs 4, 3, 2, 1, 0, giving five requests that end with today.
                        Calendar myCal = Calendar.getInstance();
                        myCal.add(Calendar.DAY_OF_YEAR, -i);
                        String requiredDate = dateFormat.format(myCal.getTime());
                        // Each day's request is built on the portal's base host and endpoint, and
                        // only the date parameter changes between passes.
                        k.z.a urlBuilder = k.z.g(portalClient.baseHost + portalClient.endpoint).f();
                        urlBuilder.a("type", "epg");
                        urlBuilder.a("action", "get_simple_data_table");
                        urlBuilder.a("ch_id", categoryId);
                        urlBuilder.a("date", requiredDate);
                        urlBuilder.a("JsHttpRequest", "1-xml");
                        f0.a requestBuilder = new f0.a();
                        requestBuilder.j(urlBuilder.b().i);
                        f0 request = requestBuilder.b();
                        TunerApiModels.EpgItem[] epgListArr = null;
                        try {
                            // The call is synchronous. Any failure here or in parsing leaves
                            // epgListArr null, so that day adds nothing and the later days still
                            // run.
                            f_2 call = portalClient.getHttpClient().b(request);
                            k.j0 rsp = ((e_2) call).d();
                            if (rsp.s == 200) {
                                String response;
                                try {
                                    response = rsp.v.p();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    response = null;
                                }
                                TunerApiModels.SvrResponse liveStreamsEpg = null;
                                try {
                                    d.f.e.e0.o excluder = d.f.e.e0.o.t;
                                    d.f.e.x longPolicy = d.f.e.x.DEFAULT;
                                    c_2 namingPolicy = c_2.IDENTITY;
                                    HashMap instanceCreators = new HashMap<>();
                                    ArrayList factories = new ArrayList<>();
                                    ArrayList hierarchyFactories = new ArrayList<>();
                                    d.f.e.y doublePolicy = d.f.e.y.DOUBLE;
                                    d.f.e.y numberPolicy = d.f.e.y.LAZILY_PARSED_NUMBER;
                                    // The portal's adapter factory is the only custom adapter
                                    // registered. It is placed in factories, and allFactories therefore holds
                                    // it as well.
                                    factories.add(portalClient.new ResponseAdapterFactory());
                                    ArrayList allFactories = new ArrayList<>(hierarchyFactories.size() + factories.size() + 3);
                                    allFactories.addAll(factories);
                                    Collections.reverse(allFactories);
                                    ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
                                    Collections.reverse(reversedHierarchyFactories);
                                    allFactories.addAll(reversedHierarchyFactories);
                                    boolean sqlTypesSupported = d.f.e.e0.c0.d_2.a_5;
                                    d.f.e.j_2 gson = new d.f.e.j_2(excluder, namingPolicy, instanceCreators, true, false, false, false, true, true, false, longPolicy, null, 2, 2, factories, hierarchyFactories, allFactories, doublePolicy, numberPolicy);
                                    liveStreamsEpg = gson.e(response, new EpgTypeToken(portalClient).getType());
                                    if (liveStreamsEpg != null) {
                                        // The response's js field is cast to simple_data_epg to
                                        // reach its data array. A failed cast is caught by the
                                        // handler below.
                                        epgListArr = ((TunerApiModels.simple_data_epg) liveStreamsEpg.js).data;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    epgListArr = null;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            epgListArr = null;
                        }
                        if(epgListArr !=null) {
                            int len = epgListArr.length;
                            int index = 0;

                            while (index < len) {
                                TunerApiModels.EpgItem epgItem = epgListArr[index];
                                // Only items whose mark_archive equals "1" become entries. All
                                // others are passed over.
                                if (epgItem.mark_archive.equals("1")) {
                                    String epgTitel = epgItem.name;
                                    String description = epgItem.descr;
                                    // The item's time field is shown as given, ahead of the
                                    // duration in the subtitle.
                                    String endTime = epgItem.time;
                                    String epgDuration = epgItem.duration;
                                    String video_fullurl = "";
                                    int durationMinutes = 0;
                                    // The playback address is a media path built from the item id,
                                    // with the fixed prefix and extension shown.
                                    video_fullurl = "auto /media/" + epgItem.id + ".mpg";
                                    if (!TextUtils.isEmpty(epgDuration)) {
                                        try {
                                            // The duration string is divided by 60 with integer
                                            // division, so "5400" gives 90 and "150" gives 2. An
                                            // empty or non-numeric value keeps 0.
                                            durationMinutes = Integer.valueOf(epgDuration).intValue() / 60;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    list.add(MovieList.buildMovieInfo(epgTitel, description, endTime + " (" + durationMinutes + "m)", video_fullurl,
                                            fragment.movie.getCardImageUrl(), fragment.movie.getBackgroundImageUrl(), "", 0, 0, Long.MIN_VALUE, 0L));
                                    // Unlike the grid entry, the playlist subtitle carries the raw
                                    // duration string, so "5400" shows as "(5400)" rather than
                                    // "(90m)".
                                    fragment.moviePlaylist.add(MovieList.buildMovieInfo(epgTitel, description, endTime + " (" + epgDuration + ")", video_fullurl,
                                            fragment.movie.getCardImageUrl(), fragment.movie.getBackgroundImageUrl(), "", 0, 0, Long.MIN_VALUE, 0L));
                                }
                                index++;
                            }
                        }


                    }
                    // No archived items across all five days posts NoCatchupScheduleTask.
                    if (list.size() <= 0) {
                        fragment.s().runOnUiThread(new NoCatchupScheduleTask(fragment));
                    }
                    for (int j = 0; j < list.size(); j++) {
                        // One AddItemTask is posted per index. Each task reads from this same
                        // list, so the list must not change after posting.
                        fragment.s().runOnUiThread(new AddItemTask(fragment, list, j));
                    }
                }
                // Both branches end here, so the fragment is told loading finished even when an
                // error task was posted.
                fragment.onLoadFinished();
            }


    public CatchupEpgLoader(VerticalGridFragment fragment) {
        this.fragment = fragment;

    }
}
