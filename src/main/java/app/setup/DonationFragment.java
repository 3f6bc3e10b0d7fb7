/*
 * Shows a message screen for a contribution purchase and runs the billing steps behind it. d0
 * inflates an error-style layout in which only the message is visible. s0 creates a PremiumBilling
 * helper and registers this fragment as its static listener. If transactionId holds a contribute
 * SKU, s0 also starts the billing client with a callback that launches the purchase flow. Results
 * arrive in onPurchaseResult, which either starts a PurchaseCallback or shows a ThankYouFragment
 * carrying a result message. The static thankYouFragment and paymentHelper are shared with
 * PurchaseCallback, which reads the helper and replaces the fragment.
 */
package app.setup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import c.n.d.a;

import com.solrorio.tuner.R;

import app.billing.PremiumBilling;

public class DonationFragment extends c.p.p.l_2 implements PremiumBilling.PremiumCallback {
    public static final String donationTag = DonationFragment.class.getSimpleName();

    /**
     * Picks the frame background in d0: the translucent colour when true, the opaque one when
     * false.
     */
    public boolean translucent = true;
    public ViewGroup errorFrame;
    public TextView messageView;
    /**
     * Text that updateMessage puts into messageView; null or empty hides the view.
     */
    public CharSequence message;
    public Button actionButton;
    public ImageView imageView;

    /**
     * Static, so PurchaseCallback can swap in a new instance that later result handling here then
     * uses; s0 also replaces it with a fresh one.
     */
    public static ThankYouFragment thankYouFragment = new ThankYouFragment();
    /**
     * Static helper created in s0 and read by PurchaseCallback; it is null until s0 has run, which
     * the first test in onPurchaseResult checks.
     */
    public static PremiumBilling paymentHelper;
    /**
     * SKU to buy when s0 runs; null skips the purchase. After a code-0 connection it is
     * overwritten with "process.response", so a later s0 takes this branch only if that value is
     * itself in contributeSkus.
     */
    public String transactionId;

    @Override
    public View d0(LayoutInflater inflater, ViewGroup container,
                       Bundle savedInstanceState) {

        // Reuses the error layout; colour, image and button are set below so that only the message
        // shows.
        View v = inflater.inflate(R.layout.lb_error_fragment, container, false);
        errorFrame = (ViewGroup) v.findViewById(R.id.error_frame);
        if (errorFrame != null) {
            int color;
            if (translucent) {
                color = errorFrame.getResources().getColor(
                        R.color.lb_error_background_color_translucent);
            } else {
                color = errorFrame.getResources().getColor(
                        R.color.lb_error_background_color_opaque);
            }
            errorFrame.setBackgroundColor(color);
        }

        R0(inflater, (ViewGroup) errorFrame, savedInstanceState);

        imageView = (ImageView) v.findViewById(R.id.image);
        if (imageView != null) {
            // The image is always null here, so the image view is always hidden.
            Drawable image = null;
            imageView.setImageDrawable(image);
            imageView.setVisibility(image == null ? View.GONE : View.VISIBLE);
        }

        messageView = (TextView) v.findViewById(R.id.message);
        updateMessage();

        actionButton = (Button) v.findViewById(R.id.button);
        if (actionButton != null) {
            // The button text is null, so the button gets no listener and is hidden, though it
            // still requests focus.
            String buttonText = null;
            actionButton.setText(buttonText);
            actionButton.setOnClickListener(null);
            actionButton.setVisibility(TextUtils.isEmpty(buttonText) ? View.GONE : View.VISIBLE);
            actionButton.requestFocus();
        }

        // Measures the message font so the margins below place text baselines, not view edges, at
        // the dimension distances.
        TextView textView = messageView;
        Paint.FontMetricsInt fontMetricsInt;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textView.getTextSize());
        paint.setTypeface(textView.getTypeface());
        fontMetricsInt = paint.getFontMetricsInt();

        int margin;
        Resources res = container.getResources();
        // Ascent is negative, so adding it subtracts the text's ascent height: a 40px dimension
        // with ascent -30 gives topMargin 10, putting the first baseline about 40px below the view
        // above.
        margin = res.getDimensionPixelSize(
                R.dimen.lb_error_under_image_baseline_margin) + fontMetricsInt.ascent;
        ViewGroup.MarginLayoutParams lp;
        lp = (ViewGroup.MarginLayoutParams) messageView.getLayoutParams();
        lp.topMargin = margin;
        messageView.setLayoutParams(lp);
        // Subtracting the descent makes the gap from the message's last baseline to the button
        // equal the dimension: 30px with descent 8 gives 22.
        margin = res.getDimensionPixelSize(
                R.dimen.lb_error_under_message_baseline_margin) - fontMetricsInt.descent;
        lp = (ViewGroup.MarginLayoutParams) actionButton.getLayoutParams();
        lp.topMargin = margin;
        actionButton.setLayoutParams(lp);

