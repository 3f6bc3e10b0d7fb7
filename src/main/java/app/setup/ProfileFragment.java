/*
 * Builds a two-step flow for activating stored IPTV services. The outer step lists stored services
 * grouped by type, and picking one opens MessageFragment. That step shows every stored service as
 * a checkbox with three buttons. Both fragments reload the list from a ListStore into the static
 * services field, so serviceStore and services are shared state, and MessageFragment.i1 relies on
 * serviceStore having been set by an earlier c1 or g1. Confirming activation writes each checkbox
 * back as the service's active flag, saves the list, clears per-service group prefs and then runs
 * ActivateTask, which removes channels off the UI thread and afterwards opens
 * SyncProgressFragment. If no service ends up active, an ErrorFragment is shown instead and
 * nothing is removed.
 */
package app.setup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;

import c.n.d.c0;
import c.n.d.k0;
import c.p.p.d0;
import c.p.v.n0;
import c.p.v.o0;
import c.p.v.p0;

import app.store.ListStore;
import app.epg.sync.EpgSyncScheduler;
import app.sections.PreviewChannelHelper;
import app.cache.playlist.ChannelUtils;
import app.tvsetup.channel.SyncProgressFragment;

import com.solrorio.tuner.R;
import com.solrorio.tuner.model.IptvService;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer step; o1 passes the chosen service's list position and name to
 * MessageFragment.newInstance.
 */
public class ProfileFragment extends d0 {

    public static final String TAG = ProfileFragment.class.getSimpleName();
    /**
     * Set in o1 to the list position of the matched service, or left null when no stored service
     * matches the picked id and name.
     */
    public Long serviceIndex;
    /**
     * Static, so MessageFragment reuses the store created by whichever c1 or g1 ran last;
     * MessageFragment.i1 reads it without creating one.
     */
    public static ListStore serviceStore;
    /**
     * Reloaded from the "Services" key at the start of each g1 and c1, and replaced after each
     * save in MessageFragment, so each method works on the latest stored list.
     */
    public static ArrayList<IptvService> services = new ArrayList<>();
    /**
     * Holds the last error fragment built by MessageFragment or ActivateTask before it is added to
     * the screen.
     */
    public static ErrorFragment errorFragment;

    // Guidance text shown beside the actions.
    @Override
    public n0.a g1(Bundle savedInstanceState) {
        serviceStore = new ListStore(s());
        services = serviceStore.loadIptvServices("Services");

        // A value of -1 leaves the generic description; any other value is used as a position in
        // services, so it must be below services.size() or get throws.
        final int serviceIndex = AppPrefs.getActiveServiceIndex(s());

        String description = N(R.string.setup_guidedstep_svcactivate_description);

        if (serviceIndex > -1) {
            int serviceType = services.get(serviceIndex).getServiceType();
            String svcName = services.get(serviceIndex).getServiceName();

            // The second format argument depends on the type; for an XC service it is the server
            // URL, a newline, then the username.
            if (serviceType == 1002) {
                String xcServerUrl = services.get(serviceIndex).getXcServerUrl() + "\n" + services.get(serviceIndex).getXcUsername();
                description = O(R.string.setup_guidedstep_svcactivate_desc_selected, svcName, xcServerUrl);

            }else if (serviceType == 1004){
                String macServerUrl = services.get(serviceIndex).getMacPortalUrl() + "\n" + services.get(serviceIndex).getMacAddress();
                description = O(R.string.setup_guidedstep_svcactivate_desc_selected, svcName, macServerUrl);

            }else if (serviceType == 1006){
                String m3uServerUrl = services.get(serviceIndex).getPlaylistUrl() + "\n" + services.get(serviceIndex).getServiceName();
                description = O(R.string.setup_guidedstep_svcactivate_desc_selected, svcName, m3uServerUrl);

            } else if (serviceType == 1001) {

                String m3uServerUrl = services.get(serviceIndex).getPlaylistUrl();
                description = O(R.string.setup_guidedstep_svcactivate_desc_selected, svcName, m3uServerUrl);
            }


        }

        String title = N(R.string.setup_guidedstep_svcactivate_title);
        String breadcrumb = N(R.string.setup_guidedstep_svcactivate_breadcrumb);
        Drawable icon = s().getDrawable(2131230987);

        return new n0.a(title, description, breadcrumb, icon);
    }

