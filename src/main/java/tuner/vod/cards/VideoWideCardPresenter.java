/*
 * Wide card presenter using the card_video_wide layout. It loads the background and placeholder
 * drawables that WideCardPresenter.c reads through a cast, so c works only on instances of this
 * class.
 */
package tuner.vod.cards;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import c.p.v.g_2;

import com.solrorio.tuner.R;

public class VideoWideCardPresenter<T extends g_2> extends WideCardPresenter {

    public Drawable placeholderDrawable;
    public Drawable backgroundDrawable;

    public enum SortMode { LATEST, PROGRAM }
    public SortMode sortMode = SortMode.LATEST;

    @SuppressLint("ResourceType")
    public VideoWideCardPresenter(Context context) {
        super(context, R.layout.card_video_wide);
        backgroundDrawable = c.i.e.a.e(context, R.drawable.bg_living_room);
        placeholderDrawable = c.i.e.a.c_2.b(context, R.raw.notvlogo);
    }



}
