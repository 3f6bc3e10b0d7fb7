/*
 * Detail screen for one series. a0 reads the Movie from getIntent() extras, the series info and
 * SeasonsEpisodes from the fragment arguments, and portal credentials from intent extras. When a
 * Movie is present it builds an overview row with actions plus one row of episode cards per
 * season, then loads the poster and a background. Episode clicks go to PlaybackClickListener: an
 * avi extension goes to ExternalPlayerLauncher, and anything else opens a dialog whose buttons
 * launch SeriesPlaybackActivity with the episode, the whole playlist and the credentials.
 * favoritesStore is shared with DetailActionListener, RelatedMoviesRefresher and that dialog.
 */
package app.series.playback;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import c.p.v.d2;
import c.p.v.l2;
import c.p.v.o1;
import c.p.v.v0;

import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.R;
import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.model.SeasonsDetail;
import com.solrorio.tuner.model.SeasonsEpisodes;
import com.solrorio.tuner.model.SeriesStreams;
import com.solrorio.tuner.model.TunerApiModels;
import com.solrorio.tuner.vod.model.Movie;
import com.solrorio.tuner.vod.model.MovieList;
import com.solrorio.tuner.vod.model.MoviePlaylist;
import com.solrorio.tuner.vod.series.SeriesPlaybackActivity;

import d.c.a.i_2;
import app.store.ListStore;
import app.vod.ui.WatchedPositionStore;
import tuner.vod.cards.SideInfoCardPresenter;
import app.setup.AppPrefs;
import app.setup.ErrorFragment;
import app.vod.details.MovieDescriptionPresenter;
import app.melbelia.PortalClient;
import app.cache.playlist.ExternalPlayerLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

public class SeriesDetailFragment extends c.p.p.z {


    public static ErrorFragment errorFragment;
    /** the error screen AuthErrorDialogRunnable shows */
    public static ErrorFragment settingsStore;
    public c.p.v.f1 seasonRow;
    /**
     * The overview row comes first, then one f1 row per season that has episodes;
     * RelatedMoviesRefresher walks these rows.
     */
    public c.p.v.f_2 rowsAdapter;
    public c.p.p.b_2 backgroundManager;
    public Drawable backgroundDrawable;
    public DisplayMetrics displayMetrics;
    /**
     * Every episode of every shown season in row order, passed whole to SeriesPlaybackActivity
     * under "MovieList".
     */
    public MoviePlaylist playlist;
    /**
     * Replaced by a fresh adapter for each season, so after a0 it holds only the last built row's
     * episodes.
     */
    public c.p.v.f_2 relatedRowAdapter;
    public c.p.v.j0 heroFragment;
    /**
     * Watched and favorite state, read under movie ids here and in RelatedMoviesRefresher, and
     * under a title-derived key in showMovieOptions.
     */
    public WatchedPositionStore favoritesStore;
    public Uri backgroundUri;

    public c.p.v.r detailsOverview = null;
    public c.p.v.n presenterSelector;

    public Movie movie;
    public SeriesStreams series;
    public SeasonsEpisodes seasonsEpisodes;

    public static ListStore listStore;
    public static ArrayList<IptvService> services = new ArrayList<IptvService>();
    public String host;
    public String username;
    public String password;
    public String macAddress;
    public String token;
    public String macDeviceId;
    public String macSerialNo;
    public int    serviceType;
    public String backgroundUrl;
    /**
     * The series Movie's video URL: 1004 episode URLs are built from it, and the avi path sends it
     * as series_id.
     */
    public String videoUrl;



    public SeriesDetailFragment() {
    }

