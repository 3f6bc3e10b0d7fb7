/*
 * Builds a three-step setup flow for a network tuner service, and all three steps share the static
 * fields of the outer class. The outer step either edits the stored service at the index passed in
 * "arg.db.index" or, when that index is -1, collects the address for a new one. It can also mark a
 * service as deleted or clear its cached files. On continue, it saves or prepares an IptvService
 * and opens DiscoveryStep. DiscoveryStep's background loader discovers the device, picks a guide
 * source, merges any saved lineup and fills the static lineups list. ChannelResultsStep then lists
 * those channels and saves the service, so newService, services and lineups must be set by the
 * earlier steps before a later one reads them.
 */
package app.setup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.TextView;

import com.solrorio.tuner.R;
import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.model.TunerApiModels;
import com.solrorio.tuner.model.XMLChannel;

import app.cache.playlist.EpgParser;
import app.cache.playlist.FileCache;
import app.player.ad.ChannelRecord;
import app.cache.playlist.PlaylistCache;
import app.cache.playlist.ToastHelper;
import app.melbelia.HdHomeRunClient;
import app.store.ListStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * First step of the flow. The long argument "arg.db.index" picks the mode: -1 means a new service,
 * and any value above -1 is the position of an existing entry in services.
 */
public class HdHomeRunSetupStep extends c.p.p.d0 {

    public static final String TAG = HdHomeRunSetupStep.class.getSimpleName();
    /**
     * Store that both loads and saves the service list under the key "Services". Every change in
     * this flow is followed by a save and then a reload through this store.
     */
    public static ListStore serviceStore;
    /**
     * In-memory copy of the stored services. It is reloaded after each save, so other steps
     * reading this static list see what was last written.
     */
    public static ArrayList<IptvService> services = new ArrayList<>();
    public static ToastHelper noticeDialog;
    /**
     * Set from AppPrefs.hasAnySubscription. Together with hasSubscription, it decides whether the
     * EPG URL field is offered when an existing service is edited.
     */
    public static boolean isLicensed = false;
    /**
     * Result of the last isDeviceAuthorized check. It is overwritten on every discovery attempt in
     * this file and stays unchanged when that check throws.
     */
    public static boolean hasSubscription = false;
    /**
     * Channels read back under the key "hdhr" after an XMLTV import. ChannelResultsStep only
     * checks whether this list is non-empty, to set its entry flags and breadcrumb text.
     */
    public static ArrayList<XMLChannel> channels = new ArrayList<>();
    /**
     * Tracks the prefix checkbox between its toggle and the continue action, which writes it into
     * the service as 1 or 0.
     */
    public boolean useChannelPrefix = false;

    public static HdHomeRunClient hdHomeRunClient;
    /**
     * Lineup entries of the selected device, filled by DiscoveryLoader and read by
     * ChannelResultsStep. Edits to these entries are what the save action persists.
     */
    public static List<TunerApiModels.HdHomeRunLineup> lineups;
    /**
     * Last discovery answer, or null after any failure. s0 and the description updates only show
     * device details when it is non-null.
     */
    public static TunerApiModels.HdHomeRunDiscover discovery;
    /**
     * Holds whichever action was built last: first the device chooser, then the address field.
     */
    public static c.p.v.o0 deviceAction;

    /**
     * Service built on continue in new-service mode. It is added to services only when
     * ChannelResultsStep saves with an index of -1.
     */
    public static IptvService newService;

