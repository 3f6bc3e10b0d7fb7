/*
 * A guided step that lists contribution purchases and starts one when chosen. s0 creates a shared
 * PremiumBilling and registers a state listener. On result code 0, that listener hands a
 * SkuConsumeListener any owned contribute SKU, queries contribute purchases and passes them to
 * onPurchasesQueried. onPurchasesQueried writes each found purchase into its action (201 to 204)
 * and posts a refresh to the UI thread, or calls showBuyError when none was found. Choosing action
 * 201 to 204 maps it to a SKU, and startSubmission hands a DonationFragment carrying that id to a
 * transaction on android.R.id.content.
 */
package app.setup;

import android.os.Bundle;

import c.n.d.c0;
import c.n.d.k0;
import c.p.p.d0;
import c.p.v.n0;
import c.p.v.o0;
import com.solrorio.tuner.R;
import d.a.a.a.e_2;
import d.a.a.a.g_2;
import d.a.a.a.l_2;

import app.billing.PremiumBilling;
import app.billing.SkuConsumeListener;

import java.util.List;

public class ContributeFragment extends d0
{

    public static final String TAG = ContributeFragment.class.getSimpleName();

    
    public boolean billingReady;

    /**
     * Static, so each s0 call replaces it. The listener inside s0 reads it through this field when
     * the callback arrives, so it sees whichever helper was created last.
     */
    public static PremiumBilling billingHelper;

    /**
     * Static and replaced by each submission, so only the newest DonationFragment is reachable
     * here.
     */
    public static DonationFragment submittingFragment;

    /**
     * Only ever set to true, in onPurchasesQueried. Once one purchase is shown, later queries on
     * this instance skip showBuyError.
     */
    public boolean hasPendingContribution = false;
    
    public ContributeFragment()
    {
        
    }

    @Override
    public void c1(List<o0> actions, Bundle savedInstanceState)
    {
        // The header comes first with no b value. It is followed by four actions whose b values,
        // 201 to 204, are the numbers i1 compares with action.a and onPurchasesQueried passes to
        // V0. Only 201 starts with text (the processing string); 202 to 204 start empty until a
        // purchase fills them in.
        o0.a action0;
        o0.a action1;
        action0 = new o0.a(s());
        action0.m(R.string.contribute_header);  
        action0.k(false);
        action0.f(false);
        action0.g(true);
        action0.h(false);
        actions.add(action0.n());
        action1 = new o0.a(s());
        action1.b = 201;
        action1.m(R.string.processing);  
        action1.k(false);
        action1.f(false);
        action1.g(false);
        actions.add(action1.n());
        o0.a action2 = new o0.a(s());
        action2.b = 202;
        action2.c_4 = "";
        action2.f(false);
        action2.k(false);
        action2.g(false);
        actions.add(action2.n());
        o0.a action3 = new o0.a(s());
        action3.b = 203;
        action3.c_4 = "";
        action3.f(false);
        action3.k(false);
        action3.g(false);
        actions.add(action3.n());
        o0.a action4 = new o0.a(s());
        action4.b = 204;
        action4.c_4 = "";
        action4.k(false);
        action4.f(false);
        action4.g(false);
        actions.add(action4.n());
    }
    
    @Override
    public void a0(Bundle savedInstanceState)
    {
        super.a0(savedInstanceState);
    }


