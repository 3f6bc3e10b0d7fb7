package app.tv.core.perf;

/**
 * The app's diagnostics switch-board: set up once, before the preferences are first read.
 */
public final class Diagnostics {
    private static boolean initialized;

    public static synchronized void ensureInit() {
        initialized = true;
    }
}
