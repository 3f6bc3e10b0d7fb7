// Plain stand-in for Google Play Billing's consume timeout (renamed d.a.a.a.c0: the Runnable that
// BillingClientImpl.consumeAsync runs when the consume call times out).
package d.a.a.a;

public class c0 implements Runnable {
    private final i_2 listener;
    private final h_2 params;

    public c0(i_2 listener, h_2 params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        listener.a(s.SERVICE_TIMEOUT, params.a);
    }
}
