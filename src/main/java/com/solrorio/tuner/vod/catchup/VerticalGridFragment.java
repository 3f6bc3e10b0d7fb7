/*
 * Builds a grid of catch-up items for the Movie carried in s().getIntent() and responds to clicks
 * on those items. a0 reads the Movie and the connection strings from that intent and applies an
 * optional EPG offset to the static timeoutMillis. It then sets up presenters and the adapter and
 * posts a CatchupEpgLoader to run 500 ms later. Without a Movie extra, a0 hands an intent for
 * CatchUpActivity to O0. A click on a Movie hands O0 an intent for CatchupPlaybackActivity that
 * carries the item and moviePlaylist.
 */
package com.solrorio.tuner.vod.catchup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import c.p.p.w0;
import c.p.v.d2;
import c.p.v.d3;
import c.p.v.f_2;
import c.p.v.i2;
import c.p.v.l2;
import c.p.v.o1;
import c.p.v.p1;

import com.solrorio.tuner.vod.model.Movie;
import com.solrorio.tuner.vod.model.MoviePlaylist;

import app.setup.AppPrefs;
import app.setup.ErrorFragment;
import app.vod.catchup.tasks.CatchupEpgLoader;
import tuner.vod.cards.VideoWideCardPresenter;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class VerticalGridFragment extends w0 {
    public static ErrorFragment errorFragment;
    /**
     * Starts at zero. a0 replaces it with the AppPrefs cue EPG offset in milliseconds when that
     * offset is non-zero; for example, 30 minutes becomes 1,800,000. Because it is static, the
     * last value carries over to later fragment instances.
     */
    public static Long timeoutMillis = TimeUnit.MINUTES.toMillis(0L);
    public Movie movie;
    /**
     * Created new in each a0 call and attached as the "MovieList" extra on every click.
     */
    public MoviePlaylist moviePlaylist;
    public f_2 rowsAdapter;

    /**
     * Each connection value is copied from the intent extras in a0 and stays null when its extra
     * is absent.
     */
    public String host;
    public String username;
    public String password;
    public String macAddress;
    public String token;

    public VerticalGridFragment() {
        new HashMap<>();
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);

        movie = (Movie) s().getIntent().getSerializableExtra("Movie");
        moviePlaylist = new MoviePlaylist();

        // Device Info
        host = s().getIntent().getStringExtra("host");
        username = s().getIntent().getStringExtra("username");
        password = s().getIntent().getStringExtra("password");
        macAddress = s().getIntent().getStringExtra("macaddress");
        token = s().getIntent().getStringExtra("token");

        // An exception while reading the offset is printed and ignored, leaving timeoutMillis at
        // its previous value.
        try {
            if (AppPrefs.getCueEpgOffset(s()) != 0) {
                timeoutMillis = TimeUnit.MINUTES.toMillis(AppPrefs.getCueEpgOffset(s()));
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        if (movie != null) {
            V0(movie.getTitle());

            if (savedInstanceState == null) {
                e1();
            }

            d3 gridPresenter = new d3(2);
            gridPresenter.l(1);
            i1(gridPresenter);

            VideoWideCardPresenter cardPresenter = new VideoWideCardPresenter(s());
            // rowsAdapter and I0 point to the same adapter instance.
            this.I0 = rowsAdapter = new f_2(cardPresenter);

            k1();
            e1();

            final Handler handler = new Handler();
            // The Handler is bound to the looper of the thread running a0. The loader receives
            // this fragment and runs after 500 ms.
            handler.postDelayed(new CatchupEpgLoader(this), 500L);

            this.M0 = new MovieClickListener();
            if (this.J0 != null) {
                this.J0.v = this.M0;
            }

            this.L0 = new MovieSelectionListener();
        } else {
            // Without a Movie, no grid is set up and only this intent is produced.
            Intent intent = new Intent(s(), CatchUpActivity.class);
            O0(intent);
        }
    }

    /** Called when the loader is done: the grid comes in (its entrance was prepared in a0). */
    public void onLoadFinished() {
        g1();
    }

    public final class MovieSelectionListener implements p1 {

        @Override
        public void a(d2.a itemViewHolder, Object item,
                               l2.b_2 rowViewHolder, Object row) {
            i2 movieRow = (i2) row;
        }
    }

    /**
     * Only items that are Movie instances are acted on. The row is cast to i2 first, so a row of
     * any other type throws before the item is checked.
     */
    public final class MovieClickListener implements o1 {
        @Override
        public void a(d2.a itemViewHolder, Object item,
                               l2.b_2 rowViewHolder, Object row) {
            i2 movieRow = (i2) row;
            if (item instanceof Movie) {
                item.toString();
                Movie selected = (Movie) item;
                Intent intent = new Intent(VerticalGridFragment.this.s(), CatchupPlaybackActivity.class);
                // "Movie" is the same key that a0 reads, so the receiving side can use the same
                // lookup.
                intent.putExtra("Movie", selected);
                intent.putExtra("MovieList", moviePlaylist);
                O0(intent);
            }
        }
    }
}