    @Override
    public void c1(List<c.p.v.o0> actions, Bundle savedInstanceState) {
        noticeDialog = new ToastHelper(s());
        serviceStore = new ListStore(s());
        // Loads the list here so that the index lookups below see the current store contents.
        services = serviceStore.loadIptvServices("Services");
        new ErrorFragment();
        isLicensed = AppPrefs.hasAnySubscription(s());
        final List<TunerApiModels.HDHRGuide> hdrhGuide = new ArrayList<>();
        hdHomeRunClient = HdHomeRunClient.getInstance();
        hdHomeRunClient.init(s());
        hdHomeRunClient.getDeviceCount();
        // A value above -1 selects edit mode for the service at that position in services.
        if (u_2.getLong("arg.db.index") > -1L)
        {
            Long Index = u_2.getLong("arg.db.index", 1026L);
            final ArrayList<c.p.v.o0> deviceSubActions = new ArrayList<>();
            discovery = null;
            try {
                // Any failure here, including an index outside services, leaves discovery null.
                TunerApiModels.HdHomeRunDevice hdHomeRunDevice = hdHomeRunClient.findDevice(services.get(Index.intValue()).getPlaylistUrl());
                discovery = hdHomeRunClient.discover(hdHomeRunDevice.DiscoverURL);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Check hdhomerun subscription
            try {
                // If discovery stayed null, reading its fields throws here, and the catch leaves
                // hasSubscription at its previous value.
                hasSubscription = hdHomeRunClient.isDeviceAuthorized(discovery.DeviceAuth, discovery.DeviceID);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Context context = s();
            String deviceSubActionTitle = context.getString(R.string.setup_select_device);
            String deviceSubActionDescription = context.getString(R.string.setup_select_device_desc);
            // Device chooser. Its sub-action list is filled below, and the chooser is only added
            // when at least one device is known.
            c.p.v.o0 selectAction = new c.p.v.o0();
            selectAction.a = 3L;
            selectAction.c_4 = deviceSubActionTitle;
            selectAction.g = null;
            selectAction.d_4 = deviceSubActionDescription;
            selectAction.h = null;
            selectAction.b = null;
            selectAction.i = 0;
            selectAction.j = 524289;
            selectAction.k = 524289;
            selectAction.n = null;
            selectAction.l = 1;
            selectAction.m = 1;
            selectAction.f = 112;
            selectAction.o = 0;
            selectAction.p = deviceSubActions;
            deviceAction = selectAction;
            deviceSubActions.clear();
            // Each device URL becomes a sub-action with id 5000 plus its position, so the third
            // URL gets id 5002.
            if (hdHomeRunClient.getDeviceCount() > 0) {
                List<String> deviceSubActionList = hdHomeRunClient.getDeviceUrls();
                for (int i = 0; i < deviceSubActionList.size(); i++) {
                    CharSequence deviceSubAction = deviceSubActionList.get(i);
                    // known devices get the ids from 5000 on
                    c.p.v.o0 subAction = new c.p.v.o0();
                    subAction.a = i + 5000;
                    subAction.c_4 = deviceSubAction;
                    subAction.g = null;
                    subAction.d_4 = null;
                    subAction.h = null;
                    subAction.b = null;
                    subAction.i = 0;
                    subAction.j = 524289;
                    subAction.k = 524289;
                    subAction.n = null;
                    subAction.l = 1;
                    subAction.m = 1;
                    subAction.f = 112;
                    subAction.o = 0;
                    subAction.p = null;
                    deviceSubActions.add(subAction);
                }
            }

            if(hdHomeRunClient.getDeviceCount() > 0)
            {
                actions.add(deviceAction);
            }

            String enteredUrl;
            try {
                enteredUrl = services.get(Index.intValue()).getPlaylistUrl();
            } catch (Exception e) {
                e.printStackTrace();
                enteredUrl = "";
            }

            String realText;
            // A hidden service shows fifteen asterisks instead of its URL. i1 recognises the mask
            // by its first ten asterisks and puts the stored URL back, so an unchanged masked
            // field still saves the real address.
            if (services.get(Index.intValue()).isHidden()) {
                realText =  "***************";
            }
            else {
                realText = enteredUrl;
            }
            String title = N(R.string.setup_enter_device);
            // A locked service gets 0 in field i; an unlocked one gets 2, the same value the
            // new-service address field uses.
            int activeAction = services.get(Index.intValue()).isLocked() ? 0 : 2;
            c.p.v.o0 urlAction = new c.p.v.o0();
            urlAction.a = 1026L;
            urlAction.c_4 = title;
            urlAction.g = null;
            urlAction.d_4 = realText;
            urlAction.h = null;
            urlAction.b = null;
            urlAction.i = activeAction;
            urlAction.j = 524289;
            urlAction.k = 524289;
            urlAction.n = null;
            urlAction.l = 1;
            urlAction.m = 1;
            urlAction.f = 112;
            urlAction.o = 0;
            urlAction.p = null;
            deviceAction = urlAction;
            actions.add(deviceAction);
            // The EPG URL field is only offered when neither the device reports authorization nor
            // the app is licensed. With either one present, i1's read of field 200 can throw, and
            // its catch then leaves epgUrl null.
            if(!hasSubscription && !isLicensed) {
                String epgUrl = services.get(Index.intValue()).getEPG2();
                c.p.v.o0.a epgAction = new c.p.v.o0.a(s());
                epgAction.b = 200L;
                epgAction.c_4 = O(R.string.add_edit_epg_url, 2);
                epgAction.e = "";
                epgAction.k(true);
                epgAction.j = 524288;
                epgAction.k = 524288;
                epgAction.m = 524288;
                // The field's editable flag follows the lock state, the same way as the address
                // field above.
                epgAction.e(!services.get(Index.intValue()).isLocked());
                epgAction.e = epgUrl;
                actions.add(epgAction.n());
            }
            // The checkbox starts from the stored prefix setting, so continue writes the same
            // value back unless the user toggles it.
            useChannelPrefix = services.get(Index.intValue()).useChannelPrefix();
            String prefixTitle = N(R.string.setup_channel_prefix_title);
            String description = N(R.string.setup_channel_prefix_desc);
            boolean checked = useChannelPrefix;
            c.p.v.o0.a prefixAction = new c.p.v.o0.a(null);
            prefixAction.b = 93L;
            prefixAction.c_4 = prefixTitle;
            prefixAction.e = description;
            prefixAction.k(true);
            // i1 identifies this checkbox by the value -1 in field o.
            prefixAction.a(-1);
            prefixAction.b(checked);
            actions.add(prefixAction.n());
        }
        else {
            final ArrayList<c.p.v.o0> deviceSubActions = new ArrayList<>();
            Context context = s();
            String deviceSubActionTitle = context.getString(R.string.setup_select_device);
            String deviceSubActionDescription = context.getString(R.string.setup_select_device_desc);
            c.p.v.o0 selectAction = new c.p.v.o0();
            selectAction.a = 3L;
            selectAction.c_4 = deviceSubActionTitle;
            selectAction.g = null;
            selectAction.d_4 = deviceSubActionDescription;
            selectAction.h = null;
            selectAction.b = null;
            selectAction.i = 0;
            selectAction.j = 524289;
            selectAction.k = 524289;
            selectAction.n = null;
            selectAction.l = 1;
            selectAction.m = 1;
            selectAction.f = 112;
            selectAction.o = 0;
            selectAction.p = deviceSubActions;
            deviceAction = selectAction;
            deviceSubActions.clear();
            if (hdHomeRunClient.getDeviceCount() > 0) {
                List<String> deviceSubActionList = hdHomeRunClient.getDeviceUrls();
                for (int i = 0; i < deviceSubActionList.size(); i++) {
                    CharSequence deviceSubAction = deviceSubActionList.get(i);
                    // known devices get the ids from 5000 on
                    c.p.v.o0 subAction = new c.p.v.o0();
                    subAction.a = i + 5000;
                    subAction.c_4 = deviceSubAction;
                    subAction.g = null;
                    subAction.d_4 = null;
                    subAction.h = null;
                    subAction.b = null;
                    subAction.i = 0;
                    subAction.j = 524289;
                    subAction.k = 524289;
                    subAction.n = null;
                    subAction.l = 1;
                    subAction.m = 1;
                    subAction.f = 112;
                    subAction.o = 0;
                    subAction.p = null;
                    deviceSubActions.add(subAction);
                }
            }
            if(hdHomeRunClient.getDeviceCount() > 0)
            {
                actions.add(deviceAction);
            }

            Context context5 = s();
            String playlistURLActionTitle = N(R.string.setup_enter_device);
            final String playlistURLActionDescription = context5.getString(R.string.setup_enter_host);
            c.p.v.o0 urlAction = new c.p.v.o0();
            urlAction.a = 1016L;
            urlAction.c_4 = playlistURLActionTitle;
            urlAction.g = null;
            urlAction.d_4 = playlistURLActionDescription;
            urlAction.h = "http://";
            urlAction.b = null;
            urlAction.i = 2;
            urlAction.j = 524288;
            urlAction.k = 524289;
            urlAction.n = null;
            urlAction.l = 1;
            urlAction.m = 1;
            urlAction.f = 112;
            urlAction.o = 0;
            urlAction.p = null;
            deviceAction = urlAction;
            actions.add(deviceAction);
            c.p.v.o0.a epgAction = new c.p.v.o0.a(s());
            epgAction.b = 200L;
            epgAction.c_4 = O(R.string.add_edit_epg_url, 2);
            epgAction.e = "";
            // Unlike edit mode, this EPG field is always editable; there is no lock to respect for
            // a service that does not exist yet.
            epgAction.j = -32769;
            epgAction.e(true);
            epgAction.k(true);
            actions.add(epgAction.n());
            String title = N(R.string.setup_channel_prefix_title);
            String description = N(R.string.setup_channel_prefix_desc);
            c.p.v.o0.a prefixAction = new c.p.v.o0.a(null);
            prefixAction.b = 93L;
            prefixAction.c_4 = title;
            prefixAction.e = description;
            prefixAction.k(true);
            prefixAction.a(-1);
            actions.add(prefixAction.n());
        }
    }

    @Override
    public void f1(List<c.p.v.o0> actions, Bundle savedInstanceState) {

        Long Index = u_2.getLong("arg.db.index", 1026L);
        final int activeIndex = AppPrefs.getActiveServiceIndex(s());
        c.p.v.o0.a cancelButton = new c.p.v.o0.a(s());
        cancelButton.b = 0L;
        // The flag is true when there is at most one service, the app is licensed, or this index
        // is the active service. For example, with three services, no licence and active index 1,
        // editing index 2 gives false.
        cancelButton.g(services.size() <= 1 || isLicensed || activeIndex == Index.intValue());
        cancelButton.c_4 = N(R.string.continue_txt);
        cancelButton.c(0L);
        actions.add(cancelButton.n());
        if (u_2.getLong("arg.db.index") > -1L)
        {
            cancelButton = new c.p.v.o0.a(s());
            cancelButton.b = 2L;
            // The delete button's flag follows the subscription state at build time.
            cancelButton.g(AppPrefs.hasAnySubscription(s()));
            cancelButton.c_4 = N(R.string.delete);
            cancelButton.c(2L);
            actions.add(cancelButton.n());
        }
        cancelButton = new c.p.v.o0.a(s());
        cancelButton.b = 92L;
        cancelButton.g(true);
        cancelButton.c_4 = N(R.string.clear_cache);
        cancelButton.c(92L);
        actions.add(cancelButton.n());
    }

    @Override
    public void i1(c.p.v.o0 action) {
        // the channel prefix checkbox
        if(action.o == -1)
        {
            // The flag follows the checkbox's checked state and is only stored in a service when
            // continue is pressed.
            if(action.d()) {
                useChannelPrefix = true;
            }
            else {
                useChannelPrefix = false;
            }
        }
        String epgUrl = null;
        CharSequence deviceUrl = null;
        Long Index = u_2.getLong("arg.db.index", 1026L);
        try {
            if (u_2.getLong("arg.db.index") == -1L) {
                // The address is read before the EPG field, so if reading the EPG field throws,
                // the catch keeps the address already read.
                deviceUrl = U0(1016L).d_4;
                epgUrl = U0(200L).d_4.toString();
            } else if (u_2.getLong("arg.db.index") > -1L) {
                deviceUrl = U0(1026L).d_4;
                epgUrl = U0(200L).d_4.toString();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        String playlistUrl = "";
        if(deviceUrl != null) {
            playlistUrl = deviceUrl.toString().trim();
            // Masked text from c1 starts with at least ten asterisks, so for example
            // "***************" is swapped for the stored URL of the edited service.
            if (playlistUrl.startsWith("**********")) {
                playlistUrl = services.get(Index.intValue()).getPlaylistUrl();
            }
        }
        c.p.p.d0 nextStep;
        // Continue for a new service. It requires a non-empty address that Patterns.WEB_URL
        // accepts; otherwise it returns without leaving the step.
        if ((action.a == 0L) && (u_2.getLong("arg.db.index") == -1L)) {

            if (!TextUtils.isEmpty(playlistUrl) && Patterns.WEB_URL.matcher(playlistUrl).matches()) {
                String url = playlistUrl;
                String servicename = "";
                // The service name uses the device ID when the address resolves to a device that
                // reports one.
                if (hdHomeRunClient != null && hdHomeRunClient.findDevice(playlistUrl) != null
                        && hdHomeRunClient.findDevice(playlistUrl).DeviceID != null) {
                    servicename = hdHomeRunClient.findDevice(playlistUrl).DeviceID;
                }
                // Fallback name part: whole seconds since the epoch, so 90,500 ms gives "90" and
                // the name "HD:90".
                String nowmiliSeconds = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
                if (TextUtils.isEmpty(servicename)) {
                    servicename= "HD:" + nowmiliSeconds;
                }
                else servicename= "HD:" + servicename;
                // Service type 1006 is the only type for which DiscoveryStep starts its loader.
                newService = new IptvService(1006, servicename);

                // EPG1 always gets the same fixed default marker, and EPG2 only gets a non-empty
                // URL from the field.
                newService.setEPG1("http://hdhomerun.default");
                newService.setPlaylistUrl(url);
                if (useChannelPrefix) {
                    newService.setChannelPrefix(1);
                } else newService.setChannelPrefix(0);
                if (!TextUtils.isEmpty(epgUrl)) {
                    newService.setEPG2(epgUrl);
                }
                // Index -1 tells the later steps that newService is not yet in services. It is
                // appended when the results step saves.
                nextStep = DiscoveryStep.newInstance(playlistUrl, 1006, -1, epgUrl);
            }
            else return;
        }
        else if ((action.a == 0L) && (u_2.getLong("arg.db.index") > -1L)) {
            // EPG2 changes only when the field has a non-empty value that differs from the stored
            // one, or when nothing is stored. An empty field never clears a stored EPG URL.
            if(!TextUtils.isEmpty(epgUrl) && ((services.get(Index.intValue()).getEPG2() != null && !services.get(Index.intValue()).getEPG2().equals(epgUrl)) || services.get(Index.intValue()).getEPG2()==null))
            {
                services.get(Index.intValue()).setEPG2(epgUrl);
            }
            services.get(Index.intValue()).setEPG1("http://hdhomerun.default");
            // The EPG changes above are already in the in-memory list. Returning here on an
            // invalid address does not save them.
            if (TextUtils.isEmpty(playlistUrl) || !Patterns.WEB_URL.matcher(playlistUrl).matches()) return;
            if (!services.get(Index.intValue()).getPlaylistUrl().equals(playlistUrl))
                services.get(Index.intValue()).setPlaylistUrl(playlistUrl);
            if (useChannelPrefix) {
                services.get(Index.intValue()).setChannelPrefix(1);
            } else services.get(Index.intValue()).setChannelPrefix(0);
            // Saving and then reloading keeps the static list equal to what the store holds before
            // DiscoveryStep reads it.
            serviceStore.saveIptvServices("Services", services);
            services = serviceStore.loadIptvServices("Services");
            nextStep = DiscoveryStep.newInstance(playlistUrl, 1006, Index.intValue(), epgUrl);
        }
        else if (action.a == 2L && (u_2.getLong("arg.db.index") > -1L)) {
            Long Index1 = u_2.getLong("arg.db.index", 1026L);
            int activeIndex = AppPrefs.getActiveServiceIndex(s());
            try {
                services.get(Index1.intValue()).setServiceName("Deleted");
                services.get(Index1.intValue()).setServiceType(0);
                services.get(Index1.intValue()).setActive(-1);
            } catch (Exception e){
                e.printStackTrace();
            }
            serviceStore.saveIptvServices("Services", services);
            services = serviceStore.loadIptvServices("Services");
            B0().p().Y();
            final int backStackId = B0().p().K(0).getId();
            B0().p().Z(backStackId, 1);
            // After the stack changes above, the flow continues with the playlist setup step
            // instead of discovery.
            nextStep = new PlaylistSetupFragment3();
        }
        else if (action.a == 92L && (u_2.getLong("arg.db.index") > -1L)) {
            Long Index1 = u_2.getLong("arg.db.index", 1026L);
            String urlDevice = services.get(Index1.intValue()).getPlaylistUrl();
            PlaylistCache.deleteCachedFiles(s(), urlDevice);
            hdHomeRunClient = HdHomeRunClient.getInstance();
            hdHomeRunClient.init(s());
            HdHomeRunClient client = hdHomeRunClient;
            // drop the saved channel selection of this lineup
            try {
                // The lineup file is located from the address in the field, not the stored URL. A
                // lookup failure is caught and the other cache files are still cleared.
                String hdhrUrl = client.findDevice(playlistUrl).LineupURL;
                String fileName = FileCache.cacheFileName(hdhrUrl);
                new File(client.cacheDir, fileName + "_MASTER").delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each of the four EPG sources is cleared only when it is non-null and starts with
            // "http" or "file"; other values are skipped.
            if ((services.get(Index1.intValue()).getEPG1() != null) &&
                    (services.get(Index1.intValue()).getEPG1().startsWith("http") || services.get(Index1.intValue()).getEPG1().startsWith("file"))) {
                PlaylistCache.deleteCachedFiles(s(), services.get(Index1.intValue()).getEPG1());
            }
            if ((services.get(Index1.intValue()).getEPG2() != null) &&
                    (services.get(Index1.intValue()).getEPG2().startsWith("http") || services.get(Index1.intValue()).getEPG2().startsWith("file"))) {
                PlaylistCache.deleteCachedFiles(s(), services.get(Index1.intValue()).getEPG2());
            }
            if ((services.get(Index1.intValue()).getEPG3() != null) &&
                    (services.get(Index1.intValue()).getEPG3().startsWith("http") || services.get(Index1.intValue()).getEPG3().startsWith("file"))) {
                PlaylistCache.deleteCachedFiles(s(), services.get(Index1.intValue()).getEPG3());
            }
            if ((services.get(Index1.intValue()).getEPG4() != null) &&
                    (services.get(Index1.intValue()).getEPG4().startsWith("http") || services.get(Index1.intValue()).getEPG4().startsWith("file"))) {
                PlaylistCache.deleteCachedFiles(s(), services.get(Index1.intValue()).getEPG4());
            }
            noticeDialog = new ToastHelper(s());
            noticeDialog.showToastWithImage(s().getResources().getString(R.string.cache_cleared),
                    s().getResources().getString(R.string.notice), "");
            return;
        }
        else {
            // Id 1 calls Y() on the manager. Every other id, including the prefix checkbox (93)
            // and device entries (5000 and up), only returns after the prefix update at the top.
            if (action.a == 1L) {
                B0().p().Y();
            }
            return;
        }
        // Reached only by the two continue branches and delete, the three branches that assign
        // nextStep.
        c.p.p.d0.R0(B0().p(), nextStep);
    }

    @Override
    public long l1(c.p.v.o0 action) {
        if(action.a == 1016L) {
            CharSequence pl = U0(1016L).h;
            if (!TextUtils.isEmpty(pl) && !pl.equals("http://")) {
                U0(1016L).d_4 = pl;

                b1(V0(1016L));
                try {
                    TunerApiModels.HdHomeRunDevice hdHomeRunDevice = hdHomeRunClient.findDevice(pl.toString());
                    discovery = hdHomeRunClient.discover(hdHomeRunDevice.DiscoverURL);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                // Check hdhomerun subscription
                try {
                    // A failed discovery leaves discovery null, so this throws and hasSubscription
                    // keeps its old value.
                    hasSubscription = hdHomeRunClient.isDeviceAuthorized(discovery.DeviceAuth, discovery.DeviceID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (discovery != null) {

                        StringBuilder sb = new StringBuilder();
                        // Example description: "Name: Tuner\nModelNumber: X\nDeviceID:
                        // 1234\nHDHomeRun Subscription: true\n" for a device named Tuner.
                        sb.append("Name: ").append(discovery.FriendlyName).append("\n");
                        sb.append("ModelNumber: ").append(discovery.ModelNumber).append("\n");
                        sb.append("DeviceID: ").append(discovery.DeviceID).append("\n");
                        sb.append("HDHomeRun Subscription: ").append(hasSubscription).append("\n");
                        ((TextView) U.findViewById(R.id.guidance_description)).setText(sb.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if(action.a == 1026L) {
            CharSequence pl = U0(1026L).h;
            if (!TextUtils.isEmpty(pl) && !pl.equals("http://")) {
                U0(1026L).d_4 = pl;
                b1(V0(1026L));
            }

            try {
                TunerApiModels.HdHomeRunDevice hdHomeRunDevice = hdHomeRunClient.findDevice(pl.toString());
                discovery = hdHomeRunClient.discover(hdHomeRunDevice.DiscoverURL);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Check hdhomerun subscription
            try {
                hasSubscription = hdHomeRunClient.isDeviceAuthorized(discovery.DeviceAuth, discovery.DeviceID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (discovery != null) {

                    StringBuilder sb = new StringBuilder();
                    sb.append("Name: ").append(discovery.FriendlyName).append("\n");
                    sb.append("ModelNumber: ").append(discovery.ModelNumber).append("\n");
                    sb.append("DeviceID: ").append(discovery.DeviceID).append("\n");
                    sb.append("HDHomeRun Subscription: ").append(hasSubscription).append("\n");
                    ((TextView) U.findViewById(R.id.guidance_description)).setText(sb.toString());
                }
                // With an authorized device, the EPG field (id 200) gets m(false) and the title
                // "N/A". The field is refreshed with b1(V0(...)).
                if (hasSubscription) {
                    U0(200L).m(false);
                    U0(200L).m(false);
                    U0(200L).c_4 = "N/A";
                    b1(V0(200L));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return -2L;
    }

    @Override
    public boolean o1(c.p.v.o0 action) {
        String stringURL = action.toString();
        String deviceUrl = stringURL;
        if ( u_2.getLong("arg.db.index") == -1L && !TextUtils.isEmpty(action.toString())) {
            if(!TextUtils.isEmpty(deviceUrl)){
                U0(1016L).d_4 = deviceUrl;
                b1(V0(1016L));
            }
        } else if (u_2.getLong("arg.db.index") > -1L && !TextUtils.isEmpty(action.toString())) {
            if(!TextUtils.isEmpty(deviceUrl)) {
                U0(1026L).d_4 = deviceUrl;
                b1(V0(1026L));
            }
        }
        if(!TextUtils.isEmpty(deviceUrl)) {
            try {
                TunerApiModels.HdHomeRunDevice hdHomeRunDevice = hdHomeRunClient.findDevice(deviceUrl);
                discovery = hdHomeRunClient.discover(hdHomeRunDevice.DiscoverURL);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Check hdhomerun subscription
            try {
                hasSubscription = hdHomeRunClient.isDeviceAuthorized(discovery.DeviceAuth, discovery.DeviceID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (discovery != null) {

                    StringBuilder sb = new StringBuilder();
                    sb.append("Name: ").append(discovery.FriendlyName).append("\n");
                    sb.append("ModelNumber: ").append(discovery.ModelNumber).append("\n");
                    sb.append("DeviceID: ").append(discovery.DeviceID).append("\n");
                    sb.append("HDHomeRun Subscription: ").append(hasSubscription).append("\n");
                    ((TextView) U.findViewById(R.id.guidance_description)).setText(sb.toString());
                }
                if (hasSubscription) {
                    U0(200L).m(false);
                    U0(200L).m(false);
                    // Here the EPG field title is cleared to empty text, where l1 sets "N/A".
                    U0(200L).c_4 = "";
                    b1(V0(200L));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public void s0() {
        S = true;
        // Only edit mode shows device details on start, using the discovery stored by c1.
        // New-service mode keeps the guidance text until an address is entered.
        if (u_2.getLong("arg.db.index") > -1L) {
            try {
                if (discovery != null) {

                    StringBuilder sb = new StringBuilder();
                    sb.append("Name: ").append(discovery.FriendlyName).append("\n");
                    sb.append("ModelNumber: ").append(discovery.ModelNumber).append("\n");
                    sb.append("DeviceID: ").append(discovery.DeviceID).append("\n");
                    sb.append("HDHomeRun Subscription: ").append(hasSubscription).append("\n");
                    ((TextView) U.findViewById(R.id.guidance_description)).setText(sb.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);
    }

    @Override
    public c.p.v.n0.a g1(Bundle savedInstanceState) {
        String deviceUrlTitle = N( R.string.setup_guidedstep_hdhomerun_title);
        String deviceUrlDescription = N(R.string.setup_guidedstep_hdhomerun_breadcrumb);
        String guidancePrimaryText = N(R.string.setup_guidedstep_hdhomerun_description);
        Drawable guidanceIcon = s().getDrawable(R.drawable.kiss30);
        return new c.p.v.n0.a(deviceUrlTitle, guidancePrimaryText, deviceUrlDescription, null);
    }

    @Override
    public void j1(c.p.v.o0 action) {
    }

    @Override
    public void n(c.p.v.o0 action) {
    }

    @Override
    public int n1() {
        return R.style.Theme_Leanback_GuidedStep;
    }



    /**
     * Progress step: shows one processing entry while DiscoveryLoader works on a separate thread.
     * The loader then replaces this step with ChannelResultsStep, or with setupHelper showing an
     * error code.
     */
    public static class DiscoveryStep extends c.p.p.d0 {

        public static final String TAG = DiscoveryStep.class.getSimpleName();
        public c.p.v.o0 discoveryAction;
        public TextView descriptionView;
        public c.p.v.n0.a guidance;
        public Context context;
        /**
         * Static so that the loader's UI runnables can fill and show the same error fragment that
         * s0 created.
         */
        public static ErrorFragment setupHelper;
        /**
         * Distinct group names of the lineup, in first-seen order. Their count becomes the group
         * total on the results step.
         */
        public ArrayList<String> groups = new ArrayList<>();

        /**
         * Packs the arguments the loader reads back. Here "arg.db.index" holds the device address
         * as a string, unlike the long index the outer step reads under the same key.
         * "arg.idx.index" is the service position, or -1 for a new service.
         */
        public static DiscoveryStep newInstance(String deviceUrl, int serviceType, int serviceIndex, String epgUrl) {

            DiscoveryStep fragment = new DiscoveryStep();
            Bundle args = new Bundle();
            args.putString("arg.db.index", deviceUrl);
            args.putInt("arg.service.index",serviceType);
            args.putInt("arg.idx.index",serviceIndex);
            args.putString("arg.epg.index",epgUrl);

            fragment.H0(args);
            return fragment;
        }

        @Override
        public void a0(Bundle savedInstanceState) {
            super.a0(savedInstanceState);
            context = s();
            setupHelper = new ErrorFragment();
            // Refreshes the shared licence flag each time this step is created.
            isLicensed = AppPrefs.hasAnySubscription(s());
        }

        @Override
        public void c1(List<c.p.v.o0> actions, Bundle savedInstanceState) {
            String url = u_2.getString("arg.db.index");
            int serviceType = u_2.getInt("arg.service.index");
            c.p.v.o0.a progressAction = new c.p.v.o0.a(s());
            progressAction.b = 1L;
            // One progress entry with id 1; it is the only action this step shows.
            progressAction.m(R.string.processing);
            progressAction.j(true);
            actions.add(discoveryAction = progressAction.n());
        }

        @Override
        public void s0() {
            S = true;
            context = s();
            setupHelper = new ErrorFragment();
            int serviceType = u_2.getInt("arg.service.index");
            // Only service type 1006 starts the loader; any other type leaves the progress entry
            // on screen.
            if (serviceType == 1006) {
                new Thread(new DiscoveryLoader(this, serviceType)).start();
            }
        }

        /**
         * Parses an XMLTV stream into XMLChannel entries and hands them, sorted by id, to
         * c.z.j0.v1 under the key "hdhr". It returns true only when at least one channel was built
         * and that call did not throw. Parse errors return false.
         */
        public static boolean importChannels(Context context, InputStream ins) {
            try {
                EpgParser.ChannelGuide epgData = EpgParser.parseStreamFlagged(context, ins, true);
                if (epgData != null) {
                    ArrayList<XMLChannel> ListChannel = new ArrayList<>();
                    List<ChannelRecord> channels = epgData.channels;
                    for (int i = 0; i < channels.size(); i++) {
                        try {
                            // A channel whose epg_id lookup or fields throw is skipped alone; the
                            // rest are still imported.
                            XMLChannel xmlChannel = new XMLChannel(channels.get(i).d().a("epg_id").toString(), channels.get(i).c(), channels.get(i).logoUrl);

                            ListChannel.add(xmlChannel);
                        } catch (Exception ignore) {
                            ignore.printStackTrace();
                        }
                    }
                    // Ids compare as strings, so "10" sorts before "9".
                    Collections.sort(ListChannel, new Comparator<XMLChannel>() {
                        @Override
                        public int compare(XMLChannel lhs, XMLChannel rhs) {
                            return lhs.getId().compareTo(rhs.getId());
                        }
                    });
                    if (ListChannel.size() > 0) {
                        try {
                            c.z.j0.v1(context, "hdhr", ListChannel);
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    }
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        /**
         * Background job of DiscoveryStep. It finds and authorizes the device and loads a guide
         * from one of three sources. It then fetches the lineup, merges a saved copy when editing
         * and matches guide channels to lineup entries. Finally, on the UI thread, it opens the
         * results step or shows an error.
         */
        public static class DiscoveryLoader implements Runnable {

            public final DiscoveryStep step;
            public final int serviceType;

            public DiscoveryLoader(DiscoveryStep step, int service) {
                this.step = step;
                serviceType = service;
            }

            @Override
            public void run() {
                // Prepares a Looper for this worker thread; view changes below are posted with
                // runOnUiThread.
                Looper.prepare();
                step.s().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        step.descriptionView = (TextView) step.U.findViewById(R.id.guidance_description);
                        step.descriptionView.setText(step.N(R.string.download_and_analyse));
                    }
                });
                String url = step.u_2.getString("arg.db.index");
                final String epgUrl = step.u_2.getString("arg.epg.index");
                hdHomeRunClient = HdHomeRunClient.getInstance();
                hdHomeRunClient.init(step.s());

                // Kept for its LineupURL, which is used both for fetching and for reading the
                // saved copy.
                final TunerApiModels.HdHomeRunDevice hdHomeRunDevice = hdHomeRunClient.findDevice(url);

                // Cleared first so that a discovery left over from the first step cannot pass the
                // null check below.
                discovery = null;
                try {
                    TunerApiModels.HdHomeRunDevice hdHomeRunDevice_ = hdHomeRunClient.findDevice(url);
                    discovery = hdHomeRunClient.discover(hdHomeRunDevice_.DiscoverURL);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                // Check hdhomerun subscription
                try {
                    hasSubscription = hdHomeRunClient.isDeviceAuthorized(discovery.DeviceAuth, discovery.DeviceID);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if(discovery!=null) {
                    boolean subscribed = hasSubscription;
                    EpgParser.ChannelGuide hdhrTmpGuide = null;
                    // Guide source, in order: an authorized device loads the online XMLTV guide
                    // for its DeviceAuth; otherwise an EPG URL is imported from its cached copy;
                    // otherwise the device's own guide is fetched.
                    if (subscribed) {
                        // fetch streams
                        Uri streamsUri = Uri.parse(System.getProperty("tuner.hdhomerun.my", "http://my.hdhomerun.com") + "/api/xmltv.php?DeviceAuth=" + discovery.DeviceAuth);
                        try (InputStream ins = c.z.j0.Z(step.s(), streamsUri)) {
                            hdhrTmpGuide = EpgParser.parseStreamFlagged(step.s(), c.z.j0.T0(ins), true);
                        } catch (IOException | EpgParser.XmltvException e) {
                            // a failed download or parse leaves no guide
                        }
                    }
                    else if (!TextUtils.isEmpty(epgUrl)) {
                        // fetch streams
                        Uri streamsUri = Uri.parse(PlaylistCache.getCachedPlaylistUrl(step.s(), "xmltv", epgUrl));
                        try (InputStream ins = c.z.j0.Z(step.s(), streamsUri)) {
                            // The import result is ignored. Channels are read back under "hdhr"
                            // either way, and an empty read leaves them unsorted.
                            importChannels(step.s(), c.z.j0.T0(ins));
                        } catch (IOException ignore){
                            ignore.printStackTrace();
                        }
                        channels = c.z.j0.S0(step.context, "hdhr");
                        if(channels != null && channels.size()>0) {
                            Collections.sort(channels, XMLChannel.DisplayNameComparator);
                        }
                    }
                    else  {

                        // Download guide
                        List<TunerApiModels.HDHRGuide> hdhrGuide = hdHomeRunClient.fetchGuide(discovery.DeviceAuth);
                        try {
                            // A failed build leaves hdhrTmpGuide null, and the lineup then gets no
                            // guide matching.
                            hdhrTmpGuide = EpgParser.buildHdhrGuide(hdhrGuide, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    lineups  = hdHomeRunClient.fetchLineup(hdHomeRunDevice.LineupURL);
                    List<TunerApiModels.HdHomeRunLineup> lineupsTmp  = null;
                    // The saved copy is only used when editing an existing service without device
                    // authorization and with an EPG URL, the case where lineup fields are not
                    // taken from a device guide.
                    if (step.u_2.getInt("arg.idx.index") > -1 && !hasSubscription && !TextUtils.isEmpty(epgUrl)) {
                        String savedJson = hdHomeRunClient.readMaster(hdHomeRunDevice.LineupURL);
                        try {
                            d.f.e.e0.o excluder = d.f.e.e0.o.t;
                            d.f.e.x longPolicy = d.f.e.x.DEFAULT;
                            d.f.e.c_2 namingPolicy = d.f.e.c_2.IDENTITY;
                            HashMap instanceCreators = new HashMap<>();
                            ArrayList<d.f.e.c0> factories = new ArrayList<>();
                            ArrayList hierarchyFactories = new ArrayList<>();
                            d.f.e.y objectPolicy = d.f.e.y.DOUBLE;
                            d.f.e.y numberPolicy = d.f.e.y.LAZILY_PARSED_NUMBER;
                            int size = factories.size();
                            int capacity = hierarchyFactories.size() + size + 3;
                            ArrayList allFactories = new ArrayList<>(capacity);
                            allFactories.addAll(factories);
                            Collections.reverse(allFactories);
                            ArrayList reversedHierarchy = new ArrayList<>(hierarchyFactories);
                            Collections.reverse(reversedHierarchy);
                            allFactories.addAll(reversedHierarchy);
                            boolean flag = d.f.e.e0.c0.d_2.a_5;
                            // Parses the saved text into a list of lineup entries. Any failure
                            // sets lineupsTmp to null, and no merge happens.
                            lineupsTmp = (List) new d.f.e.j_2(excluder, namingPolicy, instanceCreators, true, false, false, true, false, true, false, longPolicy, null, 2,
                                    2, factories, hierarchyFactories, allFactories, objectPolicy, numberPolicy)
                                    .e(savedJson, new d.f.e.f0.a<List<TunerApiModels.HdHomeRunLineup>>() {}.b);
                        } catch (Exception e) {
                            e.printStackTrace();
                            lineupsTmp = null;
                        }

                    }
                    // saved entries overwrite the fresh lineup, matched by stream URL
                    if(lineupsTmp!=null&&lineupsTmp.size()>0) {
                        // Example: a fresh entry with URL u1 and a saved entry with URL u1 and
                        // guide number "7.1" give the fresh entry "7.1" along with the saved name,
                        // EPG id, group and logo. Fresh entries without a saved match keep their
                        // own values.
                        if(lineups!=null&&lineups.size()>0){
                            for(int i=0;i<lineups.size();i++){
                                TunerApiModels.HdHomeRunLineup lineupTemp=null;
                                String streamUrl=lineups.get(i).URL;
                                for(int j=0;j<lineupsTmp.size();j++){
                                    if(lineupsTmp.get(j).URL.equals(streamUrl)){
                                        lineupTemp=lineupsTmp.get(j);
                                        break;
                                    }
                                }
                                if(lineupTemp!=null){
                                    lineups.get(i).GuideNumber=lineupTemp.GuideNumber;
                                    lineups.get(i).GuideName=lineupTemp.GuideName;
                                    lineups.get(i).EpgId=lineupTemp.EpgId;
                                    lineups.get(i).Group=lineupTemp.Group;
                                    lineups.get(i).ChannelLogo=lineupTemp.ChannelLogo;
                                }
                            }
                        }else lineups=lineupsTmp;
                    }
                    if (lineups != null && lineups.size() > 0) {
                        List<ChannelRecord> guideChannels = null;
                        // Guide channels are used only when a guide was built and the device is
                        // authorized or no EPG URL was given. On the EPG URL path, hdhrTmpGuide is
                        // still null anyway.
                        if (hdhrTmpGuide != null && (hasSubscription || TextUtils.isEmpty(epgUrl))) {
                            guideChannels = hdhrTmpGuide.channels;
                        }
                        for (int i = 0; i < lineups.size(); i++) {
                            if(guideChannels!=null&&guideChannels.size()>0) {
                                for (int j = 0; j < guideChannels.size(); j++) {
                                    // Matches on exact text equality of display number and guide
                                    // number, for example "5.1" with "5.1". Only the first match
                                    // is used.
                                    if(guideChannels.get(j).displayNumber.equals(lineups.get(i).GuideNumber)){
                                        try {
                                            // If the epg_id lookup throws, the entry keeps its old
                                            // EpgId but still gets the guide's logo.
                                            lineups.get(i).EpgId = guideChannels.get(j).d().a("epg_id").toString();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        lineups.get(i).ChannelLogo = guideChannels.get(j).logoUrl;
                                        break;
                                    }

                                }
                            }
                            // Entries with no group get the default group name, so every entry
                            // ends up in some group.
                            if (TextUtils.isEmpty(lineups.get(i).Group)) {
                                lineups.get(i).Group = "HDHomeRun";
                            }
                            // Each group is added once; for example, groups A, B, A give the list
                            // [A, B].
                            if (lineups.get(i).Group != null && !step.groups.contains(lineups.get(i).Group))
                                step.groups.add(lineups.get(i).Group);
                        }

                        step.s().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int idx = step.u_2.getInt("arg.idx.index");
                                step.B0().p().Y();
                                // The channel count is the full lineup size, including entries
                                // that the results list skips for a missing number or name.
                                int channelCount = lineups.size();
                                ArrayList<String> groupNames = step.groups;
                                int service = serviceType;
                                String link = hdHomeRunDevice.LineupURL;
                                ChannelResultsStep results = new ChannelResultsStep();
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("arg.group.index",groupNames);
                                bundle.putInt("arg.service.index",service);
                                bundle.putInt("arg.chan.index",channelCount);
                                bundle.putInt("arg.idx.index",idx);
                                bundle.putString("arg.lineup.link",link);
                                bundle.putString("arg.epg.link",epgUrl);
                                results.H0(bundle);

                                c.p.p.d0.R0(step.B0().p(), results);
                            }
                        });
                        // Returning here skips the empty-lineup error below.
                        return;
                    }
                    step.s().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            step.B0().p().Y();
                            // Error code HDR02: discovery worked but the merged lineup is null or
                            // empty.
                            setupHelper.x0 = step.O(R.string.m3ulist_error,"HDR02","Lineup is empty");
                            setupHelper.d1();
                            c.n.d.c0 fragmentManager = step.B0().p();
                            c.n.d.k0 transaction = new c.n.d.a(fragmentManager);
                            transaction.j(android.R.id.content, setupHelper, null);
                            transaction.e(null);
                            transaction.f();
                        }
                    });
                }
                else step.s().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            step.B0().p().Y();
                            // Error code HDR01: discovery gave no result, for example when the
                            // address does not resolve to a device.
                            setupHelper.x0 = step.O(R.string.m3ulist_error,"HDR01","Discovery failed, invalid host or incompatible HDHR Device");
                            setupHelper.d1();
                            c.n.d.c0 fragmentManager = step.B0().p();
                            c.n.d.k0 transaction = new c.n.d.a(fragmentManager);
                            transaction.j(android.R.id.content, setupHelper, null);
                            transaction.e(null);
                            transaction.f();
                        }
                    });
            }

        }

        @Override
        public c.p.v.t0 d1() {
            return new c.p.v.t0() {
                @Override
                public int m() {
                    return R.layout.progress_action_item;
                }
            };
        }

        @Override
        public c.p.v.n0.a g1(Bundle savedInstanceState) {
            String deviceUrlTitle = N(R.string.setup_guidedstep_hdhomerun_title);
            String deviceUrlDescription = N(R.string.just_a_second);
            String guidancePrimaryText = N(R.string.setup_guidedstep_plvalidation_breadcrumb);
            return guidance = new c.p.v.n0.a(deviceUrlTitle, deviceUrlDescription, guidancePrimaryText, null);
        }

        @Override
        public int n1() {
            return R.style.Theme_Leanback_GuidedStep;
        }
    }

    /**
     * Last step: lists the static lineups as editable channel entries and saves the service. On
     * save, it stores the lineup under the lineup link with the _MASTER suffix, records the active
     * groups and opens the EPG edit step.
     */
    public static class ChannelResultsStep extends c.p.p.d0 {

           public static final String TAG = ChannelResultsStep.class.getSimpleName();
           /**
            * Group and channel totals, filled from the arguments when the guidance is built.
            */
           public int GroupIndex = 0;
           public int ChannelIndex = 0;
           public String lineupLink = "";

            @Override
            public void a0(Bundle savedInstanceState) {
                super.a0(savedInstanceState);
            }

            @Override
            public void c1(List<c.p.v.o0> actions, Bundle savedInstanceState) {
                Integer idx = u_2.getInt("arg.idx.index");
                // True only when an XMLTV import left channels; both entry flags follow it.
                boolean focusInfo = (channels != null && channels.size() > 0);
                if(lineups != null && lineups.size() > 0) {

                    for (int i = 0; i < lineups.size(); i++) {
                        // Ids use the lineup position, including skipped items, so id minus 6000
                        // always points back into lineups; entry 6003 is lineups item 3 even if
                        // item 1 was skipped.
                        if(lineups.get(i) !=null && lineups.get(i).GuideNumber != null && lineups.get(i).GuideName != null) {
                            String active_text = (lineups.get(i).GuideNumber + " - " +
                                    lineups.get(i).GuideName);
                            // channel entries get the ids from 6000 on
                            c.p.v.o0.a channelAction = new c.p.v.o0.a(s());
                            channelAction.b = 6000 + i;
                            channelAction.c_4 = active_text;
                            channelAction.e = "";
                            channelAction.i(focusInfo);
                            channelAction.g(focusInfo);
                            actions.add(channelAction.n());
                        }
                    }
                }
            }


            @Override
            public void f1(List<c.p.v.o0> actions, Bundle savedInstanceState) {
                c.p.v.o0.a saveButton = new c.p.v.o0.a(s());
                // Save button with id 9, the id i1 checks first.
                saveButton.b = 9L;
                saveButton.g(true);
                saveButton.c_4 = N(R.string.save);
                saveButton.c(9L);
                actions.add(saveButton.n());
            }

            @Override
            public void i1(c.p.v.o0 action) {
                ArrayList<String> ActiveGroups = new ArrayList<>();
                ActiveGroups.clear();
                long actionId = action.a;
                if (actionId == 9L) {
                    int ActiveChannelsSize = s0.size();
                    int idx = u_2.getInt("arg.idx.index");
                    if(lineups != null && lineups.size() > 0) {

                        for (int i = 0; i < lineups.size(); i++) {
                            // Active groups are the distinct groups of entries that are complete
                            // enough to be listed, in lineup order.
                            if(lineups.get(i) !=null && lineups.get(i).GuideNumber != null && lineups.get(i).GuideName != null && lineups.get(i).Group != null && !ActiveGroups.contains(lineups.get(i).Group)) {
                                ActiveGroups.add(lineups.get(i).Group);
                            }
                        }
                    }
                    lineupLink=u_2.getString("arg.lineup.link");
                    d.f.e.j_2 gson = new d.f.e.j_2();
                    HdHomeRunClient client = hdHomeRunClient;
                    String link = lineupLink;
                    // Converts the current lineup, including channel edits, into text. It is
                    // stored under the lineup link plus _MASTER, the suffix the first step's cache
                    // clearing deletes.
                    String json = gson.j(lineups);
                    // keep the channel selection of this lineup
                    try {
                        FileCache.downloadAsync(client.cacheDir, link + "_MASTER", json, 109500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String servicename;
                    // An existing service has its active groups replaced. In new-service mode,
                    // newService from the first step is appended, so it must have been set there.
                    if (idx > -1) {
                        if (services.get(idx) != null && services.get(idx).getActiveGroups() != null)
                            services.get(idx).getActiveGroups().clear();
                        services.get(idx).setActiveGroups(ActiveGroups);
                        servicename = services.get(idx).getServiceName();
                    } else {
                        newService.setActiveGroups(ActiveGroups);
                        servicename = newService.getServiceName();
                        services.add(newService);
                        int i = services.size();
                    }
                    // Saving and reloading keeps the shared list equal to the store before the EPG
                    // step reads it.
                    serviceStore.saveIptvServices("Services", services);
                    services = serviceStore.loadIptvServices("Services");
                    // A new service passes index -1 along with its name.
                    EpgSourceStep.EpgEditStep epgStep = EpgSourceStep.EpgEditStep.newInstance(idx, servicename);
                    c.p.p.d0.R0(B0().p(), epgStep);
                } else if (actionId >= 6000L) {
                    EditChannelFragment editChannelFragment = new EditChannelFragment();
                    Bundle bundleInfo = new Bundle();
                    // Example: entry id 6004 opens the editor with "chanpointer" 4.
                    bundleInfo.putInt("chanpointer", (int) action.a - 6000);
                    editChannelFragment.H0(bundleInfo);
                    c.p.p.d0.R0(B0().p(), editChannelFragment);
                }
            }

            @Override
            public c.p.v.n0.a g1(Bundle savedInstanceState) {
                // The group count is the size of the group list from the loader, and the channel
                // count is the full lineup size. With 3 groups and 120 channels, these two numbers
                // fill the description.
                GroupIndex = u_2.getStringArrayList("arg.group.index").size();
                ChannelIndex = u_2.getInt("arg.chan.index");
                String SecondaryText = N(R.string.setup_guidedstep_playlistmain_title);
                // The description gets the channel count and the group count.
                String PrimaryText = O(R.string.setup_guidedstep_results_description,ChannelIndex, GroupIndex);
                String TertiaryText = "";
                // The extra breadcrumb appears only when an XMLTV import left channels.
                if(channels != null && channels.size() > 0) {
                    TertiaryText = N(R.string.setup_hdhomerun_results_breadcrumb);
                }
                return new c.p.v.n0.a(SecondaryText, PrimaryText, TertiaryText, null);
            }

            @Override
            public int n1() {
                return R.style.Theme_Leanback_GuidedStep;
            }
    }
}
