/*
 * Offers a one-time premium purchase and a monthly subscription. c1 lays out a title, two
 * placeholder rows numbered 192 and 193, and a row 195. s0 connects two billing helpers whose
 * listeners either mark a verified owned purchase on the matching row or request results, which
 * onPremiumDetails and onSubscriptionDetails write into the row text. i1 routes selections by
 * those numbers to purchase fragments, a test flow, or calling finish on s(), and showBuyError
 * rewrites row 192 when connection or lookup fails.
 */
package app.setup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import app.billing.BillingManager;
import app.billing.PremiumPurchaseManager;

import c.p.v.o0;

import com.solrorio.tuner.R;

import d.a.a.a.e_2;
import d.a.a.a.g_2;
import d.a.a.a.j_2;
import d.a.a.a.l_2;

import java.util.List;

public class BillingStep extends c.p.p.d0 {
    public static final String TAG = BillingStep.class.getSimpleName();

    /**
     * These are static, so the helpers created in s0 are shared by every BillingStep and replaced
     * each time s0 runs; the 152 branch in i1 uses inAppHelper and so needs s0 to have run first.
     */
    public static BillingManager subsHelper;
    public static PremiumPurchaseManager inAppHelper;

    /**
     * Static references to the fragment last created by i1 for each purchase kind.
     */
    public static SubscriptionErrorFragment subscriptionStep;
    public static PurchaseErrorFragment premiumStep;

    /**
     * billingConnected turns true when either listener gets result code 0; premiumOwned and
     * subscriptionOwned turn true once a matching result is written into row 192 or 193, and while
     * they are false the detail callbacks call showBuyError.
     */
    public boolean billingConnected = false;
    public boolean premiumOwned = false;
    public boolean subscriptionOwned = false;

    /**
     * The header text and breadcrumb come from string resources, with the logo drawable as the
     * icon.
     */
    @Override
    public c.p.v.n0.a g1(Bundle savedInstanceState) {
        String title = N(R.string.billing_guidedstep_title);
        String breadcrumb = N(R.string.billing_guidedstep_breadcrumb);
        String desc = N(R.string.billing_guidedstep_desc);
        Drawable icon = s().getDrawable(R.drawable.ctuner_logo);

        return new c.p.v.n0.a(title, desc, breadcrumb, icon);
    }

