/*
 * Error callback for a side-info card image. When the first image fails, it retries the same
 * ImageView with the movie's background image URL and reuses the options object of the failed
 * request. SideInfoPresenter builds one of these per bind and makes it the request's only
 * listener.
 */
package tuner.vod.cards;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.solrorio.tuner.vod.model.Movie;

import d.c.a.n.u.r;

public class CardImageListener implements d.c.a.r.d_2 {

    public final SideInfoCardPresenter presenter;
    public final Movie movie;
    public final d.c.a.r.e_2 request;
    public final ImageView imageView;
    public CardImageListener(SideInfoCardPresenter presenter, Movie movie, d.c.a.r.e_2 request, ImageView imageView) {
        this.presenter = presenter;
        this.movie = movie;
        this.request = request;
        this.imageView = imageView;
    }
    // Falls back to the background image when the card image fails to load
    @Override
    public boolean b(r e, Object model, d.c.a.r.h.i_2 target, boolean isFirstResource) {

        if (movie.getBackgroundImageUrl() != null) {
            try {
                // Reusing the options means the placeholder and card size chained in
                // SideInfoPresenter also apply here. No listener is attached to this new request,
                // so a failing fallback does not call back into this method.
                d.c.a.i_2 thumbnailRequest = d.c.a.b_2.d(presenter.context).n(movie.getBackgroundImageUrl()).a(request);
                thumbnailRequest.B(imageView);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return false;
    }
    @Override
    public boolean a(Object resource, Object model, d.c.a.r.h.i_2 target, d.c.a.n.a dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        return false;
    }
}
