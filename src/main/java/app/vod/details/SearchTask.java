/*
 * Searches the fragment's movies off the main thread and returns one row of matches. onPreExecute
 * clears resultsAdapter, doInBackground builds an f1 from a "Search Results" header and a poster
 * adapter, and onPostExecute adds that row to resultsAdapter.
 */
package app.vod.details;

import android.os.AsyncTask;

import c.p.v.f1;
import c.p.v.f_2;
import c.p.v.v0;

import com.solrorio.tuner.vod.model.Movie;

import tuner.vod.cards.PosterCardPresenter;

import java.util.ArrayList;
import java.util.List;

public class SearchTask extends AsyncTask {
    public final String query;
    public final MovieSearchFragment fragment;


    public SearchTask(MovieSearchFragment movieSearchFragment) {
        super();
        fragment = movieSearchFragment;
        // Copied at construction, so later query changes do not affect a task that is already
        // created.
        query = fragment.lastQuery;
    }

    @Override
    public Object doInBackground(Object[] params) {
        String[] queries = (String[]) params;
        List<Movie> searchResult = new ArrayList();
        for (Movie movie : fragment.movies) {
            // Case-insensitive substring match on title or description; for example, "star"
            // matches the title "Lone Star".
            if (movie.getTitle().toLowerCase().contains(query.toLowerCase()) || movie.getDescription().toLowerCase().contains(query.toLowerCase())) {
                searchResult.add(movie);
            }
        }
        f_2 adapter = new f_2(new PosterCardPresenter());
        int size = searchResult.size();
        if (size != 0) {
            adapter.d_4.addAll(0, searchResult);
            adapter.a_5.c(0, size);
        }
        v0 header = new v0("Search Results");
        return new f1(header, adapter);
    }

    @Override
    public void onPreExecute() {
        fragment.resultsAdapter.j();
    }

    @Override
    public void onPostExecute(Object o) {
        f1 result = (f1) o;
        fragment.resultsAdapter.i(result);
    }
}