    @Override
    public void a0(Bundle savedInstanceState) {

        super.a0(savedInstanceState);
        backgroundManager = c.p.p.b_2.c(s());
        backgroundManager.a(s().getWindow());


        Resources res = J();
        // An android.resource URI for the black background drawable, used as the first
        // backgroundUrl and as the fallback whenever loadBackground gets null.
        backgroundUri = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(res.getResourcePackageName(R.drawable.vod_background_black))
                .appendPath(res.getResourceTypeName(R.drawable.vod_background_black))
                .appendPath(res.getResourceEntryName(R.drawable.vod_background_black))
                .build();
        backgroundDrawable = res.getDrawable(R.drawable.vod_background_black, null);

        displayMetrics = new DisplayMetrics();
        // loadBackground sizes its target from these metrics, so they must be filled before its
        // first call.
        s().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        new c.p.p.a0(this);
        favoritesStore = CtvApplication.getSharedInstance(s());
        relatedRowAdapter = new c.p.v.f_2(new SideInfoCardPresenter(s()));



        // Get the Serializable data (details) from the Intent
        movie = (Movie) s().getIntent().getSerializableExtra("Movie");

        Bundle arguments = this.u_2;
        // If no arguments were set, arguments is null and this line throws NullPointerException.
        series = (SeriesStreams) arguments.getSerializable("movieinfo");
        seasonsEpisodes = (SeasonsEpisodes) arguments.getSerializable("seasonsEpisodes");

        listStore = new ListStore(s());
        //Load the saved IPTV Services
        services = listStore.loadIptvServices("Services");
        // The active VOD index must be a valid position in the saved services list, or get()
        // throws IndexOutOfBoundsException; the service type read here selects the 1004 and 1002
        // branches of episode playback.
        int serviceIndex = AppPrefs.getActiveVodIndex(s());
        IptvService service = services.get(serviceIndex);
        serviceType = service.getServiceType();
        // These extras stay null when absent and are forwarded unchanged to SeriesPlaybackActivity
        // by showMovieOptions.
        host = s().getIntent().getStringExtra("host");
        username = s().getIntent().getStringExtra("username");
        password = s().getIntent().getStringExtra("password");
        macAddress = s().getIntent().getStringExtra("macaddress");
        token = s().getIntent().getStringExtra("token");
        macDeviceId = s().getIntent().getStringExtra("macdeviceid");
        macSerialNo = s().getIntent().getStringExtra("macserialno");
        backgroundUrl = backgroundUri.toString();


        // Without a Movie extra nothing below runs: no rows, no poster and no click listener.
        if (movie != null) {
            videoUrl = movie.getVideoUrl();
            presenterSelector = new c.p.v.n();
            rowsAdapter = new c.p.v.f_2(presenterSelector);
            movie.toString();
            Resources resources = J();
            detailsOverview = new c.p.v.r(movie);
            int notvlogo = R.raw.notvlogo;
            Drawable placeholder = c.i.e.a.e(s(), notvlogo);

            String url = movie.getCardImageUrl();
                i_2<Bitmap> requestBuilder;
                // The placeholder goes into the request options, and with a null card URL the
                // request is built from the placeholder drawable (C) instead of a URL (D).
                d.c.a.r.e_2 options = new d.c.a.r.e_2()
                        .i(placeholder)
                        .j(placeholder)
                        .g();
                PosterTarget logoTarget = new PosterTarget(this, placeholder);
                if (url == null) {

                    requestBuilder = d.c.a.b_2.e(this).l().C(placeholder);
                } else {
                    requestBuilder = d.c.a.b_2.e(this).l().D(url);
                }

                requestBuilder
                        .a(options) // Default options
                        .z(logoTarget);
            // Detail Overview Presenter with Actions
            c.p.v.f_2 actionAdapter = new c.p.v.f_2();



            // The trailer action (id 1) is added only for a non-null, non-blank YouTube id.
            if (series != null && series.getYoutube() != null && !series.getYoutube().trim().equals("")) {
                c.p.v.d_2 action = new c.p.v.d_2(1, J().getString(R.string.watch_trailer), "", resources.getDrawable(R.drawable.ic_trailer));
                // Each action is inserted at the current end, so the order is trailer (if any),
                // seasons and episodes (id 3), then the favorites toggle.
                actionAdapter.h(actionAdapter.d_4.size(), action);
            }

            c.p.v.d_2 action = new c.p.v.d_2(3, J().getString(R.string.seasons_episodes), "", null);
            actionAdapter.h(actionAdapter.d_4.size(), action);

            // Add Watchlist action to list
            boolean completed = favoritesStore.isCompleted(movie.getId());
            // Id 8 is offered when favoritesStore already marks the movie completed and id 9
            // otherwise; DetailActionListener calls clear or markCompleted for them.
            if (completed) {
                action = new c.p.v.d_2(8, resources.getString(
                        R.string.vod_remove_from_favorites),
                        null, resources.getDrawable(R.drawable.ic_watchlisted_24));
            } else {
                action = new c.p.v.d_2(9, resources.getString(
                        R.string.vod_add_to_favorites),
                        null, resources.getDrawable(R.drawable.ic_watchlist_add_24));
            }
            actionAdapter.h(actionAdapter.d_4.size(), action);
            detailsOverview.e(actionAdapter);
            // Added to a fresh rowsAdapter before any season row, so the overview stays at index
            // 0.
            rowsAdapter.i(detailsOverview);
            c.p.v.g0 detailsPresenter =
                    new c.p.v.g0(new MovieDescriptionPresenter(), new c.p.v.q());

            detailsPresenter.w = c.i.e.a.d_2.a(s(), R.color.vod_selected_background);
            detailsPresenter.y = true;
            detailsPresenter.s = 0;

            heroFragment = new c.p.v.j0();
            heroFragment.a(s(), "hero");
            detailsPresenter.z = heroFragment;
            detailsPresenter.A = true;

            // Action clicks go to DetailActionListener, which reads movie, series and
            // favoritesStore from this fragment.
            detailsPresenter.v = new DetailActionListener(this);
            // Add detail presenter to our presenter selector
            presenterSelector.c(c.p.v.r.class, detailsPresenter);

            SeasonsEpisodes seasonsData = seasonsEpisodes;
            ArrayList<Movie> seasonEpisodes = new ArrayList<>();
            playlist = new MoviePlaylist();

            HashMap<String, List<Movie>> episodes = new HashMap<String, List<Movie>>();

            // Episode data comes in two layouts: named seasons, each with its own entry in the
            // episode map, or no seasons and a flat map shown as one "Episodes" row.
            if (seasonsData != null && seasonsData.getSeasons() != null && seasonsData.getSeasons().size() > 0) {
                List<SeasonsDetail> seasons = seasonsData.getSeasons();
                int seasonTotal = seasonsData.getSeasons().size();
                int seasonCount = 0;
                for (SeasonsDetail season : seasons) {
                    // Each season starts a fresh adapter so its cards don't mix with the previous
                    // season's row.
                    relatedRowAdapter = new c.p.v.f_2(new SideInfoCardPresenter(s()));
                    // A season is skipped when its name is empty, or when the episode map has no
                    // entry under the string form of its season number.
                    if (season.getName() != null && !season.getName().equals("") && seasonsData.getEpisodes() != null && seasonsData.getEpisodes().get(season.getSeasonNumber().toString()) != null) {
                        // The whole episode map is copied into MovieList again for each season
                        // before setupEpisodes is called with that season.
                        MovieList.setEpisodeList(new HashMap<>(seasonsData.getEpisodes()));
                        List<Movie> movies = MovieList.setupEpisodes(s(), season, movie.getCardImageUrl());
                        if (movies != null && movies.size() > 0) {
                            for (int j = 0; j < movies.size(); j++) {
                                relatedRowAdapter.i(movies.get(j));
                                playlist.add(movies.get(j));
                            }
                            // seasonCount grows only for seasons that produced cards, so header
                            // ids stay 0, 1, 2 and so on even when seasons are skipped.
                            v0 header = new v0(seasonCount, season.getName());
                            seasonRow = new c.p.v.f1(header, relatedRowAdapter);
                            rowsAdapter.i(seasonRow);
                            seasonCount++;
                            String msg = "setupRelatedMovieListRow movie.getSeasonNumber(): " + season.getSeasonNumber();
                        }
                    }

                }
            } else if (seasonsData != null && seasonsData.getEpisodes() != null && seasonsData.getEpisodes().size() > 0) {
                MovieList.setEpisodeList(new HashMap<>(seasonsData.getEpisodes()));
                relatedRowAdapter = new c.p.v.f_2(new SideInfoCardPresenter(s()));
                List<Movie> movies = MovieList.setupEpisodes(s(),null,movie.getCardImageUrl());
                if (movies != null && movies.size() > 0) {
                    for (int j = 0; j < movies.size(); j++) {
                        if (serviceType == 1004) {
                            // Example: with videoUrl 77, the third episode (j = 2) gets 77/1/3,
                            // which PlaybackClickListener later splits back into season 1 and
                            // episode 3.
                            String    episodeUrl = String.format("%s/%s/%s", videoUrl, 1, j + 1);
                            movies.get(j).setVideoUrl(episodeUrl);
                        }

                        // The playlist gets the episodes in the same order as the row.
                        playlist.add(movies.get(j));
                        relatedRowAdapter.i(movies.get(j));
                    }

                    v0 header = new v0(0, "Episodes");
                    seasonRow = new c.p.v.f1(header, relatedRowAdapter);
                    rowsAdapter.i(seasonRow);
                }
            }


            // f1 rows are presented by g1, registered after all rows are in the adapter.
            presenterSelector.c(c.p.v.f1.class, new c.p.v.g1());
            i1(rowsAdapter);
            // The background is the series cover if non-blank, replaced by a random backdrop when
            // the list is non-empty, or otherwise the black resource URI. Example: with 3
            // backdrops, nextInt(3) picks index 0, 1 or 2.
            if (series != null && series.getCover() != null && !series.getCover().trim().equals("")) {
                backgroundUrl = series.getCover().trim();
            }
            if (series != null && series.getBackdropPath() != null) {
                List<String> backDrops = series.getBackdropPath();
                if (backDrops != null && backDrops.size() > 0) {
                    Random random = new Random();
                    int backdropIndex = random.nextInt(backDrops.size());
                    backgroundUrl = backDrops.get(backdropIndex);
                }
            }
            loadBackground(backgroundUrl);

            // Episode card clicks are routed through this listener.
            PlaybackClickListener playbackClickListener = new PlaybackClickListener();
            if (e1 != playbackClickListener) {
                e1 = playbackClickListener;
                if (a1 != null) {
                    a1.e1(playbackClickListener);
                }
            }
        }
    }

