/*
 * Concrete side-info presenter. SideInfoPresenter.c casts itself to this type and stores the
 * placeholder drawable in its field.
 */
package tuner.vod.cards;

import android.content.Context;
import android.graphics.drawable.Drawable;

import c.p.v.g_2;

public class SideInfoCardPresenter extends SideInfoPresenter<g_2> {
    public Drawable placeholder;

    public SideInfoCardPresenter(Context context) {
        super(context);
    }
}
