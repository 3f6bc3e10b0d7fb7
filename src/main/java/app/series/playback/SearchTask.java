/*
 * Filters the search fragment's movie list on a background thread and returns one "Search Results"
 * row for the fragment's results adapter. The query is copied from the fragment when the task is
 * built, and the execute argument is not used, so a run searches for whatever query was stored
 * when it was created. onPreExecute and onPostExecute run on the main thread before and after the
 * filtering.
 */
package app.series.playback;

import android.os.AsyncTask;

import c.p.v.f1;
import c.p.v.f_2;
import c.p.v.v0;

import tuner.vod.cards.PosterCardPresenter;

import com.solrorio.tuner.vod.model.Movie;

import java.util.ArrayList;

public class SearchTask extends AsyncTask<String, Void, f1> {
    public final SeriesSearchFragment searchFragment;
    public final String query;

    public SearchTask(SeriesSearchFragment searchFragment) {
        this.searchFragment = searchFragment;
        this.query = searchFragment.query;
    }

    @Override
    public void onPreExecute() {
        searchFragment.resultsAdapter.j();
    }

    @Override
    public f1 doInBackground(String... query) {
        //get movie objects....for the list

        ArrayList<Movie> list = new ArrayList<>();

        for (Movie movie : searchFragment.movies) {
            // A movie matches when the query appears anywhere in its title or its description,
            // ignoring case.
            if (movie.getTitle().toLowerCase().contains(this.query.toLowerCase()) ||
                    movie.getDescription().toLowerCase().contains(this.query.toLowerCase())) {
                list.add(movie);
            }
        }

        f_2 movieListRowAdapter = new f_2(new PosterCardPresenter());

        int NUM_COLS = list.size();
        // With no matches, the insert is skipped and the row still comes back with its header and
        // an empty adapter.
        if (NUM_COLS != 0) {
            movieListRowAdapter.d_4.addAll(0, list);
            movieListRowAdapter.a_5.c(0, NUM_COLS);
        }


        v0 header = new v0("Search Results");

        return new f1(header, movieListRowAdapter);
    }

    @Override
    public void onPostExecute(f1 result) {
        searchFragment.resultsAdapter.i(result);
    }
}
