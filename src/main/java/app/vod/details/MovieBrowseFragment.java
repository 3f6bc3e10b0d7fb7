/*
 * Builds a leanback browse screen of movies for the active VOD service, which is either an Xtream
 * Codes panel (type 1002) or a MAC portal (type 1004) chosen from the stored IPTV services.
 * onCreate copies that service's connection values into fields, fetches categories and streams,
 * and stores them in MovieList grouped by category name. buildCategoryRows then turns each
 * non-empty category into a row. On every start, loadMovieRows sorts the movies by watch status
 * into Watchlist, Continue Watching and Watched rows kept at the top. The connection values sit in
 * static fields, which the click listeners and SearchClickListener read when they start other
 * activities.
 */
package app.vod.details;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import c.p.p.r0;

import app.setup.AppPrefs;
import app.setup.ErrorFragment;
import app.store.ListStore;
import app.melbelia.PortalClient;
import app.melbelia.XtreamPanelClient;
import app.vod.ui.WatchedPositionStore;
import tuner.vod.cards.PosterCardPresenter;

import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.R;
import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.model.TunerApiModels;
import com.solrorio.tuner.model.pojo.PanelMoviePojo;
import com.solrorio.tuner.model.pojo.VodStreamsPojo;
import com.solrorio.tuner.vod.model.Movie;
import com.solrorio.tuner.vod.model.MovieList;
import com.solrorio.tuner.vod.movies.MovieDetailsActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MovieBrowseFragment extends BrowseSupportFragment {
    /**
     * Card adapters for the three watch-status rows; loadMovieRows clears and refills them on
     * every start.
     */
    public ArrayObjectAdapter watchlistAdapter;
    public ArrayObjectAdapter continueAdapter;
    public ArrayObjectAdapter watchedAdapter;
    /**
     * Each row object is created once, so loadMovieRows can find it in rowsAdapter by identity and
     * add or remove it without making duplicates.
     */
    public ListRow watchlistRowEntry;
    public ListRow continueRowEntry;
    public ListRow watchedRowEntry;

    /**
     * Gives each movie's watch status by id: 0 or more sends it to Continue Watching, -2 to
     * Watched, -3 to Watchlist, and any other value to no status row.
     */
    public WatchedPositionStore watchHistory = null;

    /**
     * Auth value from the MAC portal's user info, or null for Xtream Codes; it is passed on to the
     * details and search screens.
     */
    public String token;
    public String backgroundImageUrl;

    /**
     * Top-level row list, with the status rows first and then one row per category;
     * buildCategoryRows installs it as the browse adapter.
     */
    public ArrayObjectAdapter rowsAdapter;

    public String watchlistTitle = "Watchlist";
    public String continueTitle = "Continue Watching";
    public String watchedTitle = "Watched";

    /**
     * Set to XCODES or MACPORTAL in onCreate; it stays null when no service is active, and then
     * onStart loads no status rows.
     */
    public String providerType;
    /**
     * Static, so the values from the latest onCreate are shared by all instances and read by
     * SearchClickListener and ItemClickListener.
     */
    public static String serverUrl;
    public String playlistUrl;
    public String portalUrl;
    public static String macAddress;
    public static String username;
    public static String password;

    public static ListStore serviceStore = null;
    public static ArrayList<IptvService> services = new ArrayList<IptvService>();

    public static ErrorFragment errorFragment;
    /**
     * SearchClickListener fills this just before it opens the search screen.
     */
    public static List<Movie> allMovies = new ArrayList<>();

    public MovieBrowseFragment() {
        new Handler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        errorFragment = new ErrorFragment();

        watchHistory = CtvApplication.getSharedInstance(getActivity());

        serviceStore = new ListStore(getActivity());
        // Services list stored under the key Services; the active VOD index below points into it.
        services = serviceStore.loadIptvServices("Services");

        new r0();
        rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());

        PosterCardPresenter cardPresenter = new PosterCardPresenter();

        // All three status adapters share one presenter, so cards look the same in every status
        // row.
        watchlistAdapter = new ArrayObjectAdapter(cardPresenter);
        continueAdapter = new ArrayObjectAdapter(cardPresenter);
        watchedAdapter = new ArrayObjectAdapter(cardPresenter);

        getResources();

        // Each Row will use the card presenter
        final HeaderItem watchlistplaylist = new HeaderItem(watchlistTitle);
        watchlistRowEntry = new ListRow(watchlistplaylist, watchlistAdapter);

        final HeaderItem continuePlaylist = new HeaderItem(continueTitle);
        continueRowEntry = new ListRow(continuePlaylist, continueAdapter);

        final HeaderItem watchedplaylist = new HeaderItem(watchedTitle);
        watchedRowEntry = new ListRow(watchedplaylist, watchedAdapter);

        //Initialize State variables
        int serviceIndex = AppPrefs.getActiveVodIndex(getActivity());
        // An index of -1 means no active VOD service; type 0 then matches neither loading branch,
        // so only the title, colors and listeners get set.
        int serviceType = serviceIndex > -1 ? services.get(serviceIndex).getServiceType() : 0;

        if(serviceIndex > -1) {
            String serviceName = services.get(serviceIndex).getServiceName();
            // Xtream Codes needs only server, username and password; the MAC fields are set to
            // null so static values from an earlier MAC service do not reach the intents.
            if (serviceType == 1002) {
                serverUrl = services.get(serviceIndex).getXcServerUrl();
                username = services.get(serviceIndex).getXcUsername();
                password = services.get(serviceIndex).getXcPassword();
                macAddress = null;
                token = null;
                providerType = "XCODES";
            }
            else if(serviceType == 1004) {
                // MAC portal services also carry a MAC address, the auth value from user info and
                // a playlist URL; portalUrl copies serverUrl so search can look up movies later.
                serverUrl = services.get(serviceIndex).getXcServerUrl();
                username = services.get(serviceIndex).getXcUsername();
                password = services.get(serviceIndex).getXcPassword();
                macAddress = services.get(serviceIndex).getMacAddress();
                token = services.get(serviceIndex).getUserInfo().auth;
                providerType = "MACPORTAL";
                portalUrl = serverUrl;
                playlistUrl = services.get(serviceIndex).getPlaylistUrl();
                providerType = "MACPORTAL";
                portalUrl = serverUrl;
             }
        }

        // Labeled block, so a failed MAC reauthorization can break straight to the screen setup
        // after the loading branches; the Xtream branch also needs a username.
        loadRows:
        if(serviceType == 1002 && username != null) {
            ArrayList<String> mCategories = new ArrayList<>();
            List<PanelMoviePojo> mVodCategories = new ArrayList<>();
            List<VodStreamsPojo> mVodStreams = new ArrayList<>();

            HashMap<String, List<VodStreamsPojo>> tempList = new HashMap<String, List<VodStreamsPojo>>();
            HashMap<String, String> mCatID = new HashMap<String, String>();

            // The shared client gets trimmed credentials and is initialized before the category
            // and stream calls below use it.
            XtreamPanelClient client = XtreamPanelClient.getInstance();
            client.setBaseUrl(serverUrl);
            client.username = username.trim();
            client.password = password.trim();
            client.init(getActivity());

            //Will return an array of categories //categoryName is what you use for xtream codes vod server
            mVodCategories = client.getVodCategories();
            mVodStreams = client.getVodStreams();

            // Rows are built only when both lists have entries; otherwise an error overlay is
            // shown instead.
            if ((mVodCategories != null && mVodCategories.size() > 0) &&
                    (mVodStreams != null && mVodStreams.size() > 0)) {

                // Categories with empty names are skipped, and a repeated name is kept only once;
                // mCatID maps each kept id to its name, so for a duplicate name only the first id
                // is mapped.
                for (PanelMoviePojo category : mVodCategories) {
                    if (category != null && !category.getCategoryName().equals("")) {
                        if (!mCategories.contains(category.getCategoryName())) {
                            mCategories.add(category.getCategoryName());
                            mCatID.put(category.getCategoryId(), category.getCategoryName());
                        }
                    }
                }

                List<VodStreamsPojo> subList = new ArrayList<>();
                // Streams that lack a type or id are dropped. Each kept stream has its category id
                // replaced by the category name and joins that name's list. An id missing from
                // mCatID maps to null, and those streams group under a null key.
                for (VodStreamsPojo vod : mVodStreams) {
                    if (vod.getStreamType() != null && vod.getStreamId() != null) {
                        String categoryName = mCatID.get(vod.getCategoryId());
                        vod.setCategoryId(categoryName);
                        if (tempList.containsKey(categoryName)) {
                            subList = new ArrayList<>();
                            subList = tempList.get(categoryName);
                            subList.add(vod);

                            if (subList.size() > 0) {
                                // After every append the list is sorted again, newest first by
                                // added value; for example, added values of 5 then 9 give the
                                // order [9, 5]. If a sort throws, the error is printed and the
                                // list keeps whatever order it has.
                                try {
                                    //Newest First
                                    Collections.sort(subList, Comparator.comparing(VodStreamsPojo::getAdded).reversed());
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            tempList.remove(categoryName);
                        } else {
                            subList = new ArrayList<>();
                            subList.add(vod);

                            if (subList.size() > 0) {
                                //Newest First
                                Collections.sort(subList, Comparator.comparing(VodStreamsPojo::getAdded).reversed());
                            }
                        }
                        tempList.put(categoryName, subList);
                    }
                }
                // Categories keep the panel's order; MovieList later hands out each category's
                // movies to buildCategoryRows and loadMovieRows.
                String[] strings = mCategories.toArray(new String[mCategories.size()]);
                MovieList.setCategories(strings);
                MovieList.setMovieList(tempList);

                if (tempList.size() > 0) {
                    buildCategoryRows(1002);
                }
            } else {
                // MOV0001 marks missing categories or streams; the error fragment is added on top
                // of the activity's content view.
                String errString =
                        getString(R.string.vod_provider_error2, "MOV0001", getString(R.string.vod_wiz_movies));

                errorFragment.showError = true;
                errorFragment.message = errString;
                errorFragment.updateMessage();

                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.add(android.R.id.content, errorFragment);
                ft.commit();
            }
        }
        else if (serviceType == 1004) {
            // MAC portal branch: categories come from PortalClient, and streams are matched to
            // categories by id.
            List < TunerApiModels.Category > mCategories= new ArrayList < >();
            List<String> mStringCategories = new ArrayList<>();

            List < TunerApiModels.Vod > mVodStreams= new ArrayList < >();

            HashMap < String, List < TunerApiModels.Vod > > mMovieList = new HashMap < >();
            HashMap<String, TunerApiModels.Category > mCatID= new HashMap < >();

            HashMap<String, String> mWebResponse = new HashMap < >();
            List < TunerApiModels.SvrResponse > svrItems= new ArrayList < >();

            if(mCategories.size() <= 0 || mVodStreams.size() <= 0) {
                PortalClient portalclient = PortalClient.getInstance();
                // When the elapsed value since the last ping is above 1, the session is checked.
                // An empty ping reply counts as a dead session, and the service is applied again
                // by its active index.
                if(portalclient != null && portalclient.getElapsedSincePing() >1) {
                    //check if alive
                    if(TextUtils.isEmpty(portalclient.pingWatchdog())) {
                        //It's Dead: re-establish session:
                        int activeIndex = AppPrefs.getActiveVodIndex(getActivity());
                        boolean success = PortalClient.applyServiceIndex(getActivity(), portalclient, activeIndex);

                        // If reauthorization fails, MACMOV08 is shown and the code breaks out of
                        // loadRows, so no rows are built and MovieList is not updated.
                        if(success == false) {
                            ErrorFragment mErrorFragment = new ErrorFragment();

                            String errString =
                                    getString(R.string.vod_error, "MACMOV08", "Authorization failed");
                            mErrorFragment.message = errString;
                            mErrorFragment.updateMessage();
                            mErrorFragment.showError = true;

                            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                            ft.add(android.R.id.content, mErrorFragment);
                            ft.commit();
                            break loadRows;
                        }
                    }
                }
                mCategories = portalclient.fetchVodCategories();
            }

            if (mWebResponse.size() > 0) {
                Gson gson = new GsonBuilder()
                        .serializeNulls()
                        .disableHtmlEscaping()
                        .setPrettyPrinting()
                        .setLenient()
                        .create();
                for (int wr = 0; wr < mWebResponse.size(); wr++) {
                    String response = mWebResponse.get(wr);
                    // Convert json to POJO
                    Type dataType = new TypeToken < TunerApiModels.SvrResponse > () {}.getType();
                    TunerApiModels.SvrResponse obj = gson.fromJson(response, dataType);
                    if (obj != null) {
                        TunerApiModels.VodList vodlist = (TunerApiModels.VodList) obj.js;
                        for (TunerApiModels.Vod vod : vodlist.data) {
                            mVodStreams.add(vod);
                        }
                    }
                }
            }
            List<TunerApiModels.Vod> subList;
            // Each category records its id and title, then takes every remaining stream with a
            // matching category_id. Matched streams are removed from mVodStreams, so a stream
            // lands only in the first matching category and later scans get shorter. Categories
            // that share a title overwrite one another's list in mMovieList.
            for (TunerApiModels.Category category : mCategories) {
                mCatID.put(category.id, category);
                mStringCategories.add(category.title);

                subList = new ArrayList<>();
                Iterator <TunerApiModels.Vod> it = mVodStreams.iterator();
                while(it.hasNext()) {
                    TunerApiModels.Vod vodstream = it.next();

                    if(vodstream.category_id.equals(category.id)) {
                        subList.add(vodstream);
                        it.remove();
                    }
                }
                mMovieList.put(category.title, subList);
            }
            String[] names = mStringCategories.toArray(new String[mStringCategories.size()]);
            MovieList.setCategories(names);
            MovieList.setMacMovieList(mMovieList);

            // Rows are built even when mMovieList is empty; in that case the MOV0001 overlay is
            // then added over them.
            buildCategoryRows(1004);
            if(mMovieList.size() <= 0) {
                String errString =
                        getString(R.string.vod_provider_error2, "MOV0001", getString(R.string.vod_wiz_movies));

                errorFragment.showError = true;
                errorFragment.message = errString;
                errorFragment.updateMessage();

                FragmentTransaction ft = requireActivity().getSupportFragmentManager().beginTransaction();
                ft.add(android.R.id.content, errorFragment);
                ft.commit();
            }
        }

        setTitle(getString(R.string.vod_wiz_movies)); // Badge, when set, takes precedent  over title
        setHeadersState(HEADERS_ENABLED);
        // Pressing back while browsing the rows brings the headers list back into view.
        setHeadersTransitionOnBackEnabled(true);

        // set fastLane (or headers) background color
        setBrandColor(ContextCompat.getColor(getContext(), R.color.vod_fastlane_background));
        // set search icon color
        setSearchAffordanceColor(
                ContextCompat.getColor(getContext(), R.color.vod_search_opaque));

        // Set the click listeners
        setOnSearchClickedListener(new SearchClickListener(this));
        // A click on a Movie card opens its details; a selection only records the background image
        // URL.
        setOnItemViewClickedListener(new ItemClickListener());
        setOnItemViewSelectedListener(new ItemSelectedListener());

    }

    /**
     * Rebuilds the three status rows from scratch: the adapters are cleared, then each movie in
     * every MovieList category is placed by its watch status. i picks the source, 1002 for Xtream
     * Codes or 1004 for MAC. The method is static and works on whichever fragment it is given,
     * using that fragment's adapters and watch store.
     */
    public static void loadMovieRows(MovieBrowseFragment movieBrowseFragment, int i) {
        movieBrowseFragment.watchlistAdapter.clear();
        movieBrowseFragment.continueAdapter.clear();
        movieBrowseFragment.watchedAdapter.clear();

        String [] categories = MovieList.MOVIE_CATEGORY;

        // Ids already placed; a movie listed in several categories lands only in the row chosen
        // when it first appears.
        List<String> existingContentId = new ArrayList<>();
        for (int j = 0; j < categories.length; j++) {
            // i = 1002 (Xtream Codes) or 1004 (MAC portal)
            List<Movie> list = i == 1002 ?
                    MovieList.setupMovies(categories[j]) :
                    MovieList.setupMacMovies(categories[j], serverUrl);

            if(list != null && list.size() > 0) {
                for (int k = 0; k < list.size(); k++) {
                    Movie movie = list.get(k);
                    long watchStatus = movieBrowseFragment.watchHistory.getStatus(movie.getId());

                    // A movie whose status matches no row is not recorded, so its id can still be
                    // checked when it appears in a later category.
                    if (!existingContentId.contains(movie.getId())) {
                        if (watchStatus >= 0) {
                            existingContentId.add(movie.getId());
                            movieBrowseFragment.continueAdapter.add(movie);
                        }
                        else if (watchStatus == -2L) {
                            existingContentId.add(movie.getId());
                            movieBrowseFragment.watchedAdapter.add(movie);
                        }
                        else if (watchStatus == -3L) {
                            existingContentId.add(movie.getId());
                            movieBrowseFragment.watchlistAdapter.add(movie);
                        }
                    }
                }
            }
        }
        // index counts the status rows already placed, so each present row goes just below the
        // ones before it and all of them stay above the category rows. Example: with an empty
        // watchlist and non-empty continue and watched rows, the watchlist row is removed,
        // continue goes to position 0 and watched to position 1.
        int index = 0;
        if(movieBrowseFragment.watchlistAdapter.size() > 0) {
            // A row that is already present is not added again, only refreshed by the change
            // notice below, so repeated starts do not duplicate it.
            if(movieBrowseFragment.rowsAdapter.indexOf(movieBrowseFragment.watchlistRowEntry) < 0) {
                movieBrowseFragment.rowsAdapter.add(index, movieBrowseFragment.watchlistRowEntry);
            }
            index = index + 1;
            movieBrowseFragment.rowsAdapter.notifyArrayItemRangeChanged(movieBrowseFragment.rowsAdapter.indexOf(movieBrowseFragment.watchlistRowEntry), 1);
        }
        else {
            // An empty row is dropped from the browse list; remove does nothing when the row is
            // not there.
            movieBrowseFragment.rowsAdapter.remove(movieBrowseFragment.watchlistRowEntry);
        }

        if(movieBrowseFragment.continueAdapter.size() > 0) {
            if(movieBrowseFragment.rowsAdapter.indexOf(movieBrowseFragment.continueRowEntry) < 0) {
                movieBrowseFragment.rowsAdapter.add(index, movieBrowseFragment.continueRowEntry);
            }
            index = index + 1;
            movieBrowseFragment.rowsAdapter.notifyArrayItemRangeChanged(movieBrowseFragment.rowsAdapter.indexOf(movieBrowseFragment.continueRowEntry), 1);
        }
        else {
            movieBrowseFragment.rowsAdapter.remove(movieBrowseFragment.continueRowEntry);
        }

        if(movieBrowseFragment.watchedAdapter.size() > 0) {
            if(movieBrowseFragment.rowsAdapter.indexOf(movieBrowseFragment.watchedRowEntry) < 0) {
                movieBrowseFragment.rowsAdapter.add(index, movieBrowseFragment.watchedRowEntry);
            }
            movieBrowseFragment.rowsAdapter.notifyArrayItemRangeChanged(movieBrowseFragment.rowsAdapter.indexOf(movieBrowseFragment.watchedRowEntry), 1);
        }
        else {
            movieBrowseFragment.rowsAdapter.remove(movieBrowseFragment.watchedRowEntry);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every row. loadMovieRows adds the status rows back when they are missing, but
        // category rows are added only by buildCategoryRows, which runs from onCreate.
        rowsAdapter.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, after a 30 ms delay, through a Handler on the current thread's
        // looper; when providerType is unset, nothing is loaded.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if ("XCODES".equals(providerType)) {
                    loadMovieRows(MovieBrowseFragment.this, 1002);
                }
                else if ("MACPORTAL".equals(providerType)) {
                    loadMovieRows(MovieBrowseFragment.this, 1004);
                }
                else return;
            }
        }, 30);
    }

    /**
     * Appends one row for each MovieList category that has movies, placed after whatever rows
     * rowsAdapter already holds, then installs rowsAdapter on the browse fragment. vodtype picks
     * the same 1002 or 1004 source that loadMovieRows uses.
     */
    public final void buildCategoryRows(int vodtype) {
        PosterCardPresenter cardPresenter = new PosterCardPresenter();

        // Header ids start after 3 and rise only for non-empty categories: the first category
        // shown gets id 4, the next gets 5, and so on.
        int nextRow = 3;
        int i;
        for (i = 0; i < MovieList.MOVIE_CATEGORY.length; i++) {
            ArrayObjectAdapter adapter = new ArrayObjectAdapter(cardPresenter);
            List<Movie> list = vodtype == 1002 ?
                    MovieList.setupMovies(MovieList.MOVIE_CATEGORY[i]) :
                    MovieList.setupMacMovies(MovieList.MOVIE_CATEGORY[i], serverUrl);

            if(list != null && list.size() > 0) {
                ///Iptv Movies Rows

                nextRow++;
                for (int j = 0; j < list.size(); j++) {
                    Movie currentMovie = list.get(j);
                    adapter.add(currentMovie);
                }
                HeaderItem header = new HeaderItem(nextRow, MovieList.MOVIE_CATEGORY[i]);

                int index = rowsAdapter.size();
                rowsAdapter.add(new ListRow(header, adapter));
            }
        }

        // After the loop, i equals the length of the category array, so the placeholder row
        // appears only when MovieList has no categories; it then uses header id 3.
        if (i <= 0) {
            // show a placeholder row when there are no categories
            HeaderItem header = new HeaderItem(nextRow, "No Content");
            final TextItemPresenter textItemPresenter = new TextItemPresenter();
            ArrayObjectAdapter mItemsAdapter = new ArrayObjectAdapter(textItemPresenter);
            mItemsAdapter.add(mItemsAdapter.size(), "no content available!");

            rowsAdapter.add(new ListRow(header, mItemsAdapter));
        }
        setAdapter(rowsAdapter);
    }


    /**
     * Presenter for plain string items such as the placeholder text; it builds a focusable 200 by
     * 400 pixel TextView with white, centered text on the default VOD background.
     */
    public class TextItemPresenter extends Presenter {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent) {
            TextView view = new TextView(parent.getContext());

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(200, 400);

            view.setLayoutParams(layoutParams);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.setBackgroundColor(
                    ContextCompat.getColor(getContext(), R.color.vod_default_background));
            view.setTextColor(Color.WHITE);
            view.setGravity(Gravity.CENTER);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, Object item) {
            ((TextView) viewHolder.view).setText((String) item);
        }

        @Override
        public void onUnbindViewHolder(ViewHolder viewHolder) {
        }
    }

    /**
     * Opens MovieDetailsActivity for a clicked Movie card, passing the movie and the static
     * connection values; other items, such as the placeholder string, are ignored.
     */
    public final class ItemClickListener implements OnItemViewClickedListener {
        @Override
        public void onItemClicked(
                Presenter.ViewHolder itemViewHolder,
                Object item,
                RowPresenter.ViewHolder rowViewHolder,
                Row row) {
            Row listRow = row;
            if (item instanceof Movie) {
                Movie movie = (Movie) item;
                String msg = item.toString();
                Intent intent = new Intent(getActivity(), MovieDetailsActivity.class);
                intent.putExtra("Movie", movie);
                intent.putExtra("host", serverUrl);
                intent.putExtra("username", username);
                intent.putExtra("password", password);
                intent.putExtra("macaddress", macAddress);
                intent.putExtra("token", token);

                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * Only stores the selected movie's background image URL in the fragment's backgroundImageUrl
     * field.
     */
    public final class ItemSelectedListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(
                Presenter.ViewHolder itemViewHolder,
                Object item,
                RowPresenter.ViewHolder rowViewHolder,
                Row row) {
            Row listRow = row;
            if (item instanceof Movie) {
                backgroundImageUrl = ((Movie) item).getBackgroundImageUrl();
            }
        }
    }

}
