// Plain stand-in for Google Play Billing's BillingClient (renamed d.a.a.a.c_2). Play Billing is
// served by no registry; the one implementation, d_2, connects, finds no purchases and no SKU
// details, and ends every purchase flow unpaid.
package d.a.a.a;

import android.app.Activity;

public abstract class c_2 {
    /** acknowledgePurchase */
    public abstract void a(a params, b_2 listener);

    /** launchBillingFlow */
    public abstract g_2 b(Activity activity, f_2 params);

    /** queryPurchases (synchronous) */
    public abstract j_2.a c(String skuType);

    /** querySkuDetailsAsync */
    public abstract void d(m_2 params, n listener);

    /** startConnection */
    public abstract void e(e_2 listener);
}
