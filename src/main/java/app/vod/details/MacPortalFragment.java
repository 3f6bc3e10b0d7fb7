/*
 * Shows one category's movies in a child VodGridFragment, with a menu row for search and three
 * watch filters. a0 takes the category's list from MovieActivity's static fields, refreshes the
 * portal session when the watchdog ping comes back empty, and copies the credentials. d0 builds
 * the grid and rowsAdapter, u0 builds the menu, and U starts loadMovies. loadMovies builds the
 * Movie list on a worker thread and posts every adapter change back through postIfCurrent. Each
 * load bumps loadGeneration so that tasks from older loads are dropped; focusing a movie updates
 * the title, description and backdrop.
 */
package app.vod.details;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.n.d.a;
import c.n.d.c0;
import c.n.d.k0;
import c.n.d.m_2;
import c.p.v.d2;
import c.p.v.d3;
import c.p.v.f_2;
import c.p.v.i2;
import c.p.v.l2;
import c.p.v.o1;
import c.p.v.p1;

import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.R;
import com.solrorio.tuner.model.TunerApiModels;
import com.solrorio.tuner.vod.model.Movie;
import com.solrorio.tuner.vod.model.MovieList;
import com.solrorio.tuner.vod.model.MoviePlaylist;
import com.solrorio.tuner.vod.movies.MovieActivity;
import com.solrorio.tuner.vod.movies.MovieDetailsActivity;
import com.solrorio.tuner.vod.movies.MovieSearchActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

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

public class MacPortalFragment extends m_2 {

    public static String sourceTitle;
    public Movie movie = null;
    /**
     * Watch state read by the three filters; a0 takes it from CtvApplication.
     */
    public WatchedPositionStore watchHistory;
    /**
     * Replaced with MovieList.getList() just before the search screen opens.
     */
    public static List<Movie> movieList = new ArrayList<>();
    /**
     * Static and shared by every instance. u0 clears it before building new buttons, and the
     * filter toggle resets the border of every button listed here.
     */
    public static ArrayList<ImageButton> menuButtons = new ArrayList<>();
    public ImageView backgroundImageView = null;
    /**
     * An empty string means no filter. Otherwise it holds the active button's description:
     * "Watchlist", "Continue Watching" or "Watched".
     */
    public String selectedFilter = "";
    public VodGridFragment movieGrid = new VodGridFragment();
    public PaddedGridPresenter gridOptions = new PaddedGridPresenter(2, false);
    public f_2 rowsAdapter;
    public LinearLayout menuItemsLayout, menuHolderLayout;
    /**
     * Copied from PortalClient in a0 and sent to the search screen; they stay null when no client
     * exists.
     */
    public String host, username, password, macAddress, token;
    /**
     * Recreated by each loadMovies; the worker posts through whichever handler this field holds at
     * that moment.
     */
    public Handler handler;
    /**
     * Incremented once per load; a posted change runs only while its own load is still the newest.
     */
    private int loadGeneration;
    public static ErrorFragment errorDialog;
    /**
     * a0 points this at MovieActivity.all itself, and the worker reads its size, so a0 has to run
     * before loadMovies.
     */
    public static ArrayList<TunerApiModels.Vod> vodList;

