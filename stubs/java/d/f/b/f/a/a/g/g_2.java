package d.f.b.f.a.a.g;

/**
 * Stand-in for the Android TV companion library's recording state (renamed d.f.b.f.a.a.g.g_2;
 * the library is not served by any registry); the app stores name() in a recording's row.
 */
public enum g_2 {
    NOT_STARTED,
    RECORDING,
    FINISHED,
    FAILED
}
