// Plain stand-in for Google Play Billing's consume task (renamed d.a.a.a.y: the Callable that
// BillingClientImpl.consumeAsync runs). No purchase is ever owned here, so consuming reports
// ITEM_NOT_OWNED to the listener on the main thread.
package d.a.a.a;

import java.util.concurrent.Callable;

public class y implements Callable<Object> {
    private final d_2 client;
    private final h_2 params;
    private final i_2 listener;

    public y(d_2 client, h_2 params, i_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        final String token = params.a;
        client.post(() -> listener.a(s.ITEM_NOT_OWNED, token));
        return null;
    }
}