    @Override
    public void i1(o0 action)
    {
        // For example, 203 picks "ctuner.contribute3" and goes to startSubmission; 195 finishes
        // the activity; 153 skips the mapping and submits "test.test" through the inline copy
        // below; any other id returns with no effect.
        String transactionId = "test.test";
        if (action.a == 201)
        {
            transactionId = "ctuner.contribute1";
        }
        else if (action.a == 202)
        {
            transactionId = "ctuner.contribute2";
        }
        else if (action.a == 203)
        {
            transactionId = "ctuner.contribute3";
        }
        else if (action.a == 204)
        {
            transactionId = "ctuner.contribute4";
        }
        else if (action.a == 195)
        {
            s().finish();
            return;
        }
        else if (action.a != 153)
        {
            return;
        }
        // Only 201 to 204 and 153 reach this point. The four contribute ids go to startSubmission,
        // and 153 falls through.
        if (action.a != 153)
        {
            startSubmission(transactionId);
            return;
        }

        // The same steps as startSubmission, with the id fixed to "test.test".
        ContributeFragment.submittingFragment = new DonationFragment();
        ContributeFragment.submittingFragment.message = N(R.string.submitting_your_transaction);
        ContributeFragment.submittingFragment.updateMessage();
        ContributeFragment.submittingFragment.transactionId = "test.test";
             
        try
        {
            G.Y();
            c0 manager = G;
            k0 transaction = new c.n.d.a(manager);
            transaction.j(android.R.id.content, ContributeFragment.submittingFragment, null);
            transaction.e(null);
            transaction.f();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    
    public void showBuyError()
    {
        // Rewrites the first purchase action (201) with the buy-error title and description, then
        // calls b1 with its position from V0.
        c.p.v.d_2 teamNameAction = U0(201);
        teamNameAction.c_4 = N(R.string.setup_guidedstep_mainmenu_buyerror);
        teamNameAction.d_4 = N(R.string.setup_guidedstep_mainmenu_buyerrordesc);
        b1(V0(201));
    }   

    @Override
    public void s0()
    {
        // what super.s0() does: mark the call as made
        S = true;
        // Replaces the shared static helper on every call, even if an earlier instance created
        // one.
        ContributeFragment.billingHelper = new PremiumBilling(s());
        e_2 billingClientStateListener = new e_2()
        {

            @Override
            public void a(g_2 billingResult)
            {
                // 0 is the same code that onPurchasesQueried treats as OK. Any other result shows
                // the buy error instead of querying.
                if (billingResult.a == 0)
                {
                    billingReady = true;
                    // A SKU that is already owned gets a SkuConsumeListener before the purchase
                    // query starts; a null SKU skips this step.
                    String contributeSku = billingHelper.getOwnedContributeSku();
                    if (contributeSku!=null)
                    {
                        billingHelper.billingClient.e(new SkuConsumeListener(billingHelper, contributeSku));
                    }              
                    billingHelper.queryContributePurchases((result, purchases) -> onPurchasesQueried(result, purchases));
                }
                else
                {
                    showBuyError();
                }
            }

            @Override
            public void b()
            {

            }
        }; 
        ContributeFragment.billingHelper.billingClient.e(billingClientStateListener);
    }


    public void onPurchasesQueried(g_2 billingResult2, List<l_2> result)
    {
        // A non-zero code or a null list skips the loop and leaves the flag unchanged. The error
        // is then shown unless an earlier query already found a purchase.
        if (billingResult2.a==0 && result!=null)   //// OK
        {
            // Each purchase is checked against all four SKUs, and one that matches none is
            // ignored. The four blocks differ only in the action id and the runnable class they
            // post.
            for (l_2 purchase : result)
            {
                if (purchase.d().equals("ctuner.contribute1"))
                {
                    try {
                        int teamNameActionIndex = V0(201);
                        // Only a position above 0 is filled in. The title becomes purchase.e(),
                        // and the description is a() on one line followed by c() and b() separated
                        // by a space. Any exception inside a block is swallowed, so the remaining
                        // purchases are still handled.
                        if (teamNameActionIndex > 0)
                        {
                            o0 teamNameAction = s0.get(teamNameActionIndex);
                            teamNameAction.c_4 = purchase.e();
                                teamNameAction.d_4 = purchase.a() + "\n" +purchase.c()+ " " + purchase.b();
                            teamNameAction.m(true);
                            // Posted with runOnUiThread, so b1 runs on the UI thread whichever
                            // thread delivered the query callback.
                            s().runOnUiThread(new Contribute1UpdateRunnable(this, teamNameActionIndex));
                            hasPendingContribution = true;
                            
                        }
                    }
                    catch (Exception e)
                    {}
                }
                if (purchase.d().equals("ctuner.contribute2"))
                {
                    try {
                        int teamNameActionIndex = V0(202);
                        if (teamNameActionIndex > 0)
                        {
                            o0 teamNameAction = s0.get(teamNameActionIndex);
                            teamNameAction.c_4 = purchase.e();
                                teamNameAction.d_4 = purchase.a() + "\n" +purchase.c()+ " " + purchase.b();
                            teamNameAction.m(true);
                            s().runOnUiThread(new Contribute2UpdateRunnable(this, teamNameActionIndex));
                            hasPendingContribution = true;
                            
                        }
                    }
                    catch (Exception e)
                    {}
                }
            
                if (purchase.d().equals("ctuner.contribute3"))
                {
                    try {
                        int teamNameActionIndex = V0(203);
                        if (teamNameActionIndex > 0)
                        {
                            o0 teamNameAction = s0.get(teamNameActionIndex);
                            teamNameAction.c_4 = purchase.e();
                            teamNameAction.d_4 = purchase.a() + "\n" +purchase.c()+ " " + purchase.b();
                            teamNameAction.m(true);
                            s().runOnUiThread(new AccountItemUpdater(this, teamNameActionIndex));
                            hasPendingContribution = true;
                            
                        }
                    }
                    catch (Exception e)
                    {}
                }
            
                if (purchase.d().equals("ctuner.contribute4"))
                {
                    try {
                        int teamNameActionIndex = V0(204);
                        if (teamNameActionIndex > 0)
                        {
                            o0 teamNameAction = s0.get(teamNameActionIndex);
                            teamNameAction.c_4 = purchase.e();
                            teamNameAction.d_4 = purchase.a() + "\n" +purchase.c()+ " " + purchase.b();
                            teamNameAction.m(true);
                            s().runOnUiThread(new BillingItemUpdater(this, teamNameActionIndex));
                            hasPendingContribution = true;
                            
                        }
                    }
                    catch (Exception e)
                    {}
                }
            }
        }
        
        if (!hasPendingContribution)
        {
            showBuyError();
        }
    }     
    
    /**
     * Builds a new DonationFragment, sets its message and calls updateMessage before giving it the
     * id. It stores the fragment in the static field, replacing any earlier one.
     */
    public final void startSubmission(String transactionId)
    {
        ContributeFragment.submittingFragment = new DonationFragment();
        ContributeFragment.submittingFragment.message = N(R.string.submitting_your_transaction);
        ContributeFragment.submittingFragment.updateMessage();
        ContributeFragment.submittingFragment.transactionId = transactionId;
        try
        {
            // Passes the fragment and android.R.id.content to the c.n.d.a transaction built on G.
            // An exception from any step is printed and swallowed, so no error reaches the caller
            // of i1.
            G.Y();
            c0 manager = G;
            k0 transaction = new c.n.d.a(manager);
            transaction.j(android.R.id.content, ContributeFragment.submittingFragment, null);
            transaction.e(null);
            transaction.f();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    @Override
    public n0.a g1(Bundle savedInstanceState)
    {             
        String title = N(R.string.contribute_guidedstep_title); 
        String breadcrumb = N(R.string.contribute_guidedstep_breadcrumb);    
        String description = N(R.string.contribute_guidedstep_desc);  
        s().getDrawable(2131230987);
        return new n0.a(title, description, breadcrumb, null);
    }
    
    @Override
    public int n1()
    {
        return R.style.Theme_Leanback_GuidedStep;
    }    


    @Override
    public void q0()
    {
        super.q0();
    }

}
