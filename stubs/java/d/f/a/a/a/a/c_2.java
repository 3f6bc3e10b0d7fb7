// Plain stand-in for the interactive-media ad SDK's AdErrorEvent (renamed d.f.a.a.a.a.c_2; the SDK
// is served by no registry). Nested a stands in for AdErrorEvent.AdErrorListener.
package d.f.a.a.a.a;

public interface c_2 {
    interface a {
        /** onAdError */
        void b(c_2 event);
    }
}
