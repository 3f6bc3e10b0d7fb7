/*
 * Binds a Movie to a side-info card. d builds a styled card with the side_info_card layout
 * inflated inside, c loads the card image, title, studio, description and a watch-progress bar,
 * and e does nothing beyond a cast. c casts this to SideInfoCardPresenter, so any other subclass
 * fails with ClassCastException at bind time. The image request gets a new CardImageListener
 * holding the same options, so a failed load can retry with the background image.
 */
package tuner.vod.cards;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import c.p.v.d2;
import c.p.v.g_2;
import c.z.j0;

import com.solrorio.tuner.R;
import com.solrorio.tuner.vod.model.Movie;

import d.c.a.n.u.k_2;

import java.util.ArrayList;

public abstract class SideInfoPresenter<T extends g_2> extends d2 {

    public final Context context;

    public SideInfoPresenter(Context context){
        this.context = context;
    }

    @Override
    public final void c(d2.a viewHolder, Object item) {

        Movie movie = (Movie)item;
        g_2 cardView = (g_2) viewHolder.o_2;
        SideInfoCardPresenter presenter = (SideInfoCardPresenter) this;

        ImageView imageView = cardView.findViewById(R.id.main_image);
        // The placeholder is reloaded on every bind and stored on the presenter before the options
        // below read it.
        presenter.placeholder = c.i.e.a.e(context, R.raw.notvlogo);

        if (movie.getCardImageUrl() != null) {
            int cardImageHeight = imageView.getLayoutParams().height;
            int cardImageWidth = imageView.getLayoutParams().width;

            d.c.a.r.e_2 options = new d.c.a.r.e_2()
                    .b()
                    .f(k_2.c)
                    .n(presenter.placeholder)
                    .i(presenter.placeholder);
            // Width and height come from the ImageView's layout params and pass through j0.O with
            // the context before going to m.
            options.m(j0.O(context, cardImageWidth), j0.O(context, cardImageHeight));

            d.c.a.i_2 request = d.c.a.b_2.d(context).n(movie.getCardImageUrl()).a(options);
            // The listener receives the options, not the request, so its fallback can apply the
            // same settings to a new request.
            CardImageListener listener = new CardImageListener(presenter, movie, options, imageView);
            // the listener replaces any listeners set before
            request.U = null;
            ArrayList listeners = new ArrayList<>();
            request.U = listeners;
            listeners.add(listener);
            request.B(imageView);
        } else {
            // A null model replaces any earlier request on this view and clears its image.
            d.c.a.b_2.d(context).n((String) null).B(imageView);
        }
        TextView primaryText = cardView.findViewById(R.id.primary_text);
        TextView secondaryText = cardView.findViewById(R.id.secondary_text);
        primaryText.setText(movie.getTitle());
        secondaryText.setText(movie.getStudio());

        ProgressBar progressBar = cardView.findViewById(R.id.progressBarSideInfo);
        progressBar.setProgressTintList(ColorStateList.valueOf(Color.RED));
        ViewGroup.LayoutParams params = progressBar.getLayoutParams();
        if (movie.getWatchedPosition() >= 0) {
            movie.getTitle();
            movie.getWatchedPosition();
            // Positions under 100 count as 100. The percentage is position times 100 over movie
            // length, capped at 100: 1800 of 3600 gives 50, and 40 of 3600 becomes 100, giving 2.
            // A length of 0 makes the float quotient infinite, the int cast turns that into
            // Integer.MAX_VALUE, and the cap yields 100.
            final long watchedPosition = movie.getWatchedPosition() < 100 ? 100 : movie.getWatchedPosition();
            if (watchedPosition != Long.MIN_VALUE) {
                progressBar.setProgress(  Math.min(100, (int) ((float)watchedPosition * 100 /
                        movie.getMovieLength())));
            }
            params.height = 8;
        } else {
            // -2 shows a full bar, any other negative position hides it
            if (movie.getWatchedPosition() == -2) {
                progressBar.setProgress(100);
                params.height = 8;
            } else
                params.height = 0;
        }
        progressBar.setLayoutParams(params);

        TextView extra = cardView.findViewById(R.id.extra_text);
        extra.setText(movie.getDescription());

    }

    @Override
    public final d2.a d(ViewGroup parent) {
        g_2 cardView =
                new g_2(context, null, R.style.SideInfoCardStyle);

        cardView.setFocusable(true);
        LayoutInflater inflater = LayoutInflater.from(context);
        cardView.addView(inflater.inflate(R.layout.side_info_card, null));

        SideInfoPresenter.a viewHolder = new SideInfoPresenter.a(cardView);
        return viewHolder;
    }

    @Override
    public final void e(d2.a viewHolder) {
        g_2 cardView = (g_2) viewHolder.o_2;
    }
}
