/*
 * Shows the series of the category chosen in SeriesActivity as a grid of poster cards in a
 * VodGridFragment, with a row of menu buttons for search and a watchlist filter. a0 takes the
 * category's Vod list from SeriesActivity and the session fields from PortalClient. d0 wires the
 * grid presenter, the click and selection listeners and the f_2 adapter, u0 builds the menu, and U
 * starts loadMovies. loadMovies turns the Vods into Movie objects on a worker thread and posts the
 * adapter changes back through a Handler. Selecting a card fills in the title, description and
 * background, and clicking one opens SeriesDetailsActivity.
 */
package app.series.playback;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.p.v.d2;
import c.p.v.d3;
import c.p.v.f_2;
import c.p.v.l2;
import c.p.v.o1;
import c.p.v.p1;

import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.R;
import com.solrorio.tuner.model.TunerApiModels.Vod;
import com.solrorio.tuner.vod.model.Movie;
import com.solrorio.tuner.vod.model.MovieList;
import com.solrorio.tuner.vod.model.MoviePlaylist;
import com.solrorio.tuner.vod.series.SeriesActivity;
import com.solrorio.tuner.vod.series.SeriesDetailsActivity;
import com.solrorio.tuner.vod.series.SeriesSearchActivity;
import com.google.gson.Gson;

