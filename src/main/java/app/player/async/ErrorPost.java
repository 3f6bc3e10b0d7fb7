/*
 * Carries a task and the exception it threw to the main thread; run only checks that a task was
 * supplied.
 */
package app.player.async;

public final class ErrorPost implements Runnable {
    public final BackgroundTask task;
    public final Exception error;

    public ErrorPost(BackgroundTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        if (task == null) {
            throw new NullPointerException();
        }
    }
}
