// Plain stand-in for the ad SDK's viewability session (served by no registry): measures the ad's
// view when the ad script asks, for the reply of its session.
package ads.webview;

import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.view.View;

import app.ads.data.ActivityMonitorBase;
import app.ads.data.ActivityMonitorData;
import app.ads.data.BoundingRectData;

public class ViewabilitySession {
    public final AdEventDispatcher dispatcher;
    public final String sessionId;
    public final View view;

    public ViewabilitySession(AdEventDispatcher dispatcher, String sessionId, View view) {
        this.dispatcher = dispatcher;
        this.sessionId = sessionId;
        this.view = view;
    }

    /** The view's state now: attached, hidden, its bounds and visible bounds, the media volume. */
    public ActivityMonitorBase createMonitorData(String queryId, String eventId, String vastEvent, String appState) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect visible = new Rect();
        if (!view.getGlobalVisibleRect(visible)) {
            visible.setEmpty();
        }
        AudioManager audio = (AudioManager) view.getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        double volume = max == 0 ? 0 : (double) audio.getStreamVolume(AudioManager.STREAM_MUSIC) / max;
        return new ActivityMonitorData(queryId, eventId, vastEvent, appState, System.currentTimeMillis(), volume,
                view.isAttachedToWindow(), !view.isShown(),
                new BoundingRectData(location[0], location[1], view.getHeight(), view.getWidth(), null),
                new BoundingRectData(visible.left, visible.top, visible.height(), visible.width(), null), null);
    }
}