import d.c.a.b_2;
import d.c.a.i_2;
import d.c.a.n.w.c.j_2;
import app.vod.ui.VodGridFragment;
import app.vod.ui.WatchedPositionStore;
import app.melbelia.PortalClient;
import app.setup.AppPrefs;
import app.setup.ErrorFragment;
import tuner.vod.cards.PaddedGridPresenter;
import tuner.vod.cards.PosterCardPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MacGridFragment extends c.n.d.m_2 {

    /**
     * Static, so every instance shares it; a0 sets it from SeriesActivity.categoryId.
     */
    public static String seriesName;
    /**
     * Shared Vod list of the current category, set in a0 and read by the loadMovies worker; when
     * it is empty, the category gets no entry in the map.
     */
    public static ArrayList<Vod> seriesVods;
    /**
     * Refreshed from MovieList.getList() when Search is clicked, and keeps its earlier contents if
     * that call throws.
     */
    public static List<Movie> movieList = new ArrayList<>();
    /**
     * Every button made by createMenuButton; each filter toggle resets all their backgrounds, and
     * u0 empties the list.
     */
    public static ArrayList<ImageButton> menuButtons = new ArrayList<>();
    public Movie selectedMovie = null;
    /**
     * Holds the MACSER14 error fragment built in a0 when re-authorization fails.
     */
    public static ErrorFragment errorFragment;
    /**
     * Replaced on each loadMovies call, and the worker thread posts through it.
     */
    public Handler handler;
    public f_2 rowsAdapter;
    public VodGridFragment movieFragment;
    public ImageView backgroundImageView = null;
    /**
     * Labels of toggled menu buttons, such as "Watchlist"; when it is empty, loadMovies shows
     * every movie.
     */
    public List<String> selectedFilters = new ArrayList<>();
    /**
     * Host, credentials, device values and token are copied from PortalClient in a0 and sent to
     * SeriesSearchActivity as intent extras.
     */
    public String host;
    public String username;
    public String password;
    public String macAddress;
    public String macDeviceId;
    public String macSerialNo;
    public WatchedPositionStore watchlistStore;
    public LinearLayout menuItemsLayout;
    public LinearLayout menuHolderLayout;
    public String token;
    /**
     * Counts loadMovies calls; a post that carries an older count skips its adapter change.
     */
    private int loadGeneration;

    public MacGridFragment() {
        this.movieFragment = new VodGridFragment();
    }

    /**
     * Starts the first load; loadMovies does nothing while s() returns null.
     */
    @Override
    public void U(Bundle savedInstanceState) {
        S = true;
        loadMovies();
    }

    /**
     * Parses title as HTML into the videoTitle view found under context.U, and does nothing if
     * that view is missing.
     */
    public static void setVideoTitle(MacGridFragment context, String title) {
        TextView videoTitle = context.U.findViewById(com.solrorio.tuner.R.id.videoTitle);
        if (videoTitle != null) {
            videoTitle.setText(Html.fromHtml(title, 63));
        }
    }

    /**
     * Called from q0 and MovieSelectedListener with a Movie's background URL; the request is aimed
     * at backgroundImageView.
     */
    public final void loadBackgroundImage(String url) {
        d.c.a.r.a request = b_2.e(this).n(url).u(d.c.a.n.w.c.l_2.b, new j_2());
        request.M = true;
        ((i_2) request).B(backgroundImageView);
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);

        // Both are static copies, and the loadMovies worker thread reads them.
        seriesVods = SeriesActivity.seriesList;
        seriesName = SeriesActivity.categoryId;

        String categoryTitle = SeriesActivity.categoryTitle;

        new MoviePlaylist();

        this.watchlistStore = CtvApplication.getSharedInstance(s());

        PortalClient pc = PortalClient.getInstance();
        // Re-authorize against the active VOD service when the portal session has gone stale
        if (pc != null && pc.getElapsedSincePing() > 1L && TextUtils.isEmpty(pc.pingWatchdog())) {
            // This runs only when pc is non-null, getElapsedSincePing() exceeds 1 and
            // pingWatchdog() returns null or an empty string; then the active VOD index from
            // AppPrefs is applied again.
            int vodSeriesIndex = AppPrefs.getActiveVodIndex(s());
            if (!PortalClient.applyServiceIndex(s(), pc, vodSeriesIndex)) {
                // If applying the index fails, the MACSER14 error fragment is built and attached
                // through runOnUiThread, and it is also stored in the static errorFragment.
                s().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ErrorFragment error = new ErrorFragment();
                            MacGridFragment.errorFragment = error;
                            error.message = MacGridFragment.this.O(R.string.vod_error, "MACSER14",
                                    "Authorization failed");
                            error.display();
                            MacGridFragment.errorFragment.showError = true;
                            c.n.d.c0 fm = MacGridFragment.this.s().p();
                            c.n.d.k0 ft = new c.n.d.a(fm);
                            ft.j(android.R.id.content, MacGridFragment.errorFragment, null);
                            ft.f();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }

        // These session values are what the Search button forwards as intent extras.
        this.host = pc.referer;
        this.username = pc.login;
        this.password = pc.password;
        this.macAddress = pc.macAddress;
        this.macDeviceId = pc.deviceId;
        this.macSerialNo = pc.serialNumber;
        this.token = pc.token;
    }

    @Override
    public View d0(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(com.solrorio.tuner.R.layout.fragment_mac_grid, container, false);

        // The grid presenter gets padding 5 through l, and a top padding of 5 + 5 = 10.
        PaddedGridPresenter gridPresenter = new PaddedGridPresenter(2, false);
        int padding = 5;
        gridPresenter.l(padding);
        gridPresenter.paddingTop = padding + 5;
        movieFragment.setGridPresenter(gridPresenter);

        // The same click listener goes to the factory field and, if a grid presenter already
        // exists, to its v field.
        MovieClickListener clickListener = new MovieClickListener();
        movieFragment.gridPresenterViewHolderFactory = clickListener;
        d3 presenter = movieFragment.gridPresenter;
        if (presenter != null) {
            presenter.v = clickListener;
        }
        // rowPresenter must be set before bindGridPresenter is called; the adapter draws cards
        // with PosterCardPresenter.
        movieFragment.userItemSelectedListener = new MovieSelectedListener();
        rowsAdapter = new f_2(new PosterCardPresenter());
        movieFragment.rowPresenter = rowsAdapter;
        movieFragment.bindGridPresenter();

        // movieFragment is passed with R.id.contentContainer to c on a c.n.d.a built from s().p(),
        // and then f() is called.
        c.n.d.c0 fm = s().p();
        c.n.d.k0 ft = new c.n.d.a(fm);
        ft.c(com.solrorio.tuner.R.id.contentContainer, movieFragment);
        ft.f();
        return root;
    }

    /**
     * Drops the background drawable, as t0 does, while q0 reloads the image of selectedMovie when
     * one is set.
     */
    @Override
    public void m0() {
        S = true;
        if (backgroundImageView != null && backgroundImageView.getBackground() != null) {
            backgroundImageView.setBackground(null);
        }

    }

    @Override
    public void q0() {
        S = true;
        if (selectedMovie != null) {
            loadBackgroundImage(selectedMovie.getBackgroundImageUrl());
        }
    }

    @Override
    public void t0() {
        S = true;
        if (backgroundImageView != null && backgroundImageView.getBackground() != null) {
            backgroundImageView.setBackground(null);
        }
    }

    public final void loadMovies() {
        // Without s() nothing loads, and loadGeneration keeps its value.
        if (s() == null) {
            return;
        }

        // A new Handler binds to the calling thread's Looper, so every posted step runs on that
        // thread in the order it was posted.
        handler = new Handler();
        // Each call takes a new generation. For example, two quick filter clicks start loads 1 and
        // 2; when load 1's posts run, loadGeneration is already 2, so they change nothing.
        final int generation = ++loadGeneration;
        Thread t = new Thread() {
            public void run() {
                String categoryTitle = SeriesActivity.categoryTitle;
                String categoryId = SeriesActivity.categoryId;

                new ArrayList<>();
                HashMap<String, List<Vod>> map = new HashMap<>();
                new Gson();
                // With an empty seriesVods, the map gets no entry for categoryTitle.
                if (MacGridFragment.seriesVods.size() > 0) {
                    map.put(categoryTitle, MacGridFragment.seriesVods);
                }

                MovieList.setCategories(new String[]{categoryTitle});
                MovieList.setMacMovieList(map);

                // Built from the single category set just above and from host.
                List<Movie> list = MovieList.setupMacMovies(categoryTitle, host);
                // Posted before any i(movie) call, and the Handler runs posts in order, so j()
                // runs first for each current load.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (generation == loadGeneration) {
                            rowsAdapter.j();
                        }
                    }
                });

                // With no filters, every movie is queued. With filters, a movie is queued only if
                // "Watchlist" is among them and watchlistStore.isCompleted gives true for its id;
                // other labels alone queue nothing.
                if (selectedFilters.size() == 0) {
                    for (int j = 0; j < list.size(); j++) {
                        Movie movie = list.get(j);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (generation == loadGeneration) {
                                    rowsAdapter.i(movie);
                                }
                            }
                        });
                    }
                } else {
                    for (int j = 0; j < list.size(); j++) {
                        if (selectedFilters.contains("Watchlist")) {
                            Movie movie = list.get(j);
                            movie.getId();
                            if (watchlistStore.isCompleted(movie.getId()) == true) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (generation == loadGeneration) {
                                            rowsAdapter.i(movie);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }

                // This last post has no generation check, so every load, old or new, rebinds
                // movieFragment to rowsAdapter.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        movieFragment.rowPresenter = rowsAdapter;
                        movieFragment.bindGridPresenter();
                    }
                });
            }
        };
        t.start();
    }

    public final FrameLayout createMenuButton(String drawableName) {
        FrameLayout menuButtonLayout = new FrameLayout(v());
        menuButtonLayout.setLayoutParams(new FrameLayout.LayoutParams(100, FrameLayout.LayoutParams.MATCH_PARENT));
        menuButtonLayout.setPadding(5,10,5,5);
        ImageButton button = new ImageButton(v());

        // Looks up the drawable "ic_" plus drawableName with hyphens removed, so "baseline_search"
        // gives ic_baseline_search; the method returns null when no such drawable exists, before
        // the button is registered.
        int drawableResourceId = this.v().getResources().getIdentifier(new StringBuilder().append("ic_").append(drawableName.replaceAll("-", "")).toString(), "drawable", v().getPackageName());

        if (drawableResourceId <= 0) {
            return null;
        }

        // The id comes from the name's hashCode, and the button joins the static menuButtons list.
        button.setId(drawableName.hashCode());
        button.setBackground(this.J().getDrawable(R.drawable.button_border_bottom, null));
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setAdjustViewBounds(true);
        button.setImageResource(drawableResourceId);
        menuButtons.add(button);
        String contentDescription = drawableName;
        // Known names map to the labels the click handler switches on; any other name keeps its
        // raw text and falls to the filter-toggle branch.
        switch (drawableName) {
            case "baseline_search":
                contentDescription="Search";
                break;
            case "watchlisted_menu_24":
                contentDescription="Watchlist";
                break;
            case "continue_watching_24":
                contentDescription="Continue Watching";
                break;
        }

        button.setContentDescription(contentDescription);

        // Search opens SeriesSearchActivity with the session fields as extras, while every other
        // label toggles itself in selectedFilters and reloads.
        button.setOnClickListener(v -> {
            String name = button.getContentDescription().toString();
            switch (button.getContentDescription().toString()) {
                case "Search": {
                    Intent intent = new Intent(s(), SeriesSearchActivity.class);
                    intent.putExtra("", "MACPORTAL");
                    intent.putExtra("host", host);
                    intent.putExtra("username", username);
                    intent.putExtra("password", password);
                    intent.putExtra("macaddress", macAddress);
                    intent.putExtra("macdeviceid", macDeviceId);
                    intent.putExtra("macserialno", macSerialNo);
                    intent.putExtra("token", token);
                    try {
                        // If getList throws, the stack trace is printed and movieList keeps its
                        // earlier value.
                        movieList = MovieList.getList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    new StringBuilder().append("### MOVIELIST: ").append(movieList).toString();
                    MacGridFragment.this.O0(intent);
                    break;
                }
                case "Watchlist":
                case "Continue Watching":
                default: {
                    // Toggle the filter and reload the grid
                    if (selectedFilters.contains(name)) {
                        // For a filter that is already active, all buttons go back to the plain
                        // border and the label is removed.
                        for (ImageButton m : menuButtons) {
                            m.setBackground(J().getDrawable(R.drawable.button_border_bottom, null));
                        }
                        selectedFilters.remove(name);
                        button.setBackground(J().getDrawable(R.drawable.button_border_bottom, null));
                        loadMovies();
                        break;
                    }
                    // When a filter is switched on, all buttons revert first, then only this one
                    // gets the selected border; labels added earlier stay in selectedFilters.
                    for (ImageButton m : menuButtons) {
                        m.setBackground(J().getDrawable(R.drawable.button_border_bottom, null));
                    }
                    selectedFilters.add(name);
                    button.setBackground(J().getDrawable(R.drawable.button_border_bottom_selected, null));
                    loadMovies();
                    break;
                }
            }
        });
        // While the button has focus, its label shows in the text view with id 163388767 that u0
        // adds; losing focus clears that view, and nothing happens if the view is missing.
        button.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String text = button.getContentDescription().toString();
                TextView textView = menuHolderLayout.findViewById(163388767);
                if (hasFocus) {
                    if (textView == null) {
                        return;
                    }
                } else if (textView == null) {
                    return;
                } else {
                    text = null;
                }
                textView.setText(text);
            }
        });
        menuButtonLayout.addView(button);

        return menuButtonLayout;
    }

    @Override
    public void u0(View view, Bundle savedInstanceState) {
        this.backgroundImageView = view.findViewById(com.solrorio.tuner.R.id.videoBackgroundImageView);
        // menuButtons is static, so it is emptied before this view's buttons are made.
        menuButtons.clear();
        this.menuItemsLayout = (LinearLayout) view.findViewById(com.solrorio.tuner.R.id.menuItems);
        this.menuHolderLayout = view.findViewById(com.solrorio.tuner.R.id.menuHolder);
        // Label showing the name of the focused menu button
        TextView description = new TextView(this.s());
        // The focus listeners from createMenuButton find this label by this id.
        description.setId(163388767);
        LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        descriptionParams.setMargins(0, 5, 10, 10);
        description.setText("");
        description.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        description.setGravity(1);
        this.menuHolderLayout.addView(description);

        // Only the search and watchlist buttons are created here.
        if (this.menuItemsLayout != null) {
            FrameLayout searchButtonLayout = createMenuButton("baseline_search");
            this.menuItemsLayout.addView(searchButtonLayout);

            FrameLayout watchlistButtonLayout = createMenuButton("watchlisted_menu_24");
            this.menuItemsLayout.addView(watchlistButtonLayout);
        }

    }

    /**
     * Ignores items that are not Movies; for a Movie it updates the title, the description and the
     * background image.
     */
    public final class MovieSelectedListener implements p1 {
        @Override
        public void a(d2.a itemViewHolder, Object item, l2.b_2 rowViewHolder, Object row) {
            if (!(item instanceof Movie)) {
                return;
            }
            Movie movie = (Movie)item;
            MacGridFragment.setVideoTitle(MacGridFragment.this, movie.getTitle());
            String selected = movie.getDescription();
            TextView videoDescription = MacGridFragment.this.U.findViewById(com.solrorio.tuner.R.id.videoDescription);
            // For example, a 500-character description shows its first 350 characters plus "...",
            // 353 in all; both forms are parsed as HTML.
            if (videoDescription != null) {
                // Long descriptions are cut to 350 characters
                videoDescription.setText(Html.fromHtml(selected.length() > 350 ? selected.substring(0, 350).concat("...")
                        : selected, 63));
            }
            MacGridFragment.this.loadBackgroundImage(movie.getBackgroundImageUrl());
        }
    }

    /**
     * Ignores items that are not Movies, and opens SeriesDetailsActivity with the Movie under the
     * "Movie" extra, which compiles only because Movie is Parcelable or Serializable.
     */
    public final class MovieClickListener implements o1 {
        @Override
        public void a(d2.a itemViewHolder, Object item, l2.b_2 rowViewHolder, Object row) {
            if (!(item instanceof Movie)) {
                return;
            }
            Movie movie = (Movie)item;
            item.toString();
            Intent intent = new Intent(MacGridFragment.this.s(), SeriesDetailsActivity.class);
            intent.putExtra("Movie", movie);
            MacGridFragment.this.s().startActivity(intent);
        }

    }
}
