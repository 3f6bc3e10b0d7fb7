/*
 * Dialog click handler that, whichever button is pressed, marks the movie as started in the
 * fragment's favoritesStore, schedules a RelatedMoviesRefresher and dismisses the dialog.
 */
package app.series.playback;

import android.content.DialogInterface;
import android.os.Handler;

import com.solrorio.tuner.vod.model.Movie;

public class WatchlistDialogListener implements DialogInterface.OnClickListener {
    public final Movie movie;
    public final SeriesDetailFragment fragment;

    public WatchlistDialogListener(SeriesDetailFragment seriesDetailFragment, Movie movie) {
        this.fragment = seriesDetailFragment;
        this.movie = movie;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        this.fragment.favoritesStore.markStarted(this.movie.getId());
        // The new Handler binds to the calling thread's Looper, so the refresher runs there 100 ms
        // later.
        new Handler().postDelayed(new RelatedMoviesRefresher(this.fragment), 100L);
        dialog.dismiss();
    }
}
