/*
 * Binds a Movie to a wide card. d stores the selection colors in instance fields and builds a
 * SelectableCardView with the layout given to the constructor, c loads an image and HTML-formatted
 * texts, and e does nothing beyond a cast. c casts this to VideoWideCardPresenter and reads its
 * drawables, so other subclasses fail at bind time. SelectableCardView reads selectedColor and
 * unselectedColor from this presenter on each selection change.
 */
package tuner.vod.cards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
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
import d.c.a.n.w.c.l_2;
import d.c.a.n.w.c.q;

public abstract class WideCardPresenter<T extends g_2> extends d2 {

    public Context context;
    /**
     * Every d call overwrites both fields. All cards from one presenter share them, so the latest
     * values apply to each card at its next selection change.
     */
    public int selectedColor = -1;
    public int unselectedColor = -1;

    public int layoutResId;

    public WideCardPresenter(Context context, int layoutResId) {

        this.context = context;
        this.layoutResId = layoutResId;
    }

    @Override
    public final void c(d2.a viewHolder, Object item) {
        g_2 cardView = (g_2) viewHolder.o_2;
        VideoWideCardPresenter presenter = (VideoWideCardPresenter) this;
        Movie movie = (Movie) item;
        ImageView imageView = cardView.findViewById(R.id.main_image);

        d.c.a.i_2 imageRequest;
        // Both branches read the ImageView's layout params through j0.O into size options, then
        // apply the same l_2.a and q transformation and set M. They differ only in the start: the
        // card URL goes through D, or, when the URL is null, the background drawable goes through
        // C.
        if (movie.getCardImageUrl() != null) {
            int cardImageHeight = imageView.getLayoutParams().height;
            int cardImageWidth = imageView.getLayoutParams().width;
            int width = j0.O(presenter.context, cardImageWidth);
            int height = j0.O(presenter.context, cardImageHeight);
            d.c.a.r.e_2 sizeOptions = new d.c.a.r.e_2().m(width, height);

            d.c.a.i_2 drawableRequest = d.c.a.b_2.d(presenter.context).l();
            drawableRequest.D(movie.getCardImageUrl());
            d.c.a.r.a options = (d.c.a.i_2) drawableRequest.i(presenter.placeholderDrawable);
            // scale-only center-inside transformation
            d.c.a.r.a scaled = options.u(l_2.a, new q());
            scaled.M = true;
            imageRequest = (d.c.a.i_2) ((d.c.a.i_2) scaled).a(sizeOptions).f(k_2.c);
        } else {
            int cardImageHeight = imageView.getLayoutParams().height;
            int cardImageWidth = imageView.getLayoutParams().width;
            int width = j0.O(presenter.context, cardImageWidth);
            int height = j0.O(presenter.context, cardImageHeight);
            d.c.a.r.e_2 sizeOptions = new d.c.a.r.e_2().m(width, height);

            d.c.a.r.a backgroundRequest = d.c.a.b_2.d(presenter.context).l().C(presenter.backgroundDrawable);
            // scale-only center-inside transformation
            d.c.a.r.a scaled = backgroundRequest.u(l_2.a, new q());
            scaled.M = true;
            imageRequest = ((d.c.a.i_2) ((d.c.a.i_2) ((d.c.a.i_2) scaled).f(k_2.c))
                    .i(presenter.placeholderDrawable)).a(sizeOptions);
        }
        imageRequest.B(imageView);

        // Each text is set in its own try block, so an exception in one still leaves the other two
        // set. A null studio or description becomes an empty string, while the title is passed as
        // it is.
        String title = movie.getTitle();
        TextView titleView = cardView.findViewById(R.id.videoWideTitle);
        try {
            titleView.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView primaryText = cardView.findViewById(R.id.videoWidePrimaryText);
        try {
            primaryText.setText(Html.fromHtml(movie.getStudio() == null ? "" : movie.getStudio(), Html.FROM_HTML_MODE_COMPACT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView secondaryText = cardView.findViewById(R.id.videoWideSecondaryText);
        try {
            secondaryText.setText(Html.fromHtml(movie.getDescription() == null ? "" : movie.getDescription(), Html.FROM_HTML_MODE_COMPACT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView brandImage = cardView.findViewById(R.id.brand_image);
        ProgressBar progressBar = cardView.findViewById(R.id.progressBarVideoWide);
        ViewGroup.LayoutParams params = progressBar.getLayoutParams();
        // The progress bar's height is set to 0 on every bind, so wide cards never show watch
        // progress, unlike the side-info cards.
        params.height = 0;
        progressBar.setLayoutParams(params);
    }

    @Override
    public final d2.a d(ViewGroup parent) {

        unselectedColor = c.i.e.a.c(parent.getContext(), R.color.black_tint_1);
        int color = c.i.e.a.d_2.a(parent.getContext(), R.color.white);
        selectedColor = c.i.e.a.d_2.a(parent.getContext(), R.color.blue2);
        color = c.i.e.a.d_2.a(parent.getContext(), R.color.white);
        Drawable mDefaultCardImage = parent.getResources().getDrawable(R.drawable.default_background, null);
        // The view is built with the constructor's context, while the colors above come from the
        // parent's context.
        SelectableCardView cardView =
                new SelectableCardView(this, context, null, R.style.BaseCardStyle);

        cardView.setFocusable(true);
        LayoutInflater inflater = LayoutInflater.from(context);
        cardView.addView(inflater.inflate(layoutResId, null));

        WideCardPresenter.a viewHolder = new WideCardPresenter.a(cardView);

        return viewHolder;
    }

    @Override
    public final void e(d2.a viewHolder) {
        g_2 cardView = (g_2) viewHolder.o_2;
    }

}
