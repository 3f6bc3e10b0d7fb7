/*
 * When a result reaches a(), consumes every "inapp" purchase of the shared PremiumBilling client
 * whose first SKU equals the sku given at construction, whatever the result's code. Each request
 * carries the purchase token and NoOpConsumeListener, so no outcome is reported.
 */
package app.billing;

import d.a.a.a.c0;
import d.a.a.a.c_2;
import d.a.a.a.d_2;
import d.a.a.a.e_2;
import d.a.a.a.g_2;
import d.a.a.a.h_2;
import d.a.a.a.j_2;
import d.a.a.a.y;

public class SkuConsumeListener implements e_2 {

    public final PremiumBilling premiumBilling;

    public final String sku;

    @Override
    public void a(g_2 billingResult) {
        // Loops over the list directly, so c("inapp") must return a non-null list here.
        for (j_2 purchase : this.premiumBilling.billingClient.c("inapp").a) {
            if (purchase.c().get(0).equals(this.sku)) {
                String token = purchase.b();
                if (token != null) {
                    h_2 params = new h_2();
                    params.a = token;
                    c_2 client = this.premiumBilling.billingClient;
                    NoOpConsumeListener listener = NoOpConsumeListener.INSTANCE;
                    // The client must be a d_2, since the consume request is built on that type.
                    d_2 clientImpl = (d_2) client;
                    // Consume only when the client is ready; otherwise skip this purchase.
                    if (!clientImpl.f()) {
                        g_2 notReady = d.a.a.a.s.l;
                        continue;
                    }
                    if (clientImpl.j(new y(clientImpl, params, listener), 30000L, new c0(listener, params), clientImpl.g()) == null) {
                        clientImpl.i();
                    }
                } else {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
            }
        }
    }

    @Override
    public void b() {
    }

    public SkuConsumeListener(PremiumBilling premiumBilling, String sku) {
        this.premiumBilling = premiumBilling;
        this.sku = sku;
    }
}
