/*
 * Shows an error-style screen that starts a premium purchase and then reports how it ended. d0
 * inflates the error layout, hides the image and button, and places the message and button by font
 * metrics. s0 builds a fresh PremiumPurchaseManager and makes this instance the static listener.
 * If responseState names a premium SKU, s0 connects the billing client, shows a processing
 * message, queries existing purchases and then launches the purchase flow. Results come back
 * through onPremiumChanged, which picks a text by response code and shows a new ThankYouFragment
 * in android.R.id.content.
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

import app.billing.PremiumPurchaseManager;
import c.n.d.a;
import c.n.d.k0;
import c.p.p.l_2;
import com.solrorio.tuner.R;
import d.a.a.a.e_2;
import d.a.a.a.g_2;

/**
 * s0 stores this instance in the static PremiumPurchaseManager.premiumListener, so
 * onPremiumChanged reaches whichever instance ran s0 last.
 */
public class PurchaseErrorFragment extends l_2 implements PremiumPurchaseManager.PremiumListener {

	public static final String TAG = PurchaseErrorFragment.class.getSimpleName();
	public ViewGroup errorFrame;
	public ImageView imageView;
	public TextView messageView;
	public Button actionButton;
	/**
	 * Read only in d0 to choose between the translucent and opaque background colors, so changing
	 * it after the view is built has no effect.
	 */
	public boolean useTranslucentBackground = true;
	/**
	 * Text for messageView; updateMessage hides the view when this is null or empty.
	 */
	public CharSequence message;

	/**
	 * SKU id to process, set before s0 runs. When it is null or not in premiumSkus, s0 does
	 * nothing billing-related. It is replaced with "process.response" once the billing connection
	 * succeeds.
	 */
	public String responseState;

    /**
     * Shared by all instances and replaced on every s0 call; onPremiumChanged treats a null value
     * as not handled.
     */
    public static PremiumPurchaseManager billingManager;
    /**
     * Static and replaced before each result is shown, so it holds only the latest result
     * fragment.
     */
    public static ThankYouFragment resultFragment = new ThankYouFragment();

    @Override
    public View d0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both stay null, so the action button below ends up hidden, with no text and no click
        // handler.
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
        // Applies whatever message is set at this point; s0 updates it again after a successful
        // billing connection.
        updateMessage();

        actionButton = (Button) v.findViewById(R.id.button);
        if (actionButton != null) {
            actionButton.setText(buttonText);
            actionButton.setOnClickListener(buttonListener);
            actionButton.setVisibility(TextUtils.isEmpty(buttonText) ? View.GONE : View.VISIBLE);
            actionButton.requestFocus();
        }

        // Aligns baselines: Paint ascent is negative and descent positive, so adding ascent and
        // subtracting descent turns the baseline-margin dimensions into top margins. For example,
        // a 40px under-image margin with ascent -30 gives the message a 10px top margin. A 36px
        // under-message margin with descent 8 gives the button 28px.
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
    public void onPremiumChanged(boolean valid, int responseCode) {
        // A valid result with code 0 or 7 and an existing billingManager shows the premium
        // thank-you text and returns. Any other valid result falls through to the code report
        // below. If that branch throws, the stack trace is printed and nothing is shown.
        if(valid) {

            try {
                if(billingManager != null && (responseCode == 0 || responseCode == 7)) {
                    resultFragment = new ThankYouFragment();
                    resultFragment.x0 = N(R.string.billing_thank_you_premium_desc);
                    resultFragment.d1();

                    G.Y();

                    // Every outcome is shown the same way: the new ThankYouFragment is put into
                    // android.R.id.content through a transaction built on G, and then e(null) and
                    // f() are called on it in that order.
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
            // Code 1 gets the transaction_canceled text and 7 gets the same thank-you text as the
            // valid path. Any other code gets the transaction_problem text with the number
            // appended: code 6 shows "... ERROR : 6".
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
                resultFragment.x0 = N(R.string.transaction_problem) + " ERROR : " + responseCode;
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
    public void s0() {
        super.s0();

        // Each s0 call starts with a fresh result fragment, before any billing callback can set
        // its text.
        resultFragment = new ThankYouFragment();

        V0(J().getString(R.string.app_name));

        errorFrame.requestFocus();

        // The manager is rebuilt and this instance registered before the responseState check, so
        // results reach this instance even when there is nothing to process.
        billingManager = new PremiumPurchaseManager(s());
        PremiumPurchaseManager.premiumListener = this;

        if(responseState == null) return;

        // Process the transaction

        if(PremiumPurchaseManager.premiumSkus.contains(responseState)) {
            billingManager.billingClient.e(new e_2() {
                @Override
                public void a(g_2 result) {
                    // 0 means the connection was set up
                    if(result.a == 0) {
                        // The SKU is copied before responseState is overwritten, because the
                        // purchase callback below runs later and needs the original id.
                        final String transactionId = responseState;
                        responseState = "process.response";
                        // The message is changed through runOnUiThread, and any exception there is
                        // ignored, so the purchase query still runs.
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



                        // Existing premium purchases are queried first, and their result and list
                        // are handed to launchPurchaseFlow together with the SKU and context.
                        final PremiumPurchaseManager manager = billingManager;
                        final Context context = s();
                        manager.queryPremiumPurchases((billingResult, list) -> {
                            manager.launchPurchaseFlow(transactionId, context, billingResult, list);
                        });

                    } else {
                        // On a failed connection the fragment created in s0 is reused, and it gets
                        // the error_processing_your_transaction text.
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
                    }
                }

                @Override
                public void b() {}
            });
        }
    }

	/**
	 * Does nothing while messageView is null, so it can run before d0 has built the view.
	 */
	public final void updateMessage() {
		if (messageView != null) {
            messageView.setText(message);
			final int visibility = TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE;
			messageView.setVisibility(visibility);
		}
	}
}
