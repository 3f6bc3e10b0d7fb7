/*
 * Handles purchases of four contribution products through the c_2 client built in the constructor,
 * and reports outcomes to one static PremiumCallback. launchPurchaseFlow starts the purchase
 * screen for the SKU that matches in a list of product details. The client sends purchase changes
 * to onPurchasesUpdated, which reports owned purchases at once or requests their acknowledgement,
 * reporting later through onAckFinished or onAckFinishedLegacy. The static fields are shared by
 * every instance and read by InAppQueryListener and SkuConsumeListener.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;

import app.setup.DonationFragment;

import c.z.j0;

import d.a.a.a.c_2;
import d.a.a.a.d_2;
import d.a.a.a.e_2;
import d.a.a.a.f_2;
import d.a.a.a.g_2;
import d.a.a.a.j_2;
import d.a.a.a.k_2;
import d.a.a.a.l_2;
import d.a.a.a.m_2;
import d.a.a.a.n;

import java.util.ArrayList;
import java.util.List;

public class PremiumBilling {

    public c_2 billingClient;

    /**
     * The single receiver of all reports, shared by every instance. Each report casts it to
     * DonationFragment, so any other implementation fails with ClassCastException. While it is
     * null, reports are dropped.
     */
    public static PremiumCallback listener;
    /**
     * Rebuilt by every constructor call from five j0 values joined with "+", so the instance
     * created last decides the value.
     */
    public static String deviceTag = "";
    /**
     * The product ids counted as contributions; a purchase matches on the first element of
     * purchase.c().
     */
    public static List<String> contributeSkus;

    static {
        contributeSkus = new ArrayList<>();
        contributeSkus.add("ctuner.contribute1");
        contributeSkus.add("ctuner.contribute2");
        contributeSkus.add("ctuner.contribute3");
        contributeSkus.add("ctuner.contribute4");
    }

    public interface PremiumCallback {
        void onPurchaseResult(boolean productPurchased, int resultCode);
    }

    /**
     * The billing client under the name some callers use: client.connect(l) starts the connection
     * of billingClient, as billingClient.e(l) does.
     */
    public final Client client = new Client();

    public class Client {
        public void connect(e_2 stateListener) {
            billingClient.e(stateListener);
        }
    }

    /**
     * Acknowledgement callback for the code 0 branch. It reports (true, 0) only when
     * billingResult, the update that led to the acknowledgement, has code 0; ackResult is not
     * read.
     */
    public static void onAckFinished(g_2 billingResult, g_2 ackResult) {
        int responseCode = billingResult.a;
        if (responseCode == 0) {
            PremiumCallback premiumCallback = listener;
            if (premiumCallback != null) {
                ((DonationFragment) premiumCallback).onPurchaseResult(true, responseCode);
            }
        }
    }

    /**
     * Passed for acknowledgements that the code 7 branch of onPurchasesUpdated requests; its check
     * and its report match onAckFinished.
     */
    public static void onAckFinishedLegacy(g_2 billingResult, g_2 ackResult) {
        int responseCode = billingResult.a;
        if (responseCode == 0) {
            PremiumCallback premiumCallback = listener;
            if (premiumCallback != null) {
                ((DonationFragment) premiumCallback).onPurchaseResult(true, responseCode);
            }
        }
    }

    /**
     * Starts one flow for each entry whose d() equals sku, so a repeated entry launches more than
     * once. It does nothing unless the code is 0 and list is non-null, and context must be an
     * Activity because it is cast.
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
     * Codes 0 and 7 walk the purchase list; code 1 and every other code report (false, code).
     * Example: with code 0, a contribution purchase whose a() is 1 and whose d() is true reports
     * (true, 0) at once. If its d() is false, an acknowledgement is requested, and onAckFinished
     * reports later.
     */
    public void onPurchasesUpdated(g_2 billingResult, List<j_2> list) {
        int i = billingResult.a;
        if (i != 0) {
            if (i != 1) {
                if (i != 7) {
                    PremiumCallback premiumCallback = listener;
                    if (premiumCallback != null) {
                        ((DonationFragment) premiumCallback).onPurchaseResult(false, i);
                    }
                    return;
                } else if (list != null) {
                    for (j_2 purchase : list) {
                        if (contributeSkus.contains(purchase.c().get(0)) && purchase.a() == 1) {
                            if (purchase.d()) {
                                PremiumCallback premiumCallback2 = listener;
                                if (premiumCallback2 != null) {
                                    ((DonationFragment) premiumCallback2).onPurchaseResult(true, billingResult.a);
                                }
                            } else if (!purchase.d()) {
                                String token = purchase.b();
                                if (token != null) {
                                    d.a.a.a.a params = new d.a.a.a.a();
                                    params.a = token;
                                    this.billingClient.a(params, ackResult -> onAckFinishedLegacy(billingResult, ackResult));
                                } else {
                                    // Nothing here catches this throw, so it ends the walk and
                                    // leaves onPurchasesUpdated.
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                            }
                        }
                    }
                    return;
                } else {
                    return;
                }
            }
            // Reached only for code 1, which reports failure the same way as the default branch.
            PremiumCallback premiumCallback3 = listener;
            if (premiumCallback3 != null) {
                ((DonationFragment) premiumCallback3).onPurchaseResult(false, i);
            }
        } else if (list != null) {
            for (j_2 purchase : list) {
                if (contributeSkus.contains(purchase.c().get(0)) && purchase.a() == 1) {
                    if (purchase.d()) {
                        PremiumCallback premiumCallback4 = listener;
                        if (premiumCallback4 != null) {
                            ((DonationFragment) premiumCallback4).onPurchaseResult(true, billingResult.a);
                        }
                    } else if (!purchase.d()) {
                        String token = purchase.b();
                        if (token != null) {
                            d.a.a.a.a params = new d.a.a.a.a();
                            params.a = token;
                            this.billingClient.a(params, ackResult -> onAckFinished(billingResult, ackResult));
                        } else {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the SKU of the last purchase in list order that is a contribution with a() 1 and d()
     * true, or null if there is none or the list is null. Example: owning contribute1 and then
     * contribute3 returns "ctuner.contribute3".
     */
    public String getOwnedContributeSku() {
        List<j_2> list = this.billingClient.c("inapp").a;
        String str = null;
        if (list != null) {
            for (j_2 purchase : list) {
                if (contributeSkus.contains(purchase.c().get(0)) && purchase.a() == 1 && purchase.d()) {
                    str = (String) purchase.c().get(0);
                }
            }
        }
        return str;
    }

    public PremiumBilling(Context context) {
        // deviceTag is written before the null check, so even a call that throws changes it.
        deviceTag = j0.g1() + "+" + j0.h1() + "+" + j0.i1() + "+" + j0.j1() + "+" + j0.k1();
        // Routes every purchase update from the client to this instance's onPurchasesUpdated.
        k_2 listener = this::onPurchasesUpdated;
        if (context != null) {
            this.billingClient = new d_2(null, true, context, listener);
            return;
        }
        throw new IllegalArgumentException("Please provide a valid Context.");
    }

    /**
     * Copies the static SKU list into a new list for the "inapp" query, and the results go to
     * listener.
     */
    public void queryContributePurchases(n listener) {
        List<String> list = contributeSkus;
        ArrayList arrayList = new ArrayList(list);
        m_2 params = new m_2();
        params.a = "inapp";
        params.b = arrayList;
        this.billingClient.d(params, listener);
    }

    /** The SKU-details query for the contribution products, as DonationFragment calls it. */
    public void querySkuDetails(n listener) {
        queryContributePurchases(listener);
    }
}
