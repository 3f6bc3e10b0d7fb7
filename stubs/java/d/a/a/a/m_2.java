// Plain stand-in for Google Play Billing's SkuDetailsParams (renamed d.a.a.a.m_2).
package d.a.a.a;

import java.util.List;

public class m_2 {
    /** The SKU type, "inapp" or "subs". */
    public String a;
    /** The SKUs to look up. */
    public List<String> b;
}
