/*
 * Runs CacheUtil.cleanUp with the owning ServiceInitTask's context, and swallows any exception so
 * a failed cleanup never reaches the thread running it.
 */
package app.epg.sync;

import app.util.CacheUtil;

public class CleanupRunnable implements Runnable {
    public final ServiceInitTask owner;

    public CleanupRunnable(ServiceInitTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            CacheUtil.cleanUp(owner.context);

        } catch (Exception e) {
            // failures are ignored
        }
    }
}
