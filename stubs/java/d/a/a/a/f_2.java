// Plain stand-in for Google Play Billing's BillingFlowParams and its Builder (renamed d.a.a.a.f_2
// and f_2.a).
package d.a.a.a;

public class f_2 {
    /** The SKU details of the product to buy. */
    public final l_2 a;

    f_2(l_2 skuDetails) {
        this.a = skuDetails;
    }

    /** BillingFlowParams.Builder */
    public static class a {
        private l_2 skuDetails;

        /** setSkuDetails */
        public a b(l_2 skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        /** build */
        public f_2 a() {
            if (skuDetails == null) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            return new f_2(skuDetails);
        }
    }
}
