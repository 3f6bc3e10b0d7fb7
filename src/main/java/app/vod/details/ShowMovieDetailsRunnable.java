/*
 * Opens the movie's details screen. It stores activity.m back in the activity's intent under
 * "Movie" and packs the movie info, resolved video URL and related movies into a Bundle for the
 * given fragment. It then commits that fragment into android.R.id.content and removes the progress
 * fragment.
 */
package app.vod.details;

import android.os.Bundle;

import c.n.d.a;
import c.n.d.c0;
import c.n.d.k0;
import c.p.p.z;

import com.solrorio.tuner.model.VodInfo;
import com.solrorio.tuner.vod.movies.MovieDetailsActivity;

import java.io.Serializable;
import java.util.List;

public class ShowMovieDetailsRunnable implements Runnable {

    public final MovieDetailsActivity activity;
    public final VodInfo vodInfo;
    public final List relatedMovies;
    public final z playerFragment;

    public ShowMovieDetailsRunnable(MovieDetailsActivity activity, VodInfo vodInfo, List relatedMovies, z playerFragment) {
        this.activity = activity;
        this.vodInfo = vodInfo;
        this.relatedMovies = relatedMovies;
        this.playerFragment = playerFragment;
    }

    public void run() {
        activity.getIntent().putExtra("Movie", activity.m);
        Bundle bundle = new Bundle();
        bundle.putSerializable("movieinfo", vodInfo.getInfo());
        bundle.putString("videourl", activity.resolvedVideoUrl);
        // relatedMovies must be Serializable at runtime, or this cast throws before any fragment
        // is shown; VodInfoCallback passes an ArrayList.
        bundle.putSerializable("relatedmovies", (Serializable) relatedMovies);
        playerFragment.H0(bundle);
        // Committing the fragment and removing the progress fragment have separate tries, so a
        // failed commit still lets the progress fragment be removed.
        try {
            c0 flManager;
            k0 transaction;
            flManager = activity.p();
            transaction = new a(flManager);
            transaction.j(android.R.id.content, playerFragment, null);
            transaction.f();

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.getFragmentManager().beginTransaction().remove(activity.progressFragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
