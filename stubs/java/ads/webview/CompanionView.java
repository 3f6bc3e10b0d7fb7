// Plain stand-in for the ad SDK's CompanionAdSlot implementation (served by no registry): a
// ViewGroup of the app, of a given size, that shows a companion ad.
package ads.webview;

import android.view.ViewGroup;

import app.ads.api.SizedView;

import java.util.ArrayList;
import java.util.List;

public class CompanionView implements SizedView {
    public final List<SizedView.Callback> callbacks = new ArrayList<>();
    public final int width;
    public final int height;
    public ViewGroup viewGroup;
    /** The session whose companion the slot shows. */
    public String slotId;

    public CompanionView(ViewGroup viewGroup, int width, int height) {
        this.viewGroup = viewGroup;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public ViewGroup getViewGroup() {
        return viewGroup;
    }
}
