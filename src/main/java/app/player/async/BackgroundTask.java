/*
 * execute runs doInBackground on the calling thread itself, then posts a ResultPost with the
 * output, or an ErrorPost with any exception, to the main thread.
 */
package app.player.async;

public abstract class BackgroundTask<INPUT, PROGRESS, OUTPUT> {
    public boolean cancelled = false;

    public abstract OUTPUT doInBackground(INPUT input);

    public void execute(INPUT input) {
        try {
            OUTPUT result = doInBackground(input);

            AppExecutors.instance.mainHandler.post(new ResultPost(this, result));
        } catch (Exception e) {
            e.printStackTrace();

            AppExecutors.instance.mainHandler.post(new ErrorPost(this, e));
        }
    }
}
