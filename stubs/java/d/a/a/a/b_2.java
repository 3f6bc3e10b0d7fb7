// Plain stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (renamed d.a.a.a.b_2).
package d.a.a.a;

public interface b_2 {
    /** onAcknowledgePurchaseResponse */
    void a(g_2 billingResult);
}
