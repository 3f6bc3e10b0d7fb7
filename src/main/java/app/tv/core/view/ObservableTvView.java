/*
 * Extends TvView so that its own callbacks can reach a shared ViewCallbackHelper. When setCallback
 * receives a nested Callback, it sets that callback's dispatcher to the view's helper.
 */
package app.tv.core.view;

import android.content.Context;
import android.media.tv.TvView;
import android.util.ArrayMap;
import android.util.AttributeSet;

import app.tv.core.view.callback.ViewCallbackHelper;
import app.tv.core.view.listener.TvViewListener;

/**
 * Optional subclass of {@link TvView} with dispatching event support.
 */
public class ObservableTvView extends TvView implements TvViewListener {
    /**
     * Built once per view with the view itself, and handed to each Callback that is later passed
     * to setCallback.
     */
    public final ViewCallbackHelper callbackHelper = new ViewCallbackHelper(this);

    public ObservableTvView(Context context, AttributeSet attrs) {
        // Passes 0 as the default style attribute, so only the XML attributes and the theme affect
        // styling.
        super(context, attrs, 0);
    }

    @Override
    public void setCallback(TvInputCallback callback) {
        super.setCallback(callback);
        // Any other TvInputCallback is passed to TvView without a dispatcher, and a Callback used
        // without this method keeps a null dispatcher.
        if (callback instanceof Callback) {
            ((Callback) callback).dispatcher = callbackHelper;
        }
    }

    public static class Callback extends TvInputCallback {
        public ViewCallbackHelper dispatcher;

        public Callback() {
            new ArrayMap();
        }
    }
}
