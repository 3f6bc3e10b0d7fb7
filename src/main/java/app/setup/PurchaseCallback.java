/*
 * Billing-client callback that DonationFragment starts after a contribution result. On code 0 it
 * looks up the owned contribute SKU through the static paymentHelper. It then passes that SKU to a
 * SkuConsumeListener through another e call and shows a thank-you message. Any other code shows an
 * error message instead.
 */
package app.setup;

import c.n.d.a;

import com.solrorio.tuner.R;

import app.billing.PremiumBilling;
import app.billing.SkuConsumeListener;

public class PurchaseCallback implements d.a.a.a.e_2 {
    public final DonationFragment fragment;

    public PurchaseCallback(DonationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(d.a.a.a.g_2 billingResult) {
        if (billingResult.a == 0) {
            String skuId = DonationFragment.paymentHelper.getOwnedContributeSku();
            // With no owned contribute SKU, nothing is passed on and no screen is shown.
            if (null == skuId) return;

            PremiumBilling helper = DonationFragment.paymentHelper;
            helper.billingClient.e(new SkuConsumeListener(helper, skuId));

            try {
                // show thank you
                ThankYouFragment thankYouFragment = new ThankYouFragment();
                DonationFragment.thankYouFragment = thankYouFragment;
                thankYouFragment.x0 = fragment.N(R.string.contribute_thankyou);
                thankYouFragment.d1();
                fragment.G.Y();
                c.n.d.c0 mFragMan = fragment.G;
                c.n.d.k0 mFragTran = new a(mFragMan);
                mFragTran.j(android.R.id.content, DonationFragment.thankYouFragment, null);
                mFragTran.e(null);
                mFragTran.f();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                // show error
                ThankYouFragment thankYouFragment = new ThankYouFragment();
                DonationFragment.thankYouFragment = thankYouFragment;
                thankYouFragment.x0 = fragment.N(R.string.error_processing_your_transaction);
                thankYouFragment.d1();
                fragment.G.Y();
                c.n.d.c0 mFragMan = fragment.G;
                c.n.d.k0 mFragTran = new a(mFragMan);
                mFragTran.j(android.R.id.content, DonationFragment.thankYouFragment, null);
                mFragTran.e(null);
                mFragTran.f();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void b() {

    }
}
