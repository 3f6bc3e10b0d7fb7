// Plain stand-in for Google Play Billing's BillingClientImpl (renamed d.a.a.a.d_2). There is no
// Play Store here: the client connects at once (setup result 0 = OK), describes each asked-for SKU
// by its id alone, and a purchase flow ends unpaid (ITEM_UNAVAILABLE, no purchases). It finds no
// purchases of its own: only those a test puts in `owned`. Answers are posted to the main thread,
// as the real client delivers them.
package d.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

public class d_2 extends c_2 {
    private static final int DISCONNECTED = 0;
    private static final int CONNECTED = 2;
    private static final int CLOSED = 3;

    /** The purchases the store holds, by type ("inapp", "subs"): none unless a test puts one here. */
    public static final java.util.Map<String, java.util.List<j_2>> owned = new java.util.HashMap<>();

    private final k_2 purchasesUpdatedListener;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;
    private int state = DISCONNECTED;

    /** The inlined BillingClient.Builder.build(): (version name, pending purchases on, context, listener). */
    public d_2(String versionName, boolean enablePendingPurchases, Context context, k_2 listener) {
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        this.purchasesUpdatedListener = listener;
    }

    @Override
    public void a(a params, b_2 listener) {
        final g_2 result;
        if (!f()) {
            result = s.l;
        } else if (params == null || TextUtils.isEmpty(params.a)) {
            result = s.DEVELOPER_ERROR;
        } else {
            // No purchase is ever owned here, so there is nothing to acknowledge.
            result = s.ITEM_NOT_OWNED;
        }
        uiHandler.post(() -> listener.a(result));
    }

    @Override
    public g_2 b(Activity activity, f_2 params) {
        final g_2 result = f() ? s.ITEM_UNAVAILABLE : s.l;
        // The flow cannot be paid: the purchases listener gets the failure and no purchases.
        uiHandler.post(() -> purchasesUpdatedListener.a(result, new ArrayList<>()));
        return result;
    }

    @Override
    public j_2.a c(String skuType) {
        if (!f()) {
            return new j_2.a(s.l, new ArrayList<>());
        }
        if (TextUtils.isEmpty(skuType)) {
            return new j_2.a(s.DEVELOPER_ERROR, new ArrayList<>());
        }
        return new j_2.a(s.OK, new ArrayList<>(owned.getOrDefault(skuType, new ArrayList<>())));
    }

    @Override
    public void d(m_2 params, n listener) {
        final g_2 result;
        if (!f()) {
            result = s.l;
        } else if (params == null || TextUtils.isEmpty(params.a) || params.b == null) {
            result = s.DEVELOPER_ERROR;
        } else {
            // There is no store catalogue here: each asked-for product is described by its id
            // alone (no price), so that a purchase flow can start and end unpaid.
            final ArrayList<l_2> details = new ArrayList<>();
            for (String sku : params.b) {
                try {
                    details.add(new l_2(new org.json.JSONObject().put("productId", sku)
                            .put("type", params.a).put("title", sku).toString()));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            uiHandler.post(() -> listener.a(s.OK, details));
            return;
        }
        uiHandler.post(() -> listener.a(result, null));
    }

    @Override
    public void e(e_2 listener) {
        if (f()) {
            listener.a(s.OK);
            return;
        }
        state = CONNECTED;
        uiHandler.post(() -> listener.a(s.OK));
    }

    /** isReady */
    public boolean f() {
        return state == CONNECTED;
    }

    /** The handler answers are delivered on (the main thread). */
    public Handler g() {
        return uiHandler;
    }

    /** The result reported when an async call could not be started. */
    public g_2 i() {
        return state == DISCONNECTED || state == CLOSED ? s.l : s.ERROR;
    }

    /**
     * executeAsync: runs task on a worker thread and, if it has not finished after about the
     * timeout, cancels it and runs onTimeout on handler. Null if the task could not be started.
     */
    public <T> Future<T> j(Callable<T> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        final Future<T> future;
        try {
            future = executor().submit(task);
        } catch (RejectedExecutionException e) {
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, (long) (timeoutMillis * 0.95));
        return future;
    }

    private synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "billing-client");
                t.setDaemon(true);
                return t;
            });
        }
        return executor;
    }

    /** Posts an answer to the main thread. */
    void post(Runnable r) {
        uiHandler.post(r);
    }
}
