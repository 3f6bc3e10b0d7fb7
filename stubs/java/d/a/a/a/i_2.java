// Plain stand-in for Google Play Billing's ConsumeResponseListener (renamed d.a.a.a.i_2).
package d.a.a.a;

public interface i_2 {
    /** onConsumeResponse */
    void a(g_2 billingResult, String purchaseToken);
}
