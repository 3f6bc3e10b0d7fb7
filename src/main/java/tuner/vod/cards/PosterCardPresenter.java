/*
 * Presents a Movie as a 310 by 450 poster card. d creates the card view with the selected and
 * default colors and a placeholder, c sets title, studio and poster image, and e sets the badge
 * and main images to null. The colors are static and shared by all instances, and the overridden
 * setSelected reads them.
 */
package tuner.vod.cards;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import c.p.v.d2;
import c.p.v.x0;

import com.solrorio.tuner.R;
import com.solrorio.tuner.vod.model.Movie;

import d.c.a.n.u.k_2;

public class PosterCardPresenter extends d2 {

    public Drawable placeholder;
    public static int selectedColor;
    public static int defaultColor;

    @Override
    public void c(a viewHolder, Object item) {

        Movie movie = (Movie)item;
        x0 cardView = (x0) viewHolder.o_2;

        // These are set without a null check, so a null title or studio is passed straight to the
        // view.
        cardView.setTitleText(movie.getTitle());
        cardView.setContentText(movie.getStudio());

        // Cards without an image URL get no poster
        if (movie.getCardImageUrl() != null) {
            // The view is resized to the same 310 by 450 passed to m, so the requested size and
            // the view's size match.
            ViewGroup.LayoutParams lp =cardView.G.getLayoutParams();
            lp.width = 310;
            lp.height = 450;
            cardView.G.setLayoutParams(lp);

            ((d.c.a.i_2) ((d.c.a.i_2) ((d.c.a.i_2) ((d.c.a.i_2) ((d.c.a.i_2) d.c.a.b_2.d(viewHolder.o_2.getContext())
                    .n(movie.getCardImageUrl()).g()).m(310, 450)).f(k_2.c)).b()).i(placeholder))
                    .B(cardView.getMainImageView());
        }
    }

    @Override
    public a d(ViewGroup parent) {
        defaultColor = c.i.e.a.c(parent.getContext(), R.color.vod_default_background);
        selectedColor = c.i.e.a.d_2.a(parent.getContext(), R.color.vod_selected_background);
        int external = c.i.e.a.d_2.a(parent.getContext(), R.color.vod_selected_background);
        external = c.i.e.a.d_2.a(parent.getContext(), R.color.vod_external_background);
        placeholder = c.i.e.a.c_2.b(parent.getContext(), R.raw.notvlogo);
        Drawable poster = c.i.e.a.c_2.b(parent.getContext(), R.drawable.movie);

        x0 mCardView = new x0(parent.getContext()) {

            @Override
            public void setSelected(boolean selected) {
                // The static fields are read at each selection change, so colors from the latest d
                // call apply to every card already created.
                int currentColor = selected ?
                        PosterCardPresenter.selectedColor :
                        PosterCardPresenter.defaultColor;
                setBackgroundColor(currentColor);
                findViewById(R.id.info_field).setBackgroundColor(currentColor);
                super.setSelected(selected);
            }

        };

        mCardView.setFocusable(true);
        mCardView.setFocusableInTouchMode(true);
        mCardView.setBackgroundColor(defaultColor);
        mCardView.findViewById(R.id.info_field).setBackgroundColor(defaultColor);

        return new a(mCardView);
    }

    @Override
    public void e(a viewHolder) {
        x0 cardView = (x0) viewHolder.o_2;
        cardView.setBadgeImage(null);
        cardView.setMainImage(null);
    }

}
