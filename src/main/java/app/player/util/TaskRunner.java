package app.player.util;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import app.player.async.AppExecutors;

import java.util.Map;

/**
 * Runs work off the calling thread.
 */
public class TaskRunner {
    public static void execute(Runnable task) {
        AppExecutors.instance.backgroundExecutor.execute(task);
    }

    /** The same as execute: runs the task on the app's background executor. */
    public static void runOnWorker(Runnable task) {
        execute(task);
    }

    /**
     * Stores channel logos: each map entry is a channel's logo URI (content://android.media.tv/
     * channel/#/logo) and the image URL to store there.
     */
    public static class LogoLoadTask extends AsyncTask<Map<Uri, String>, Void, Void> {
        public final Context context;

        public LogoLoadTask(Context context) {
            this.context = context.getApplicationContext();
        }

        @SafeVarargs
        @Override
        protected final Void doInBackground(Map<Uri, String>... logos) {
            for (Map<Uri, String> map : logos) {
                if (map == null) continue;
                for (Map.Entry<Uri, String> entry : map.entrySet()) {
                    if (isCancelled()) return null;
                    LogoLoader.loadLogo(context, entry.getKey(), entry.getValue());
                }
            }
            return null;
        }
    }
}
