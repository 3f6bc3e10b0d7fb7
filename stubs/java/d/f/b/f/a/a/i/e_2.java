package d.f.b.f.a.a.i;

/**
 * Stand-in for the Android TV companion library's background-task helper (renamed
 * d.f.b.f.a.a.i.e_2; the library is not served by any registry).
 */
public class e_2 {

    /**
     * A cancellable background task: the app's own app.player.async.BackgroundTask, which is a
     * copy of this class.
     */
    public abstract static class b_2<INPUT, PROGRESS, OUTPUT>
            extends app.player.async.BackgroundTask<INPUT, PROGRESS, OUTPUT> {
    }
}
