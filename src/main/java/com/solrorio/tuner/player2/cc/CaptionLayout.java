/*
 * Caption container, a PercentLayout whose constructor adds one child PercentLayout, captionView,
 * and which stores the selected caption TvTrackInfo, which only the getter and setter read or
 * write here.
 */
package com.solrorio.tuner.player2.cc;

import android.content.Context;
import android.media.tv.TvTrackInfo;
import android.util.AttributeSet;

import app.widget.layout.PercentLayout;

public class CaptionLayout extends PercentLayout {

    public final PercentLayout captionView;

    public TvTrackInfo captionTrack;


    public CaptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Built with null attributes, so it takes nothing from XML.
        captionView = new PercentLayout(context, null);
        addView(captionView, new LayoutParams(0.1f, 0.9f, 0.1f, 0.9f));
    }

    public TvTrackInfo getCaptionTrack() {
        return captionTrack;
    }

    public void setCaptionTrack(TvTrackInfo captionTrack) {
        this.captionTrack = captionTrack;
    }

}
