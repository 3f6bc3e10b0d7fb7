package app.resource.ids;

import android.content.Context;

import app.resource.ids.schedule.tasks.TaskScheduler;

/** The app's shared helper, made once; it holds the scheduler of the app's tasks. */
public class ResourceHelper {
    private static ResourceHelper instance;
    public static TaskScheduler taskScheduler;

    private ResourceHelper() {
    }

    public static synchronized ResourceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceHelper();
            taskScheduler = new TaskScheduler(context);
        }
        return instance;
    }
}
