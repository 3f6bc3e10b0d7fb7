// Plain stand-in for Google Play Billing's Purchase (renamed d.a.a.a.j_2), with its nested
// PurchasesResult (j_2.a). The client stand-in (d_2) never creates a Purchase: it reports only
// those a test hands it.
package d.a.a.a;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class j_2 {
    /** The purchase's original JSON (the signed data). */
    public final String a;
    /** The signature of the original JSON. */
    public final String b;
    private final JSONObject json;

    public j_2(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.json = new JSONObject(originalJson);
    }

    /** getPurchaseState: 1 PURCHASED, 2 PENDING (JSON purchaseState 4). */
    public int a() {
        return json.optInt("purchaseState", 1) == 4 ? 2 : 1;
    }

    /** getPurchaseToken */
    public String b() {
        return json.optString("token", json.optString("purchaseToken"));
    }

    /** getSkus */
    public ArrayList<String> c() {
        ArrayList<String> skus = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                skus.add(ids.optString(i));
            }
        } else if (json.has("productId")) {
            skus.add(json.optString("productId"));
        }
        return skus;
    }

    /** isAcknowledged */
    public boolean d() {
        return json.optBoolean("acknowledged", true);
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + a;
    }

    /** PurchasesResult: the result of a synchronous purchases query. */
    public static class a {
        /** The purchases found (the stand-in client's come from tests alone). */
        public final List<j_2> a;
        /** The billing result of the query. */
        public final g_2 b;

        public a(g_2 billingResult, List<j_2> purchases) {
            this.b = billingResult;
            this.a = purchases;
        }
    }
}
