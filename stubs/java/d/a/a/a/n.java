// Plain stand-in for Google Play Billing's SkuDetailsResponseListener (renamed d.a.a.a.n).
package d.a.a.a;

import java.util.List;

public interface n {
    /** onSkuDetailsResponse */
    void a(g_2 billingResult, List<l_2> skuDetailsList);
}