    @Override
    public int n1() {
        return R.style.Theme_Leanback_GuidedStep;
    }


    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);

        AppPrefs.hasAnySubscription(s());

        AppPrefs.isAllowXc(s());
    }

    @Override
    public void c1(List<o0> items, Bundle Args) {

        // The first row is the title, built with g(true) where every other row uses g(false).
        o0.a titleBuilder = new o0.a(s());
        titleBuilder.m(R.string.billing_guidedstep_title);
        titleBuilder.k(false);
        titleBuilder.f(false);
        titleBuilder.g(true);
        titleBuilder.h(false);
        o0 title = titleBuilder.n();
        items.add(title);

        // Rows 192 and 193 start with the processing text and are later rewritten by the listeners
        // in s0, the detail callbacks, or showBuyError.
        o0.a action1Builder = new o0.a(s());
        action1Builder.b = 192L;
        action1Builder.m(R.string.processing);
        action1Builder.k(false);
        action1Builder.f(false);
        action1Builder.g(false);
        o0 action1 = action1Builder.n();
        items.add(action1);

        o0.a action2Builder = new o0.a(s());
        action2Builder.b = 193L;
        action2Builder.m(R.string.processing);
        action2Builder.k(false);
        action2Builder.f(false);
        action2Builder.g(false);
        o0 action2 = action2Builder.n();
        items.add(action2);

        // Row 195 starts with empty text; an owned purchase fills it with the exit text and calls
        // m(true) and o(true) on it.
        o0.a action5Builder = new o0.a(s());
        action5Builder.b = 195L;
        action5Builder.c_4 = "";
        action5Builder.f(false);
        action5Builder.g(false);
        action5Builder.k(false);
        o0 action5 = action5Builder.n();
        items.add(action5);
    }

    @Override
    public void i1(o0 action) {
        // Each purchase row builds a fresh error fragment and gives it the submitting message and
        // its product id as responseState. It then hands the fragment, with android.R.id.content,
        // to a c.n.d.a built on G and calls e(null) and f(); any throw is only printed.
        if( action.a == 192L ) {
            premiumStep = new PurchaseErrorFragment();
            premiumStep.message = N(R.string.submitting_your_transaction);
            premiumStep.updateMessage();
            premiumStep.responseState = "ctuner.premium";
            try {
                G.Y();
                c.n.d.c0 fm = G;
                c.n.d.k0 ft3 = new c.n.d.a(fm);
                ft3.j(android.R.id.content, premiumStep, null);
                ft3.e(null);
                ft3.f();
            } catch (Exception e){
                e.printStackTrace();
            }
        } else if( action.a == 193L ) {
            subscriptionStep = new SubscriptionErrorFragment();
            subscriptionStep.message = N(R.string.submitting_your_transaction);
            subscriptionStep.updateMessage();
            subscriptionStep.responseState = "sub.ctune.month";
            try {
                G.Y();
                c.n.d.c0 fm = G;
                c.n.d.k0 ft3 = new c.n.d.a(fm);
                ft3.j(android.R.id.content, subscriptionStep, null);
                ft3.e(null);
                ft3.f();
            } catch (Exception e){
                e.printStackTrace();
            }
        } else if ( action.a == 152L && action.c_4.toString().startsWith("Test") ) {
            final PremiumPurchaseManager finalInAppHelper = inAppHelper;
            final Context finalAct = s();
            final String testStr = "ctuner.test";
            finalInAppHelper.queryPremiumPurchases(
                    (billingResult, purchases) -> finalInAppHelper.launchPurchaseFlow(testStr, finalAct, billingResult, purchases));
        } else if ( action.a == 195L ) {
            // Row 195 calls finish on s().
            s().finish();
        }

    }

    /**
     * Called when a listener gets a non-zero code or a detail callback leaves its flag false; it
     * replaces row 192's title and description with the buy-error strings and passes the row's
     * position to b1.
     */
    public void showBuyError() {
        c.p.v.d_2 action = U0(192L);
        action.c_4 = N(R.string.setup_guidedstep_mainmenu_buyerror);
        action.d_4 = N(R.string.setup_guidedstep_mainmenu_buyerrordesc);

        int loc = V0(192L);
        b1(loc);
    }

    @Override
    public void s0() {
        S = true;

        // Each helper gets its own listener, registered through billingClient.e; the two run
        // independently, and both may update row 195 or call showBuyError.
        inAppHelper = new PremiumPurchaseManager(s());
        e_2 premiumListener = new e_2() {
            @Override
            public void a(g_2 billingResult) {
                int BILLING_OK = 0;
                // Only code 0 counts as success; any other code goes straight to showBuyError.
                if (billingResult.a == BILLING_OK) {
                    billingConnected = true;

                    // The loop stops at the first purchase that passes both checks; a null list,
                    // or a check that throws, leaves owned false for that entry.
                    List<j_2> purchaseList = inAppHelper.billingClient.c("inapp").a;

                    boolean owned = false;
                    if(purchaseList != null) {
                        for (j_2 purchase : purchaseList) {
                            String productId = (String) purchase.c().get(0);
                            // purchase state 1 means purchased
                            if (productId.equals("ctuner.premium") && purchase.a() == 1) {
                                try {
                                    // verify the purchase data against its signature
                                    if(c.z.j0.G1(BillingManager.deviceInfo, purchase.a, purchase.b)) {
                                        owned = true;
                                        break;
                                    }
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    // An owned premium rewrites row 192 with thank-you text and row 195 with the
                    // exit text, passing each row's position to b1.
                    if(owned) {
                        o0 action = U0(192L);
                        action.c_4 = N(R.string.billing_thank_you_premium_title);
                        action.d_4 = N(R.string.billing_thank_you_premium_desc);

                        int loc = V0(192L);
                        b1(loc);

                        action = U0(195L);
                        action.c_4 = N(R.string.billing_exit_basic_title);
                        action.d_4 = N(R.string.billing_exit_basic_desc);
                        action.m(true);
                        action.o(true);

                        loc = V0(195L);
                        b1(loc);
                    } else {
                        // Without an owned purchase, the premium results are requested, and
                        // onPremiumDetails decides whether the row shows them or the buy error.
                        final BillingStep finalStep = BillingStep.this;
                        inAppHelper.queryPremiumPurchases((billingResult1, list) -> finalStep.onPremiumDetails(billingResult1, list));
                    }
                } else {
                    showBuyError();
                }
            }

            @Override
            public void b() {
            }
        };
        inAppHelper.billingClient.e(premiumListener);

        subsHelper = new BillingManager(s());
        e_2 subsListener = new e_2() {
            @Override
            public void a(g_2 billingResult) {
                int BILLING_OK = 0;
                if (billingResult.a == BILLING_OK) {
                    billingConnected = true;

                    // Runs the same scan as the premium listener, over the subs list and for the
                    // monthly subscription id.
                    List<j_2> purchaseList = subsHelper.billingClient.c("subs").a;

                    boolean owned = false;
                    if(purchaseList != null) {
                        for (j_2 purchase : purchaseList) {
                            String productId = (String) purchase.c().get(0);
                            // purchase state 1 means purchased
                            if (productId.equals("sub.ctune.month") && purchase.a() == 1) {
                                try {
                                    // verify the purchase data against its signature
                                    if(c.z.j0.G1(BillingManager.deviceInfo, purchase.a, purchase.b)) {
                                        owned = true;
                                        break;
                                    }
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    // An owned subscription rewrites row 193 and row 195 the same way the premium
                    // branch does.
                    if(owned) {
                        o0 action = U0(193L);
                        action.c_4 = N(R.string.billing_thank_you_subscription_title);
                        action.d_4 = N(R.string.billing_thank_you_premium_desc);

                        int loc = V0(193L);
                        b1(loc);

                        action = U0(195L);
                        action.c_4 = N(R.string.billing_exit_basic_title);
                        action.d_4 = N(R.string.billing_exit_basic_desc);
                        action.m(true);
                        action.o(true);

                        loc = V0(195L);
                        b1(loc);
                    } else {
                        // Otherwise the subscription results go to onSubscriptionDetails.
                        final BillingStep finalStep = BillingStep.this;
                        subsHelper.queryPurchases((billingResult1, list) -> finalStep.onSubscriptionDetails(billingResult1, list));
                    }

                } else {
                    showBuyError();
                }
            }

            @Override
            public void b() {
            }
        };
        subsHelper.billingClient.e(subsListener);


    }

    /**
     * Only a code-0 result with a non-null list is scanned; each entry whose d() equals the
     * premium id is written into row 192 when V0 gives a position above 0.
     */
    public void onPremiumDetails(g_2 billingResult, List skuDetailsList) {
        if(billingResult.a == 0 && skuDetailsList != null) {
            for(l_2 s : (List<l_2>) skuDetailsList) {
                if(s.d().equals("ctuner.premium") ) {
                    try {
                        int loc = V0(192L);
                        if (loc > 0) {
                            o0 action = s0.get(loc);
                            action.c_4 = s.e();
                            // The description joins a(), a line break, then c() and b() separated
                            // by a space; if a(), c() and b() return "A", "B" and "C", the result
                            // is "A\nB C".
                            action.d_4 = s.a() + "\n" + s.c() + " " + s.b();
                            action.m(true);
                            // The refresh for that position is posted to the UI thread through
                            // ItemRefreshRunnable, and the flag set next keeps showBuyError from
                            // running below; an exception while updating skips both.
                            s().runOnUiThread(new ItemRefreshRunnable(this, loc));
                            premiumOwned = true;
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        // The flag is only ever set true here, so once a result has been shown, later calls with
        // no match do not show the error.
        if(!premiumOwned) {
            showBuyError();
        }
    }

    /**
     * Mirrors onPremiumDetails for the monthly subscription id and row 193, posting the refresh
     * through ItemUpdateRunnable and setting subscriptionOwned.
     */
    public void onSubscriptionDetails(g_2 billingResult, List skuDetailsList) {
        if(billingResult.a == 0 && skuDetailsList != null) {
            for(l_2 s : (List<l_2>) skuDetailsList) {
                if(s.d().equals("sub.ctune.month") ) {
                    try {
                        int loc = V0(193L);
                        if (loc > 0) {
                            o0 action = s0.get(loc);
                            action.c_4 = s.e();
                            action.d_4 = s.a() + "\n" + s.c() + " " + s.b();
                            action.m(true);
                            s().runOnUiThread(new ItemUpdateRunnable(this, loc));
                            subscriptionOwned = true;
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        // If no matching result was written into row 193, the buy error is shown, and it appears
        // on row 192.
        if(!subscriptionOwned) {
            showBuyError();
        }
    }

}
