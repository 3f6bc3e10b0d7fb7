/*
 * Holds the outcome of an operation and notifies listeners when complete is called: first the
 * value or error listener, then the completion listener. await swaps in a completion listener that
 * records the outcome and releases a latch, then blocks the caller until that happens or the
 * timeout passes. Listeners default to no-ops.
 */
package app.player.future;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletionException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class FutureResult<T> {
    public boolean success;
    public T value;
    public Exception exception;

    /**
     * volatile because await writes this field on the waiting thread while complete may read it on
     * another.
     */
    public volatile CompletionListener<T> completionListener = (r) -> {
        // nothing!
    };
    public ErrorCallback errorListener = (e) -> {
        // nothing!
    };
    public ValueCallback<T> valueListener = (v) -> {
        // nothing!
    };

    /**
     * A null exception means success even when resultValue is null; a Throwable that is not an
     * Exception fails the cast with ClassCastException.
     */
    public static <T> void complete(FutureResult<T> result, T resultValue, Throwable exception){
        if (exception == null) {
            result.value = resultValue;
            result.success = true;
            result.valueListener.onValue(resultValue);
        } else {
            result.exception = (Exception) exception;
            result.success = false;
            result.errorListener.onError(result.exception);
        }
        result.completionListener.onComplete(result);
    }

    public static <T> T await(FutureResult<T> result, int timeoutSeconds) throws Exception {
        CountDownLatch cdl = new CountDownLatch(1);

        AtomicReference<T> value = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();

        // The listener only catches a complete call that happens after this assignment; an earlier
        // completion never counts the latch down, so await ends by timing out.
        result.completionListener = (r) -> {
            if (r.success) {
                value.set(r.value);
            } else {
                error.set(r.exception);
            }
            cdl.countDown();
        };

        // False when the timeout passed first; with timeoutSeconds 0 the latch is checked once and
        // the call returns at once.
        boolean countedDown = cdl.await(timeoutSeconds, TimeUnit.SECONDS);

        if (error.get() != null) {
            throw error.get();
        }

        if (!countedDown) {
            throw new Exception("Operation timeout");
        }

        return value.get();
    }

    public static interface CompletionListener<T> {
        public abstract void onComplete(FutureResult<T> result);
    }

    public static interface ValueCallback<T> {
        public abstract void onValue(T result);
    }

    public static interface ErrorCallback {
        public abstract void onError(Exception e);
    }

    /**
     * Sleeps 10 ms before calling m; any exception, including an interrupt during the sleep, comes
     * out wrapped in CompletionException.
     */
    public static <T> T callWithDelay(Callable<T> m) {
        try {
            Thread.sleep(10);
            return m.call();
        } catch (Exception e) {
            throw new CompletionException(e);
        }
    }
}
