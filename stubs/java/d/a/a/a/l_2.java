// Plain stand-in for Google Play Billing's SkuDetails (renamed d.a.a.a.l_2), read from its JSON.
package d.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class l_2 {
    private final String originalJson;
    private final JSONObject json;

    public l_2(String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.json = new JSONObject(jsonSkuDetails);
    }

    /** getDescription */
    public String a() {
        return json.optString("description");
    }

    /** getPrice */
    public String b() {
        return json.optString("price");
    }

    /** getPriceCurrencyCode */
    public String c() {
        return json.optString("price_currency_code");
    }

    /** getSku */
    public String d() {
        return json.optString("productId");
    }

    /** getTitle */
    public String e() {
        return json.optString("title");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
