package d.b.g;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import d.b.b.e_2;

/**
 * Stand-in for Fast Android Networking's {@code internal.ANRequestQueue} (no registry serves the
 * library): runs the requests on a small pool of background threads, higher priority first, then
 * in the order they were added.
 */
public final class b_2 {
    private static b_2 instance;

    private final ThreadPoolExecutor executor;

    private b_2() {
        int threads = Runtime.getRuntime().availableProcessors() * 2 + 1;
        executor = new ThreadPoolExecutor(threads, threads, 60, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
    }

    /** getInstance(); the first call is the library's initialize(). */
    public static synchronized b_2 b() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    /** addRequest(request) */
    public e_2 a(e_2 request) {
        executor.execute(request);
        return request;
    }
}