    // One group of actions per service type, each listing the stored services of that type.
    @Override
    public void c1(List<o0> actions, Bundle savedInstanceState) {

        // Reloaded here as well as in g1, so the groups reflect the stored list at the time the
        // actions are built.
        serviceStore = new ListStore(s());
        services = serviceStore.loadIptvServices("Services");


        // playlist
        long PLID = 1001;
        // Group ids are 1001, 1002 and 1003. Each child id adds 20 to its group id and then the
        // service's position in the whole list, not its position within the group. Example: with
        // services [XC, playlist], the playlist child gets 1021 + 1 = 1022.
        long startPlID = 1021;
        String PL_TITLE = s().getString(R.string.setup_guidedstep_svcactivate_option1);
        String PL_DESC = s().getString(R.string.setup_guidedstep_svcactivate_option1desc);
        ArrayList<o0> plActions = new ArrayList<>();
        o0 m3uAction = new o0();
        m3uAction.a = PLID;
        m3uAction.c_4 = PL_TITLE;
        m3uAction.g = "";
        m3uAction.d_4 = PL_DESC;
        m3uAction.h = null;
        m3uAction.b = null;
        m3uAction.i = 0;
        m3uAction.j = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        m3uAction.k = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        m3uAction.n = null;
        m3uAction.l = 1;
        m3uAction.m = 1;
        m3uAction.f = 112;
        m3uAction.o = 0;
        // The group holds its child list by reference, so children added to plActions below show
        // up under this group.
        m3uAction.p = plActions;

        plActions.clear();
        if (services.size() > 0) {
            for (int index = 0; index < services.size(); index++) {

                // Only type 1001 is listed here; other entries are skipped but still advance
                // index, which keeps each id offset tied to the list position.
                if (services.get(index).getServiceType() == 1001) {

                    String svcTitle = services.get(index).getServiceName();
                    String svcSubtitle = services.get(index).getPlaylistUrl();
                    o0 plAction = new o0();
                    plAction.a = startPlID + index;
                    plAction.c_4 = svcTitle;
                    plAction.g = null;
                    plAction.d_4 = svcSubtitle;
                    plAction.h = null;
                    plAction.b = null;
                    plAction.i = 0;
                    plAction.j = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
                    plAction.k = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
                    plAction.n = null;
                    plAction.l = 1;
                    plAction.m = 1;
                    plAction.f = 112;
                    plAction.o = 1;
                    plAction.p = null;
                    plActions.add(plAction);
                }
            }
        }
        // The playlist group is added even when it has no children.
        actions.add(m3uAction);

        // xc
        long XCID = 1002;
        // XC children get 1022 + list position as id, and their subtitle is the server URL and
        // username on two lines, as in g1.
        long startXcId = 1022;
        String XC_TITLE = s().getString(R.string.setup_guidedstep_svcactivate_option2);
        String XC_DESC = s().getString(R.string.setup_guidedstep_svcactivate_option2desc);
        ArrayList<o0> xcActions = new ArrayList<>();
        o0 xcAction = new o0();
        xcAction.a = XCID;
        xcAction.c_4 = XC_TITLE;
        xcAction.g = "";
        xcAction.d_4 = XC_DESC;
        xcAction.h = null;
        xcAction.b = null;
        xcAction.i = 0;
        xcAction.j = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        xcAction.k = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        xcAction.n = null;
        xcAction.l = 1;
        xcAction.m = 1;
        xcAction.f = 112;
        xcAction.o = 0;
        xcAction.p = xcActions;

        xcActions.clear();
        if (services.size() > 0) {
            for (int index = 0; index < services.size(); index++) {
                if (services.get(index).getServiceType() == 1002) {
                    String svcTitle = services.get(index).getServiceName();

                    String svcSubtitle = services.get(index).getXcServerUrl() + "\n" + services.get(index).getXcUsername();
                    o0 xcAction1 = new o0();
                    xcAction1.a = startXcId + index;
                    xcAction1.c_4 = svcTitle;
                    xcAction1.g = null;
                    xcAction1.d_4 = svcSubtitle;
                    xcAction1.h = null;
                    xcAction1.b = null;
                    xcAction1.i = 0;
                    xcAction1.j = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
                    xcAction1.k = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
                    xcAction1.n = null;
                    xcAction1.l = 1;
                    xcAction1.m = 1;
                    xcAction1.f = 112;
                    xcAction1.o = 1;
                    xcAction1.p = null;
                    xcActions.add(xcAction1);
                }
            }
        }

        // The XC group is added only when AppPrefs.isAllowXc returns true. The playlist and MAC
        // groups are always added.
        if (AppPrefs.isAllowXc(s())) {
            actions.add(xcAction);
        }


        long MACID = 1003;
        // MAC children are services of type 1003, with 1023 + list position as id and the playlist
        // URL as subtitle.
        long startMacId = 1023;
        String MAC_TITLE = s().getString(R.string.setup_guidedstep_svcactivate_option3);
        String MAC_DESC = s().getString(R.string.setup_guidedstep_svcactivate_option3desc);
        ArrayList<o0> macActions = new ArrayList<>();
        o0 macAction = new o0();
        macAction.a = MACID;
        macAction.c_4 = MAC_TITLE;
        macAction.g = "";
        macAction.d_4 = MAC_DESC;
        macAction.h = null;
        macAction.b = null;
        macAction.i = 0;
        macAction.j = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        macAction.k = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        macAction.n = null;
        macAction.l = 1;
        macAction.m = 1;
        macAction.f = 112;
        macAction.o = 0;
        macAction.p = macActions;

        macActions.clear();
        if (services.size() > 0) {
            for (int index = 0; index < services.size(); index++) {
                if (services.get(index).getServiceType() == 1003) {

                    String svcTitle = services.get(index).getServiceName();

                    String svcSubtitle = services.get(index).getPlaylistUrl();

                    o0 macAction1 = new o0();
                    macAction1.a = startMacId + index;
                    macAction1.c_4 = svcTitle;
                    macAction1.g = null;
                    macAction1.d_4 = svcSubtitle;
                    macAction1.h = null;
                    macAction1.b = null;
                    macAction1.i = 0;
                    macAction1.j = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
                    macAction1.k = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
                    macAction1.n = null;
                    macAction1.l = 1;
                    macAction1.m = 1;
                    macAction1.f = 112;
                    macAction1.o = 1;
                    macAction1.p = null;
                    macActions.add(macAction1);
                }
            }
        }

        // Added last, so the order is playlist, then XC when allowed, then MAC.
        actions.add(macAction);

    }

