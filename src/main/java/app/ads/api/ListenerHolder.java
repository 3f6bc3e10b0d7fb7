/*
 * Holds only a nested Listener whose single method receives an AttachEvent.
 */
package app.ads.api;

import ads.webview.AttachEvent;

public interface ListenerHolder {
    public interface Listener {
        void onEvent(AttachEvent event);
    }
}
