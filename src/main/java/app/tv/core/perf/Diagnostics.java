package app.tv.core.perf;

/**
 * The app's diagnostics switch-board, set up before the preferences are first read; this build
 * has no diagnostics to set up.
 */
public final class Diagnostics {
    public static void ensureInit() {
    }
}
