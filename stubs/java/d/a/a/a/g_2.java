// Plain stand-in for Google Play Billing's BillingResult (renamed d.a.a.a.g_2).
// Play Billing is served by no registry; this holds a response code and a debug message.
package d.a.a.a;

public class g_2 {
    /** The response code (BillingResponseCode: 0 OK, 1 USER_CANCELED, 4 ITEM_UNAVAILABLE, ...). */
    public int a;
    /** The debug message. */
    public String b;

    public g_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + b;
    }
}
