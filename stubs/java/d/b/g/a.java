package d.b.g;

/**
 * Stand-in for Fast Android Networking's {@code internal.ANImageLoader} (no registry serves the
 * library). The app initialises it at start but loads no image through it, so it holds only its
 * shared instance.
 */
public final class a {
    private static a instance;

    private a() {
    }

    /** initialize() */
    public static synchronized void a() {
        if (instance == null) {
            instance = new a();
        }
    }
}
