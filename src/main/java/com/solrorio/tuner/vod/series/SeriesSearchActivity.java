/*
 * Picks the series list to search from the intent extra stored under the empty key, then shows a
 * SeriesSearchFragment, or an ErrorFragment when that list is null. The value "XCODES" selects
 * VodBrowseFragment.movieList and "MACPORTAL" selects MacGridFragment.movieList. Because
 * searchResults is static, any other value keeps whatever list it held before. onSearchRequested
 * opens a fresh copy of this activity with the same extra when the fragment already has results,
 * and otherwise starts recognition in the fragment.
 */
package com.solrorio.tuner.vod.series;

import android.content.Intent;
import android.os.Bundle;

import c.n.d.k0;
import c.n.d.p;

import com.solrorio.tuner.R;
import com.solrorio.tuner.vod.model.Movie;

import app.setup.ErrorFragment;
import app.series.playback.MacGridFragment;
import app.series.playback.SeriesSearchFragment;
import app.series.playback.VodBrowseFragment;

import java.util.ArrayList;

/**
 * Activity that hosts the series search fragment.
 */
public class SeriesSearchActivity extends p {

    public SeriesSearchFragment searchFragment;

    @SuppressWarnings({"CanBeFinal", "FieldCanBeLocal"})
    public static final String TAG = SeriesSearchActivity.class.getSimpleName();
    /**
     * Static, so the chosen list outlives the activity and is seen by later instances; the
     * assignments below share the source list object rather than copying it.
     */
    public static ArrayList<Movie> searchResults = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // inflate default layout
        setContentView(R.layout.activity_search);

        Intent intent = getIntent();

        // Read under the empty-string key; the equals calls below need it to be non-null.
        String name = intent.getStringExtra("");

        // for xtream codes
        if (name.equals("XCODES")) {
            searchResults  = (ArrayList<Movie>) VodBrowseFragment.movieList;
        }
        // for mac portal
        else if (name.equals("MACPORTAL")) {
            searchResults  = (ArrayList<Movie>) MacGridFragment.movieList;
        }

        String msg = "movies: " + searchResults;

        // Null here only when the chosen source list is null. The error fragment then goes into
        // android.R.id.content and the search fragment is not added.
        if (searchResults == null) {
            ErrorFragment errorFragment = new ErrorFragment();

            errorFragment.message = getString( R.string.vod_provider_error2, "MACSCH01", "something went wrong with search try again later");
            errorFragment.updateMessage();
            errorFragment.showError = true;
            k0 transaction = new c.n.d.a(p());
            transaction.j(android.R.id.content, errorFragment, null);
            transaction.f();
            return;
        } else if (searchResults.size() > 0) {
            msg = "movies: " + searchResults;
        }
        // Looked up by id through the framework manager; if none is found a new one is made, and
        // either way it replaces the content view.
        searchFragment = (SeriesSearchFragment)  getFragmentManager().findFragmentById(R.id.activity_search_fragment);

        if (searchFragment == null) {
            searchFragment = new SeriesSearchFragment();
        }

        getFragmentManager().beginTransaction().replace(android.R.id.content, searchFragment).commit();
    }

    @Override
    public boolean onSearchRequested() {
        if (searchFragment == null) {
            return true;
        }
        // When results are already shown, a new SeriesSearchActivity opens carrying the same
        // source extra; otherwise recognition starts in the current fragment, and true marks the
        // request handled in every case.
        if (searchFragment.resultsAdapter.size() > 0) {
            startActivity(new Intent(this, SeriesSearchActivity.class).putExtra("", getIntent().getStringExtra("")));
        } else {
            searchFragment.startRecognition();
        }
        return true;
    }
}
