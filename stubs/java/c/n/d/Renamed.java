// The renamed-callback dispatch of a fragment stand-in: the real callback runs the renamed one,
// whose default makes the real super call; when an override stands in for that call (`S = true`)
// instead of making it, the real super call is made after it anyway.
package c.n.d;

public final class Renamed {
    private boolean reached;

    /** In the real callback: the renamed callback, then the real super call if it was not made. */
    public void run(Runnable renamed, Runnable superCall) {
        reached = false;
        renamed.run();
        if (!reached) {
            superCall.run();
        }
    }

    /** In the renamed callback's default: the real super call. */
    public void reach(Runnable superCall) {
        reached = true;
        superCall.run();
    }
}
