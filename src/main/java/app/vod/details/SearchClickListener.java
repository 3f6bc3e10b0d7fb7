/*
 * Handles a click on the browse screen's search affordance: it passes the fragment's provider type
 * and connection values to the movie search screen and fills the shared movie list before that
 * screen opens.
 */
package app.vod.details;

import android.content.Intent;
import android.view.View;

import com.solrorio.tuner.vod.model.MovieList;
import com.solrorio.tuner.vod.movies.MovieSearchActivity;

public class SearchClickListener implements View.OnClickListener {
    public final MovieBrowseFragment fragment;

    public SearchClickListener(MovieBrowseFragment fragment) {
        super();
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), MovieSearchActivity.class);
        intent.putExtra("", fragment.providerType);
        intent.putExtra("host", MovieBrowseFragment.serverUrl);
        intent.putExtra("username", MovieBrowseFragment.username);
        intent.putExtra("password", MovieBrowseFragment.password);
        intent.putExtra("macaddress", MovieBrowseFragment.macAddress);
        intent.putExtra("token", this.fragment.token);

        // Xtream Codes movies come straight from MovieList, and MAC movies are looked up with
        // portalUrl; an unknown or null provider type, or any failure, leaves allMovies unchanged
        // and only prints the error.
        try {
            if (fragment.providerType.equals("XCODES")) {
                MovieBrowseFragment.allMovies = MovieList.getAllMovies();
            } else if (fragment.providerType.equals("MACPORTAL")) {
                MovieBrowseFragment.allMovies = MovieList.getAllMacMovies(fragment.portalUrl);
            }
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }

        String debugMessage = "### mMOVIELIST: " + MovieBrowseFragment.allMovies;

        fragment.startActivity(intent);
    }
}
