// Plain stand-in for Google Play Billing's ConsumeParams (renamed d.a.a.a.h_2).
package d.a.a.a;

public class h_2 {
    /** The purchase token to consume. */
    public String a;
}