        return v;
    }

    @Override
    public void s0() {
        super.s0();
        // Replaces any thank-you fragment left from an earlier pass, so a result message goes onto
        // a new instance.
        thankYouFragment = new ThankYouFragment();
        V0(J().getString(R.string.app_name));
        errorFrame.requestFocus();
        // Builds a new helper on every s0 and puts this fragment in PremiumBilling's static
        // listener field; the fragment implements PremiumCallback, whose onPurchaseResult handles
        // results.
        paymentHelper = new PremiumBilling(s());
        PremiumBilling.listener = this;
        if(null != transactionId) {
            // Only SKUs in contributeSkus start a purchase; any other non-null id is ignored.
            if(PremiumBilling.contributeSkus.contains(transactionId)) {
                paymentHelper.billingClient.e(
                        new d.a.a.a.e_2() {
                            @Override
                            public void a(d.a.a.a.g_2 billingResult) {
                                // 0 is the success code, as listed in onPurchaseResult.
                                if (billingResult.a == 0) {
                                    // Copies the SKU before the field is overwritten, because the
                                    // lambda below runs later and must still see the original id.
                                    String transaction_id_local = transactionId;
                                    transactionId = "process.response";
                                    try {
                                        // Posts the message change to the UI thread, where Android
                                        // views must be updated; any failure there is swallowed.
                                        s().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    message = N(R.string.processing_your_transaction);
                                                    updateMessage();
                                                } catch (Exception ignored) {
                                                }
                                            }
                                        });
                                        PremiumBilling helper = paymentHelper;
                                        Context context = s();
                                        // Queries SKU details and, once they arrive, launches the
                                        // purchase flow for the saved SKU with the captured
                                        // context.
                                        helper.querySkuDetails(
                                                (billingResult1, purchases) ->
                                                        helper.launchPurchaseFlow(transaction_id_local, context, billingResult1, purchases)
                                        );
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else {
                                    // show error
                                    thankYouFragment.x0 = N(
                                            R.string.error_processing_your_transaction);
                                    thankYouFragment.d1();
                                    // A failed connection puts the error text in the shared
                                    // thank-you fragment and places it over android.R.id.content
                                    // in a new transaction on G.
                                    try {
                                        G.Y();
                                        c.n.d.c0 mFragMan = G;
                                        c.n.d.k0 mFragTran = new a(mFragMan);
                                        mFragTran.j(android.R.id.content, thankYouFragment, null);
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
                );
            }
        }
    }

    /**
     * Codes 0 and 7 that come with a purchase and an existing helper go to PurchaseCallback; any
     * other result falls to the else branch.
     */
    @Override
    public void onPurchaseResult(boolean productPurchased, int resultCode) {
        // result codes: 0 = ok, 1 = user canceled, 7 = item already owned
        if (productPurchased && paymentHelper != null && (resultCode == 0 || resultCode == 7)) {
            // Contribution purchased: connect and consume it
            paymentHelper.billingClient.e(new PurchaseCallback(this));
        } else {
            // Reached for code 7 when the first test fails; the callback is started, and the
            // thank-you screen below is shown as well.
            if (resultCode == 7) {
                // Already owned: connect and consume it
                paymentHelper.billingClient.e(new PurchaseCallback(this));
            }
            try {
                // Each branch builds a new ThankYouFragment, sets its x0 text and places it over
                // android.R.id.content; one try covers all three, so a failure is only printed.
                if(resultCode == 1) {
                    // show error
                    thankYouFragment = new ThankYouFragment();
                    thankYouFragment.x0 = N(R.string.transaction_canceled);
                    thankYouFragment.d1();
                    G.Y();
                    c.n.d.c0 mFragMan = G;
                    c.n.d.k0 mFragTran = new a(mFragMan);
                    mFragTran.j(android.R.id.content, thankYouFragment, null);
                    mFragTran.e(null);
                    mFragTran.f();
                } else if (resultCode == 7) {
                    // show thank you
                    thankYouFragment = new ThankYouFragment();
                    thankYouFragment.x0 = N(R.string.contribute_thankyou);
                    thankYouFragment.d1();
                    G.Y();
                    c.n.d.c0 mFragMan = G;
                    c.n.d.k0 mFragTran = new a(mFragMan);
                    mFragTran.j(android.R.id.content, thankYouFragment, null);
                    mFragTran.e(null);
                    mFragTran.f();
                } else {
                    // show error
                    thankYouFragment = new ThankYouFragment();
                    // Unknown codes append the raw number: code 3 gives the transaction_problem
                    // text followed by " CONTRERROR : 3". Code 0 without a purchase also lands
                    // here.
                    thankYouFragment.x0 = N(R.string.transaction_problem) + " CONTRERROR : " + resultCode;
                    thankYouFragment.d1();
                    G.Y();
                    c.n.d.c0 mFragMan = G;
                    c.n.d.k0 mFragTran = new a(mFragMan);
                    mFragTran.j(android.R.id.content, thankYouFragment, null);
                    mFragTran.e(null);
                    mFragTran.f();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Called from d0 and from the UI-thread runnable in s0; does nothing until d0 has found the
     * message view.
     */
    public final void updateMessage() {
        if (messageView != null) {
            messageView.setText(message);
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }
}
