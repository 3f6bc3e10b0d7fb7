/*
 * Opens MovieSearchFragment over a movie list chosen by the launching intent. The static
 * searchResults is pointed at MovieBrowseFragment.allMovies for XCODES or at
 * MacPortalFragment.movieList for MACPORTAL.
 */
package com.solrorio.tuner.vod.movies;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solrorio.tuner.R;
import com.solrorio.tuner.vod.model.Movie;

import app.vod.details.MovieSearchFragment;
import app.vod.details.MacPortalFragment;
import app.vod.details.MovieBrowseFragment;

import java.util.ArrayList;

public class MovieSearchActivity extends Activity {
    public static final String TAG = MovieSearchActivity.class.getSimpleName();
    /**
     * Static, so an intent with neither value keeps whatever list an earlier launch set.
     */
    public static ArrayList<Movie> searchResults = new ArrayList<Movie>();
    public MovieSearchFragment searchFragment;

    @Override
    public boolean onSearchRequested() {
        // When resultsAdapter.g() is above 0, a new MovieSearchActivity is launched; otherwise
        // searchFragment.i() runs. The request is reported as handled either way.
        boolean searchStarted = searchFragment.resultsAdapter.g() > 0;
        if (searchStarted) {
            startActivity(new Intent(this, MovieSearchActivity.class));
        } else {
            searchFragment.i();
        }
        return true;
    }

    /***
     * Initializes MovieSearchFragment
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Intent intent = getIntent();
        // This extra may be absent, so the constants are compared against it.
        String m = intent.getStringExtra("");
        if("XCODES".equals(m)) {
            searchResults = (ArrayList<Movie>) MovieBrowseFragment.allMovies;
        }
        if("MACPORTAL".equals(m)){
            searchResults = (ArrayList<Movie>) MacPortalFragment.movieList;
        }
        "movies: ".concat(String.valueOf(searchResults)).toString();

        if(searchResults!=null){
            searchResults.size();
        }
        // A fragment already in the layout is reused; otherwise a new one is made. Either way it
        // then replaces the content view.
        searchFragment = (MovieSearchFragment) getFragmentManager().findFragmentById(R.id.activity_search_fragment);
        if (searchFragment == null) {
            searchFragment = new MovieSearchFragment();
        }
        getFragmentManager().beginTransaction().replace(android.R.id.content, searchFragment).commit();
    }
}
