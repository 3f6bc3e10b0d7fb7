/*
 * Screen listing series categories as cards. a0 sets the "Categories" title, installs the grid
 * presenter and categoryRowsAdapter, then posts a MacRefreshRunnable 500 ms later. loadCategories
 * checks the portal connection, turns each fetched category into a Movie card and adds it to
 * categoryRowsAdapter, or shows an error screen when none arrive. Clicking a card builds an intent
 * for SeriesActivity that carries that category.
 */
package app.series.playback;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import c.p.p.w0;
import c.p.v.d2;
import c.p.v.d3;
import c.p.v.i2;
import c.p.v.l2;
import c.p.v.o1;
import c.p.v.p1;

import com.solrorio.tuner.model.TunerApiModels;
import com.solrorio.tuner.vod.model.Movie;
import com.solrorio.tuner.vod.model.MovieList;
import com.solrorio.tuner.vod.series.SeriesActivity;

import tuner.vod.cards.VideoWideCardPresenter;
import app.melbelia.PortalClient;
import app.setup.AppPrefs;
import app.setup.ErrorFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class SeriesCategoryFragment extends w0 {
    public c.p.v.f_2 categoryRowsAdapter;
    public static Long timeoutMillis = TimeUnit.MINUTES.toMillis(0);

    public SeriesCategoryFragment() {
        new HashMap<>();
    }

    /**
     * Static, so it is shared by every instance; each run of ErrorFragmentLauncher replaces it.
     */
    public static ErrorFragment errorFragment;

    public static void loadCategories(SeriesCategoryFragment fragment) {
        ArrayList<Movie> list = new ArrayList<>();


            PortalClient probe = PortalClient.getInstance();
            if (probe != null) {
                // The portal is pinged only when getElapsedSincePing() exceeds 1; an empty ping
                // result re-applies the active VOD service index, and if that fails a
                // MacAuthRunnable is posted through runOnUiThread. Fetching still goes ahead
                // afterwards.
                if (probe.getElapsedSincePing() > 1) {
                    String pingResult = probe.pingWatchdog();
                    if (TextUtils.isEmpty(pingResult)) {
                        int activeIndex = AppPrefs.getActiveVodIndex(fragment.s());
                        boolean applied = PortalClient.applyServiceIndex(fragment.s(),probe,activeIndex);
                        if (!applied) {
                            fragment.s().runOnUiThread(new MacAuthRunnable(fragment));
                        }
                    }
                }

            }
            // Without a PortalClient instance the categories stay null, the list stays empty and
            // the error screen is posted below.
            ArrayList<TunerApiModels.Category> categories = probe != null ? probe.fetchCategories() : null;

            if (null != categories) {
                for (TunerApiModels.Category category : categories) {
                    // Each card is a Movie built from the category's title and id plus fixed
                    // values, so ItemClickListener can pass it on as a Serializable extra.
                    Movie categoryMovie = MovieList.buildMovieInfo(category.title,
                            "", "Series Category",
                            category.id,
                            "",
                            null,
                            null,
                            "MACPORTAL",0,0,Long.MIN_VALUE,0);
                    list.add(categoryMovie);
                }
            }


        // An empty list posts ErrorFragmentLauncher but does not return; the loop below then adds
        // nothing.
        if (list.size() <= 0) {
            fragment.s().runOnUiThread(new ErrorFragmentLauncher(fragment));
        }

        for (int i = 1; i < list.size(); i++) {
            fragment.categoryRowsAdapter.i(list.get(i));

        }
    }



    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);

        l0 = "Categories";
        if (n0 != null) {
            n0.setTitle(l0);
        }

        if (savedInstanceState == null) {
            e1();
        }

        d3 gridPresenter = new d3(2);
        gridPresenter.l(1);
        i1(gridPresenter);

        VideoWideCardPresenter presenter = new VideoWideCardPresenter(s());
        categoryRowsAdapter = new c.p.v.f_2(presenter);
        // The adapter must exist before MacRefreshRunnable runs 500 ms later, because
        // loadCategories adds cards to categoryRowsAdapter without a null check.
        I0 = categoryRowsAdapter;

        k1();
        e1();

        Handler refresher = new Handler();
        MacRefreshRunnable fetcher = new MacRefreshRunnable(this);
        refresher.postDelayed(fetcher,500);
        M0 = new ItemClickListener();
        // M0 is stored in its field first; J0 receives it only when J0 already exists at this
        // point.
        if (J0 != null) {
            J0.v = M0;
        }
        L0 = new ItemSelectedListener();
    }

    /** startEntranceTransition, once the categories are in */
    public void reload() {
        g1();
    }

    public final class ItemSelectedListener implements p1 {
        @Override
        public void a(d2.a itemViewHolder, Object item, l2.b_2 rowViewHolder,
                      Object row) {
            i2 rowItem = (i2) row;
        }
    }

    public final class ItemClickListener implements o1 {
        @Override
        public void a(d2.a itemViewHolder, Object item, l2.b_2 rowViewHolder, Object row) {
            i2 rowItem = (i2) row;
            // Only Movie items react, and the cast of row to i2 above throws ClassCastException
            // for any other non-null row type.
            if (item instanceof Movie) {

                Movie category = (Movie) item;
                String categoryText = category.toString();
               Intent categoryIntent = new Intent(s(), SeriesActivity.class);
                categoryIntent.putExtra("category",category);
                O0(categoryIntent);

            }
        }
    }
}
