package app.cache.playlist;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class AsyncResult<T> {
    public CompletableFuture<T> future;
    public CompletionCallback<T> completionCallback = (result) -> {};
    public SuccessCallback<T> successCallback = (result) -> {};
    public ErrorCallback errorCallback = (error) -> {};
    public T value;
    public Exception exception;

    /**
     * Blocks the current thread until the result is available
     * @param timeout - timeout in seconds
     * @return the result value
     */
    public T await(final int timeout) throws InterruptedException, ExecutionException, TimeoutException {
        // future must be set first. A failed computation surfaces as ExecutionException.
        return this.future.get(timeout, TimeUnit.SECONDS);
    }

    /**
     * Waits 10 ms before calling. Any exception, including an interrupt during the sleep, is
     * wrapped in an unchecked CompletionException.
     */
    public static <T> T callAndWrap(Callable<T> callback) {
        try {
            Thread.sleep(10);
            return callback.call();
        } catch (Exception e) {
            throw new CompletionException(e);
        }
    }

    /**
     * A null exception counts as success, even with a null result. exception must be an Exception
     * for the cast. completionCallback always runs last.
     */
    public static void complete(AsyncResult self, Object result, Throwable exception) {
        if (exception == null) {
            self.value = result;
            self.successCallback.onSuccess(result);
        } else {
            self.exception = (Exception)exception;
            self.errorCallback.onError(self.exception);
        }
        self.completionCallback.onComplete(self);
    }

    /**
     * Callback to be called when the request completes, be it with success or failure
     */
    public interface CompletionCallback<T> {
        public void onComplete(AsyncResult<T> result);
    }

    /**
     * Callback to be called when the request is successful.
     */
    public interface SuccessCallback<T> {
        public void onSuccess(T result);
    }

    /**
     * Callback to be called when the request is completed with an error.
     */
    public interface ErrorCallback {
        public void onError(Exception e);
    }
}
