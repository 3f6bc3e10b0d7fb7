/*
 * Presents a Movie as a details card. d creates the card view and loads the colors and
 * placeholder, c fills title, studio and the main image from the movie, and e sets the badge and
 * main images to null. The two colors are static, so every instance shares whatever d last loaded,
 * and the overridden setSelected reads them when selection changes. placeholder is only set in d,
 * so c uses the value from the latest d call.
 */
package tuner.vod.cards;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import c.p.v.d2;
import c.p.v.x0;

import com.solrorio.tuner.R;
import com.solrorio.tuner.vod.model.Movie;

import d.c.a.j_2;
import d.c.a.n.u.k_2;

public class MovieDetailsPresenter extends d2 {

    public Drawable placeholder;
    public static int selectedColor;
    public static int defaultColor;

    @Override
    public void c(a viewHolder, Object item) {

        Movie movie = (Movie)item;
        x0 detailsOverview = (x0) viewHolder.o_2;

        // Title and studio text
        if (movie.getTitle() != null) {
            String title = movie.getTitle();
            detailsOverview.setTitleText(movie.getTitle());
        }
        if (movie.getStudio() != null) {
            String content = movie.getStudio();
            detailsOverview.setContentText(movie.getStudio());
        }

        d.c.a.r.a thumbnailRequest;
        // With a card URL, the view G is resized to 313 by 176, the same pair passed to m below.
        // Without one, the request starts from the placeholder drawable and G keeps its current
        // size.
        if (movie.getCardImageUrl() != null) {
            ViewGroup.LayoutParams lp =detailsOverview.G.getLayoutParams();
            lp.width = 313;
            lp.height = 176;
            detailsOverview.G.setLayoutParams(lp);

            thumbnailRequest = d.c.a.b_2.d(viewHolder.o_2.getContext()).n(movie.getCardImageUrl());
        } else {
            j_2 requestManager = d.c.a.b_2.d(viewHolder.o_2.getContext());
            thumbnailRequest = new d.c.a.i_2(requestManager.o, requestManager, Drawable.class, requestManager.p)
                    .C(placeholder);
        }
        ((d.c.a.i_2) ((d.c.a.i_2) ((d.c.a.i_2) ((d.c.a.i_2) ((d.c.a.i_2) thumbnailRequest.g())
                .m(313, 176)).b()).f(k_2.c)).i(placeholder))
                .B(detailsOverview.getMainImageView());
    }

    @SuppressLint("ResourceType")
    @Override
    public a d(ViewGroup parent) {

        defaultColor = c.i.e.a.c(parent.getContext(), R.color.vod_default_background);
        selectedColor = c.i.e.a.d_2.a(parent.getContext(), R.color.vod_selected_background);
        placeholder = c.i.e.a.c_2.b(parent.getContext(), R.raw.notvlogo);
        Drawable poster = c.i.e.a.c_2.b(parent.getContext(), R.drawable.movie);

        x0 mDetailsOverview = new x0(parent.getContext()) {

            @Override
            public void setSelected(boolean selected) {
                // The color is picked at each selection change and painted on both the card and
                // its info_field, so the two always match.
                int currentColor = selected ? selectedColor : defaultColor;
                setBackgroundColor(currentColor);
                findViewById(R.id.info_field).setBackgroundColor(currentColor);
                super.setSelected(selected);
            }
        };

        mDetailsOverview.setFocusable(true);
        mDetailsOverview.setFocusableInTouchMode(true);
        mDetailsOverview.setBackgroundColor(defaultColor);
        mDetailsOverview.findViewById(R.id.info_field).setBackgroundColor(defaultColor);
        return new a(mDetailsOverview);

    }

    @Override
    public void e(a viewHolder) {
        x0 detailsOverview = (x0) viewHolder.o_2;
        detailsOverview.setBadgeImage(null);
        detailsOverview.setMainImage(null);
    }


}
