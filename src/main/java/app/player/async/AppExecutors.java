/*
 * Shares one instance that holds a four-thread background pool and a Handler posting work to the
 * Android main thread.
 */
package app.player.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutors {
    public static final AppExecutors instance = new AppExecutors();
    public final ExecutorService backgroundExecutor;
    public final Handler mainHandler;

    public AppExecutors() {
        backgroundExecutor = Executors.newFixedThreadPool(4);
        mainHandler = new Handler(Looper.getMainLooper());
    }
}
