/*
 * Shows an error-style screen that starts a subscription purchase and reports how it ended.
 * onSubscriptionResult receives the outcome from BillingManager, chooses a text by response code,
 * and shows a new ThankYouFragment in android.R.id.content. d0 inflates the error layout, hides
 * the image and button, and places the message and button from font metrics. s0 builds a fresh
 * BillingManager and registers this instance as its static listener. When responseState is a
 * subscription SKU, s0 connects the billing client, shows a processing message, queries existing
 * purchases and then launches the purchase flow.
 */
package app.setup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.billing.BillingManager;
import c.n.d.a;
import c.n.d.k0;
import c.p.p.l_2;
import com.solrorio.tuner.R;
import d.a.a.a.e_2;
import d.a.a.a.g_2;

/**
 * s0 writes this instance into the static BillingManager.listener, so only the instance that ran
 * s0 most recently receives onSubscriptionResult.
 */
public class SubscriptionErrorFragment extends l_2 implements BillingManager.PurchaseListener {

	public static final String TAG = SubscriptionErrorFragment.class.getSimpleName();
	public ViewGroup errorFrame;
	public ImageView imageView;
	public TextView messageView;
	public Button actionButton;
	/**
	 * Only d0 reads this, to pick the translucent or opaque background color; later changes are
	 * not applied.
	 */
	public boolean useTranslucentBackground = true;
	public CharSequence message;

	/**
	 * SKU id to process. s0 acts only when it is non-null and listed in BillingManager.skuList.
	 * After a successful connection it becomes "process.response", so the original id is not seen
	 * again.
	 */
	public String responseState;

    /**
     * Static and rebuilt on every s0 call; a null value makes onSubscriptionResult skip its
     * success branch.
     */
    public static BillingManager subscriptionManager;
    /**
     * Replaced by a new ThankYouFragment before each outcome is shown, so it refers only to the
     * most recent one.
     */
    public static ThankYouFragment resultFragment = new ThankYouFragment();

