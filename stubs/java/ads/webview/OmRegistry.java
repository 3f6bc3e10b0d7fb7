// Plain stand-in for the Open Measurement SDK's registry of measured sessions (served by no
// registry).
package ads.webview;

public class OmRegistry {
    private static final OmRegistry INSTANCE = new OmRegistry();
    public ContextObserver observer;

    public static OmRegistry getInstance() {
        return INSTANCE;
    }
}
