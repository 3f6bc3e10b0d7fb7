package app.resource.ids.schedule.tasks;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

/** Schedules the app's tasks (its JobScheduler jobs). */
public class TaskScheduler {
    public final Context context;

    public TaskScheduler(Context context) {
        this.context = context;
    }

    /** Hands every pending job to the scheduler again, so each runs on its schedule anew. */
    public void reschedule() {
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            scheduler.schedule(job);
        }
    }
}