    @Override
    public void i1(o0 action) {

    }

    // A checked service opens the activation step for it; its index comes from the id offset of its group.
    @Override
    public boolean o1(o0 action) {
        if (action.d()) {

            // The shown title tells apart children whose ids coincide across groups. For example,
            // a playlist at position 1 and an XC service at position 0 both get 1022.
            String svcName = action.c_4.toString();

            // The group is picked from the service's type. Child ids are the group base (type + 20)
            // plus the service's position in the whole stored list, so the matching entry gives
            // back the list index. For example, a playlist service at list position 3 has id 1024.
            serviceIndex = null;
            // The loop does not break, so if several entries match, the last one wins. Example:
            // services [playlist "A", XC "B"] and picked id 1023 with name "B". Index 0 gives
            // 1021, which does not match. Index 1 gives 1022 + 1 = 1023 and the name matches, so
            // serviceIndex becomes 1.
            for (int index = 0; index < services.size(); index++) {
                int type = services.get(index).getServiceType();
                if ((type == 1001 || type == 1002 || type == 1003) && action.a == type + 20 + index
                        && services.get(index).getServiceName().equals(svcName)) {
                    serviceIndex = (long) index;
                }
            }
            // No match means the id or name no longer fits the stored list, and no next step is
            // opened.
            if (serviceIndex == null) {
                return false;
            }

            // The list position and the shown name both go to the next step, which compares the
            // name again before marking that entry active.
            MessageFragment messageDialogFragment = MessageFragment.newInstance(serviceIndex.intValue(), svcName);


            c0 fm = B0().p();
            d0.R0(fm, messageDialogFragment);

        }
        // Returns false on every path, including after opening the next step.
        return false;
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);
    }

    @Override
    public int n1() {
        return R.style.Theme_Leanback_GuidedStep;
    }

    /**
     * Second step: lists every stored service as a checkbox and offers activate, no and add-new
     * buttons, which are handled in i1.
     */
    public static class MessageFragment extends d0 {
        public static final String TAG = MessageFragment.class.getSimpleName();

        /**
         * Packs the chosen list position under "arg.db.index" and the service name under
         * "arg.svc.index"; c1 and i1 read both back by those keys.
         */
        public static MessageFragment newInstance(int selectedIndex, String svcIndexName) {

            final MessageFragment fragment = new MessageFragment();
            final Bundle args = new Bundle();
            args.putInt("arg.db.index", selectedIndex);
            args.putString("arg.svc.index", svcIndexName);
            fragment.H0(args);
            return fragment;
        }

        @Override
        public n0.a g1(Bundle savedInstanceState) {
            String title = N(R.string.setup_guidedstep_svcactivate_title);
            String breadcrumb = N(R.string.setup_guidedstep_svcactivate_breadcrumb);
            // Unlike the outer step, this guidance always uses the generic description, whatever
            // service was picked.
            String description = N(R.string.setup_guidedstep_svcactivate_description);
            Drawable icon = s().getDrawable(2131230987);


            return new n0.a(title, description, breadcrumb, icon);
        }

        // One checkbox per stored service; ids start at 90000 plus the service index.
        @Override
        public void c1(List<o0> actions, Bundle savedInstanceState) {


            // Reloads the list and also sets the shared static store, which i1 later uses to load
            // and save.
            serviceStore = new ListStore(s());
            services = serviceStore.loadIptvServices("Services");

            ArrayList<IptvService> iptvServiceList = new ArrayList<>();

            // Position and name come from the same keys that newInstance writes.
            int baseSvc = u_2.getInt("arg.db.index");

            String tTitle = u_2.getString("arg.svc.index");
            // The entry is marked active only if the name at that position still matches, so a
            // shifted list does not activate another service. The mark reaches storage through the
            // save at the end of this method.
            if (services.get(baseSvc).getServiceName().equals(tTitle)) {
                services.get(baseSvc).setActive(1);
            }

            String description = "";
            if (services.size() > 0) {
                for (int index = 0; index < services.size(); index++) {

                    // Skips only entries whose type is 0 and whose name is "Deleted"; an entry
                    // with just one of the two is still listed.
                    if (services.get(index).getServiceType() != 0 || !services.get(index).getServiceName().equals("Deleted")) {
                        // An order number of 0 is replaced with position + 1 in the loaded list,
                        // so the third entry gets 3, which is then shown as its prefix.
                        if (services.get(index).getServiceOrderNo() == 0) {
                            services.get(index).setServiceOrderNo(index + 1);
                        }

                        // With the channel prefix on, a service named News with order 3 shows as
                        // "News ( Prefix: 3 )".
                        String svcTitle = services.get(index).useChannelPrefix() ? services.get(index).getServiceName() + " ( Prefix: " + services.get(index).getServiceOrderNo() + " )" : services.get(index).getServiceName();

                        // XC and MAC subtitles have a second line with the username or MAC
                        // address; hidden services replace the URL part with asterisks but keep
                        // that second line.
                        if (services.get(index).getServiceType() == 1002) {

                            String xcServerUrl;
                            if (services.get(index).isHidden())
                                xcServerUrl = "***************" + "\n" + services.get(index).getXcUsername();
                            else
                                xcServerUrl = services.get(index).getXcServerUrl() + "\n" + services.get(index).getXcUsername();
                            description = xcServerUrl;
                        } else if (services.get(index).getServiceType() == 1004) {

                            String macServerUrl;
                            if (services.get(index).isHidden())
                                macServerUrl = "***************" + "\n" + services.get(index).getMacAddress();
                            else
                                macServerUrl = services.get(index).getMacPortalUrl() + "\n" + services.get(index).getMacAddress();
                            description = macServerUrl;

                        } else if (services.get(index).getServiceType() == 1001) {

                            if (!services.get(index).isHidden())
                            {
                                description = services.get(index).getPlaylistUrl();
                            }
                            else
                            {
                                description = "***************";
                            }

                        } else if (services.get(index).getServiceType() == 1003) {
                            if (!services.get(index).isHidden())
                            {
                                description = services.get(index).getPlaylistUrl();
                            }
                            else
                            {
                                description = "***************";
                            }

                        } else if (services.get(index).getServiceType() == 1006) {
                            if (!services.get(index).isHidden())
                            {
                                description = services.get(index).getPlaylistUrl();
                            }
                            else
                            {
                                description = "***************";
                            }

                        }


                        // Kept entries are collected, so the save below drops the skipped ones and
                        // renumbers the rest.
                        iptvServiceList.add(services.get(index));

                        o0.a option = new o0.a(s());
                        // Checkbox ids are 90000 plus the position in the saved list. i1 subtracts
                        // 90000 to find the service again.
                        option.b = 90000 + (iptvServiceList.size() - 1);
                        option.c_4 = svcTitle;
                        option.e = description;
                        option.a(-1);
                        // Checked when the service is already active, or when the loaded list has
                        // exactly one entry, skipped entries included.
                        option.b(services.get(index).isActive() || services.size() == 1);

                        actions.add(option.n());
                    }

                }
                // Written back only when the loaded list is not empty. Positions in
                // iptvServiceList match the checkbox ids, so after this save, id minus 90000
                // indexes the stored list. For example, with [A, Deleted, B], B gets 90001 and
                // sits at position 1 after saving.
                serviceStore.saveIptvServices("Services", iptvServiceList);
            }
        }

        @Override
        public void f1(List<o0> actions, Bundle savedInstanceState) {

            // Three buttons with ids 9, 101 and 1011; i1 branches on exactly these ids.
            String option1 = s().getString(R.string.activate);
            o0 yesAction = new o0();
            yesAction.a = 9;
            yesAction.c_4 = option1;
            yesAction.g = null;
            yesAction.d_4 = null;
            yesAction.h = null;
            yesAction.b = null;
            yesAction.i = 0;
            yesAction.j = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
            yesAction.k = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
            yesAction.n = null;
            yesAction.l = 1;
            yesAction.m = 1;
            yesAction.f = 112;
            yesAction.o = 0;
            yesAction.p = null;
            actions.add(yesAction);

            String option2 = s().getString(R.string.no);
            o0 noAction = new o0();
            noAction.a = 101;
            noAction.c_4 = option2;
            noAction.g = null;
            noAction.d_4 = null;
            noAction.h = null;
            noAction.b = null;
            noAction.i = 0;
            noAction.j = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
            noAction.k = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
            noAction.n = null;
            noAction.l = 1;
            noAction.m = 1;
            noAction.f = 112;
            noAction.o = 0;
            noAction.p = null;
            actions.add(noAction);


            String optionTry = s().getString(R.string.add_new);
            o0 tryAction = new o0();
            tryAction.a = 1011;
            tryAction.c_4 = optionTry;
            tryAction.g = null;
            tryAction.d_4 = null;
            tryAction.h = null;
            tryAction.b = null;
            tryAction.i = 0;
            tryAction.j = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
            tryAction.k = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
            tryAction.n = null;
            tryAction.l = 1;
            tryAction.m = 1;
            tryAction.f = 112;
            tryAction.o = 0;
            tryAction.p = null;
            actions.add(tryAction);
        }

        // Stores the checked services, then goes back, adds a new one, or activates the selection.
        @Override
        public void i1(final o0 action) {

            SharedPreferences prefs = c.v.a.a(s());

            String setupFrom = prefs.getString("setup_from", null);

            final int selectedIndex = u_2.getInt("arg.db.index");

            String tTitle = u_2.getString("arg.svc.index");

            // Uses the store set by c1, and reloads the list so the checkbox loop below applies to
            // what c1 saved.
            services = serviceStore.loadIptvServices("Services");

            // Each checkbox state, checked or not, is written to the service at id minus 90000 as
            // active 1 or 0. An id outside the list throws; the exception is printed and skipped
            // so the remaining entries are still applied.
            for (int i = 0; i < s0.size(); i++) {
                if (s0.get(i).d()) {
                    long index = s0.get(i).a - 90000;
                    try {
                        services.get((int) index).setActive(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    long index = s0.get(i).a - 90000;
                    try {
                        services.get((int) index).setActive(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Saved before any branch, so the new active flags persist whichever button was
            // pressed.
            serviceStore.saveIptvServices("Services", services);
            services = serviceStore.loadIptvServices("Services");

            // The add-new and no buttons both pop back with the inclusive flag and then open
            // PlaylistSetupFragment3; they differ only in id.
            if (action.a == 1011) {

                c0 fm = B0().p();
                int id = fm.K(0).getId();
                // 1: pop inclusive
                fm.Z(id, 1);

                PlaylistSetupFragment3 setupWizardFrag2 = new PlaylistSetupFragment3();
                c0 fragmentManager = B0().p();
                d0.R0(fragmentManager, setupWizardFrag2);

            } else if (action.a == 101) {

                c0 fm = B0().p();
                int id = fm.K(0).getId();
                // 1: pop inclusive
                fm.Z(id, 1);


                PlaylistSetupFragment3 setupWizardFrag2 = new PlaylistSetupFragment3();
                c0 fragmentManager = B0().p();
                d0.R0(fragmentManager, setupWizardFrag2);

            } else if (action.a == 9) {
                // Activate branch. For each service, the "channelGroups" entry named after it is
                // cleared (putString with null removes the key) and active services are counted.
                // Each entry not marked deleted gets EPG last update 2, and then the list is
                // saved.
                int activeServiceCount = 0;
                if (services.size() > 0) {
                    for (int sl = 0; sl < services.size(); sl++) {
                        Context context = s();
                        String svcName = services.get(sl).getServiceName();
                        SharedPreferences groupPrefs = context.getSharedPreferences("channelGroups", 0);
                        SharedPreferences.Editor editor = groupPrefs.edit();
                        editor.putString(svcName, null);
                        editor.apply();

                        if (services.get(sl).isActive()) {
                            activeServiceCount++;
                        }

                        if (services.get(sl).getServiceType() != 0 || !services.get(sl).getServiceName().equals("Deleted")) {
                            services.get(sl).setServiceEpgLastUpdate(2);
                        }

                    }
                }
                serviceStore.saveIptvServices("Services", services);
                services = serviceStore.loadIptvServices("Services");

                // With no active service, an error screen is pushed onto the back stack over the
                // content view and the method returns. ActivateTask then never runs and no
                // channels are removed.
                if (activeServiceCount > 0) {
                } else {

                    errorFragment = new ErrorFragment();
                    errorFragment.message = "You must select at least one Service to activate";
                    errorFragment.prepareView();

                    c0 fragmentManager = B0().p();
                    k0 transaction = new c.n.d.a(fragmentManager);
                    transaction.j(android.R.id.content, errorFragment, null);
                    transaction.e(null);
                    transaction.f();
                    return;
                }

                action.m(false);
                action.c_4 = "";
                action.o(false);

                int noActionIndex = W0(101L);
                o0 noProfileAction = noActionIndex >= 0 ? t0.get(noActionIndex) : null;

                noProfileAction.m(false);
                int noActionIndex2 = W0(101L);
                o0 noProfileAction2 = noActionIndex2 >= 0 ? t0.get(noActionIndex2) : null;

                noProfileAction2.o(false);
                b1(W0(101L));

                // Failures while relabelling the entry with the removing-old-channels text are
                // ignored, so activation still goes on.
                try {
                    int oldSignIndex = W0(101L);
                    // Only an index above 0 is relabelled; 0 and a missing entry are both left
                    // alone.
                    if (oldSignIndex > 0) {
                        o0 oldSignOffAction1 = s0.get(oldSignIndex);
                        oldSignOffAction1.c_4 = N(R.string.removing_old_channels);
                        oldSignOffAction1.d_4 = N(R.string.removing_old_channels_desc);
                        oldSignOffAction1.o(false);
                        oldSignOffAction1.m(false);
                        Activity wifiActivity = s();
                        final int finalOldSignIndex = oldSignIndex;
                        if (wifiActivity != null) {
                            // The refresh is posted to the UI thread as a Runnable, and its
                            // exceptions are swallowed.
                            wifiActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {

                                        b1(finalOldSignIndex);

                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception ignored) {
                }
                // A single entry with the removing-old-channels title and description replaces the
                // current list before the task starts.
                final ArrayList<o0> subSignOffActionList = new ArrayList<>(1);
                o0.a Action1 = new o0.a(v());
                Action1.b = -1;
                Action1.m(R.string.removing_old_channels);
                Action1.d(R.string.removing_old_channels_desc);
                Action1.k(true);
                Action1.h(false);
                subSignOffActionList.add(Action1.n());
                s0 = subSignOffActionList;
                p0 actionStylist = o0;
                if (actionStylist != null) {
                    actionStylist.t(subSignOffActionList);
                }

                // Passes the position and name from the arguments, not the checkbox selection, to
                // the task.
                new ActivateTask(s(), selectedIndex, tTitle).execute();


            }

        }

        @Override
        public int n1() {
            return R.style.Theme_Leanback_GuidedStep;
        }




        @Override
        public void a0(Bundle savedInstanceState) {
            super.a0(savedInstanceState);

        }

        @SuppressLint("StaticFieldLeak")
        public class ActivateTask extends AsyncTask<Void, Void, Void> {

            /**
             * Context passed in from i1; used for the content resolver, the EPG scheduler and the
             * subscription check.
             */
            public final Context context;
            /**
             * Position handed on to SyncProgressFragment under "arg.option.index".
             */
            public final int optionIndex;
            public final String serviceName;

            public ActivateTask(Context context, int index, String serviceName) {
                this.context = context;
                this.optionIndex = index;
                this.serviceName = serviceName;
            }

            @Override
            public Void doInBackground(Void... params) {
                // With a null context nothing is removed, and onPostExecute still runs.
                if (context != null) {
                    ContentResolver resolver = context.getContentResolver();

                    EpgSyncScheduler.reset(context);

                    // Channels are removed only when AppPrefs.hasAnySubscription is false: first
                    // the preview channels, then those of this input id. Errors are printed and do
                    // not stop onPostExecute.
                    String inputId = AppPrefs.getInputId();
                    try {
                        if (!AppPrefs.hasAnySubscription(context)) {
                            PreviewChannelHelper.deleteAllChannels(context);

                            /*Remove channels from the input.*/
                            ChannelUtils.deleteChannelsForInput(resolver, inputId);
                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
                return null;
            }

            /**
             * Opens the next step for the chosen service, or an error message if that fails.
             *
             * @param param Unused.
             */
            @Override
            public void onPostExecute(Void param) {
                try {
                    // The EPG schedule is reset again here, after the background removal has
                    // finished.
                    EpgSyncScheduler.reset(context);

                    /*Show sync progress dialog fragment.*/
                    SyncProgressFragment syncProgressDialogFragment = new SyncProgressFragment();
                    syncProgressDialogFragment = new SyncProgressFragment();
                    Bundle args = new Bundle();
                    // Uses "arg.option.index" rather than MessageFragment's "arg.db.index" key;
                    // the name keeps "arg.svc.index".
                    args.putInt("arg.option.index", optionIndex);
                    args.putString("arg.svc.index", serviceName);
                    syncProgressDialogFragment.H0(args);
                    c0 fm = B0().p();
                    d0.R0(fm, syncProgressDialogFragment);

                } catch (Exception exx) {
                    // If opening the sync step throws, an error screen is added instead; a failure
                    // there too is only printed.
                    try {

                        errorFragment = new ErrorFragment();
                        errorFragment.message = "Something went wrong! please try again";
                        errorFragment.prepareView();

                        c0 fragmentManager = B0().p();
                        k0 transaction = new c.n.d.a(fragmentManager);
                        transaction.j(android.R.id.content, errorFragment, null);
                        transaction.e(null);
                        transaction.f();

                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                }
            }

        }

        }

    }
