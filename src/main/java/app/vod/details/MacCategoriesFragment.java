/*
 * Shows the portal's VOD categories as cards in a two-column grid and opens a category's movie
 * list when one is clicked. a0 sets the title and presenters, creates the rows adapter that the
 * grid shares, and posts a CategoryLoader 500 ms later. The loader calls loadCategories, which
 * fetches the categories, wraps each one as a Movie and adds all but the first to the adapter.
 * When no categories arrive, loadCategories posts ProviderErrorRunnable to the UI thread.
 */
package app.vod.details;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import c.p.p.w0;
import c.p.v.c3;
import c.p.v.d2;
import c.p.v.d3;
import c.p.v.f_2;
import c.p.v.i2;
import c.p.v.l2;
import c.p.v.o1;
import c.p.v.p1;

import com.solrorio.tuner.model.TunerApiModels;
import com.solrorio.tuner.vod.model.Movie;
import com.solrorio.tuner.vod.model.MovieList;
import com.solrorio.tuner.vod.movies.MovieActivity;

import app.melbelia.PortalClient;
import app.setup.ErrorFragment;
import tuner.vod.cards.VideoWideCardPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MacCategoriesFragment extends w0 {
    public f_2 rowsAdapter;
    public static ErrorFragment errorDialog;
    private HashMap<String, Object> categoryRowMap = new HashMap<>();
    /**
     * TimeUnit.MINUTES.toMillis(0) is 0, so this holds 0 ms.
     */
    public static Long refreshIntervalMillis = TimeUnit.MINUTES.toMillis(0L);

    /**
     * Runs inside CategoryLoader on the handler's thread. fetchVodCategories returns its list
     * directly, so that thread waits for the fetch to finish.
     */
    public static void loadCategories(MacCategoriesFragment fragment) {
        List movieList = new ArrayList<>();
        List<TunerApiModels.Category> categories = PortalClient.getInstance().fetchVodCategories();
        // A null result is handled like an empty list: no cards are added and the error screen is
        // shown.
        if (categories != null) {
            Iterator categoryIterator = categories.iterator();
            while(categoryIterator.hasNext()) {
                TunerApiModels.Category category = (TunerApiModels.Category)categoryIterator.next();
                // Each category becomes a Movie built from its title and id, because the click
                // listener passes a Movie to MovieActivity.
                Movie newCategory = MovieList.buildMovieInfo(category.title, "", "Movie Category", category.id, "", null, null, "MACPORTAL", 0, 0, Long.MIN_VALUE, 0L);
                movieList.add(newCategory);
            }
        }
        if (movieList.size() > 0 || movieList.size() > 0) {
            ;
        } else {
            // The error is only posted to the UI thread, and the loop below still runs over the
            // empty list.
            fragment.s().runOnUiThread(new ProviderErrorRunnable(fragment));
        }
        // The first category is not shown.
        for (int j = 1; j < movieList.size(); ++j){
            final Movie categoryMovie = (Movie) movieList.get(j);
            // With three categories, indices 1 and 2 are added. With exactly one, no card appears,
            // and no error is posted either.
            fragment.rowsAdapter.i(categoryMovie);
        }
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        String title = "Categories";
        super.a0(savedInstanceState);
        l0 = title;
        c3 titleViewAdapter = this.n0;
        if (titleViewAdapter != null) {
            titleViewAdapter.setTitle(title);
        }
        if (savedInstanceState == null) {
            e1();
        }
        d3 twoColumnPresenter = new d3(2);
        twoColumnPresenter.l(1);
        i1(twoColumnPresenter);
        VideoWideCardPresenter wideCardPresenter = new VideoWideCardPresenter(s());
        // The same adapter is stored in both I0 and rowsAdapter, so cards added through
        // rowsAdapter in loadCategories land in the adapter held by I0.
        I0 = rowsAdapter = new f_2(wideCardPresenter);
        k1();
        this.e1();


        final Handler catHandler = new Handler();
        Runnable categoryLoader = new CategoryLoader(MacCategoriesFragment.this);
        // Loading starts 500 ms after a0, on the thread whose looper this Handler was created
        // with.
        catHandler.postDelayed(categoryLoader, 500);
        CategoryClickListener clickListener = new CategoryClickListener();
        M0 = clickListener;
        d3 gridPresenter = J0;
        if (gridPresenter != null) {
            gridPresenter.v = clickListener;
        }
        L0 = new CategorySelectedListener();

    }
    /**
     * Opens MovieActivity with the clicked category's Movie under the "category" extra; items that
     * are not Movies are ignored.
     */
    public final class CategoryClickListener implements o1 {
        private CategoryClickListener(){
        }

        public void a(d2.a itemViewHolder, Object item, l2.b_2 rowViewHolder, Object row) {
            i2 listRow = (i2)row;
            if (item instanceof Movie) {
                Movie movie = (Movie)item;
                item.toString();
                Intent intent = new Intent(MacCategoriesFragment.this.s(), MovieActivity.class);
                intent.putExtra("category", movie);
                MacCategoriesFragment.this.O0(intent);
            }
        }
    }
    public final class CategorySelectedListener implements p1 {
        private CategorySelectedListener(){
        }

        public void a(d2.a itemViewHolder, Object item, l2.b_2 rowViewHolder, Object row) {
            i2 listRow = (i2)row;
        }
    }
}
