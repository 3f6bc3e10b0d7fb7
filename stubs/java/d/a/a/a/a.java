// Plain stand-in for Google Play Billing's AcknowledgePurchaseParams (renamed d.a.a.a.a).
package d.a.a.a;

public class a {
    /** The purchase token to acknowledge. */
    public String a;
}
