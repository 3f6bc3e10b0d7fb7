/*
 * Opens the series search screen on click. The intent carries the service kind,
 * VodBrowseFragment's static host, username and password, and the owner's MAC address and token.
 */
package app.series.playback;

import android.content.Intent;
import android.view.View;

import com.solrorio.tuner.vod.model.MovieList;
import com.solrorio.tuner.vod.series.SeriesSearchActivity;

public class SeriesSearchClickListener implements View.OnClickListener {

    public final VodBrowseFragment owner;

    public SeriesSearchClickListener(VodBrowseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.s(), SeriesSearchActivity.class);
        intent.putExtra("", owner.serviceKind);
        intent.putExtra("host", VodBrowseFragment.host);
        intent.putExtra("username", VodBrowseFragment.username);
        intent.putExtra("password", VodBrowseFragment.password);
        intent.putExtra("macaddress", owner.macAddress);
        intent.putExtra("token", owner.token);
        // get the movie database
        try {
            // Only these two service kinds reload the static movie list, and for any other kind it
            // keeps its old value. A failure while loading is printed and the launch still goes
            // ahead.
            if (owner.serviceKind.equals("XCODES") || owner.serviceKind.equals("MACPORTAL")) {
                VodBrowseFragment.movieList = MovieList.getAllSeries();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        new StringBuilder("### MOVIELIST: ").append(VodBrowseFragment.movieList).toString();
        // Runs after the movie list step, whether or not that step succeeded.
        owner.O0(intent);

    }
}
