/*
 * Builds the movie details screen. a0 reads the movie, its info, the related list, the saved
 * services and the connection extras into public fields, and q0 relies on those fields
 * (watchedStore, vodInfo, relatedMovies, videoUrl) to assemble the rows adapter. q0 builds a
 * detail row whose actions depend on the movie's stored watch status, adds a related-movies row
 * when there is a list, and starts two image loads: the card image into BackdropTarget and a
 * background into BackgroundImageTarget. Action clicks go to ActionClickListener and related-card
 * clicks go to ItemClickListener. RelatedMoviesThread fills the related row through the handler
 * that q0 creates.
 */
package app.vod.details;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import c.p.p.u0;
import c.p.v.d2;
import c.p.v.f1;
import c.p.v.g1;
import c.p.v.i2;
import c.p.v.l2;
import c.p.v.o1;
import c.p.v.v0;

import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.R;
import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.model.pojo.VodInfoPojo;
import com.solrorio.tuner.vod.model.Movie;
import com.solrorio.tuner.vod.movies.MovieDetailsActivity;

import d.c.a.i_2;
import d.c.a.r.e_2;

import app.cache.playlist.ExternalPlayerLauncher;
import app.setup.AppPrefs;
import app.store.ListStore;
import app.vod.ui.WatchedPositionStore;
import tuner.vod.cards.PosterCardPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/*
 * MovieDetailsFragment renders the details page for a selected video.
 * Users may start playback of the video from this screen.
 */
public class MovieDetailsFragment extends c.p.p.z {

