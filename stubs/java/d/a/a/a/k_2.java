// Plain stand-in for Google Play Billing's PurchasesUpdatedListener (renamed d.a.a.a.k_2).
package d.a.a.a;

import java.util.List;

public interface k_2 {
    /** onPurchasesUpdated */
    void a(g_2 billingResult, List<j_2> purchases);
}