    /**
     * Renders the title as compact HTML into the videoTitle view found in U; nothing happens when
     * that view is absent.
     */
    public static void setVideoTitle(MacPortalFragment fragment, String title) {
        TextView textView = (TextView) fragment.U.findViewById(R.id.videoTitle);
        if (textView != null) {
            textView.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT));
        }
    }

    /**
     * Takes the category's list and id from MovieActivity's static fields, may refresh the portal
     * session, then copies the credentials; no adapter or view is touched here.
     */
    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);
        vodList = MovieActivity.all;
        sourceTitle = MovieActivity.StudioId;
        String title = MovieActivity.Title;
        MoviePlaylist movieList = new MoviePlaylist();
        watchHistory = CtvApplication.getSharedInstance(s());
        PortalClient refreshClient = PortalClient.getInstance();
        if (refreshClient != null) {
            long ping = refreshClient.getElapsedSincePing();
            // The watchdog is pinged only when getElapsedSincePing returns more than 1. An empty
            // or null reply makes a0 apply the active VOD provider index again.
            if (ping > 1) {
                String result = refreshClient.pingWatchdog();
                if (TextUtils.isEmpty(result)) {
                    int providerIndex = AppPrefs.getActiveVodIndex(s());
                    // If reapplying the provider index fails, the MACSER14 authorization error is
                    // shown on the UI thread, and a0 carries on regardless.
                    if (!PortalClient.applyServiceIndex(s(), refreshClient, providerIndex)) {
                        s().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Any exception while building or committing the error screen is
                                // swallowed, so no error appears.
                                try {
                                    MacPortalFragment.errorDialog = new ErrorFragment();
                                    MacPortalFragment.errorDialog.message = O(R.string.vod_error, "MACSER14", "Authorization failed");
                                    MacPortalFragment.errorDialog.buildLayout();
                                    MacPortalFragment.errorDialog.showError = true;
                                    c0 errManager = s().p();
                                    k0 errTransaction = new a(errManager);
                                    errTransaction.j(android.R.id.content, MacPortalFragment.errorDialog, null);
                                    errTransaction.f();
                                } catch (Exception ignored) {
                                }
                            }
                        });
                    }
                }
            }
        }
        // Read after the refresh step above. With no client, host, username, password, macAddress
        // and token all stay null.
        if (refreshClient != null) {
            host = refreshClient.referer;
            username = refreshClient.login;
            password = refreshClient.password;
            macAddress = refreshClient.macAddress;
            token = refreshClient.token;
        }
    }

    /**
     * Builds the grid: gridOptions gets l(5) and paddingTop 10, the click and selection listeners
     * are attached, and a new rowsAdapter of poster cards is bound to movieGrid. loadMovies clears
     * and fills rowsAdapter, so it must not run before this method.
     */
    @Override
    public View d0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_mac_grid, container, false);
        gridOptions.l(5);
        gridOptions.paddingTop = 10;
        this.movieGrid.setGridPresenter(gridOptions);
        MovieClickListener clickListener = new MovieClickListener();
        // The same click listener goes into movieGrid's gridPresenterViewHolderFactory field and,
        // when movieGrid already has a grid presenter, into that presenter's v field.
        this.movieGrid.gridPresenterViewHolderFactory = clickListener;
        d3 gridPresenter = this.movieGrid.gridPresenter;
        if (gridPresenter != null) {
            gridPresenter.v = clickListener;
        }
        this.movieGrid.userItemSelectedListener = new MovieSelectedListener();

        this.rowsAdapter = new f_2(new PosterCardPresenter());

        // The grid gets the adapter before any movie is loaded; loadMovies binds it again at the
        // end of each load.
        this.movieGrid.rowPresenter = this.rowsAdapter;
        movieGrid.bindGridPresenter();
        c0 fragmentManager = s().p();
        k0 fragmentTransaction = new a(fragmentManager);
        fragmentTransaction.c(R.id.contentContainer, movieGrid);
        fragmentTransaction.f();
        return v;
    }

    /**
     * Drops the backdrop drawable when both the image view and a background exist; t0 repeats the
     * same steps.
     */
    @Override
    public void m0() {
        S = true;
        if (this.backgroundImageView != null) {
            if (this.backgroundImageView.getBackground() != null) {
                this.backgroundImageView.setBackground(null);
            }
        }
    }

    /**
     * Reloads the backdrop only when the movie field is non-null.
     */
    @Override
    public void q0() {
        S = true;

        if (this.movie != null) {
            this.loadBackgroundImage(this.movie.getBackgroundImageUrl());
        }
    }

    @Override
    public void t0() {
        S = true;
        if (this.backgroundImageView != null) {
            if (this.backgroundImageView.getBackground() != null) {
                this.backgroundImageView.setBackground(null);
            }
        }
    }

    /**
     * Starts the first load, which needs the rowsAdapter created in d0.
     */
    @Override
    public void U(Bundle savedInstanceState) {
        S = true;
        loadMovies();

    }

    /**
     * The generation check happens when the posted task runs, not when it is posted. Example: load
     * 1 queues twenty adds, then a filter tap starts load 2 and loadGeneration becomes 2. Each
     * queued add from load 1 compares 1 with 2 and is skipped, so the two lists never mix.
     */
    private void postIfCurrent(final int generation, final Runnable r) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (generation == loadGeneration) r.run();
            }
        });
    }

    public final void loadMovies() {
        // When s() returns null, no load starts and loadGeneration keeps its value.
        if (s() == null) return;
        this.handler = new Handler();
        // Incremented before it is captured, so this load's tasks carry the new number and every
        // older load's pending tasks become stale.
        final int generation = ++loadGeneration;
        // Captured now, so a filter tap while the worker runs affects only the next load, not this
        // one.
        final String filter = this.selectedFilter;
        this.rowsAdapter.j();
        // The list is built off the calling thread; the adapter is changed only by tasks posted
        // through postIfCurrent.
        Thread t = new Thread() {
            public void run() {
                // Read from MovieActivity's static fields when the worker runs, not when
                // loadMovies was called.
                String category = MovieActivity.Title;
                final String mCategoryId = MovieActivity.StudioId;
                List<Movie> tmpList = new ArrayList<>();
                HashMap<String, List<TunerApiModels.Vod>> movieList = new HashMap<String, List<TunerApiModels.Vod>>();
                Gson mGson = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().setLenient().create();
                // The category key is added only when vodList has entries; with an empty list the
                // map stays empty.
                if (MacPortalFragment.vodList.size() > 0) {
                    movieList.put(category, MacPortalFragment.vodList);
                }
                // setupMacMovies runs only after MovieList has been given this single category and
                // its map.
                MovieList.setCategories(new String[]{category});
                MovieList.setMacMovieList(movieList);
                final List<Movie> vodList = MovieList.setupMacMovies(category, host);
                // Queued before any add from this load, so it runs ahead of them on the handler.
                postIfCurrent(generation, new Runnable() {
                    @Override
                    public void run() {
                        MacPortalFragment.this.rowsAdapter.j();
                    }
                });
                // With no filter, every movie is posted as its own add task, in list order.
                if (filter.equals("")) {
                    for (int j = 0; j < vodList.size(); j++) {
                        final Movie movie = vodList.get(j);
                        postIfCurrent(generation, new Runnable() {
                            @Override
                            public void run() {
                                MacPortalFragment.this.rowsAdapter.i(movie);
                            }
                        });
                    }
                } else {
                    for (int j = 0; j < vodList.size(); j++) {
                        final Movie movie = vodList.get(j);
                        // Watchlist keeps only the movies for which watchHistory.isSkipped returns
                        // true for their id.
                        if (filter.equals("Watchlist")) {
                            movie.getId();
                            boolean isListed = MacPortalFragment.this.watchHistory.isSkipped(movie.getId());
                            if (isListed) {
                                postIfCurrent(generation, new Runnable() {
                                    @Override
                                    public void run() {
                                        MacPortalFragment.this.rowsAdapter.i(movie);
                                    }
                                });

                            }
                        } else if (filter.equals("Continue Watching")) {
                            movie.getId();
                            // Continue Watching keeps only movies whose status (the resume position) is more than 0.
                            long pos = MacPortalFragment.this.watchHistory.getStatus(movie.getId());
                            if (pos > 0) {
                                postIfCurrent(generation, new Runnable() {
                                    @Override
                                    public void run() {
                                        MacPortalFragment.this.rowsAdapter.i(movie);
                                    }
                                });
                            }

                        } else if (filter.equals("Watched")) {
                            movie.getId();
                            // Watched keeps only the movies for which watchHistory.isStarted
                            // returns true for their id. A filter text that matches none of the
                            // three branches adds nothing.
                            boolean isWatched = MacPortalFragment.this.watchHistory.isStarted(movie.getId());
                            if (isWatched) {
                                postIfCurrent(generation, new Runnable() {
                                    @Override
                                    public void run() {
                                        MacPortalFragment.this.rowsAdapter.i(movie);
                                    }
                                });

                            }
                        }
                    }
                }
                // Queued after all of this load's adds, so the grid is bound again once the list
                // is complete.
                postIfCurrent(generation, new Runnable() {
                    @Override
                    public void run() {
                        MacPortalFragment.this.movieGrid.rowPresenter = MacPortalFragment.this.rowsAdapter;
                        movieGrid.bindGridPresenter();
                    }
                });
            }
        };
        t.start();
    }

    /**
     * Builds one menu item: a 100-pixel-wide, full-height frame holding an ImageButton whose
     * image, description, click and focus behaviour come from imageName. Returns null when no
     * drawable named after imageName exists.
     */
    public final FrameLayout createMenuButton(final String imageName) {
        int id = -1;
        FrameLayout itemLayout = new FrameLayout(v());
        itemLayout.setLayoutParams(new FrameLayout.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT));
        itemLayout.setPadding(5, 10, 5, 5);
        final ImageButton menuButton = new ImageButton(v());
        // For example, "watched_24" looks up "ic_watched_24", and "watched-24" would look up
        // "ic_watched24" because hyphens are removed.
        String namedImage = "ic_" + imageName.replaceAll("-", "");
        int imageid = v().getResources().getIdentifier(namedImage, "drawable", v().getPackageName());
        // getIdentifier returns 0 for an unknown name, so a missing drawable ends the method
        // before the button is listed or given any listener.
        if (imageid <= 0) {
            return null;
        }
        // The view id is the name's hash code, so two buttons built from the same name share an
        // id.
        menuButton.setId(imageName.hashCode());
        menuButton.setBackground(J().getDrawable(R.drawable.button_border_bottom, null));
        menuButton.setScaleType(ImageView.ScaleType.CENTER);
        menuButton.setAdjustViewBounds(true);
        menuButton.setImageResource(imageid);
        // Every built button is listed here, which lets the toggle below reset all of their
        // borders.
        MacPortalFragment.menuButtons.add(menuButton);

        // Known names map to 0 for search, 1 for watchlist, 2 for continue watching and 3 for
        // watched; any other name leaves -1.
        switch (imageName) {
            case "watchlisted_menu_24":
                id = 1;
                break;
            case "continue_watching_24":
                id = 2;
                break;
            case "watched_24":
                id = 3;
                break;
            case "baseline_search":
                id = 0;
                break;
        }
        int selectedId = id;

        // Unknown image names keep their own name as the description.
        String description = imageName;
        switch (selectedId) {
            case 0:
                description = "Search";
                break;
            case 1:
                description = "Watchlist";
                break;
            case 2:
                description = "Continue Watching";
                break;
            case 3:
                description = "Watched";
                break;
        }
        menuButton.setContentDescription(description);
        // The click maps the description back to an index. 0 opens the search screen; 1 to 3, and
        // any unknown description, reach the toggle in default.
        menuButton.setOnClickListener(v -> {
            String contentDescription = menuButton.getContentDescription().toString();
            String viewDescription = menuButton.getContentDescription().toString();
            int descIndex;
            switch (viewDescription) {
                case "Search":
                    descIndex = 0;
                    break;
                case "Watchlist":
                    descIndex = 1;
                    break;
                case "Continue Watching":
                    descIndex = 2;
                    break;
                case "Watched":
                    descIndex = 3;
                    break;
                default:
                    descIndex = -1;
            }
            switch (descIndex) {
                case 0:
                    // The search screen gets the "MACPORTAL" tag and the credentials copied in a0.
                    Intent intent = new Intent(s(), MovieSearchActivity.class);
                    intent.putExtra("", "MACPORTAL");
                    intent.putExtra("host", MacPortalFragment.this.host);
                    intent.putExtra("username", MacPortalFragment.this.username);
                    intent.putExtra("password", MacPortalFragment.this.password);
                    intent.putExtra("macaddress", MacPortalFragment.this.macAddress);
                    intent.putExtra("token", MacPortalFragment.this.token);
                    try {
                        // If getList throws, the trace is printed, movieList keeps its old value,
                        // and the search screen still opens.
                        MacPortalFragment.movieList = MovieList.getList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    O0(intent);
                    break;
                // Cases 1 to 3 have no break and fall through into default.
                case 1:

                case 2:

                case 3:

                default:
                    // Toggle the filter: selecting the active one clears it.
                    if (MacPortalFragment.this.selectedFilter.equals(contentDescription)) {
                        // Example: with Watchlist active, tapping Watchlist resets the filter to
                        // empty and leaves every border plain. Tapping Watched instead resets all
                        // borders, marks only Watched, and filters by it.
                        for (ImageButton imageButton : MacPortalFragment.menuButtons) {
                            imageButton.setBackground(J().getDrawable(R.drawable.button_border_bottom, null));
                        }
                        MacPortalFragment.this.selectedFilter = "";
                        menuButton.setBackground(J().getDrawable(R.drawable.button_border_bottom, null));

                    } else {
                        for (ImageButton imageButton : MacPortalFragment.menuButtons) {
                            imageButton.setBackground(J().getDrawable(R.drawable.button_border_bottom, null));
                        }
                        MacPortalFragment.this.selectedFilter = contentDescription;
                        menuButton.setBackground(J().getDrawable(R.drawable.button_border_bottom_selected, null));
                    }
                    // Reloading with the new filter bumps loadGeneration, so any adds still queued
                    // from the previous load are dropped.
                    loadMovies();
                    break;
            }
        });
        // While a button has focus, its description appears in the title TextView that u0 gave id
        // 163388767; losing focus clears that text.
        menuButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean gainFocus) {
                String textView1 = menuButton.getContentDescription().toString();
                // If menuHolderLayout has no view with that id, the focus change is ignored.
                TextView textTitle = (TextView) menuHolderLayout.findViewById(163388767);
                if (gainFocus) {
                    if (textTitle != null) {
                        textTitle.setText(textView1);
                    } else {
                        return;
                    }
                } else {
                    if (textTitle != null) {
                        textTitle.setText(null);
                    } else {
                        return;
                    }
                }
            }
        });
        itemLayout.addView(menuButton);
        return itemLayout;
    }

    /**
     * Finds the backdrop and menu layouts, adds the centred title TextView that the focus listener
     * uses, and builds four menu buttons in the order search, watchlist, continue watching,
     * watched.
     */
    @Override
    public void u0(View view, Bundle savedInstanceState) {
        this.backgroundImageView = view.findViewById(R.id.videoBackgroundImageView);
        // Cleared so that the static list holds only the buttons built below, not those of an
        // earlier view.
        MacPortalFragment.menuButtons.clear();
        menuItemsLayout = (LinearLayout) view.findViewById(R.id.menuItems);
        menuHolderLayout = (LinearLayout) view.findViewById(R.id.menuHolder);
        TextView textTitle = new TextView(s());
        // The focus listener looks up this id inside menuHolderLayout.
        textTitle.setId(163388767);
        textTitle.setText("");
        textTitle.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        textTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        menuHolderLayout.addView(textTitle);
        FrameLayout layout;

        // Without a menuItems layout no buttons are built, so search and the filters are
        // unavailable.
        if (menuItemsLayout != null) {
            layout = createMenuButton("baseline_search");
            menuItemsLayout.addView(layout);
            FrameLayout watchlistLayout = createMenuButton("watchlisted_menu_24");
            menuItemsLayout.addView(watchlistLayout);
            FrameLayout continueLayout = createMenuButton("continue_watching_24");
            menuItemsLayout.addView(continueLayout);
            FrameLayout watchedLayout = createMenuButton("watched_24");
            menuItemsLayout.addView(watchedLayout);
        }
    }

    /**
     * Called from q0 and on every selection change, so the backdrop follows the focused movie; the
     * request's result is bound to backgroundImageView.
     */
    public final void loadBackgroundImage(String url) {
        d.c.a.r.a glideRequest = b_2.e(this)
                .n(url)
                .u(d.c.a.n.w.c.l_2.b, new j_2());
        glideRequest.M = true;
        ((i_2) glideRequest).B(this.backgroundImageView);
    }

    /**
     * Opens MovieDetailsActivity with the clicked Movie under the "Movie" extra. The row is cast
     * to i2 before the item check, so a row of another type throws even when the item is not a
     * Movie.
     */
    public final class MovieClickListener implements o1 {
        private MovieClickListener() {
        }

        public void a(d2.a itemViewHolder, Object item, l2.b_2 rowViewHolder, Object row) {
            i2 row1 = (i2) row;
            if (item instanceof Movie) {
                Movie movie = (Movie) item;
                item.toString();
                Intent intent = new Intent(MacPortalFragment.this.s(), MovieDetailsActivity.class);
                intent.putExtra("Movie", movie);
                MacPortalFragment.this.s().startActivity(intent);
            }

        }
    }

    /**
     * For each focused Movie, shows its title and a trimmed description, then loads its backdrop.
     */
    public final class MovieSelectedListener implements p1 {
        private MovieSelectedListener() {
        }

        public void a(d2.a itemViewHolder, Object item, l2.b_2 rowViewHolder, Object row) {
            i2 row1 = (i2) row;
            if (item instanceof Movie) {
                Movie movie = (Movie) item;
                MacPortalFragment.setVideoTitle(MacPortalFragment.this, movie.getTitle());
                String description = movie.getDescription();
                TextView descriptionView = (TextView) MacPortalFragment.this.U.findViewById(R.id.videoDescription);
                // Example: a 400-character description shows its first 350 characters plus "...",
                // 353 characters in all; a description of 350 characters or fewer is shown whole.
                if (descriptionView != null) {
                    // Long descriptions are cut to 350 characters.
                    descriptionView.setText(Html.fromHtml(description.length() > 350
                            ? description.substring(0, 350).concat("...") : description,
                            Html.FROM_HTML_MODE_COMPACT));
                }
                MacPortalFragment.this.loadBackgroundImage(movie.getBackgroundImageUrl());

            }
        }
    }
}
