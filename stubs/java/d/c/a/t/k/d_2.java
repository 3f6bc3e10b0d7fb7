// Stand-in for Glide's StateVerifier (renamed d.c.a.t.k.d_2), whose constructor is private in the
// real library: the pooled state of an object. Nested b_2 stands in for DefaultStateVerifier, whose
// field a is isReleased.
package d.c.a.t.k;

public abstract class d_2 {
    public static final class b_2 extends d_2 {
        /** isReleased */
        public volatile boolean a;
    }
}
