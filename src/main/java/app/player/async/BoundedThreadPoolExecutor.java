/*
 * Limits how many submitted tasks may be unfinished at once with a semaphore. execute blocks the
 * caller until a permit is free, and afterExecute returns the permit once a task ends. This bound
 * is set separately from the pool's thread limit.
 */
package app.player.async;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BoundedThreadPoolExecutor extends ThreadPoolExecutor {
    public final Semaphore permits;

    public BoundedThreadPoolExecutor(
            int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
            BlockingQueue<Runnable> workQueue, int maximumPoolSize2, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        // The permit count comes from maximumPoolSize2, not from the maximumPoolSize passed to the
        // superclass.
        this.permits = new Semaphore(maximumPoolSize2);
    }

    @Override
    public void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // afterExecute also runs when a task throws, so each started task gives back the one
        // permit it took.
        permits.release();
        permits.availablePermits();
    }

    @Override public void execute(final Runnable command) {
        boolean acquired = false;
        boolean interrupted = false;
        // Keeps retrying acquire after an interrupt so a command is never submitted without a
        // permit; the interrupt is remembered and restored afterwards so callers still see it.
        do {
            try {
                permits.acquire();
                acquired = true;
            } catch (final InterruptedException e) {
                interrupted = true;
            }
        } while (!acquired);
        if (interrupted) {
            Thread.currentThread().interrupt();
        }

        try {
            super.execute(command);
        } catch (final RuntimeException e) {
            // give the permit back when the task could not be submitted
            permits.release();
            permits.availablePermits();
            throw e;
        }
    }
}