    @Override
    public void q0() {
        // Each call posts RelatedMoviesRefresher 100 ms later and reloads the current
        // backgroundUrl.
        super.q0();

        // Refresh Related Movies using Handler
        Handler refreshHandler = new Handler();
        RelatedMoviesRefresher relatedRefresher = new RelatedMoviesRefresher(this);
        refreshHandler.postDelayed(relatedRefresher,100);

        loadBackground(backgroundUrl);
    }

    /**
     * Loads imageUrl into a bitmap target the size of the screen and passes the bitmap to
     * backgroundManager.g; a null URL falls back to the black resource URI, and backgroundDrawable
     * goes into the request options.
     */
    public final void loadBackground(String imageUrl) {

        if (imageUrl == null) {
            imageUrl = backgroundUri.toString();
        }

        d.c.a.r.e_2 options = new d.c.a.r.e_2()
                .b()
                .i(backgroundDrawable)
                .j(backgroundDrawable);
        d.c.a.b_2
                .e(this)
                .l()
                .D(imageUrl)
                .a(options)
                .z(new d.c.a.r.h.g_2(displayMetrics.widthPixels, displayMetrics.heightPixels) {
                   @Override
                    public void c(Object resource, d.c.a.r.i.b_2 glideAnimation) {
                        Bitmap bitmap = (Bitmap) resource;
                        backgroundManager.g(bitmap);
                   }

               });
    }


