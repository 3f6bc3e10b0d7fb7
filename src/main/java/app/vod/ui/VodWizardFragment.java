/*
 * Wizard screen that lets the user pick a stored IPTV service before opening a VOD mode. g1 loads
 * the services and restores an earlier choice into the static activeServiceIndex. c1 creates the
 * VOD action (id 1) and the provider action (id 2) with an empty sub-list. q0 refills that
 * sub-list from storage on each call, with one entry per service plus two add-new entries. o1
 * turns a chosen sub-action back into a service index and enables the VOD action, and i1 saves the
 * index and launches VodControllerActivity. serviceDb is assigned only in g1, so q0 needs g1 to
 * have run first.
 */
package app.vod.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import c.n.d.p;
import c.p.p.d0;
import c.p.v.n0;
import c.p.v.o0;

import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.vod.VodControllerActivity;

import app.setup.AppPrefs;
import app.setup.PlaylistSetupFragment2;
import app.setup.PlaylistSetupFragment4;

import app.store.ListStore;

import app.ui.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class VodWizardFragment extends VodWizardFragmentBase {
    /**
     * Position in services of the chosen provider, or -1 when none is chosen; it is static, so
     * every instance shares it, and it is the value i1 saves.
     */
    public static int activeServiceIndex = -1;

    public static ListStore serviceDb;

    /**
     * Replaced as a whole by g1 and q0 from the ListStore "Services" list; positions in this list
     * are what provider sub-action ids encode.
     */
    public static ArrayList<IptvService> services = new ArrayList<>();
    @Override
    public n0.a g1(Bundle savedInstanceState) {
        serviceDb = new ListStore(s());
        services = serviceDb.loadIptvServices("Services");

        int savedIdx = AppPrefs.getActiveVodIndex(s());

        if (savedIdx == -1) {
            int svcSelIdx = AppPrefs.getActiveServiceIndex(s());
            if (svcSelIdx > -1 && svcSelIdx < services.size()) {
                if (svcSelIdx > -1 && services.get(svcSelIdx) != null && services.get(svcSelIdx).getServiceType() == 1002) {
                    savedIdx = svcSelIdx;
                } else if (services.get(svcSelIdx) != null && services.get(svcSelIdx).getServiceType() == 1004) {
                    savedIdx = svcSelIdx;
                } else {
                    savedIdx = -1;
                }
            }
        }

        String ti = N(com.solrorio.tuner.R.string.select_provider);
        if (savedIdx > -1) {
            int type = 0;
            // An out-of-range saved index throws inside this try and leaves type at 0, so neither
            // branch below runs and activeServiceIndex keeps its previous value.
            try {
                type = services.get(savedIdx).getServiceType();
            } catch (Exception e) {
                e.printStackTrace();
            }

            String server = "";
            try {
                server = services.get(savedIdx).getServiceName();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (type == 1002) {
                String url = "";

                url = services.get(savedIdx).getXcServerUrl();
                String name = services.get(savedIdx).getXcUsername();
                activeServiceIndex = savedIdx;

            } else if (type == 1004) {
                String url = "";
                url = services.get(savedIdx).getMacPortalUrl();
                String mac = services.get(savedIdx).getMacAddress();
                activeServiceIndex = savedIdx;

            }


        }

        // The "vod" argument chooses the mode text: 1 catch-up, 2 series, 3 movies; any other
        // value leaves de empty.
        int svcType = u_2.getInt("vod");
        String de = "";
        switch (svcType) {
            case 1:
                de = N(com.solrorio.tuner.R.string.vod_wiz_catchup);
                break;
            case 2:
                de = N(com.solrorio.tuner.R.string.vod_wiz_series);
                break;
            case 3:
                de = N(com.solrorio.tuner.R.string.vod_wiz_movies);
                break;
        }

        String title = N(com.solrorio.tuner.R.string.vod_wiz_breadcrum);

        return new n0.a(title, ti, de, null);
    }


    @Override
    public void c1(List<o0> actions, Bundle savedInstanceState) {

        String title = "";
        int svcType = u_2.getInt("vod");
        switch (svcType) {
            case 1:
                title = N(com.solrorio.tuner.R.string.vod_wiz_catchup);
                break;
            case 2:
                title = N(com.solrorio.tuner.R.string.vod_wiz_series);
                break;
            case 3:
                title = N(com.solrorio.tuner.R.string.vod_wiz_movies);
                break;
        }

        s();


        int cnt = 1;

        // action fields set to the values the action builder uses by default
        o0 providerAction = new o0();
        providerAction.a = cnt++;
        providerAction.c_4 = title;
        providerAction.g = null;
        providerAction.d_4 = null;
        providerAction.h = null;
        providerAction.b = null;
        providerAction.i = 0;
        providerAction.j = 524289;
        providerAction.k = 524289;
        providerAction.n = null;
        providerAction.l = 1;
        providerAction.m = 1;
        providerAction.f = 112;
        providerAction.o = 0;
        providerAction.p = null;
        providerAction.m(false);
        actions.add(providerAction);


        ArrayList<o0> subActions = new ArrayList<> ();
        Context context = s();
        String title2 = context.getString(com.solrorio.tuner.R.string.provider);
        String desc2 = context.getString(com.solrorio.tuner.R.string.select_provider);
        o0 selectChannelsAction = new o0();
        selectChannelsAction.a = cnt++;
        selectChannelsAction.c_4 = title2;
        selectChannelsAction.g = "";
        selectChannelsAction.d_4 = desc2;
        selectChannelsAction.h = null;
        selectChannelsAction.b = null;
        selectChannelsAction.i = 0;
        selectChannelsAction.j = 524289;
        selectChannelsAction.k = 524289;
        selectChannelsAction.n = null;
        selectChannelsAction.l = 1;
        selectChannelsAction.m = 1;
        selectChannelsAction.f = 112;
        selectChannelsAction.o = 0;
        // This list must not be null, because q0 calls clear on the p list of the action looked up
        // with id 2 and then refills it.
        selectChannelsAction.p = subActions;
        actions.add(selectChannelsAction);



    }

    private static final int GUIDED_ACTION_VOD = 1;
    private static final int GUIDED_ACTION_SVCPROVIDER = 2;
    private static final int GUIDED_ACTION_XC = 1012;
    private static final int GUIDED_ACTION_MAC = 1014;
    /**
     * A provider sub-action's id is its service index plus 1022, so index 2 gives 1024, and o1
     * subtracts the base to get the index back. Provider ids therefore start above the add-new ids
     * 1012 and 1014.
     */
    private static final int SVC_PROVIDERS_IDX_BASE = 1022;



    @Override
    public void i1(o0 action) {

        if (GUIDED_ACTION_VOD == action.a) {
            int svcType = u_2.getInt("vod");
            p activity = s();
            SharedPreferences.Editor editor = c.v.a.a(activity).edit();
            editor.putInt("activevodidx", activeServiceIndex);
            editor.apply();
            Intent intent;
            intent = new Intent(s(), VodControllerActivity.class);
            intent.putExtra("vodservice", svcType);
            O0(intent);

        }
    }

    @Override
    public boolean o1(o0 action) {

        if (action.d()) {
            // provider sub actions carry the service index offset by SVC_PROVIDERS_IDX_BASE
            activeServiceIndex = (int) action.a - SVC_PROVIDERS_IDX_BASE;

            if (activeServiceIndex != -1) {

                // Shows the chosen service name as the provider action's description and passes
                // m(true) to the VOD action, each then refreshed through V0 and b1.
                o0 actionGuide = U0(GUIDED_ACTION_SVCPROVIDER);
                actionGuide.d_4 = services.get(activeServiceIndex).getServiceName();
                b1(V0(GUIDED_ACTION_SVCPROVIDER));

                o0 actionVod = U0(GUIDED_ACTION_VOD);
                actionVod.m(true);
                b1(V0(GUIDED_ACTION_VOD));
            }
            return true;
        }

        if ((int) action.a == GUIDED_ACTION_XC) {
            d0 newFragment = PlaylistSetupFragment4.newInstance(-2L);
            d0.R0(B0().p(), newFragment);
        } else if ((int) action.a == GUIDED_ACTION_MAC) {
            d0 newFragment = PlaylistSetupFragment2.newInstance(-2L);
            d0.R0(B0().p(), newFragment);

        }

        return false;
    }


    @Override
    public void q0() {
        super.q0();
        o0 actionGuide = U0(GUIDED_ACTION_SVCPROVIDER);
        List<o0> subActions = actionGuide.p;
        subActions.clear();

        services = serviceDb.loadIptvServices("Services");
        if (services.size() > 0) {


            // Ids use i from the full list, so skipped service types leave gaps but each id still
            // maps back to the right position; services of types [1004, 1003, 1002] give ids 1022
            // and 1024.
            for (int i=0;i<services.size();i++) {

                int currentType = services.get(i).getServiceType();

                if (services.get(i).getServiceType() == 1002) {
                    String url = services.get(i).getXcServerUrl();
                    // A hidden service shows a masked string instead of its server URL, while the
                    // username line is still shown.
                    if (services.get(i).isHidden()) url = "***************";

                    o0.a b = new o0.a(s());
                    b.b = i + SVC_PROVIDERS_IDX_BASE;
                    b.c_4 = services.get(i).getServiceName();
                    String addendum = MessageUtil.newBuilder(url).append("\n").append(services.get(i).getXcUsername()).toString();
                    b.e = addendum;
                    b.a(1);
                    subActions.add(b.n());

                } else if (services.get(i).getServiceType() == 1004) {
                    String macServerPortalUrl = services.get(i).getMacPortalUrl();
                    if (services.get(i).isHidden()) macServerPortalUrl = "***************";
                    o0.a b = new o0.a(s());
                    b.b = i + SVC_PROVIDERS_IDX_BASE;
                    b.c_4 = services.get(i).getServiceName();
                    String addendum = MessageUtil.newBuilder(macServerPortalUrl).append("\n").append(services.get(i).getMacAddress()).toString();
                    b.e = addendum;
                    b.a(1);
                    subActions.add(b.n());

                }
            }
        }
        // The two add-new entries come after all providers and carry the fixed ids 1012 and 1014
        // that o1 handles.
        String addXC = s().getString(com.solrorio.tuner.R.string.add_new_xc);
        o0 addXcAction = new o0();
        addXcAction.a = GUIDED_ACTION_XC;
        addXcAction.c_4 = addXC;
        addXcAction.g = null;
        addXcAction.d_4 = "";
        addXcAction.h = null;
        addXcAction.b = null;
        addXcAction.i = 0;
        addXcAction.j = 524289;
        addXcAction.k = 524289;
        addXcAction.n = null;
        addXcAction.l = 1;
        addXcAction.m = 1;
        addXcAction.f = 112;
        addXcAction.o = 0;
        addXcAction.p = null;
        subActions.add(addXcAction);

        String addMac = s().getString(com.solrorio.tuner.R.string.add_new_macportal);
        o0 addMacAction = new o0();
        addMacAction.a = GUIDED_ACTION_MAC;
        addMacAction.c_4 = addMac;
        addMacAction.g = null;
        addMacAction.d_4 = "";
        addMacAction.h = null;
        addMacAction.b = null;
        addMacAction.i = 0;
        addMacAction.j = 524289;
        addMacAction.k = 524289;
        addMacAction.n = null;
        addMacAction.l = 1;
        addMacAction.m = 1;
        addMacAction.f = 112;
        addMacAction.o = 0;
        addMacAction.p = null;
        subActions.add(addMacAction);

        //enabled if index is a valid service index
        if (activeServiceIndex >=0 && activeServiceIndex < services.size()) {
            actionGuide.d_4 = services.get(activeServiceIndex).getServiceName();
            o0 actionVod = U0(GUIDED_ACTION_VOD);
            actionVod.m(true);
            b1(V0(GUIDED_ACTION_VOD));
        } else {
            // An out-of-range index, including -1 or an index left over after the service list has
            // shrunk, gives the VOD action m(false).
            o0 actionVod = U0(GUIDED_ACTION_VOD);
            actionVod.m(false);
            b1(V0(GUIDED_ACTION_VOD));
        }

    }
}
