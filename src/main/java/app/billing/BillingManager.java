/*
 * Manages subscription purchases through a billing client created in the constructor, whose
 * purchase-update callback is routed to onPurchasesUpdated with the constructing context.
 * queryPurchases and launchPurchaseFlow send their requests through that same client.
 * onPurchasesUpdated filters each update against skuList and passes each purchase to j0.G1 with
 * deviceInfo, skipping those it rejects. It then either records the subscription at once, or
 * acknowledges the purchase first and records it in one of the two static acknowledgement
 * callbacks. Recording sets the product-id flag to true and ctuner.vat to 0 in the default
 * preferences, then reports to the static listener; skuList, deviceInfo and listener are static
 * and so shared by every instance.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;

import c.z.j0;

import app.cache.playlist.ToastHelper;
import app.setup.SubscriptionErrorFragment;

import d.a.a.a.a;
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

public class BillingManager
{
    public Context context;
    /**
     * Static, so every instance filters against the same list, which holds the one product id
     * added in the static block; its flag in preferences uses that same id as the key.
     */
    public static List<String> skuList = new ArrayList<String>();
    /**
     * Rebuilt by each constructor call from five j0 values joined by "+", so the most recently
     * built instance decides the value later passed to j0.G1.
     */
    public static String deviceInfo = "";
    public int vatLimit = 7;
    /**
     * When set, it must be a SubscriptionErrorFragment, because every notification casts it to
     * that type; when null, results are only written to preferences.
     */
    public static PurchaseListener listener;
    public c_2 billingClient;
    public ToastHelper config;

    static {
        skuList.add("sub.ctune.month");
    }

    /**
     * A null context throws before the client is created; a non-null context is captured by the
     * update callback, so later purchase updates write to that context's default preferences.
     */
    public BillingManager(final Context context) {
        this.context = context;
        deviceInfo = j0.g1() + "+" + j0.h1() + "+" + j0.i1() + "+" + j0.j1() + "+" + j0.k1();
        final k_2 purchasesListener = (billingResult, list) -> onPurchasesUpdated(context, billingResult, list);
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        this.billingClient = new d_2(null, true, context, purchasesListener);
    }

    // Callback for acknowledging a purchase reported with response code 0
    public static void onPurchaseAcknowledged(final g_2 billingResult, final Context context, final g_2 ackResult) {
        // Runs from the acknowledgement callback attached in the code-0 branch of
        // onPurchasesUpdated; the check reads the captured purchase result rather than ackResult.
        if (billingResult.a == 0) {
            // Both writes use apply, so they are committed asynchronously and are not visible on
            // disk when this method returns.
            c.v.a.a(context).edit().putBoolean("sub.ctune.month", true).apply();
            c.v.a.a(context).edit().putInt("ctuner.vat", 0).apply();
            final PurchaseListener current = BillingManager.listener;
            if (current != null) {
                ((SubscriptionErrorFragment) current).onSubscriptionResult(true, billingResult.a);
            }
        }
    }

    // Callback for acknowledging a purchase reported with response code 7
    public static void onOwnedPurchaseAcknowledged(final g_2 billingResult, final Context context, final g_2 ackResult) {
        // Runs from the acknowledgement callback attached in the code-7 branch of
        // onPurchasesUpdated, with that branch's captured result.
        if (billingResult.a == 0) {
            c.v.a.a(context).edit().putBoolean("sub.ctune.month", true).apply();
            c.v.a.a(context).edit().putInt("ctuner.vat", 0).apply();
            final PurchaseListener current = BillingManager.listener;
            if (current != null) {
                ((SubscriptionErrorFragment) current).onSubscriptionResult(true, billingResult.a);
            }
        }
    }

    /**
     * Asks for every id in skuList as a subscription-type query; responseListener is handed
     * straight to the client call, so any results go to it rather than to onPurchasesUpdated.
     */
    public void queryPurchases(final n responseListener) {
        final List skuList = BillingManager.skuList;
        // The copy gives the request its own list, independent of later changes to the static
        // skuList.
        final ArrayList list = new ArrayList(skuList);
        final m_2 purchasesParams = new m_2();
        purchasesParams.a = "subs";
        purchasesParams.b = list;
        this.billingClient.d(purchasesParams, responseListener);
    }

    /**
     * Dispatches on the result code: 0 and 7 run the same per-purchase handling and differ only in
     * the acknowledgement callback; 1 and every other code report failure with that code. Example:
     * a code-0 update holding one accepted, unacknowledged purchase sends one acknowledgement and
     * leaves the preference writes to onPurchaseAcknowledged.
     */
    public void onPurchasesUpdated(final Context context, final g_2 billingResult, final List list) {
        final int responseCode = billingResult.a;
        if (responseCode == 0) {
            if (list != null) {
                for (final j_2 purchase : (List<j_2>) list) {
                    // Only the first product id of each purchase is compared; an empty id list
                    // would throw here, outside the try, and end the whole update. Purchases whose
                    // a() is not 1 are skipped without notice.
                    if (BillingManager.skuList.contains(purchase.c().get(0)) && purchase.a() == 1) {
                        try {
                            // Skip purchases whose signature does not verify
                            if (!j0.G1(BillingManager.deviceInfo, purchase.a, purchase.b)) {
                                continue;
                            }
                            // Purchases already acknowledged are recorded immediately; the rest
                            // are recorded only once the acknowledgement callback runs.
                            if (purchase.d()) {
                                c.v.a.a(context).edit().putBoolean("sub.ctune.month", true).apply();
                                c.v.a.a(context).edit().putInt("ctuner.vat", 0).apply();
                                if (BillingManager.listener != null) {
                                    ((SubscriptionErrorFragment) BillingManager.listener).onSubscriptionResult(true, billingResult.a);
                                }
                            }
                            else {
                                final String token = purchase.b();
                                // The exception is caught below, so a purchase without a token is
                                // only logged and the loop moves on.
                                if (token == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                                final a ackParams = new a();
                                ackParams.a = token;
                                // The lambda captures the original billingResult and context,
                                // which the callback uses instead of the acknowledgement's own
                                // result.
                                this.billingClient.a(ackParams, ackResult -> onPurchaseAcknowledged(billingResult, context, ackResult));
                            }
                        }
                        catch (Exception e) {
                            // A failure for one purchase is only printed, so the remaining
                            // purchases in the list are still processed.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        else if (responseCode == 1) {
            // Codes 1 and any unmatched code report failure with the received code and leave the
            // stored flag untouched.
            if (BillingManager.listener != null) {
                ((SubscriptionErrorFragment) BillingManager.listener).onSubscriptionResult(false, responseCode);
            }
        }
        else if (responseCode == 7) {
            // Same per-purchase handling as the code-0 path; only the acknowledgement callback
            // differs.
            if (list != null) {
                for (final j_2 purchase : (List<j_2>) list) {
                    if (BillingManager.skuList.contains(purchase.c().get(0)) && purchase.a() == 1) {
                        try {
                            // Skip purchases whose signature does not verify
                            if (!j0.G1(BillingManager.deviceInfo, purchase.a, purchase.b)) {
                                continue;
                            }
                            if (purchase.d()) {
                                c.v.a.a(context).edit().putBoolean("sub.ctune.month", true).apply();
                                c.v.a.a(context).edit().putInt("ctuner.vat", 0).apply();
                                if (BillingManager.listener != null) {
                                    ((SubscriptionErrorFragment) BillingManager.listener).onSubscriptionResult(true, billingResult.a);
                                }
                            }
                            else {
                                final String token = purchase.b();
                                if (token == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                                final a ackParams = new a();
                                ackParams.a = token;
                                this.billingClient.a(ackParams, ackResult -> onOwnedPurchaseAcknowledged(billingResult, context, ackResult));
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        else {
            if (BillingManager.listener != null) {
                ((SubscriptionErrorFragment) BillingManager.listener).onSubscriptionResult(false, responseCode);
            }
        }
        c.v.a.a(context).getBoolean("sub.ctune.month", false);
    }

    /**
     * Starts a purchase flow for each details entry whose d() equals str, and only when
     * billingResult.a is 0 and list is non-null; the context must be an Activity or the cast
     * throws ClassCastException. Two matching entries would launch two flows.
     */
    public void launchPurchaseFlow(final String str, final Context context, final g_2 billingResult, final List list) {
        if (billingResult.a == 0 && list != null) {
            for (final l_2 details : (List<l_2>) list) {
                if (details.d().equals(str)) {
                    final f_2.a builder = new f_2.a();
                    builder.b(details);
                    final f_2 billingFlowParams = builder.a();
                    this.billingClient.b((Activity) context, billingFlowParams);
                }
            }
        }
    }

    public interface PurchaseListener
    {
    }
}
