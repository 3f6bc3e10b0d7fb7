package app.tv.core.view.callback;

import app.tv.core.view.ObservableTvView;

/** Dispatches the events of one ObservableTvView to its callbacks. */
public class ViewCallbackHelper {
    public final ObservableTvView view;

    public ViewCallbackHelper(ObservableTvView view) {
        this.view = view;
    }
}
