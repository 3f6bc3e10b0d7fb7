/*
 * Background task that hands a CleanupRunnable bound to its own context to TaskRunner for the
 * cache cleanup, and returns null rather than a result.
 */
package app.epg.sync;

import android.content.Context;
import android.os.AsyncTask;

import app.player.util.TaskRunner;

public class ServiceInitTask extends AsyncTask<Void, Boolean, Boolean> {
    public static final String TAG = ServiceInitTask.class.getSimpleName();
    public Context context;
    public String playlistUrl;

    public ServiceInitTask(Context context, String playlistUrl) {
        this.context = context;
        this.playlistUrl = playlistUrl;
    }

    @Override
    protected Boolean doInBackground(Void... params) {


        TaskRunner.execute(new CleanupRunnable(this));

        return null;
    }
}
