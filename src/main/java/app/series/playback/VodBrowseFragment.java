/*
 * Browse screen for series of the active VOD service. U reads the saved IPTV services from
 * ListStore, picks the one at AppPrefs' active VOD index and copies its credentials into fields.
 * Type 1002 loads categories and streams from XtreamPanelClient, groups streams by category name
 * in descending getLastModified order, and builds rows through MovieList and loadCategoryRows.
 * Type 1004 takes categories from PortalClient. Empty results show an ErrorFragment. q0 rebuilds a
 * watchlist row 30 ms later, and clicks open SeriesDetailsActivity with the stored credentials.
 */
package app.series.playback;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import c.p.v.c3;
import c.p.v.d2;
import c.p.v.f1;
import c.p.v.g1;
import c.p.v.i2;
import c.p.v.l2;
import c.p.v.o1;
import c.p.v.p1;
import c.p.v.v0;
import c.p.v.f_2;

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
import com.solrorio.tuner.model.SeriesStreamCategories;
import com.solrorio.tuner.model.SeriesStreams;
import com.solrorio.tuner.model.TunerApiModels.Category;
import com.solrorio.tuner.model.TunerApiModels.SvrResponse;
import com.solrorio.tuner.model.TunerApiModels.Vod;
import com.solrorio.tuner.model.TunerApiModels.VodList;
import com.solrorio.tuner.vod.model.Movie;
import com.solrorio.tuner.vod.model.MovieList;
import com.solrorio.tuner.vod.series.SeriesDetailsActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class VodBrowseFragment extends c.p.p.p {

    /**
     * host, username and password are static, so they are shared by every instance and keep the
     * values of the last service loaded. ItemClickListener reads them.
     */
    public static String host;
    public static String username;
    public static String password;
    public static ArrayList<IptvService> services = new ArrayList();
    public static ListStore databaseHelper;
    public static ErrorFragment errorFragment;
    public static List<Movie> movieList = new ArrayList<>();
    public String backgroundImageUrl;
    /**
     * Set in U from CtvApplication, and read in q0 to decide which movies count as completed.
     */
    public WatchedPositionStore favoritesStore;
    public f_2 rowsAdapter;
    public f_2 watchlistRows;
    public String watchlistTitle="Watchlist";
    /**
     * Wraps watchlistRows under a header titled watchlistTitle. q0 adds this row or takes it out
     * depending on how many items are found.
     */
    public f1 watchlistRow;
    /**
     * macAddress and token are only filled for type 1004 and are set to null for type 1002, so the
     * click intent carries nulls for XCODES services.
     */
    public String macAddress;
    public String token;
    public String portalHost;
    public String serviceKind;

    static {
        // Creating an instance forces MovieList's static initialization when this class loads; the
        // instance itself is discarded.
        new MovieList();
    }

    public VodBrowseFragment() {
        // bound to the looper of the creating thread
        new Handler();
    }

    /**
     * Adds one row per MovieList.MOVIE_CATEGORY entry. Mode 1002 takes the items from setupSeries,
     * and any other mode takes them from setupMacMovies with the static host. A category whose
     * list is null gets no row, but i still advances, so each header id matches the category's
     * index. For example, with categories [A, B, C] and B null, the rows get ids 0 and 2.
     */
    public final void loadCategoryRows(int mode){
        PosterCardPresenter cardPresenter = new PosterCardPresenter();
        int i=0;
        for(i=0;i<MovieList.MOVIE_CATEGORY.length;i++){
            f_2 listRowAdapter = new f_2(cardPresenter);
            List<Movie> list;
            if(mode==1002){
                list = MovieList.setupSeries(MovieList.MOVIE_CATEGORY[i]);
            }else{
                list = MovieList.setupMacMovies(MovieList.MOVIE_CATEGORY[i],host);
            }
            if(list!=null){
                for (int j = 0; j < list.size(); j++) {
                    listRowAdapter.i(list.get(j));
                }
                v0 header = new v0(i,MovieList.MOVIE_CATEGORY[i]);
                rowsAdapter.i(new f1(header,listRowAdapter));
            }
        }

        // With no categories at all, the loop leaves i at 0 and a single "No Content" header with
        // a text card is added instead.
        if (MovieList.MOVIE_CATEGORY.length <= 0) {
            v0 header = new v0(i, "No Content");
            // TextCardPresenter ignores its constructor argument, so null is passed.
            TextCardPresenter textPresenter = new TextCardPresenter(null);
            f_2 listRowAdapter = new f_2(textPresenter);
            listRowAdapter.h(listRowAdapter.d_4.size(), "no content available!");
            this.rowsAdapter.i(new f1(header,listRowAdapter));
        }
        this.p1(this.rowsAdapter);
    }

    @Override
    public void U(Bundle savedInstanceState) {
        S = true;
        // A new static errorFragment is made on each call and is reused by both error paths below.
        errorFragment = new ErrorFragment();
        this.favoritesStore = CtvApplication.getSharedInstance(this.s());
        this.rowsAdapter = new f_2(new g1());
        PosterCardPresenter cardPresenter = new PosterCardPresenter();
        this.watchlistRows = new f_2(cardPresenter);
        this.watchlistRow = new f1(new v0(this.watchlistTitle), this.watchlistRows);
        c.n.d.p activity = s();
        databaseHelper = new ListStore(activity);
        services = databaseHelper.loadIptvServices("Services");

        int primaryIndex = AppPrefs.getActiveVodIndex(this.s());
        // An index of -1 or lower means no active service. service_type then stays 0, neither
        // loading branch runs, and only the title, colors and listeners are set up. The static
        // credentials keep their earlier values.
        int service_type = primaryIndex > -1 ? services.get(primaryIndex).getServiceType() : 0;
        if(primaryIndex>-1){
            String service_name = services.get(primaryIndex).getServiceName();
            if(service_type==1002){
                host = services.get(primaryIndex).getXcServerUrl();
                username = services.get(primaryIndex).getXcUsername();
                password = services.get(primaryIndex).getXcPassword();
                macAddress = null;
                token = null;
                serviceKind = "XCODES";
            }else if(service_type==1004){
                host = services.get(primaryIndex).getXcServerUrl();
                username = services.get(primaryIndex).getXcUsername();
                password = services.get(primaryIndex).getXcPassword();
                macAddress = services.get(primaryIndex).getMacAddress();
                // For type 1004 the token comes from the service's stored user info, and the
                // portal host is the same URL as the XC server URL.
                token = (services.get(primaryIndex).getUserInfo()).auth;
                serviceKind = "MACPORTAL";
                portalHost = host;
            }
        }
        this.V0(this.N(R.string.vod_wiz_series));
        this.s1(1);
        this.Z0 = true;
        this.q1(c.i.e.a.c(this.v(), R.color.vod_fastlane_background));
        this.U0(c.i.e.a.d_2.a(this.v(), R.color.vod_search_opaque));


        // Loading also needs a non-null static username. Without one, nothing is fetched and no
        // error is shown.
        if(service_type==1002 && username!=null){
            ArrayList catList = new ArrayList();
            ArrayList seriesStreams = new ArrayList();
            ArrayList seriesStreams_distinct = new ArrayList();

            final HashMap<String, List<SeriesStreams>> seriesByCategory = new HashMap<String, List<SeriesStreams>>();
            HashMap<String, String> categoryNamesById = new HashMap<String, String>();
            XtreamPanelClient panelClient = XtreamPanelClient.getInstance();
            // The shared XtreamPanelClient is set up with the trimmed credentials before init, and
            // the two fetches below use that state.
            panelClient.setBaseUrl(host);
            String trimmedUsername = username.trim();
            String trimmedPassword = password.trim();
            panelClient.username = trimmedUsername;
            panelClient.password = trimmedPassword;
            panelClient.init(s());

            ArrayList<SeriesStreamCategories> mCategories = panelClient.getSeriesCategories();
            seriesStreams = panelClient.getSeries();

            // Both the category list and the stream list must be non-empty. Otherwise the SER0009
            // provider error is shown instead of rows.
            if (mCategories != null && mCategories.size() > 0 && seriesStreams != null && seriesStreams.size() > 0) {

                for (SeriesStreamCategories mCategory : mCategories) {
                    if (mCategory != null) {
                        // Categories with an empty name are skipped, and names are deduplicated.
                        // Only the first id seen for a name is mapped, so streams of a later
                        // category with the same name look up null and are grouped under a null
                        // key.
                        if (!mCategory.getCategoryName().equals("")) {
                            if (!catList.contains(mCategory.getCategoryName())) {
                                catList.add(mCategory.getCategoryName());
                                categoryNamesById.put(mCategory.getCategoryId(), mCategory.getCategoryName());
                            }
                        }
                    }
                }

                ArrayList<SeriesStreams> categorySeries = new ArrayList<SeriesStreams>();

                for (int x = 0; x < seriesStreams.size(); x++) {

                    SeriesStreams series = (SeriesStreams) seriesStreams.get(x);

                    // Streams with no series id are left out entirely.
                    if (series.getSeriesId() == null) {
                        continue;
                    }
                    // The stream's category id is overwritten in place with the category name, so
                    // grouping keys and the category list both use names. An unknown id becomes
                    // null.
                    series.setCategoryId(categoryNamesById.get(series.getCategoryId()));

                    // The stream is appended to its category's list, and the whole list is sorted
                    // again after each addition, in descending getLastModified order. For example,
                    // with values 100 then 300, the list goes from [100] to [300, 100].
                    if (seriesByCategory.containsKey(series.getCategoryId())) {
                        categorySeries = new ArrayList<SeriesStreams>();
                        categorySeries = (ArrayList<SeriesStreams>) seriesByCategory.get(series.getCategoryId());
                        categorySeries.add(series);

                        if (categorySeries.size() > 0) {
                            // A failure while comparing, such as a null last-modified value, is
                            // printed and leaves the list in its current order.
                            try {
                                Collections.sort(categorySeries, ((Comparator<SeriesStreams>) (a, b) -> a.getLastModified().compareTo(b.getLastModified())).reversed());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        seriesByCategory.remove(series.getCategoryId());
                        seriesByCategory.put(series.getCategoryId(), categorySeries);
                    } else {
                        categorySeries = new ArrayList<SeriesStreams>();
                        categorySeries.add(series);

                        if (categorySeries.size() > 0) {
                            Collections.sort(categorySeries, ((Comparator<SeriesStreams>) (a, b) -> a.getLastModified().compareTo(b.getLastModified())).reversed());
                        }
                        seriesByCategory.put(series.getCategoryId(), categorySeries);
                    }
                }

                //added series categories
                MovieList.setCategories((String[]) catList.toArray(new String[catList.size()]));
                MovieList.setSeriesList(seriesByCategory);
                // An empty map adds no rows and shows no error.
                if(seriesByCategory.size()>0){
                    loadCategoryRows(1002);
                }else{
                    if(seriesByCategory.size()<1){

                    }
                }

            }else{
                errorFragment.showError = true;
                // The message is built from R.string.vod_provider_error2 with an error code and
                // the movies label.
                errorFragment.message = this.O(R.string.vod_provider_error2,"SER0009",this.N(R.string.vod_wiz_movies));
                errorFragment.build();
                c.n.d.c0 fm = this.s().p();
                c.n.d.k0 transaction = new c.n.d.a(fm);
                transaction.j(android.R.id.content, errorFragment, (String)null);
                transaction.f();
            }
        }else if(service_type==1004){

            ArrayList<Category> catList = new ArrayList<>();
            ArrayList<String> mCategories = new ArrayList<String>();
            ArrayList<Vod> vodCats = new ArrayList<Vod>();
            HashMap<Integer, String> vodJsonPages = new HashMap<>();
            HashMap<String,List<Vod>> seriesList = new HashMap<String,List<Vod>>();

            HashMap<String,Category> categories = new HashMap<String,Category>();
            int connected_service = AppPrefs.getActiveVodIndex(s());

            // Both lists were just created empty, so this block always runs.
            if (catList.size() <= 0 || vodCats.size() <= 0) {
                //media portal
                PortalClient panelClient = PortalClient.getInstance();
                if(panelClient!=null) {
                    // When more than 1 unit has passed since the portal's last ping and
                    // pingWatchdog returns null or an empty string, the service index is applied
                    // again. If that fails, AuthErrorRunnable is posted with runOnUiThread.
                    long sinceLastPing = panelClient.getElapsedSincePing();
                    if (sinceLastPing > 1) {
                        String ping_report = panelClient.pingWatchdog();
                        if (TextUtils.isEmpty(ping_report)) {
                            boolean apply_service = PortalClient.applyServiceIndex(s(),panelClient,connected_service);
                            if(!apply_service){
                                s().runOnUiThread(new AuthErrorRunnable(this));
                            }
                        }
                    }
                }

                catList = panelClient.fetchCategories();

                // A lenient Gson instance that keeps nulls, used to parse each stored JSON page
                // into SvrResponse<VodList>.
                Gson gson = new GsonBuilder()
                        .serializeNulls()
                        .disableHtmlEscaping()
                        .setPrettyPrinting()
                        .setLenient()
                        .create();

                // Pages are read by integer keys 0 up to size-1. A page that fails to parse is
                // printed and skipped, and the data items of each parsed response are appended to
                // vodCats.
                if (vodJsonPages.size() > 0) {
                    int position = 0;
                    while (true) {
                        if (position >= vodJsonPages.size())
                            break;

                        SvrResponse<VodList> response = null;

                        try {
                            response = gson.fromJson(vodJsonPages.get(position), new VodListTypeToken(this).getType());
                        } catch (Exception ioEx) {
                            ioEx.printStackTrace();
                        }

                        if (response != null) {

                            for (Vod vodItem : (response.js).data) {
                                vodCats.add(vodItem);
                            }
                        }

                        position++;
                    }
                }
            }

            // For each category, the Vod items whose category_id equals the category id are
            // collected and removed from vodCats, so each item lands in at most one category and
            // later scans get shorter. The map is keyed by title. With two categories titled
            // "Kids", the second list replaces the first, while the title is listed twice.
            for(Category cat_item : catList){
                categories.put(cat_item.id,cat_item);
                mCategories.add(cat_item.title);
                ArrayList<Vod> filteredVods = new ArrayList<Vod>();
                Iterator vodIterator = vodCats.iterator();
                while(vodIterator.hasNext()){
                    Vod nextVod = (Vod)vodIterator.next();
                    if((nextVod.category_id).equals(cat_item.id)){
                        filteredVods.add(nextVod);
                        vodIterator.remove();
                    }
                }
                seriesList.put(cat_item.title,filteredVods);
            }
            MovieList.setCategories(mCategories.toArray(new String[mCategories.size()]));
            MovieList.setMacMovieList(seriesList);
            // Rows are built whatever the result. The MOV0001 error is added on top only when no
            // categories came back.
            loadCategoryRows(1004);
            if(seriesList.size()<1) {
                errorFragment.showError = true;
                errorFragment.message = this.O(R.string.vod_provider_error2,"MOV0001",this.N(R.string.vod_wiz_movies));
                errorFragment.build();
                c.n.d.c0 fm = this.B0().p();
                c.n.d.k0 transaction = new c.n.d.a(fm);
                transaction.j(android.R.id.content, errorFragment, (String)null);
                transaction.f();
            }
        }

        // The search listener is stored in q0 and is also attached to n0 when n0 is present.
        SeriesSearchClickListener searchClickListener = new SeriesSearchClickListener(this);
        this.q0 = searchClickListener;
        c3 topContainer = this.n0;
        if(topContainer!=null) {
            topContainer.setOnSearchClickedListener(searchClickListener);
        }
        // Both listeners ignore their constructor argument, so null is passed.
        h1 = new ItemClickListener(null);
        t listener = Q0;
        if(listener!=null){
            listener.c(h1);
        }
        g1 = new ItemSelectedListener(null);

    }

    @Override
    public void q0() {
        super.q0();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                watchlistRows.j();
                ArrayList<String> movieMap = new ArrayList<String>();
                for(int i=0;i<MovieList.MOVIE_CATEGORY.length;i++){
                    List<Movie> list = MovieList.setupSeries(MovieList.MOVIE_CATEGORY[i]);
                    if(list!=null) {
                        if (list.size() > 0) {
                            String category_title = MovieList.MOVIE_CATEGORY[i];
                            for (int j = 0; j < list.size(); j++) {
                                Movie movie = list.get(j);
                                boolean completed = favoritesStore.isCompleted(movie.getId());
                                if(!movieMap.contains(movie.getId()) && completed){
                                    String id = movie.getId();
                                    movieMap.add(movie.getId());
                                    watchlistRows.i(list.get(j));
                                }
                            }
                        }
                    }
                }

                // With g() at zero or below, m is called with the watchlist row. Otherwise a
                // negative k result leads to h(0, row) first, so l always gets a found index
                // together with 1.
                if(watchlistRows.g()<=0){
                    rowsAdapter.m(watchlistRow);
                }else{
                    int row_index = rowsAdapter.k(watchlistRow);
                    if(row_index<0){
                        rowsAdapter.h(0,watchlistRow);
                    }
                    rowsAdapter.l(rowsAdapter.k(watchlistRow),1);
                }
            }
        }, 30L);
    }

    @Override
    public void e0() {
        super.e0();
        this.rowsAdapter.j();
    }
    public final class ItemClickListener implements o1 {
        public ItemClickListener(AuthErrorRunnable runnable) {
        }

        @Override
        public void a(d2.a itemViewHolder, Object item, l2.b_2 rowViewHolder, Object row) {
            i2 clickedRow = (i2)row;
            Intent intent;
            String movie_details;
            if (item instanceof Movie) {
                Movie movie = (Movie)item;
                movie_details = item.toString();
                intent = new Intent(VodBrowseFragment.this.s(),SeriesDetailsActivity.class);
                intent.putExtra("Movie",movie);
                intent.putExtra("host",VodBrowseFragment.host);
                intent.putExtra("username",VodBrowseFragment.username);
                intent.putExtra("password",VodBrowseFragment.password);
                intent.putExtra("macaddress",macAddress);
                intent.putExtra("token",token);
                VodBrowseFragment.this.s().startActivity(intent);
            } else if(item instanceof String){
                movie_details = (String)item;
            }

        }
    }
    public final class ItemSelectedListener implements p1 {
        public ItemSelectedListener(AuthErrorRunnable runnable) {
        }

        @Override
        public void a(d2.a itemViewHolder, Object item, l2.b_2 rowViewHolder, Object row) {
            i2 selectedRow = (i2)row;
            if (item instanceof Movie) {
                VodBrowseFragment.this.backgroundImageUrl = ((Movie)item).getBackgroundImageUrl();
            }
        }
    }
    /**
     * Presenter for the plain-text placeholder card added by loadCategoryRows when there are no
     * categories.
     */
    public class TextCardPresenter extends d2 {
        public TextCardPresenter(AuthErrorRunnable runnable) {
        }

        @Override
        public void c(a holder, Object item) {
            // Items are expected to be Strings, as only the placeholder text is bound here.
            String text = (String)item;
            TextView textView = (TextView)holder.o_2;
            textView.setText(text);
        }

        @Override
        public a d(ViewGroup parent) {
            // Each card is a focusable 200x400 TextView with white (-1) centered (Gravity 17) text
            // on the default VOD background color.
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new ViewGroup.LayoutParams(200, 400));
            textView.setFocusable(true);
            textView.setFocusableInTouchMode(true);
            textView.setBackgroundColor(c.i.e.a.c(VodBrowseFragment.this.v(), R.color.vod_default_background));
            textView.setTextColor(-1);
            textView.setGravity(17);
            return new a(textView);
        }

        @Override
        public void e(a holder) {
        }
    }
}
