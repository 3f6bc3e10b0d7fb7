/*
 * Handles the purchase of the single "ctuner.premium" product and keeps the premium state in the
 * preferences from c.v.a.a(context), under "ctuner.premium" and "ctuner.vat". The constructor
 * builds a c_2 client whose purchase updates reach onPurchasesUpdated. That method grants premium
 * only for purchases that j0.G1 accepts with deviceTag, either at once or after an acknowledgement
 * through onPremiumGranted or onPremiumRestored. Every grant stores the flag as true, resets the
 * "ctuner.vat" count to 0 and tells the static premiumListener. PremiumStatusListener reads
 * context, billingClient and vatLimit from here to recheck the stored state.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;

import app.cache.playlist.ToastHelper;

import c.z.j0;

import d.a.a.a.c_2;
import d.a.a.a.d_2;
import d.a.a.a.f_2;
import d.a.a.a.g_2;
import d.a.a.a.j_2;
import d.a.a.a.k_2;
import d.a.a.a.l_2;
import d.a.a.a.m_2;
import d.a.a.a.n;

import java.util.ArrayList;
import java.util.List;

public class PremiumPurchaseManager {

    public Context context;

    /**
     * The "ctuner.vat" count at which PremiumStatusListener stops trusting an unverified stored
     * flag. With 7, counts 0 to 6 keep the flag and 7 clears it.
     */
    public int vatLimit = 7;

    public c_2 billingClient;

    public ToastHelper stateHolder;

    public static PremiumListener premiumListener;
    /**
     * Static and rebuilt by each constructor, so the newest instance decides what j0.G1 checks
     * purchases against; PremiumStatusListener reads it too.
     */
    public static String deviceTag = "";
    /**
     * Holds only "ctuner.premium"; a purchase matches on the first element of purchase.c().
     */
    public static List<String> premiumSkus;

    static {
        premiumSkus = new ArrayList<>();
        premiumSkus.add("ctuner.premium");
    }

    public interface PremiumListener {
        void onPremiumChanged(boolean premium, int responseCode);
    }

    /**
     * Acknowledgement callback for the code 0 branch. When billingResult, the update that led to
     * the acknowledgement, has code 0, it stores premium, resets the count and notifies
     * premiumListener if one is set.
     */
    public static void onPremiumGranted(g_2 billingResult, Context context, g_2 ackResult) {
        if (billingResult.a == 0) {
            c.v.a.a(context).edit().putBoolean("ctuner.premium", true).apply();
            c.v.a.a(context).edit().putInt("ctuner.vat", 0).apply();
            PremiumListener premiumListener = PremiumPurchaseManager.premiumListener;
            if (premiumListener != null) {
                premiumListener.onPremiumChanged(true, billingResult.a);
            }
        }
    }

    /**
     * Makes the same writes and notification as onPremiumGranted; it is passed for
     * acknowledgements from the code 7 branch.
     */
    public static void onPremiumRestored(g_2 billingResult, Context context, g_2 ackResult) {
        if (billingResult.a == 0) {
            c.v.a.a(context).edit().putBoolean("ctuner.premium", true).apply();
            c.v.a.a(context).edit().putInt("ctuner.vat", 0).apply();
            PremiumListener premiumListener = PremiumPurchaseManager.premiumListener;
            if (premiumListener != null) {
                premiumListener.onPremiumChanged(true, billingResult.a);
            }
        }
    }

    /**
     * Matches like PremiumBilling.launchPurchaseFlow: every entry whose d() equals sku starts a
     * flow, context must be an Activity, and a nonzero code or a null list does nothing.
     */
    public void launchPurchaseFlow(String sku, Context context, g_2 billingResult, List<l_2> list) {
        if (billingResult.a == 0 && list != null) {
            for (l_2 skuDetails : list) {
                if (skuDetails.d().equals(sku)) {
                    f_2.a builder = new f_2.a();
                    builder.b(skuDetails);
                    f_2 flowParams = builder.a();
                    this.billingClient.b((Activity) context, flowParams);
                }
            }
        }
    }

    /**
     * Queries "inapp" details for a copy of premiumSkus and hands the results to
     * skuDetailsListener.
     */
    public void queryPremiumPurchases(n skuDetailsListener) {
        List<String> list = premiumSkus;
        ArrayList arrayList = new ArrayList(list);
        m_2 params = new m_2();
        params.a = "inapp";
        params.b = arrayList;
        this.billingClient.d(params, skuDetailsListener);
    }

    /**
     * Codes 0 and 7 walk the purchases; code 1 and every other code send (false, code) and leave
     * the stored state unchanged. A purchase counts only when its first SKU is "ctuner.premium",
     * its a() is 1 and j0.G1(deviceTag, purchase.a, purchase.b) returns true. Then d() true grants
     * at once and d() false requests an acknowledgement. Example: code 0 with one such purchase
     * whose d() is false stores the flag later, through onPremiumGranted.
     */
    public void onPurchasesUpdated(Context context, g_2 billingResult, List<j_2> list) {
        int i = billingResult.a;
        if (i != 0) {
            if (i != 1) {
                if (i != 7) {
                    PremiumListener premiumListener = PremiumPurchaseManager.premiumListener;
                    if (premiumListener != null) {
                        premiumListener.onPremiumChanged(false, billingResult.a);
                    }
                } else if (list != null) {
                    for (j_2 purchase : list) {
                        if (premiumSkus.contains(purchase.c().get(0)) && purchase.a() == 1) {
                            // An exception from j0.G1, or the missing-token throw below, is
                            // printed, and the walk moves on to the next purchase.
                            try {
                                if (j0.G1(deviceTag, purchase.a, purchase.b)) {
                                    if (purchase.d()) {
                                        // A grant makes two separate edits: the flag is set to
                                        // true and the count is reset to 0.
                                        c.v.a.a(context).edit().putBoolean("ctuner.premium", true).apply();
                                        c.v.a.a(context).edit().putInt("ctuner.vat", 0).apply();
                                        PremiumListener premiumListener2 = PremiumPurchaseManager.premiumListener;
                                        if (premiumListener2 != null) {
                                            premiumListener2.onPremiumChanged(true, billingResult.a);
                                        }
                                    } else if (!purchase.d()) {
                                        String token = purchase.b();
                                        if (token != null) {
                                            d.a.a.a.a params = new d.a.a.a.a();
                                            params.a = token;
                                            this.billingClient.a(params, ackResult -> onPremiumRestored(billingResult, context, ackResult));
                                        } else {
                                            throw new IllegalArgumentException("Purchase token must be set");
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                PremiumListener premiumListener3 = PremiumPurchaseManager.premiumListener;
                if (premiumListener3 != null) {
                    premiumListener3.onPremiumChanged(false, billingResult.a);
                }
            }
        } else if (list != null) {
            for (j_2 purchase : list) {
                if (premiumSkus.contains(purchase.c().get(0)) && purchase.a() == 1) {
                    try {
                        if (j0.G1(deviceTag, purchase.a, purchase.b)) {
                            if (purchase.d()) {
                                c.v.a.a(context).edit().putBoolean("ctuner.premium", true).apply();
                                c.v.a.a(context).edit().putInt("ctuner.vat", 0).apply();
                                PremiumListener premiumListener4 = PremiumPurchaseManager.premiumListener;
                                if (premiumListener4 != null) {
                                    premiumListener4.onPremiumChanged(true, billingResult.a);
                                }
                            } else if (!purchase.d()) {
                                String token = purchase.b();
                                if (token != null) {
                                    d.a.a.a.a params = new d.a.a.a.a();
                                    params.a = token;
                                    this.billingClient.a(params, ackResult -> onPremiumGranted(billingResult, context, ackResult));
                                } else {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        c.v.a.a(context).getBoolean("ctuner.premium", false);
    }

    /**
     * Stores context for PremiumStatusListener to read, and rebuilds the static deviceTag before
     * the null check, so a call that throws still changes it.
     */
    public PremiumPurchaseManager(Context context) {
        this.context = context;
        deviceTag = j0.g1() + "+" + j0.h1() + "+" + j0.i1() + "+" + j0.j1() + "+" + j0.k1();
        // Captures the constructor's context, so every update writes to that context's
        // preferences.
        k_2 purchasesListener = new k_2() {
            @Override
            public final void a(g_2 billingResult, List list) {
                PremiumPurchaseManager.this.onPurchasesUpdated(context, billingResult, list);
            }
        };
        if (context != null) {
            this.billingClient = new d_2(null, true, context, purchasesListener);
            return;
        }
        throw new IllegalArgumentException("Please provide a valid Context.");
    }
}