    public Uri backgroundUri;
    public c.p.v.j0 backgroundManager;
    public Drawable defaultBackground;
    public DisplayMetrics metrics;
    public c.p.p.b_2 backgroundHelper;
    public c.p.v.n presenterSelector;
    public c.p.v.f_2 rowsAdapter;
    public Movie movie;
    /**
     * Stays null until q0 builds it; BackdropTarget later writes the card bitmap into it.
     */
    public c.p.v.r detailsOverview = null;
    public MovieDescriptionPresenter detailsAdapter;
    /**
     * ActionClickListener and RelatedMoviesThread read and change watch status through this field.
     */
    public WatchedPositionStore watchedStore;
    public String videoUrl;
    public VodInfoPojo vodInfo;
    /**
     * RelatedMoviesThread shuffles this list in place, so its order changes once the related row
     * starts loading.
     */
    public List<Movie> relatedMovies;
    /**
     * Static, so each a0 call replaces the list for every instance.
     */
    public static ArrayList<IptvService> services = new ArrayList<IptvService>();
    public String host;
    public String username;
    public String password;
    public String macAddress;
    public String token;
    public String macDeviceId;
    public String macSerialNo;
    /**
     * Created in q0 only when there are related movies, and bound to the thread running q0;
     * RelatedMoviesThread posts row additions through it.
     */
    public Handler handler;
    public static ListStore serviceStore;

    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);

        backgroundHelper = c.p.p.b_2.c(s());
        backgroundHelper.a(s().getWindow());

        Resources res = J();

        // A resource URI for the black background drawable, used as the background URL whenever
        // vodInfo offers no usable image.
        backgroundUri =
                new Uri.Builder()
                        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                        .authority(res.getResourcePackageName(R.drawable.vod_background_black))
                        .appendPath(res.getResourceTypeName(R.drawable.vod_background_black))
                        .appendPath(res.getResourceEntryName(R.drawable.vod_background_black))
                        .build();

        defaultBackground = res.getDrawable(R.drawable.vod_background_black, null);

        metrics = new DisplayMetrics();
        s().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        new c.p.p.a0(this);

        watchedStore = CtvApplication.getSharedInstance(s());

        movie = (Movie) s().getIntent().getSerializableExtra("Movie");
        // vodInfo, relatedMovies and videoUrl come from the u_2 bundle, while the movie and the
        // credentials come from the extras of s()'s intent.
        vodInfo = (VodInfoPojo)this.u_2.getSerializable("movieinfo");
        relatedMovies = (List<Movie>)this.u_2.getSerializable("relatedmovies");
        videoUrl = this.u_2.getString("videourl");

        serviceStore = new ListStore(s());
        services = serviceStore.loadIptvServices("Services");

        // The active index must lie within the loaded service list, or get throws
        // IndexOutOfBoundsException before any extras are read.
        int ActiveIndex = AppPrefs.getActiveVodIndex(s());
        services.get(ActiveIndex).getServiceType();

        // Each value is null when its extra is absent; they are passed on unchanged to playback
        // and to the next details screen.
        host = s().getIntent().getStringExtra("host");
        username = s().getIntent().getStringExtra("username");
        password = s().getIntent().getStringExtra("password");
        macAddress = s().getIntent().getStringExtra("macaddress");
        token = s().getIntent().getStringExtra("token");
        macDeviceId = s().getIntent().getStringExtra("macdeviceid");
        macSerialNo = s().getIntent().getStringExtra("macserialno");
    }

    @Override
    public void q0() {
        super.q0();

        // Without a movie extra nothing is built and the screen stays empty.
        if (movie == null) {
            return;
        }

        // A videoUrl argument replaces the movie's own URL before the movie goes into the detail
        // row and into ActionClickListener's playback intents.
        if (videoUrl != null) {
            movie.setVideoUrl(videoUrl);
        }
        presenterSelector = new c.p.v.n();
        rowsAdapter = new c.p.v.f_2(presenterSelector);
        Resources res = J();

        detailsOverview = new c.p.v.r(movie);

        // The same placeholder serves as the loading and error image for the card and is handed to
        // BackdropTarget for its failure path.
        Drawable placeHolder = c.i.e.a.e(s(), R.raw.notvlogo);
        String backdropUrl = movie.getCardImageUrl();

        e_2 placeholderOptions = new e_2().i(placeHolder).j(placeHolder).g();
        BackdropTarget backdropTarget = new BackdropTarget(this, placeHolder);

        i_2<Bitmap> bmpRequester;
        // With no card URL the request loads the placeholder drawable itself; otherwise the URL is
        // put straight into the request's T field and W is set to true.
        if (backdropUrl == null) {
            bmpRequester = d.c.a.b_2.e(this).l().C(placeHolder);
        } else {
            bmpRequester = d.c.a.b_2.e(this).l();
            bmpRequester.T = backdropUrl;
            bmpRequester.W = true;
        }

        // The placeholder options and BackdropTarget apply in both branches.
        bmpRequester.a(placeholderOptions).z(backdropTarget);

        c.p.v.f_2 actionAdapter = new c.p.v.f_2();

        // The trailer entry (1) appears only when vodInfo exists and its getYoutube() value is
        // non-blank.
        if (vodInfo != null)
            if ((vodInfo.getYoutube() != null ) && (!vodInfo.getYoutube().trim().equals("")))
                actionAdapter.i(new c.p.v.d_2(1L, res.getString(R.string.watch_trailer), "", res.getDrawable(R.drawable.ic_trailer)));

        // A status of 0 or more offers resume (6), play from beginning (7), mark unwatched (8) and
        // mark watched (10). Otherwise play (2) is offered plus the entries the checks below pick.
        // Example: status -3, as ActionClickListener writes for entry 9, fails both this test and
        // the > -3 test, so it gets 2 but not 8.
        if (watchedStore.getStatus(movie.getId()) >= 0){

            actionAdapter.i(new c.p.v.d_2(6L, res.getString(R.string.vod_resume_play), "", res.getDrawable(R.drawable.lb_ic_play)));
            actionAdapter.i(new c.p.v.d_2(7L, res.getString(R.string.vod_play_from_beginning), null, res.getDrawable(R.drawable.lb_ic_replay)));
            actionAdapter.i(new c.p.v.d_2(8L, res.getString(R.string.vod_mark_unwatched), null, res.getDrawable(R.drawable.ic_unwatch)));
            actionAdapter.i(new c.p.v.d_2(10L, res.getString(R.string.vod_mark_watched), null, res.getDrawable(R.drawable.ic_watched_24)));

        }else{
            actionAdapter.i(new c.p.v.d_2(2L, res.getString(R.string.watch_1), "", res.getDrawable(R.drawable.lb_ic_play)));

            if (watchedStore.getStatus(movie.getId())>-3)
                actionAdapter.i(new c.p.v.d_2(8L, res.getString(R.string.vod_mark_unwatched), null, res.getDrawable(R.drawable.ic_unwatch)));

            if (!watchedStore.isStarted(movie.getId()))
                actionAdapter.i(new c.p.v.d_2(10L, res.getString(R.string.vod_mark_watched), null, res.getDrawable(R.drawable.ic_watched_24)));

            // Watch later (9) needs the movie to be neither skipped nor started, and 11 needs it
            // skipped, so at most one of 9 and 11 appears.
            if (!watchedStore.isSkipped(movie.getId()) && !watchedStore.isStarted(movie.getId()))
                actionAdapter.i(new c.p.v.d_2(9L, res.getString(R.string.watch_later), "", res.getDrawable(R.drawable.ic_watchlist_add_24)));

            if (watchedStore.isSkipped(movie.getId()))
                actionAdapter.i(new c.p.v.d_2(11L, res.getString(R.string.vod_remove_from_favorites), "", res.getDrawable(R.drawable.ic_watchlisted_24)));
        }

        // The related entry (3) is added in both branches and always comes last.
        actionAdapter.i(new c.p.v.d_2(3L, res.getString(R.string.related_1), "", res.getDrawable(R.drawable.lb_ic_more)));

        detailsOverview.e(actionAdapter);

        rowsAdapter.i(detailsOverview);

        detailsAdapter = new MovieDescriptionPresenter();

        // The text side comes from MovieDescriptionPresenter, and the image side from
        // LogoPresenter, which draws the row's c drawable.
        c.p.v.g0 detailsPresenter =
                new c.p.v.g0(detailsAdapter, new LogoPresenter());

        c.n.d.p activity = s();
        // Set background color for the selected action/hint text.
        int color = c.i.e.a.d_2.a(activity, R.color.vod_selected_background);
        detailsPresenter.w = color;
        detailsPresenter.y = true;
        detailsPresenter.s = 0;

        backgroundManager = new c.p.v.j0();
        backgroundManager.a(activity, "hero");

        detailsPresenter.z = backgroundManager;
        detailsPresenter.A = false;

        e1();
        // Every action click is routed to ActionClickListener, with this fragment as its source of
        // state.
        detailsPresenter.v = new ActionClickListener(this);

        presenterSelector.c(c.p.v.r.class, detailsPresenter);

        // Related movies presentation

        Movie movie = this.movie;
        movie.getStudio();

        String[] releated_movies = {N(R.string.related_movies)};

        // The related row, its handler and the thread exist only for a non-empty list; the adapter
        // starts empty and the thread fills it.
        if ((this.relatedMovies != null) && (this.relatedMovies.size()>0)) {

            c.p.v.f_2 relatedMoviesAdapter = new c.p.v.f_2(new PosterCardPresenter());

            v0 header = new v0(0L, releated_movies[0]);
            rowsAdapter.i(new f1(header, relatedMoviesAdapter));
            presenterSelector.c(f1.class, new g1());

            handler = new Handler();
            RelatedMoviesThread relatedMoviesThread = new RelatedMoviesThread(this, relatedMoviesAdapter);
            relatedMoviesThread.start();
        }

        i1(rowsAdapter);

        // Get the background image for pictures

        String Bgimage_url = backgroundUri.toString();

        // The background URL starts as the resource URI. It is replaced by a non-blank
        // getMovieImage(), and then by a random backdrop whenever getBackdropPath() is non-empty,
        // so backdrops win. Example: with three backdrops, nextInt(3) picks index 0, 1 or 2 and
        // the movie image is not used.
        if (vodInfo != null)
            if (vodInfo.getMovieImage() != null)
                if (!vodInfo.getMovieImage().trim().toString().equals(""))
                    Bgimage_url = vodInfo.getMovieImage().toString().trim();

        List<String> backDrops;
        if (vodInfo != null)
            if ((backDrops = vodInfo.getBackdropPath()) != null )
                if (backDrops.size() > 0) {
                    int index = new Random().nextInt(backDrops.size());
                    Bgimage_url = backDrops.get(index);
                }

        // A null backdrop entry falls back to the resource URI.
        if (Bgimage_url == null)
            Bgimage_url = backgroundUri.toString();

        // defaultBackground, loaded in a0 from the same black drawable, is both the loading and
        // the error image, so a failed download still shows it.
        e_2 options = new e_2()
                .b()
                .i(defaultBackground)
                .j(defaultBackground);

        i_2<Bitmap> bgRequester = d.c.a.b_2.e(this).l();
        bgRequester.D(Bgimage_url);
        // The target receives the display width and height measured in a0.
        bgRequester.a(options).z(new BackgroundImageTarget(this, metrics.widthPixels, metrics.heightPixels));

        // Set the item click listener, also on the rows fragment when it exists
        ItemClickListener itemClickListener = new ItemClickListener(null);
        // A freshly created listener is never the same reference as the current e1, so this always
        // installs it and hands it to a1 when a1 is non-null.
        if (e1 != itemClickListener) {
            e1 = itemClickListener;
            u0 rowsFragment = this.a1;
            if (rowsFragment != null) {
                rowsFragment.e1(itemClickListener);
            }
        }
    }

    /**
     * Shows the detail row's c drawable in an image view with a fixed size taken from
     * detail_thumb_width and detail_thumb_height.
     */
    public static class LogoPresenter extends c.p.v.q {

        @Override
        public void c(d2.a vh, Object item) {
            c.p.v.r row = (c.p.v.r) item;
            ((ImageView) vh.o_2).setImageDrawable(row.c);
            c.p.v.q.a logoHolder = (LogoPresenter.LogoViewHolder) vh;
            // Let the parent presenter know the logo image is bound
            if (j(row)) {
                logoHolder.p.D(logoHolder.q);
            }
        }

        @Override
        public d2.a d(ViewGroup parent) {
            ImageView imageView = (ImageView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lb_fullwidth_details_overview_logo, parent, false);
            Resources res = parent.getResources();
            int width = res.getDimensionPixelSize(R.dimen.detail_thumb_width);
            int height = res.getDimensionPixelSize(R.dimen.detail_thumb_height);
            imageView.setLayoutParams(new ViewGroup.MarginLayoutParams(width, height));
            // FIT_CENTER scales the image into that fixed box while keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return new LogoPresenter.LogoViewHolder(imageView);
        }

        public static class LogoViewHolder extends c.p.v.q.a {
            public LogoViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Handles clicks on related-movie cards; items that are not Movie instances are ignored.
     */
    public final class ItemClickListener implements o1 {

        /**
         * The argument is not stored, so passing null changes nothing.
         */
        public ItemClickListener(BackgroundImageTarget target) {}

        @Override
        public void a(d2.a itemViewHolder, Object item, l2.b_2 rowViewHolder, Object row) {

            i2 clickedRow = (i2)row;

            if (item instanceof Movie) {

                item.toString();
                Movie movie = (Movie) item;

                // getExt() must be non-null. After trimming and lowercasing, any extension
                // containing "avi" goes to ExternalPlayerLauncher.playMovie; for example " AVI "
                // becomes "avi" and matches.
                if (movie.getExt().trim().toLowerCase().contains("avi")) {

                    ExternalPlayerLauncher.playMovie(s(), movie);

                }else {
                    // Other movies open a new MovieDetailsActivity carrying the same connection
                    // extras this screen received, token included, so the next page can build its
                    // own actions and playback.
                    Intent intent = new Intent(s(), MovieDetailsActivity.class);
                    intent.putExtra("Movie", movie);

                    intent.putExtra("host", host);
                    intent.putExtra("username", username);
                    intent.putExtra("password", password);
                    intent.putExtra("macaddress", macAddress);
                    intent.putExtra("token", token);
                    intent.putExtra("macdeviceid", macDeviceId);
                    intent.putExtra("macserialno", macSerialNo);

                    s().startActivity(intent);
                }
            }
        }
    }
}
