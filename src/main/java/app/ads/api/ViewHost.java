/*
 * Contract for an object that owns a ViewGroup and attaches or detaches views.
 */
package app.ads.api;

import android.view.View;
import android.view.ViewGroup;

public interface ViewHost {
    ViewGroup getViewGroup();

    void setViewGroup(ViewGroup vg);

    void detach();

    void attachView(View view);
}
