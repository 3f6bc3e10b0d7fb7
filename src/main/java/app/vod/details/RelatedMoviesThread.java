/*
 * Works on a separate thread to fill the related-movies row. It shuffles the fragment's
 * relatedMovies in place, looks at the first ten entries at most, and skips any movie with a
 * stored status. It posts each remaining movie to the fragment's handler, which adds it to the
 * row's adapter.
 */
package app.vod.details;

import android.os.Handler;
import android.os.Looper;

import c.p.v.f_2;

import com.solrorio.tuner.vod.model.Movie;

import java.util.Collections;

public class RelatedMoviesThread extends Thread {

    public final MovieDetailsFragment fragment;
    public final f_2 rowsAdapter;

    public RelatedMoviesThread(MovieDetailsFragment context, f_2 rowsAdapter) {
        this.fragment = context;
        this.rowsAdapter = rowsAdapter;
    }

    @Override
    public void run() {
        Looper.prepare();

        Collections.shuffle(fragment.relatedMovies);
        // At most ten entries are examined, so the row shows fewer when some are skipped. Example:
        // with 25 movies, where 4 of the first ten after shuffling have a status, 6 cards appear.
        int n = 10;

        if (fragment.relatedMovies.size() < 10) {
            n = fragment.relatedMovies.size();
        }

        for (int i = 0; i < n; i++) {

            // movies that already have a stored status are not shown
            if (fragment.watchedStore.getStatus(fragment.relatedMovies.get(i).getId()) > Long.MIN_VALUE){
                continue;
            }

            final Movie listMovie = fragment.relatedMovies.get(i);
            Handler mainHandler = fragment.handler;
            final Runnable r = new Runnable() {
                @Override
                public void run() {
                    rowsAdapter.i(listMovie);
                }
            };

            // The adapter change runs through the handler, so it happens on the thread that
            // created the handler in q0 rather than on this worker.
            mainHandler.post(r);
        }
    }
}
