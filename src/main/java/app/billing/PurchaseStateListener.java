/*
 * A b_2 callback holding the billing result given at construction; a() reads the code of that
 * stored result, not of ackResult.
 */
package app.billing;

import d.a.a.a.g_2;

public final class PurchaseStateListener implements d.a.a.a.b_2 {
    public final g_2 billingResult;

    @Override
    public final void a(g_2 ackResult) {
        int responseCode = billingResult.a;
    }

    public PurchaseStateListener(g_2 billingResult) {
        this.billingResult = billingResult;
    }
}
