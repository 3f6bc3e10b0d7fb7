package app.vod.details;

import android.text.TextUtils;

import com.solrorio.tuner.model.VodInfo;
import com.solrorio.tuner.model.pojo.VodInfoPojo;
import com.solrorio.tuner.vod.movies.MovieDetailsActivity;

import d.b.f.h_2;

import java.util.ArrayList;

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

    /**
     * The panel's info on the movie: its details screen, with no related movies. As for a series,
     * the details show the panel's plot, and its image where the movie has none.
     */
    @Override
    public void a(VodInfo response) {
        VodInfoPojo info = response.getInfo();
        if (info != null) {
            activity.m.setDescription(info.getPlot());
            if (TextUtils.isEmpty(activity.m.getCardImageUrl())) {
                activity.m.setCardImageUrl(info.getMovieImage());
            }
        }
        new ShowMovieDetailsRunnable(activity, response, new ArrayList<>(), new MovieDetailsFragment()).run();
    }

    /** No info: the error screen instead. */
    @Override
    public void b(Throwable error) {
        new FragmentErrorRunnable(this).run();
    }
}
