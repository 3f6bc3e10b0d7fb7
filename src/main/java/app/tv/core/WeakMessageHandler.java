package app.tv.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler which uses {@link WeakReference} to avoid leaking of message handler.
 *
 * @param <T> the type of objects to reference in a weak way.
 */
public abstract class WeakMessageHandler<T> extends Handler {

    /**
     * Holding only a weak reference lets the target be collected while messages are still queued.
     */
    public final WeakReference<T> target;

    public WeakMessageHandler(Looper looper, T target) {
        super(looper);
        this.target = new WeakReference<T>(target);
    }

    /**
     * The Handler is bound to the calling thread's Looper, which must already exist.
     */
    public WeakMessageHandler(T target) {
        this.target = new WeakReference<T>(target);
    }

    @Override
    public final void handleMessage(Message msg) {
        T target = this.target.get();
        // Messages that arrive after the target is collected are dropped silently.
        if (target == null) {
            return;
        }
        onMessage(msg, target);
    }

    public abstract void onMessage(Message msg, T target);
}
