/*
 * Rechecks the stored "sub.ctune.month" flag against the client's "subs" purchases whenever a
 * result reaches a(). It uses the context, billingClient and vatLimit of the BillingManager given
 * at construction, together with its static skuList and deviceInfo. With code 0 it resets the
 * "ctuner.vat" count and sets the flag only for a purchase in skuList whose a() is 1 and that
 * j0.G1 accepts, first requesting an acknowledgement when d() is false. Any other code recomputes
 * the flag from the stored value and the count. The flag is written back only when it changes.
 */
package app.billing;

import c.z.j0;

import d.a.a.a.e_2;
import d.a.a.a.g_2;
import d.a.a.a.j_2;

import java.util.List;

public class SubscriptionStatusListener implements e_2 {

    public final BillingManager billingManager;

    @Override
    public void b() {
    }

    public SubscriptionStatusListener(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    // Without a verified subscription, the stored flag only stays set while the "ctuner.vat" count is below vatLimit.
    @Override
    public void a(g_2 billingResult) {
        boolean subscribed;
        int i = billingResult.a;
        // Codes -1, 2, 3, 5 and every other nonzero code share one test. Example: stored true with
        // count 3 and vatLimit 7 stays true; with count 9 it becomes false.
        if (i != -1) {
            if (i != 0) {
                if (i == 2) {
                    subscribed = c.v.a.a(this.billingManager.context).getBoolean("sub.ctune.month", false) && c.v.a.a(this.billingManager.context).getInt("ctuner.vat", 0) < this.billingManager.vatLimit;
                } else if (i != 3) {
                    subscribed = i == 5 ? c.v.a.a(this.billingManager.context).getBoolean("sub.ctune.month", false) && c.v.a.a(this.billingManager.context).getInt("ctuner.vat", 0) < this.billingManager.vatLimit : c.v.a.a(this.billingManager.context).getBoolean("sub.ctune.month", false) && c.v.a.a(this.billingManager.context).getInt("ctuner.vat", 0) < this.billingManager.vatLimit;
                } else {
                    subscribed = c.v.a.a(this.billingManager.context).getBoolean("sub.ctune.month", false) && c.v.a.a(this.billingManager.context).getInt("ctuner.vat", 0) < this.billingManager.vatLimit;
                }
            } else {
                // The count is reset even when the scan finds no subscription.
                c.v.a.a(this.billingManager.context).edit().putInt("ctuner.vat", 0).apply();
                BillingManager billingManager = this.billingManager;
                subscribed = false;
                List<j_2> list = billingManager.billingClient.c("subs").a;
                if (list != null) {
                    for (j_2 purchase : list) {
                        if (BillingManager.skuList.contains(purchase.c().get(0)) && purchase.a() == 1) {
                            try {
                                if (j0.G1(BillingManager.deviceInfo, purchase.a, purchase.b)) {
                                    if (purchase.d()) {
                                        subscribed = true;
                                        break;
                                    } else if (!purchase.d()) {
                                        String token = purchase.b();
                                        if (token != null) {
                                            d.a.a.a.a params = new d.a.a.a.a();
                                            params.a = token;
                                            billingManager.billingClient.a(params, new ResultCodeListener(billingResult));
                                            // Counted as subscribed once the acknowledgement is
                                            // requested; the ResultCodeListener callback does not
                                            // change this.
                                            subscribed = true;
                                            break;
                                        } else {
                                            throw new IllegalArgumentException("Purchase token must be set");
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // An exception from j0.G1, or the missing-token throw, is printed,
                                // and the next purchase is tried.
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } else {
            subscribed = c.v.a.a(this.billingManager.context).getBoolean("sub.ctune.month", false) && c.v.a.a(this.billingManager.context).getInt("ctuner.vat", 0) < this.billingManager.vatLimit;
        }
        if (subscribed != c.v.a.a(this.billingManager.context).getBoolean("sub.ctune.month", false)) {
            c.v.a.a(this.billingManager.context).edit().putBoolean("sub.ctune.month", subscribed).apply();
        }
    }
}
