/*
 * Holds only a nested Callback whose single method receives the AdSessionObserver itself.
 */
package app.ads.api;

public interface AdSessionObserver {
    public interface Callback {
        void onSessionChanged(AdSessionObserver observer);
    }
}