    public void onSubscriptionResult(boolean valid, int responseCode) {
        // Success needs valid, a non-null subscriptionManager and code 0 or 7; it then shows the
        // premium thank-you text and returns. A valid result with another code continues to the
        // report below. An exception in the success branch is printed and ends the call.
        if(valid) {

            try {
                if(subscriptionManager != null && (responseCode == 0 || responseCode == 7)) {
                    resultFragment = new ThankYouFragment();
                    resultFragment.x0 = N(R.string.billing_thank_you_premium_desc);
                    resultFragment.d1();

                    G.Y();

                    // Each outcome is placed into android.R.id.content through a transaction built
                    // on G, with e(null) and f() then called in that order.
                    k0 trans = new a(G);
                    trans.j(android.R.id.content, resultFragment, null);
                    trans.e(null);
                    trans.f();
                    return;
                }


            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // Not handled above: report the response code
        try {
            // Code 1 maps to transaction_canceled, and 7 to the thank-you text even when valid was
            // false. Other codes get transaction_problem plus the number; code 6 shows "...
            // SUBSERROR : 6".
            if(responseCode == 1) {
                resultFragment = new ThankYouFragment();
                resultFragment.x0 = N(R.string.transaction_canceled);
                resultFragment.d1();

                G.Y();

                k0 trans = new a(G);
                trans.j(android.R.id.content, resultFragment, null);
                trans.e(null);
                trans.f();
            } else if(responseCode == 7) {
                resultFragment = new ThankYouFragment();
                resultFragment.x0 = N(R.string.billing_thank_you_premium_desc);
                resultFragment.d1();

                G.Y();

                k0 trans = new a(G);
                trans.j(android.R.id.content, resultFragment, null);
                trans.e(null);
                trans.f();
            } else {
                resultFragment = new ThankYouFragment();
                resultFragment.x0 = N(R.string.transaction_problem) + " SUBSERROR : " + responseCode;
                resultFragment.d1();

                G.Y();

                k0 trans = new a(G);
                trans.j(android.R.id.content, resultFragment, null);
                trans.e(null);
                trans.f();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View d0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Neither is ever assigned, so the button is hidden and has no click listener.
        final CharSequence buttonText = null;
        final View.OnClickListener buttonListener = null;

        final View v = inflater.inflate(R.layout.lb_error_fragment, container, false);

        errorFrame = (ViewGroup) v.findViewById(R.id.error_frame);
        if (errorFrame != null) {
            final Resources res = errorFrame.getResources();
            final int backgroundColor = useTranslucentBackground ?
                    R.color.lb_error_background_color_translucent :
                    R.color.lb_error_background_color_opaque;
            errorFrame.setBackgroundColor(res.getColor(backgroundColor));
        }
        R0(inflater, errorFrame, savedInstanceState);
        imageView = (ImageView) v.findViewById(R.id.image);
        if (imageView != null) {
            imageView.setImageDrawable(null);
            imageView.setVisibility(View.GONE);
        }
        messageView = (TextView) v.findViewById(R.id.message);
        updateMessage();

        actionButton = (Button) v.findViewById(R.id.button);
        if (actionButton != null) {
            actionButton.setText(buttonText);
            actionButton.setOnClickListener(buttonListener);
            actionButton.setVisibility(TextUtils.isEmpty(buttonText) ? View.GONE : View.VISIBLE);
            actionButton.requestFocus();
        }

        // Converts baseline distances into top margins using Paint metrics: ascent is negative, so
        // a 40px under-image margin with ascent -30 yields 10px. Descent is positive, so a 36px
        // under-message margin with descent 8 yields 28px above the button.
        final TextView underTextView = messageView;
        final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(underTextView.getTextSize());
        p.setTypeface(underTextView.getTypeface());
        final Paint.FontMetricsInt fm = p.getFontMetricsInt();
        int buttonBaselineMargin = container.getResources()
                .getDimensionPixelSize(R.dimen.lb_error_under_image_baseline_margin);
        MarginLayoutParams messageLp = (MarginLayoutParams) underTextView.getLayoutParams();
        messageLp.topMargin = buttonBaselineMargin + fm.ascent;
        underTextView.setLayoutParams(messageLp);
        buttonBaselineMargin = container.getResources()
                .getDimensionPixelSize(R.dimen.lb_error_under_message_baseline_margin);
        MarginLayoutParams buttonLp = (MarginLayoutParams) actionButton.getLayoutParams();
        buttonLp.topMargin = buttonBaselineMargin - fm.descent;
        actionButton.setLayoutParams(buttonLp);

        return v;
    }

    @Override
    public void s0() {
        super.s0();

        // A new result fragment is created on each s0 call, before any billing callback can fill
        // it.
        resultFragment = new ThankYouFragment();

        V0(J().getString(R.string.app_name));

        errorFrame.requestFocus();

        // Registration happens before the responseState check, so this instance receives results
        // even when no SKU is pending.
        subscriptionManager = new BillingManager(s());
        BillingManager.listener = this;

        if(responseState == null) return;

        // Process the transaction

        if(BillingManager.skuList.contains(responseState)) {
            subscriptionManager.billingClient.e(new e_2() {
                @Override
                public void a(g_2 result) {
                    // 0 means the connection was set up
                    if(result.a == 0) {
                        // The SKU is captured before the overwrite, because queryPurchases calls
                        // back later and launchPurchaseFlow needs the original id.
                        final String transactionId = responseState;
                        responseState = "process.response";
                        // The processing message is set through runOnUiThread, and failures there
                        // are ignored, so the purchase query below still proceeds.
                        s().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    message = N(R.string.processing_your_transaction);
                                    updateMessage();
                                } catch (Exception e){

                                }
                            }
                        });


                        // Existing purchases are queried first, and launchPurchaseFlow gets their
                        // result and list together with the SKU and context.
                        final BillingManager manager = subscriptionManager;
                        final Context context = s();
                        manager.queryPurchases((billingResult, list) -> {
                            manager.launchPurchaseFlow(transactionId, context, billingResult, list);
                        });

                    } else {
                        // The failure outcome is also posted through runOnUiThread. It builds a
                        // new fragment with error_processing_your_transaction, and any exception
                        // from the whole block is ignored.
                        s().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    resultFragment = new ThankYouFragment();
                                    resultFragment.x0 = N(R.string.error_processing_your_transaction);
                                    resultFragment.d1();

                                    try {
                                        G.Y();

                                        k0 trans = new a(G);
                                        trans.j(android.R.id.content, resultFragment, null);
                                        trans.e(null);
                                        trans.f();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                }

                @Override
                public void b() {}
            });
        }
    }

	/**
	 * Skips all work while messageView is null, so calling it before d0 changes nothing on screen.
	 */
	public final void updateMessage() {
		if (messageView != null) {
            messageView.setText(message);
			final int visibility = TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE;
			messageView.setVisibility(visibility);
		}
	}
}
