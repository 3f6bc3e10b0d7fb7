// Plain stand-in for the ad SDK's AdEvent implementation (served by no registry), the class renamed
// ads.webview.g1, with the data some events carry.
package ads.webview;

import app.ads.api.StateNotifier;

import java.util.List;
import java.util.Map;

public class AdEventMessage extends g1 {
    public Map<String, String> extras;
    public ProgressState progress;
    public List<CuePoint> cuePoints;
    public double volume;
    public String category;

    public AdEventMessage(StateNotifier.EventType type) {
        super(type);
    }
}
