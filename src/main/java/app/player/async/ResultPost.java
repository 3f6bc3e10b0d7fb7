/*
 * Carries a task and its output to the main thread; run only checks that a task was supplied.
 */
package app.player.async;

public final class ResultPost implements Runnable {
    public final BackgroundTask task;
    public final Object result;

    public ResultPost(BackgroundTask task, Object result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        if (task == null) {
            throw new NullPointerException();
        }
    }
}