    /**
     * Handles clicks on episode cards; items that are not Movie are ignored.
     */
    public final class PlaybackClickListener implements o1 {
        public final SeriesDetailFragment fragment = SeriesDetailFragment.this;

        @Override
        public void a(d2.a itemViewHolder, Object item, l2.b_2 rowViewHolder, Object row) {
            if (item instanceof Movie) {

                    Movie movie = (Movie) item;

                    String videoUrl = movie.getVideoUrl();

                    // Any ext containing "avi", after trimming and lowercasing, goes to
                    // ExternalPlayerLauncher with a link built for the service type; every other
                    // episode opens the options dialog.
                    if (movie.getExt().trim().toLowerCase().contains("avi")) {
                        String urlToSend = "";
                        if (serviceType == 1004) {
                            PortalClient probe = PortalClient.getInstance();
                            // The portal is re-pinged only when getElapsedSincePing() exceeds 1;
                            // an empty result re-applies the active service index and posts
                            // AuthErrorDialogRunnable if that fails, and the link below is built
                            // either way.
                            if (probe != null && probe.getElapsedSincePing() > 1) {
                                String pingResult = probe.pingWatchdog();
                                if (TextUtils.isEmpty(pingResult)) {
                                    int idx = AppPrefs.getActiveVodIndex(s());
                                    boolean result = PortalClient.applyServiceIndex(s(),probe,idx);
                                    if (!result) {
                                        s().runOnUiThread(new AuthErrorDialogRunnable(this));
                                    }
                                }
                            }

                            // Example: an episode URL 77/1/3 from a0 yields the tokens 77, 1 and
                            // 3; a missing season or episode part stays an empty string.
                            StringTokenizer tokens = new StringTokenizer(movie.getVideoUrl(), "/");
                            String baseToken = tokens.nextToken();

                            String seasonNum = "";
                            String episodeNum = "";
                            if (tokens.hasMoreTokens())
                                seasonNum = tokens.nextToken();

                            if (tokens.hasMoreTokens())
                                episodeNum = tokens.nextToken();

                            TunerApiModels.SeriesCmd cmd = new TunerApiModels.SeriesCmd();
                            cmd.type = "series";
                            // series_id is this fragment's series URL rather than the token just
                            // read; the JSON of cmd goes through c.z.j0.Q, and createVodLink then
                            // gets that result and the episode number.
                            cmd.series_id = SeriesDetailFragment.this.videoUrl;
                            cmd.season_num = seasonNum;
                            String jsonString = new d.f.e.j_2().j(cmd);
                            String base64 = c.z.j0.Q(jsonString);
                            urlToSend = probe.createVodLink(base64,episodeNum);
                            movie.setVideoUrl(urlToSend);

                        } else if (serviceType == 1002) {
                            urlToSend = movie.getVideoUrl();
                            urlToSend = movie.getVideoUrl();
                            videoUrl = movie.getVideoUrl();
                            // Example: host h, user u, password p, episode URL 55 and ext avi give
                            // h/series/u/p/55.avi.
                            String externalUrl = String.format("%s/series/%s/%s/%s.%s", host, username, password, videoUrl, movie.getExt());
                            movie.setVideoUrl(externalUrl);
                        }
                        // Any other service type sends the episode's URL unchanged.
                        ExternalPlayerLauncher.playMovie(s(), movie);
                        // The player's intent holds the link; the episode keeps its own URL for the next click.
                        movie.setVideoUrl(videoUrl);
                    } else {
                        movie.getVideoUrl();

                        // Every non-avi episode goes through the dialog, whatever the service
                        // type.
                        showMovieOptions(movie);
                    }


            }

        }
    }

