// Plain stand-in for Google Play Billing's BillingClientStateListener (renamed d.a.a.a.e_2).
package d.a.a.a;

public interface e_2 {
    /** onBillingSetupFinished */
    void a(g_2 billingResult);

    /** onBillingServiceDisconnected */
    void b();
}
