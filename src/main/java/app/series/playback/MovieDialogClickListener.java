/*
 * Dialog click handler that calls clear on the fragment's favoritesStore with the movie's id, then
 * schedules a RelatedMoviesRefresher 100 ms later on a Handler bound to the current thread's
 * looper, and dismisses the dialog.
 */
package app.series.playback;

import android.content.DialogInterface;
import android.os.Handler;

import com.solrorio.tuner.vod.model.Movie;

public class MovieDialogClickListener implements DialogInterface.OnClickListener{

    public final SeriesDetailFragment fragment;
    public final Movie movie;

    public MovieDialogClickListener(SeriesDetailFragment fragment, Movie movie) {
        this.fragment = fragment;
        this.movie = movie;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.favoritesStore.clear(movie.getId());
        new Handler().postDelayed(new RelatedMoviesRefresher(this.fragment), 100L);
        dialog.dismiss();
    }
}