    /**
     * Builds one intent for SeriesPlaybackActivity with the episode, the full playlist and the
     * credentials, then shows a cancelable dialog whose buttons depend on the stored watch status.
     * Both play buttons share this intent, and only the from-beginning one adds
     * play=FROMBEGINNING.
     */
    private void showMovieOptions(Movie movie) {
        Intent intent = new Intent(s(), SeriesPlaybackActivity.class);
        intent.putExtra("Movie", movie);
        MoviePlaylist mPlaylist = playlist;
        intent.putExtra("MovieList", mPlaylist);
        intent.putExtra("host",host);
        intent.putExtra("username",username);
        intent.putExtra("password",password);
        intent.putExtra("macaddress",macAddress);
        intent.putExtra("token",token);
        intent.putExtra("macdeviceid",macDeviceId);
        intent.putExtra("macserialno",macSerialNo);
        String movieId = movie.getId();
        long pos = movie.getWatchedPosition();
        AlertDialog.Builder builder = new AlertDialog.Builder(s());
        builder.setCancelable(true);
        builder.setTitle(movie.getTitle());
        String dialogMessage = String.format("%s\n\n%s", movie.getStudio(), movie.getDescription());
        builder.setMessage(dialogMessage);
        builder.setOnCancelListener(new CancelListener(this));
        // Watch status is stored under a key derived from the title
        pos = favoritesStore.getStatus(c.z.j0.B1(movie.getTitle()));
        // Long.MIN_VALUE counts as no stored status and offers only watch and mark-watched; any
        // higher value offers resume, play-from-beginning and mark-unwatched.
        if (pos > Long.MIN_VALUE) {

            builder.setNeutralButton(R.string.vod_resume_play, new PlayClickListener(this,intent));
            builder.setNegativeButton(R.string.vod_play_from_beginning, new BeginningClickListener(this,intent));
            builder.setPositiveButton(R.string.vod_mark_unwatched, new MovieDialogClickListener(this,movie));
        } else {
            builder.setPositiveButton(R.string.watch_1, new PlayFromBeginningListener(this,intent));
            builder.setNegativeButton(R.string.vod_mark_watched, new WatchlistDialogListener(this,movie));
        }


            builder.show();


    }

}
