package d.f.b.f.a.a.i;

/**
 * Stand-in for the Android TV companion library's task helper (renamed d.f.b.f.a.a.i.d_2; the
 * library is not served by any registry).
 */
public class d_2 {

    /** A callback of an upload (the type of an app field that is never used). */
    public interface a {
        void a(boolean success);
    }

    /**
     * Runs the task now, on the calling thread, so that tasks handed over one after another run in
     * order and see the data as it was when handed over. A failing task is logged.
     */
    public static void d(Runnable task) {
        try {
            task.run();
        } catch (RuntimeException e) {
            android.util.Log.w("TaskHelper", "Task failed", e);
        }
    }
}
