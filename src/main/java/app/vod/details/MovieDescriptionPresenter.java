/*
 * Binds a Movie's title, studio and description to the view holder's p, q and r text views; a null
 * item leaves them unchanged.
 */
package app.vod.details;

import c.p.v.c_2;

import com.solrorio.tuner.vod.model.Movie;

public class MovieDescriptionPresenter extends c_2 {

    @Override
    public void j(c_2.a viewHolder, Object item) {
        Movie movie = (Movie)item;
        if (movie != null) {
            viewHolder.p.setText(movie.getTitle());
            viewHolder.q.setText(movie.getStudio());
            viewHolder.r.setText(movie.getDescription());
        }

    }
}
