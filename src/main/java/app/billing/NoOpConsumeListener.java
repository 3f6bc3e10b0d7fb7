/*
 * A single shared i_2 callback that ignores the result and token it gets; SkuConsumeListener
 * passes it with its consume requests.
 */
package app.billing;

import d.a.a.a.g_2;
import d.a.a.a.i_2;

public final class NoOpConsumeListener implements i_2 {
    public static final NoOpConsumeListener INSTANCE = new NoOpConsumeListener();

    @Override
    public final void a(g_2 billingResult, String purchaseToken) {
    }

    private NoOpConsumeListener() {
    }
}
