/*
 * Reports width, height and ViewGroup, with a nested Callback for size changes.
 */
package app.ads.api;

import android.view.ViewGroup;

public interface SizedView {

    public interface Callback {
        void onSizeChanged();
    }

    int getWidth();

    int getHeight();

    ViewGroup getViewGroup();
}
