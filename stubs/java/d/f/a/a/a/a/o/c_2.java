// Plain stand-in for the interactive-media ad SDK's VideoAdPlayer (renamed d.f.a.a.a.a.o.c_2;
// served by no registry): the player the app hands the SDK to play ads on. Nested a stands in for
// VideoAdPlayer.VideoAdPlayerCallback.
package d.f.a.a.a.a.o;

import app.ads.api.model.ProgressReporter;
import app.ads.api.model.VideoProgressUpdate;

public interface c_2 extends ProgressReporter {
    /** loadAd */
    void o(String url);

    /** playAd */
    void p();

    /** stopAd */
    void i();

    /** pauseAd */
    void d();

    /** resumeAd */
    void k();

    /** addCallback */
    void m(a callback);

    /** removeCallback */
    void g(a callback);

    /** getAdProgress */
    VideoProgressUpdate f();

    /** getVolume */
    int e();

    interface a {
        /** onPlay */
        void f();

        /** onEnded */
        void b();

        /** onError */
        void c();
    }
}
