/*
 * Shows a read-only summary of one panel account. newInstance stores the server and credentials in
 * the argument bundle. c1 reads them back and fetches the account record once through
 * XtreamPanelClient on the calling thread. It builds up to five label/value items into the fields,
 * then posts a Runnable to the UI thread that appends the non-null ones to the list in a fixed
 * order. Any selection handled by i1 only runs B0().p().Y().
 */
package app.setup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;

import app.melbelia.XtreamPanelClient;

import c.p.v.o0;

import com.solrorio.tuner.R;
import com.solrorio.tuner.model.XtreamPanelAPI;

import java.util.List;

public class AccountInfoStep extends c.p.p.d0 {

    public String panelHost = "";
    /**
     * Holds the raw expiry text from the panel, then is replaced in c1 by either "unknown" or the
     * result of c.z.j0.G; it stays null until c1 runs.
     */
    public String expiryDate = null;

    /**
     * These are built in c1 and read by the posted Runnable; each stays null when building its
     * item threw, and a null item is left out of the list.
     */
    public o0 statusItem = null;
    public o0 expiryItem = null;
    public o0 maxConnectionsItem = null;
    public o0 activeConnectionsItem = null;
    public o0 trialItem = null;


    /**
     * Packs all six values into the argument bundle under fixed keys; c1 reads back only the
     * server, user and pass keys, and it trims user and pass, so those two must be non-null
     * strings.
     */
    public static AccountInfoStep newInstance(String db_index, String host_index, String username_index, String password_index, int xtream_index, int idx_index) {
        AccountInfoStep step = new AccountInfoStep();

        Bundle args = new Bundle();
        args.putString("arg.db.index",db_index);
        args.putString("arg.server.index",host_index);
        args.putString("arg.user.index", username_index);
        args.putString("arg.pass.index", password_index);
        args.putInt("arg.service.index",xtream_index);
        args.putInt("arg.idx.index",idx_index);

        // The bundle goes to H0, and c1 later reads the same keys from u_2.
        step.H0(args);

        return step;
    }

    /**
     * Builds the header from the fixed title "Account Info", an empty description, and no
     * breadcrumb or icon.
     */
    @Override
    public c.p.v.n0.a g1(Bundle savedInstanceState) {
        String title = "Account Info";
        String desc = "";
        String breadcrumb = null;
        Drawable icon = null;

        return new c.p.v.n0.a(title, desc, breadcrumb, icon);
    }

    @Override
    public int n1() {
        return R.style.Theme_Leanback_GuidedStep;
    }


    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);

        AppPrefs.hasAnySubscription(s());
    }

    /**
     * Adds exactly one item, built with c(-4L) and nothing else set.
     */
    @Override
    public void f1(List<o0> actions, Bundle savedInstance) {
        o0.a actionBuilder = new o0.a(s());

        actionBuilder.c(-4L);

        actions.add(actionBuilder.n());
    }

    @Override
    public void c1(final List<o0> items, Bundle sis) {

        Context context = s();

        AppPrefs.getUserAgent(context);

        // The server and credentials come from the keys written in newInstance.
        String host = u_2.getString("arg.server.index");

            String userId = u_2.getString("arg.user.index");
            String passwd = u_2.getString("arg.pass.index");

            // the panel is queried synchronously on this thread
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

        XtreamPanelClient panelClient = XtreamPanelClient.getInstance();
        panelClient.setBaseUrl(host);
        // Whitespace around the credentials is trimmed before they are set on the client, so "
        // user " is sent as "user".
        String cleanuser = userId.trim();
        String cleanpass = passwd.trim();
        panelClient.username = cleanuser;
        panelClient.password = cleanpass;
        // The host and both trimmed credentials are set on the instance from getInstance before
        // init and fetchAccountInfo are called.
        panelClient.init(s());
        XtreamPanelAPI panelInfo = panelClient.fetchAccountInfo();

            // If the fetch returned null or any getter here returns null, the exception is printed
            // and expiryDate keeps its earlier value.
            try {
                expiryDate = panelInfo.getUserInfo().getExpDate().toString();
            }catch(Exception e){
                e.printStackTrace();
            }

        // Text of five characters or fewer, such as "0" or "12345", is shown as "unknown"; longer
        // text is parsed as a long and passed to c.z.j0.G.
        if(expiryDate==null || expiryDate.length() <= 5) {
            expiryDate = "unknown";
        } else {
            expiryDate = c.z.j0.G(Long.valueOf(expiryDate).longValue());
        }

            // Each row sits in its own try, so a missing field drops only that row; c_4 gets the
            // label, e gets the value, and h, f and k are all called with false.
            try {
                o0.a actionBuilder = new o0.a(s());
                actionBuilder.c_4 = "Status";
                actionBuilder.e = panelInfo.getUserInfo().getStatus();
                actionBuilder.h(false);
                actionBuilder.f(false);
                actionBuilder.k(false);
                statusItem = actionBuilder.n();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The expiry row uses the text computed above, so it is built even when the fetch
            // failed, showing "unknown".
            try {
                o0.a actionBuilder = new o0.a(s());
                actionBuilder.c_4 = "Exp. Date";
                actionBuilder.e = expiryDate;
                actionBuilder.k(false);
                actionBuilder.f(false);
                actionBuilder.h(false);
                expiryItem = actionBuilder.n();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                o0.a actionBuilder = new o0.a(s());
                actionBuilder.c_4 = "Max Connections";
                actionBuilder.e = panelInfo.getUserInfo().getMaxConnections();
                actionBuilder.k(false);
                actionBuilder.h(false);
                actionBuilder.f(false);
                maxConnectionsItem = actionBuilder.n();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                o0.a actionBuilder = new o0.a(s());
                actionBuilder.c_4 = "Active Connection";
                actionBuilder.e = panelInfo.getUserInfo().getActiveCons();
                actionBuilder.k(false);
                actionBuilder.h(false);
                actionBuilder.f(false);
                activeConnectionsItem = actionBuilder.n();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                o0.a actionBuilder = new o0.a(s());
                actionBuilder.c_4 = "Is Trial";
                actionBuilder.e = panelInfo.getUserInfo().getIsTrial();
                actionBuilder.k(false);
                actionBuilder.h(false);
                actionBuilder.f(false);
                trialItem = actionBuilder.n();
            } catch (Exception e) {
                e.printStackTrace();
            }

        // Rows are appended on the UI thread in the order status, expiry, max connections, active
        // connections, trial; rows that failed to build are skipped.
        s().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (statusItem != null) {
                    items.add(statusItem);
                }
                if (expiryItem != null) {
                    items.add(expiryItem);
                }
                if (maxConnectionsItem != null) {
                    items.add(maxConnectionsItem);
                }
                if (activeConnectionsItem != null) {
                    items.add(activeConnectionsItem);
                }
                if (trialItem != null) {
                    items.add(trialItem);
                }
            }
        });

    }

    /**
     * Every selection, whatever the action, runs B0().p().Y() and only prints an exception if it
     * throws.
     */
    @Override
    public void i1(o0 action) {


        try {
            B0().p().Y();
        }catch(Exception e){ e.printStackTrace();}
    }

}
