/*
 * When the result passed to a() has response code 0, lists the "inapp" purchases of the shared
 * PremiumBilling client. For each contribution purchase whose a() is 1 and whose d() is false, it
 * sends an acknowledgement request with the purchase token and a ResultCodeListener. Other codes
 * do nothing, and so does the empty b().
 */
package app.billing;

import d.a.a.a.e_2;
import d.a.a.a.g_2;
import d.a.a.a.j_2;

import java.util.List;

public class InAppQueryListener implements e_2 {

    public final PremiumBilling premiumBilling;

    @Override
    public void a(g_2 billingResult) {
        if (billingResult.a == 0) {
            List<j_2> list = this.premiumBilling.billingClient.c("inapp").a;
            if (list != null) {
                for (j_2 purchase : list) {
                    if (PremiumBilling.contributeSkus.contains(purchase.c().get(0)) && purchase.a() == 1 && !purchase.d() && !purchase.d()) {
                        String token = purchase.b();
                        if (token != null) {
                            d.a.a.a.a params = new d.a.a.a.a();
                            params.a = token;
                            this.premiumBilling.billingClient.a(params, new ResultCodeListener(billingResult));
                        } else {
                            // A null token throws out of a(), so any later purchases in the list
                            // are left unprocessed.
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void b() {
    }

    public InAppQueryListener(PremiumBilling premiumBilling) {
        this.premiumBilling = premiumBilling;
    }
}
