/*
 * Reconciles the stored "ctuner.premium" flag with the billing client whenever a result reaches
 * a(). With code 0 it resets the "ctuner.vat" count and sets premium only when a current "inapp"
 * purchase passes the checks PremiumPurchaseManager applies, requesting an acknowledgement where
 * d() is false. With any other code it recomputes premium from the stored flag and the count. The
 * flag is then written back only if the computed value differs. Context, billingClient, vatLimit,
 * premiumSkus and deviceTag all come from PremiumPurchaseManager.
 */
package app.billing;

import c.z.j0;

import d.a.a.a.e_2;
import d.a.a.a.g_2;
import d.a.a.a.j_2;

import java.util.List;

public class PremiumStatusListener implements e_2 {

    public final PremiumPurchaseManager purchaseManager;

    @Override
    public void b() {
    }

    public PremiumStatusListener(PremiumPurchaseManager purchaseManager) {
        this.purchaseManager = purchaseManager;
    }

    // Without a verified purchase, the stored premium flag only stays set while the "ctuner.vat" count is below vatLimit.
    @Override
    public void a(g_2 billingResult) {
        boolean premium;
        int i = billingResult.a;
        // Codes -1, 2, 3, 5 and every other nonzero code evaluate the same test. Example: with the
        // flag true, count 6 and vatLimit 7, premium stays true; count 7 makes it false, and the
        // flag is cleared below.
        if (i != -1) {
            if (i != 0) {
                if (i == 2) {
                    premium = c.v.a.a(this.purchaseManager.context).getBoolean("ctuner.premium", false) && c.v.a.a(this.purchaseManager.context).getInt("ctuner.vat", 0) < this.purchaseManager.vatLimit;
                } else if (i != 3) {
                    premium = i == 5 ? c.v.a.a(this.purchaseManager.context).getBoolean("ctuner.premium", false) && c.v.a.a(this.purchaseManager.context).getInt("ctuner.vat", 0) < this.purchaseManager.vatLimit : c.v.a.a(this.purchaseManager.context).getBoolean("ctuner.premium", false) && c.v.a.a(this.purchaseManager.context).getInt("ctuner.vat", 0) < this.purchaseManager.vatLimit;
                } else {
                    premium = c.v.a.a(this.purchaseManager.context).getBoolean("ctuner.premium", false) && c.v.a.a(this.purchaseManager.context).getInt("ctuner.vat", 0) < this.purchaseManager.vatLimit;
                }
            } else {
                // Reset before the scan, so the count restarts from 0 even when no valid purchase
                // is found.
                c.v.a.a(this.purchaseManager.context).edit().putInt("ctuner.vat", 0).apply();
                PremiumPurchaseManager premiumPurchaseManager = this.purchaseManager;
                premium = false;
                List<j_2> list = premiumPurchaseManager.billingClient.c("inapp").a;
                if (list != null) {
                    for (j_2 purchase : list) {
                        if (PremiumPurchaseManager.premiumSkus.contains(purchase.c().get(0)) && purchase.a() == 1) {
                            try {
                                if (j0.G1(PremiumPurchaseManager.deviceTag, purchase.a, purchase.b)) {
                                    if (purchase.d()) {
                                        // The first verified purchase settles the result, so later
                                        // purchases are not checked.
                                        premium = true;
                                        break;
                                    } else if (!purchase.d()) {
                                        String token = purchase.b();
                                        if (token != null) {
                                            d.a.a.a.a params = new d.a.a.a.a();
                                            params.a = token;
                                            premiumPurchaseManager.billingClient.a(params, new ResultCodeListener(billingResult));
                                            // Premium is set as soon as the acknowledgement is
                                            // requested, without waiting for its callback.
                                            premium = true;
                                            break;
                                        } else {
                                            throw new IllegalArgumentException("Purchase token must be set");
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // An exception from j0.G1, or the missing-token throw, is printed,
                                // and the scan goes on.
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } else {
            premium = c.v.a.a(this.purchaseManager.context).getBoolean("ctuner.premium", false) && c.v.a.a(this.purchaseManager.context).getInt("ctuner.vat", 0) < this.purchaseManager.vatLimit;
        }
        // Writes only on a change; for example, stored true and computed true cause no edit.
        if (premium != c.v.a.a(this.purchaseManager.context).getBoolean("ctuner.premium", false)) {
            c.v.a.a(this.purchaseManager.context).edit().putBoolean("ctuner.premium", premium).apply();
        }
    }
}
