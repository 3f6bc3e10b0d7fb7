package tuner.vod.cards;

import android.content.Context;
import android.util.AttributeSet;

import c.p.v.g_2;

/**
 * The background follows selection using the presenter's colors, read at call time.
 */
public class SelectableCardView extends g_2 {

    final public WideCardPresenter presenter;

    public SelectableCardView(WideCardPresenter presenter, Context context, AttributeSet attrs,
                       int defStyleAttr) {
        // Attributes are not forwarded; super always gets null.
        super(context, null, defStyleAttr);
        this.presenter = presenter;
    }

    @Override
    public void setSelected(boolean selected) {
        /*
         * Change the background color depending on selection state
         */
        int color = selected ? presenter.selectedColor :
                presenter.unselectedColor;
        setBackgroundColor(color);

        /*
         * Always call super.setSelected() to complete the selection process
         */
        super.setSelected(selected);
    }
}
