package app.vod.details;

import com.solrorio.tuner.model.VodInfo;
import com.solrorio.tuner.vod.movies.MovieDetailsActivity;

import d.b.f.h_2;

/**
 * Holds the details activity, title and id for a VodInfo result.
 */
public class VodInfoCallback implements h_2<VodInfo> {
    public final MovieDetailsActivity activity;
    public final String id;
    public final String title;

    public VodInfoCallback(MovieDetailsActivity activity, String title, String id) {
        this.activity = activity;
        this.title = title;
        this.id = id;
    }
}
