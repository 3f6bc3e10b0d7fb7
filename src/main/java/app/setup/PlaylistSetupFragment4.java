/*
 * Collects a panel server URL, username and password, either for a new IptvService or for one
 * already in the shared services list, then runs the login check, live-category selection and the
 * EPG step. The outer fragment builds its fields and buttons in c1 and f1 and handles clicks in
 * i1, where the list index in ARG_DB_INDEX chooses between editing (index above -1) and adding.
 * Continue starts PlaylistValidationFragment, which logs in on a worker thread, fetches and sorts
 * category names and opens GroupSelectFragment, whose Save stores the chosen groups and opens
 * EpgSourceStep.EpgEditStep. All three steps share the static services list and serviceStore; a
 * new entry waits in selectedService and is only added to the list and persisted by a direct Save
 * or at the group step. Data moves between steps through Bundle arguments, so the keys declared at
 * the top are the contract between them.
 */
package app.setup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import c.p.v.n0;
import c.p.v.o0;
import c.p.v.t0;

import com.solrorio.tuner.R;
import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.model.pojo.PanelLivePojo;

import app.store.ListStore;
import app.cache.playlist.ChannelUtils;
import app.cache.playlist.PlaylistCache;
import app.cache.playlist.ToastHelper;
import app.melbelia.XtreamPanelClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PlaylistSetupFragment4 extends c.p.p.d0 {
    /**
     * Bundle keys passed between the steps; ARG_DB_INDEX carries a long list index for this
     * fragment but the built playlist URL string in PlaylistValidationFragment's arguments.
     */
    static final String ARG_DB_INDEX = "arg.db.index";
    static final String ARG_SERVERX_INDEX = "arg.server.index";
    static final String ARG_USERX_INDEX = "arg.user.index";
    static final String ARG_PASSX_INDEX = "arg.pass.index";
    static final String ARG_SERVICE_INDEX = "arg.service.index";
    static final String ARG_INDEX_INDEX = "arg.idx.index";
    static final String ARG_GROUPS_INDEX = "arg.group.index";
    static final String ARG_CHANNELS_INDEX = "arg.chan.index";
    static final String ARG_EXPIRY_INDEX = "arg.expire.index";
    /**
     * Fallback passed with ARG_DB_INDEX to d.a.b.a.a.U whenever the index is read back as a Long.
     */
    static final long DEFAULT_DB_INDEX = 1022L;
    /**
     * Service type given to each new IptvService and passed to the validation step, whose worker
     * only runs the login check when the type equals this value.
     */
    static final int SERVICE_API = 1002;
    /**
     * Stream-type checkbox ids are this offset plus the index into streamTypes, so MPEG-TS gets 0
     * and HLS gets 1; i1 stores the clicked id directly as the stream type.
     */
    static final long XCPlaylistStreamTypeOffset = 0L;
    /**
     * The Setup* field ids are used when adding and the XCPlaylist*_ActionId field ids when
     * editing, so i1 must read the fields with the id set that matches the mode.
     */
    static final long XCPlaylistSetupRemove_ActionId = 2L;
    static final long XCPlaylistSetupURL_ActionId = 5L;
    static final long XCPlaylistSetupUsername_ActionId = 6L;
    static final long XCPlaylistSetupPassword_ActionId = 7L;
    static final long SaveActionId = 9L;
    static final long XCPlaylistUrl_ActionId = 15L;
    static final long XCPlaylistUsername_ActionId = 16L;
    static final long XCPlaylistPassword_ActionId = 17L;
    static final long ContinueActionId = 90L;
    static final long BackActionId = 91L;
    static final long CacheClearActionId = 92L;
    static final long PanelLivePrefix_ActionId = 93L;
    static final long XCPlaylistSetupInfo_ActionId = 95L;
    /**
     * Id of the single processing action in PlaylistValidationFragment.
     */
    static final long VALIDATION_ACTION_ID = 1L;
    /**
     * Passed as checkSetId and compared with action.o in i1 to tell stream-type clicks (1) from
     * the prefix and group checkboxes (-1).
     */
    static final int STREAM_TYPE_SET_ID = 1;
    static final int CHECKBOX_SET_ID = -1;

    /**
     * Holds a new, not yet listed service between this step, the validation worker and
     * GroupSelectFragment.
     */
    public static IptvService selectedService;
    /**
     * Assigned only in c1; q0 and the nested steps use it afterwards, so c1 must have run first.
     */
    public static ListStore serviceStore;
    public static final String TAG = PlaylistSetupFragment4.class.getSimpleName();
    /**
     * Shared copy of the persisted list; code writes through it, saves it under the "Services" key
     * and reloads it, so the index passed between steps refers to the same list.
     */
    public static ArrayList<IptvService> services = new ArrayList<IptvService>();
    public static final String[] streamTypes = {"MPEG-TS", "HLS"};
    public static final String[] streamTypeDescriptions = {"Select this for MPEG-TS Stream Format",
            "Select this for HLS Stream Format"};
    /**
     * Set in c1 from AppPrefs.hasAnySubscription; when true, f1 turns on Continue whatever the
     * list size.
     */
    public static boolean initialized = false;
    public ToastHelper cacheManager;//clear cache
    /**
     * Id of the last clicked stream-type box; starts at 0, matching MPEG-TS being pre-checked for
     * a new service.
     */
    public long streamType = 0L;
    /**
     * Prefix checkbox state; c1 loads it from the edited entry, i1 updates it on each click, and
     * it is saved as 1 or 0.
     */
    public boolean useChannelPrefix = false;

    // Adds a checkable action to the list and returns it.
    public static o0 addCheckAction(List<o0> actions, long id, String title, String description, int checkSetId) {
        // The action is appended as the last element, which c1 relies on when it calls n(1, 1) on
        // actions.get(actions.size()-1) right after this call to mark the stored stream type.
        o0.a builder = new o0.a(null);
        builder.b = id;
        builder.c_4 = title;
        builder.e = description;
        builder.j = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        builder.k = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        builder.m = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        builder.k(true);
        builder.a(checkSetId);
        o0 action = builder.n();
        actions.add(action);
        return action;
    }

    /**
     * An id above -1 opens the step for that list entry; -1 or lower adds a new service, and -2
     * also leaves out the Continue button in f1.
     */
    public static PlaylistSetupFragment4 newInstance(long id) {
        PlaylistSetupFragment4 strategy = new PlaylistSetupFragment4();
        Bundle args = new Bundle();
        args.putLong(ARG_DB_INDEX, id);
        strategy.H0(args);
        return strategy;
    }

    /**
     * Returns the given fragment unchanged; GroupSelectFragment.a0 calls it with a freshly built
     * ErrorFragment.
     */
    public static ErrorFragment passThrough(ErrorFragment fragment) {
        return fragment;
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);
    }

    @Override
    public n0.a g1(Bundle savedInstanceState) {
        String title = N(R.string.setup_guidedstep_playlistxc_title);
        String breadcrumb = N(R.string.setup_guidedstep_playlistxc_breadcrumb);
        String description = N(R.string.setup_guidedstep_playlistxc_description);
        return new n0.a(title, description, breadcrumb, null);
    }

    @Override
    public int n1() {
        return R.style.Theme_Leanback_GuidedStep;
    }

    @Override
    public void q0() {
        super.q0();
        // Reloads the shared list each time this runs, so changes saved by later steps are
        // visible; serviceStore is only assigned in c1.
        services = serviceStore.loadIptvServices("Services");
    }

    @Override
    public void c1(List<o0> actions, Bundle savedInstanceState) {
        final long serviceId = u_2.getLong(ARG_DB_INDEX);

        // Feeds the Continue rule in f1.
        initialized = AppPrefs.hasAnySubscription(s());

        // The store and list are rebuilt here so the fields below show the current persisted
        // values.
        serviceStore = new ListStore(s());
        services = serviceStore.loadIptvServices("Services");

        cacheManager = new ToastHelper(s());
        new ErrorFragment();

        //editing existing
        if (u_2.getLong(ARG_DB_INDEX) > -1L){
            // Index of the entry being edited; every services.get in this branch uses its int
            // value, so it must be a valid position in the list.
            final Long theIndex = d.a.b.a.a.U(u_2, ARG_DB_INDEX, DEFAULT_DB_INDEX);
            String xtreamApiInfo = "onCreateActions: oldListId=" + theIndex;

            String modifyValue = services.get(theIndex.intValue()).getXcServerUrl();
            boolean modifyUrl = services.get(theIndex.intValue()).isHidden();

            // Hidden entries show a masked value instead of the real URL; i1 recognizes the mask
            // by its leading asterisks and uses the stored URL in its place.
            if (modifyUrl) {
                modifyValue = "***************";
            }

            String xcUrl = s().getString(R.string.enter_service_url);

            // Locked entries pass 0 instead of 2 for the URL field's i value; the username and
            // password fields always use 2.
            int urlEditable = services.get(theIndex.intValue()).isLocked() ? 0 : 2;

            // Fields are filled directly instead of through o0.a; d_4 gets the stored value and is
            // the same field i1 later reads back as input.
            o0 urlAction = new o0();
            urlAction.a = XCPlaylistUrl_ActionId;
            urlAction.c_4 = xcUrl;
            urlAction.g = null;
            urlAction.d_4 = modifyValue;
            urlAction.h = null;
            urlAction.b = null;
            urlAction.i = urlEditable;
            urlAction.j = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
            urlAction.k = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
            urlAction.n = null;
            urlAction.l = 1;
            urlAction.m = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
            urlAction.f = 112;
            urlAction.o = 0;
            urlAction.p = null;
            s();
            String xcUser = N(R.string.username);
            String xcUserValue = services.get(theIndex.intValue()).getXcUsername();
            o0 userAction = new o0();
            userAction.a = XCPlaylistUsername_ActionId;
            userAction.c_4 = xcUser;
            userAction.g = null;
            userAction.d_4 = xcUserValue;
            userAction.h = null;
            userAction.b = null;
            userAction.i = 2;
            userAction.j = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
            userAction.k = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
            userAction.n = null;
            userAction.l = 1;
            userAction.m = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
            userAction.f = 112;
            userAction.o = 0;
            userAction.p = null;
            s();
            String xcPass = N(R.string.password);
            String xcPassValue = services.get(theIndex.intValue()).getXcPassword();
            o0 passAction = new o0();
            passAction.a = XCPlaylistPassword_ActionId;
            passAction.c_4 = xcPass;
            passAction.g = null;
            passAction.d_4 = xcPassValue;
            passAction.h = null;
            passAction.b = null;
            passAction.i = 2;
            // Unlike the other two fields, the password adds TYPE_CLASS_TEXT and uses
            // TYPE_TEXT_VARIATION_PASSWORD for k and m.
            passAction.j = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
            passAction.k = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            passAction.n = null;
            passAction.l = 1;
            passAction.m = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            passAction.f = 112;
            passAction.o = 0;
            passAction.p = null;
            actions.add(urlAction);
            actions.add(userAction);
            actions.add(passAction);

            // One box per stream type; the box whose index equals the stored stream type is marked
            // with n(1, 1), so a stored 1 leaves HLS checked.
            for (int i = 0; i < streamTypes.length; i++) {
                long inc = i;
                addCheckAction(actions, XCPlaylistStreamTypeOffset + inc, streamTypes[i],
                        streamTypeDescriptions[i], STREAM_TYPE_SET_ID);
                long curStrmType = services.get(theIndex.intValue()).getXcStreamType();
                if(inc == curStrmType) actions.get(actions.size()-1).n(1, 1);
            }

            // Seeds the field from the stored entry, so saving without touching the box keeps the
            // earlier prefix choice.
            useChannelPrefix = services.get(theIndex.intValue()).useChannelPrefix();

            String prefixTitle = N(R.string.setup_channel_prefix_title);
            String prefixDescription = N(R.string.setup_channel_prefix_desc);
            boolean prefixChecked = useChannelPrefix;
            o0.a prefixBuilder = new o0.a(null);
            prefixBuilder.b = PanelLivePrefix_ActionId;
            prefixBuilder.c_4 = prefixTitle;
            prefixBuilder.e = prefixDescription;
            prefixBuilder.j = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
            prefixBuilder.k = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
            prefixBuilder.m = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
            prefixBuilder.k(true);
            prefixBuilder.a(CHECKBOX_SET_ID);
            // Unlike addCheckAction, this builder also receives the stored state through
            // b(prefixChecked).
            prefixBuilder.b(prefixChecked);
            actions.add(prefixBuilder.n());
            // Editing stops here so the add-mode fields below are not added as well.
            return;
        }

        //adding new playlist

        // Add actions for each Xtream Codes Setup Step.
        String modifyValue = s().getString(R.string.enter_service_url);
        o0 urlAction = new o0();
        urlAction.a = XCPlaylistSetupURL_ActionId;
        urlAction.c_4 = modifyValue;
        urlAction.g = null;
        urlAction.d_4 = "http://";
        urlAction.h = null;
        urlAction.b = null;
        urlAction.i = 2;
        urlAction.j = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        urlAction.k = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        urlAction.n = null;
        urlAction.l = 1;
        urlAction.m = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        urlAction.f = 112;
        urlAction.o = 0;
        urlAction.p = null;
        actions.add(urlAction);
        s();
        String xcUser = N(R.string.username);
        o0 userAction = new o0();
        userAction.a = XCPlaylistSetupUsername_ActionId;
        userAction.c_4 = xcUser;
        userAction.g = null;
        // Username and password start as null, so submitting without typing fails the empty checks
        // in i1.
        userAction.d_4 = null;
        userAction.h = null;
        userAction.b = null;
        userAction.i = 2;
        userAction.j = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        userAction.k = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        userAction.n = null;
        userAction.l = 1;
        userAction.m = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        userAction.f = 112;
        userAction.o = 0;
        userAction.p = null;
        s();
        String xcPass = N(R.string.password);
        o0 passAction = new o0();
        passAction.a = XCPlaylistSetupPassword_ActionId;
        passAction.c_4 = xcPass;
        passAction.g = null;
        passAction.d_4 = null;
        passAction.h = null;
        passAction.b = null;
        passAction.i = 2;
        passAction.j = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        passAction.k = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        passAction.n = null;
        passAction.l = 1;
        passAction.m = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        passAction.f = 112;
        passAction.o = 0;
        passAction.p = null;
        actions.add(userAction);
        actions.add(passAction);

        for (int i = 0; i < streamTypes.length; i++) {
            long inc = (long)i;
            addCheckAction(actions, inc + XCPlaylistStreamTypeOffset, streamTypes[i],
                    streamTypeDescriptions[i], STREAM_TYPE_SET_ID);
            // MPEG-TS (index 0) is pre-checked, matching the streamType default of 0.
            if(inc == 0L) actions.get(actions.size()-1).n(1, 1);
        }

        // Channel prefix option.
        addCheckAction(actions, PanelLivePrefix_ActionId, N(R.string.setup_channel_prefix_title),
                N(R.string.setup_channel_prefix_desc), CHECKBOX_SET_ID);
    }

    @Override
    public void f1(List<o0> actions, Bundle savedInstanceState) {
        // The boolean given to builder.g is true when at most one service exists, a subscription
        // is present, or the edited index is the active one; with three services, no subscription,
        // active index 2 and edited index 0 it is false.
        final Long thisNumber = d.a.b.a.a.U(u_2, ARG_DB_INDEX, DEFAULT_DB_INDEX);
        final int currentService = AppPrefs.getActiveServiceIndex(s());
        // Continue action
        if (u_2.getLong(ARG_DB_INDEX) != -2L) {
            o0.a builder = new o0.a(s());
            builder.b = ContinueActionId;
            builder.g(services.size() <= 1 || initialized || currentService == thisNumber.intValue());
            builder.c_4 = N(R.string.continue_txt);
            builder.c(ContinueActionId);
            actions.add(builder.n());
        }

        o0.a build1 = new o0.a(s());
        build1.b = SaveActionId;
        // Save's builder.g receives true only when the list already holds at least one entry;
        // Account Info, Delete and clear cache always pass true.
        build1.g(services.size() >= 1 ? true : false);
        build1.c_4 = N(R.string.save);
        build1.c(SaveActionId);
        actions.add(build1.n());

        o0.a build5 = new o0.a(s());
        build5.b = XCPlaylistSetupInfo_ActionId;
        build5.g(true);
        build5.c_4 = "Account Info";
        build5.c(XCPlaylistSetupInfo_ActionId);
        actions.add(build5.n());

        // When editing, add the delete action
        if (u_2.getLong(ARG_DB_INDEX) > -1L){
            o0.a builder3 = new o0.a(s());
            builder3.b = XCPlaylistSetupRemove_ActionId;
            builder3.g(true);
            builder3.c_4 = N(R.string.delete);
            builder3.c(XCPlaylistSetupRemove_ActionId);
            actions.add(builder3.n());
        }

        //clear cache
        o0.a build3 = new o0.a(s());
        // Clear cache is listed in both modes, but i1 ignores it unless an entry is being edited.
        build3.b = CacheClearActionId;
        build3.g(true);
        build3.c_4 = N(R.string.clear_cache);
        build3.c(CacheClearActionId);
        actions.add(build3.n());
    }

    @Override
    public void i1(o0 action) {
        // Checkbox clicks are handled first and return early, so they never reach the button
        // handling below; action.o is compared with the same set constants used when the boxes
        // were built.
        if(action.o == STREAM_TYPE_SET_ID) {
            // The clicked action id becomes the stream type: 0 for MPEG-TS, 1 for HLS.
            streamType = action.a;
            return;
        }
        else if(action.o == CHECKBOX_SET_ID){
            useChannelPrefix = action.d();
            return;
        }

        // Edit mode: Continue, Save and Account Info all check the fields, write them into the
        // stored entry and persist before moving on; the test relies on && binding tighter than
        // ||.
        if (action.a == ContinueActionId && u_2.getLong(ARG_DB_INDEX) > -1L ||
                action.a == SaveActionId && u_2.getLong(ARG_DB_INDEX) > -1L ||
                action.a == XCPlaylistSetupInfo_ActionId && u_2.getLong(ARG_DB_INDEX) > -1L){
            // Reloads first so the edit applies to the latest persisted copy.
            services = serviceStore.loadIptvServices("Services");

            final Long theIndex = d.a.b.a.a.U(u_2, ARG_DB_INDEX, DEFAULT_DB_INDEX);
            c.p.v.d_2 urlAction = U0(XCPlaylistUrl_ActionId);
            CharSequence inputVal = urlAction.d_4;
            // A masked value such as "***************" starts with the ten-asterisk prefix, so the
            // stored URL is used and the real URL never has to be shown in the field.
            if(inputVal != null && inputVal.toString().startsWith("**********")){
                inputVal = services.get(theIndex.intValue()).getXcServerUrl();
            }

            CharSequence user = U0(XCPlaylistUsername_ActionId).d_4;
            CharSequence pass = U0(XCPlaylistPassword_ActionId).d_4;

            //check if valid url
            if (inputVal == null || TextUtils.isEmpty(inputVal) || !Patterns.WEB_URL.matcher(inputVal).matches()) {
                Toast.makeText(s(), R.string.playlist_url_invalid , Toast.LENGTH_SHORT).show();
                urlAction.d_4 = inputVal;
                return;
            }

            //check if value set
            if (user == null || TextUtils.isEmpty(user)){
                Toast.makeText(s(), R.string.username_invalid , Toast.LENGTH_SHORT).show();
                return;
            }

            //check if value set
            if (pass == null || TextUtils.isEmpty(pass)){
                Toast.makeText(s(), R.string.password_invalid , Toast.LENGTH_SHORT).show();
                return;
            }

            // Each credential is trimmed and only overwritten when the stored value is non-null
            // and differs; a null stored value is left as it is.
            if (services.get(theIndex.intValue()).getXcServerUrl() != null && !services.get(theIndex.intValue()).getXcServerUrl().equals(inputVal.toString().trim())) {
                services.get(theIndex.intValue()).setXcServerUrl(inputVal.toString().trim());
            }

            if (services.get(theIndex.intValue()).getXcUsername() != null && !services.get(theIndex.intValue()).getXcUsername().equals(user.toString().trim())) {
                services.get(theIndex.intValue()).setXcUsername(user.toString().trim());
            }

            if (services.get(theIndex.intValue()).getXcPassword() != null && !services.get(theIndex.intValue()).getXcPassword().equals(pass.toString().trim())) {
                services.get(theIndex.intValue()).setXcPassword(pass.toString().trim());
            }

            // The prefix flag is stored as 1 or 0.
            if(useChannelPrefix){
                services.get(theIndex.intValue()).setChannelPrefix(1);
            }else services.get(theIndex.intValue()).setChannelPrefix(0);

            services.get(theIndex.intValue()).setXcStreamType(streamType);

            // Both URLs come from string resources formatted with the trimmed server, username and
            // password, in that order.
            String xcLiveUrl = s().getString(
                    R.string.xcodes_api_url,
                    inputVal.toString().trim(),
                    user.toString().trim(),
                    pass.toString().trim());

            String xcLiveEPG = s().getString(
                    R.string.xcodes_epg_url,
                    inputVal.toString().trim(),
                    user.toString().trim(),
                    pass.toString().trim());

            // EPG1 is filled with the built EPG URL only when empty, so an existing EPG1 value is
            // kept, while the playlist URL is always rebuilt.
            if(TextUtils.isEmpty(services.get(theIndex.intValue()).getEPG1())) services.get(theIndex.intValue()).setEPG1(xcLiveEPG);
            services.get(theIndex.intValue()).setPlaylistUrl(xcLiveUrl);
            // Saving and reloading before navigation means the next step reads the updated entry
            // from a fresh list.
            serviceStore.saveIptvServices("Services", services);
            services = serviceStore.loadIptvServices("Services");

            // Save ends with B0().p().Y(); Account Info opens AccountInfoStep and Continue opens
            // PlaylistValidationFragment, both given the entry's list index.
            if(action.a == SaveActionId){
                B0().p().Y();
            } else if(action.a == XCPlaylistSetupInfo_ActionId){
                c.p.p.d0.R0(B0().p(), AccountInfoStep.newInstance(xcLiveUrl,
                        inputVal.toString().trim(),
                        user.toString().trim(),
                        pass.toString().trim(),
                        SERVICE_API,
                        theIndex.intValue()));
            }else c.p.p.d0.R0(B0().p(), PlaylistValidationFragment.newInstance(xcLiveUrl,
                    inputVal.toString().trim(),
                    user.toString().trim(),
                    pass.toString().trim(),
                    SERVICE_API,
                    theIndex.intValue()));
            return;

        }


        else if (action.a == ContinueActionId || action.a == SaveActionId || action.a == XCPlaylistSetupInfo_ActionId){
            // Add mode: reads the fields with the Setup* ids and builds a new service instead of
            // touching the list.
            c.p.v.d_2 urlAction = U0(XCPlaylistSetupURL_ActionId);
            CharSequence inputVal = urlAction.d_4;
            CharSequence user = U0(XCPlaylistSetupUsername_ActionId).d_4;
            CharSequence pass = U0(XCPlaylistSetupPassword_ActionId).d_4;

            //check if valid url
            if (inputVal != null && !TextUtils.isEmpty(inputVal) && Patterns.WEB_URL.matcher(inputVal).matches() ){
                if( !inputVal.toString().trim().startsWith("http") ){
                    Toast.makeText(s(), R.string.playlist_url_invalid , Toast.LENGTH_SHORT).show();
                    urlAction.d_4 = inputVal;
                    return;
                }
            }else {
                Toast.makeText(s(), R.string.playlist_url_invalid , Toast.LENGTH_SHORT).show();
                urlAction.d_4 = inputVal;
                return;
            }

            //check if value set
            if (user == null || TextUtils.isEmpty(user)){
                Toast.makeText(s(), R.string.username_invalid , Toast.LENGTH_SHORT).show();
                return;
            }

            //check if value set
            if (pass == null || TextUtils.isEmpty(pass)){
                Toast.makeText(s(), R.string.password_invalid , Toast.LENGTH_SHORT).show();
                return;
            }

            // Input is valid; build the new service.
            long timestamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            // The name comes from d.a.b.a.a.q given "XC:" and the current time in whole seconds;
            // 12,345,678 ms gives 12345.
            String servicename = d.a.b.a.a.q("XC:", String.valueOf(timestamp));
            // Kept in the static selectedService so the validation worker and GroupSelectFragment
            // can finish it after this fragment moves on.
            selectedService = new IptvService(SERVICE_API, servicename);
            //save options
            IptvService curService = selectedService;
            curService.setXcServerUrl(inputVal.toString().trim());
            curService.setXcUsername(user.toString().trim());
            curService.setXcPassword(pass.toString().trim());

            if(useChannelPrefix){
                curService.setChannelPrefix(1);
            }else curService.setChannelPrefix(0);

            if(streamType == 0 ){
                curService.setXcStreamType(streamType);
                s().getString(
                        R.string.xcodes_api_url,
                        inputVal.toString().trim(),
                        user.toString().trim(),
                        pass.toString().trim());
            }else{
                curService.setXcStreamType(streamType);
            }

            String xcLiveUrl = s().getString(
                    R.string.xcodes_api_url,
                    inputVal.toString().trim(),
                    user.toString().trim(),
                    pass.toString().trim());

            String xcLiveEPG = s().getString(
                    R.string.xcodes_epg_url,
                    inputVal.toString().trim(),
                    user.toString().trim(),
                    pass.toString().trim());

            // Unlike edit mode, EPG1 is always set on a new service.
            selectedService.setEPG1(xcLiveEPG);
            selectedService.setPlaylistUrl(xcLiveUrl);

            // Save adds the service and persists it at once, skipping validation and group
            // selection; the other two buttons pass -1 as the index, which later steps treat as
            // the new selectedService.
            if(action.a == SaveActionId){
                services.add(curService);
                serviceStore.saveIptvServices("Services", services);
                services = serviceStore.loadIptvServices("Services");
                B0().p().Y();
            } else if(action.a == XCPlaylistSetupInfo_ActionId){

                // Runs on the UI thread before the step is shown.
                s().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AccountInfoStep infoStep = AccountInfoStep.newInstance(xcLiveUrl,
                                inputVal.toString().trim(),
                                user.toString().trim(),
                                pass.toString().trim(),
                                SERVICE_API,
                                -1);
                        c.p.p.d0.R0(B0().p(), infoStep);
                    }
                });
            } else c.p.p.d0.R0(B0().p(), PlaylistValidationFragment.newInstance(xcLiveUrl,
                    inputVal.toString().trim(),
                    user.toString().trim(),
                    pass.toString().trim(),
                    SERVICE_API,
                    -1));

            return;
        }
        else if (action.a == CacheClearActionId && u_2.getLong(ARG_DB_INDEX) > -1L){
            // Clears cached files for the playlist URL and for each of EPG1 to EPG4 that is
            // non-null and starts with "http" or "file"; other EPG values are not passed to
            // deleteCachedFiles.
            final int theIndex = d.a.b.a.a.U(u_2, ARG_DB_INDEX, DEFAULT_DB_INDEX).intValue();
            String playlistUrl = services.get(theIndex).getPlaylistUrl();

            PlaylistCache.deleteCachedFiles(s(), playlistUrl);
            if(services.get(theIndex).getEPG1()!= null && (services.get(theIndex).getEPG1().startsWith("http") ||
                    services.get(theIndex).getEPG1().startsWith("file"))){
                PlaylistCache.deleteCachedFiles(s(), services.get(theIndex).getEPG1());
            }
            if(services.get(theIndex).getEPG2()!= null && (services.get(theIndex).getEPG2().startsWith("http") ||
                    services.get(theIndex).getEPG2().startsWith("file"))){
                PlaylistCache.deleteCachedFiles(s(), services.get(theIndex).getEPG2());
            }
            if(services.get(theIndex).getEPG3()!= null && (services.get(theIndex).getEPG3().startsWith("http") ||
                    services.get(theIndex).getEPG3().startsWith("file"))){
                PlaylistCache.deleteCachedFiles(s(), services.get(theIndex).getEPG3());
            }
            if(services.get(theIndex).getEPG4()!= null && (services.get(theIndex).getEPG4().startsWith("http") ||
                    services.get(theIndex).getEPG4().startsWith("file"))){
                PlaylistCache.deleteCachedFiles(s(), services.get(theIndex).getEPG4());
            }

            cacheManager = new ToastHelper(s());
            cacheManager.showToastWithImage(s().getResources().getString(R.string.cache_cleared),
                    s().getResources().getString(R.string.notice), "");

            return;
        }
        else if (action.a == CacheClearActionId ){return;}

        // Delete in edit mode: channels for the entry are removed by a task keyed by the input id
        // and the entry's hash code, and the entry is renamed "Deleted" with service type 0 but
        // kept, so the list keeps its length and later positions do not shift.
        if (action.a == XCPlaylistSetupRemove_ActionId && u_2.getLong(ARG_DB_INDEX) > -1L){
            final int theIndex = d.a.b.a.a.U(u_2, ARG_DB_INDEX, DEFAULT_DB_INDEX).intValue();

            int currentSlot = AppPrefs.getActiveServiceIndex(s());
            String inputId = AppPrefs.getInputId();
            long serviceHashId = services.get(theIndex).getHashCode();

            ChannelUtils.DeleteAllChannelsTask deleteTask = new ChannelUtils.DeleteAllChannelsTask(s(), inputId, serviceHashId);
            deleteTask.execute();

            // Mark the service as deleted.
            services.get(theIndex).setServiceName("Deleted");
            services.get(theIndex).setServiceType(0);
            serviceStore.saveIptvServices("Services", services);

            B0().p().Y();
            int entries = B0().p().K(0).getId();
            B0().p().Z(entries, 1);
            c.p.p.d0.R0(B0().p(), new PlaylistSetupFragment3());
            return;

        } else if (action.a == XCPlaylistSetupRemove_ActionId){return;}

        if (action.a == BackActionId) {
            B0().p().Y();
        }
    }


    /**
     * Shows a single processing item while a worker thread checks the login, loads live
     * categories, then opens GroupSelectFragment or an error screen.
     */
    public static class PlaylistValidationFragment extends c.p.p.d0 {
        public static ErrorFragment errorFragment;
        public static final String TAG = PlaylistValidationFragment.class.getSimpleName();
        public o0 validationAction;
        public n0.a guidedStepInfo;
        public TextView guidanceView; // Used to change the description text.
        /**
         * Stays at this text when checkLogin throws, so the error screen then shows it.
         */
        public String errorMessage = "Error try again";

        /**
         * The built playlist URL goes under ARG_DB_INDEX as a string; the worker reads server,
         * user and password from their own keys, and theIndex is -1 for a new service.
         */
        public static PlaylistValidationFragment newInstance(String theURLM3U, String serverURL, String username, String password, int serviceId, int theIndex) {
            PlaylistValidationFragment strategy = new PlaylistValidationFragment();
            Bundle args = new Bundle();
            args.putString(ARG_DB_INDEX, theURLM3U);
            args.putString(ARG_SERVERX_INDEX, serverURL);
            args.putString(ARG_USERX_INDEX, username);
            args.putString(ARG_PASSX_INDEX, password);
            args.putInt(ARG_SERVICE_INDEX, serviceId);
            args.putInt(ARG_INDEX_INDEX, theIndex);
            strategy.H0(args);
            return strategy;
        }

        @Override public n0.a g1(Bundle savedInstanceState) {
            guidedStepInfo = new n0.a(N(R.string.setup_guidedstep_playlistmain_title),
                    N(R.string.just_a_second),
                    N(R.string.setup_guidedstep_plvalidation_breadcrumb),
                    null);
            return guidedStepInfo;
        }


        @Override public int n1() {
            return R.style.Theme_Leanback_GuidedStep;
        }

        // Uses the progress layout for the action items.
        @Override public t0 d1() {
            return new t0() {
                @Override public int m() {
                    return R.layout.progress_action_item;
                }
            };
        }

        @Override
        public void c1(List<o0> actions, Bundle savedInstanceState) {

            final String thisOne = u_2.getString(ARG_DB_INDEX);
            final int serviceId = u_2.getInt(ARG_SERVICE_INDEX);

            // The only action uses VALIDATION_ACTION_ID and the processing text and is kept in
            // validationAction.
            o0.a builder = new o0.a(s());
            builder.b = VALIDATION_ACTION_ID;
            builder.m(R.string.processing);
            builder.j(true);
            validationAction = builder.n();
            actions.add(validationAction);

        }

        @Override
        public void s0() {
            super.s0();
            final Activity activity = s();
            // The login and category calls run on a new thread; every view or fragment change
            // inside it is posted back with activity.runOnUiThread.
            Thread validate = new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    int serviceId = u_2.getInt(ARG_SERVICE_INDEX);
                    // Only the SERVICE_API type is handled.
                    if(serviceId == SERVICE_API){

                        u_2.getString(ARG_DB_INDEX);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Failures while swapping the description text are swallowed, so
                                // the check goes on even if the view is not there.
                                try {
                                    View view = U;
                                    guidanceView = (TextView) view.findViewById(R.id.guidance_description);
                                    guidanceView.setText(N(R.string.download_and_analyse));
                                }catch(Exception e){
                                }
                            }
                        });

                        String userAgent = AppPrefs.getUserAgent(activity);
                        String playlistUrl = u_2.getString(ARG_SERVERX_INDEX);
                        String xcUser = u_2.getString(ARG_USERX_INDEX);
                        String xcPass = u_2.getString(ARG_PASSX_INDEX);

                        final String serverURL = playlistUrl;
                        final String usernameX = xcUser;
                        final String passwordX = xcPass;

                        XtreamPanelClient client = XtreamPanelClient.getInstance();
                        client.setBaseUrl(serverURL);
                        client.username = usernameX;
                        client.password = passwordX;
                        client.init(activity);

                        // checkLogin returns a status text; only "success" in any letter case
                        // continues, and any other value, including null, becomes error 101
                        // showing that text.
                        try {
                            errorMessage = client.checkLogin();
                        }catch (Exception e){
                            e.printStackTrace();
                        }



                        if (errorMessage != null && errorMessage.equalsIgnoreCase("success")) {

                            // Load the live categories.
                            final ArrayList<PanelLivePojo> livePojos = client.getLiveCategories();
                            // A null or empty category list counts as a failure and shows error
                            // 199.
                            if(livePojos == null || livePojos.size() <= 0) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Each outcome clears the keep-screen-on flag added in a0
                                        // before changing screens.
                                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                        try {
                                            B0().p().Y();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        try {
                                            errorFragment = new ErrorFragment();
                                            String errorDetail = "Categories missing. Please try again";
                                            errorFragment.x0 =
                                                    O(R.string.xcplaylist_errorx, "199", errorDetail);
                                            errorFragment.d1();

                                            // The error screen goes on android.R.id.content
                                            // through a transaction built on B0().p().
                                            c.n.d.c0 fm = B0().p();
                                            c.n.d.k0 ft = new c.n.d.a(fm);
                                            ft.j(android.R.id.content, errorFragment, null);
                                            ft.e(null);
                                            ft.f();

                                        } catch(Exception e){
                                        }
                                    }
                                });
                                return;
                            }


                            // Distinct non-null names are collected, then sorted ignoring case;
                            // ["news", "Sports", null, "news", "Kids"] becomes ["Kids", "news",
                            // "Sports"].
                            final ArrayList<String> cats = new ArrayList<String>();
                            for(int i = 0; i< livePojos.size(); i++) {
                                if(livePojos.get(i).getCategoryName()==null) continue; //Skip if name is null
                                if (!cats.contains(livePojos.get(i).getCategoryName())) {
                                    cats.add(livePojos.get(i).getCategoryName());
                                }
                            }
                            Collections.sort(cats, new Comparator<String>() {
                                @Override
                                public int compare(String u1, String u2) {
                                    return u1.compareToIgnoreCase(u2);
                                }
                            });

                            // The two runnables are posted in this order, so the categories are
                            // stored before GroupSelectFragment is created.
                            int theIndex = u_2.getInt(ARG_INDEX_INDEX);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                            // An existing entry gets the fetched categories and is saved at once;
                            // for a new service they stay on selectedService until
                            // GroupSelectFragment adds it to the list.
                            if(theIndex > -1){
                                if(services.get(theIndex) != null &&
                                        services.get(theIndex).getActiveGroups() != null && services.get(theIndex).getXcLiveCats()!=null)
                                    services.get(theIndex).getXcLiveCats().clear();

                                services.get(theIndex).setXcLiveCats(livePojos);
                                serviceStore.saveIptvServices("Services", services);
                                services = serviceStore.loadIptvServices("Services");
                            }else {
                                selectedService.setXcLiveCats(livePojos);
                            }
                                }
                            });

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                    try {

                                        final int theIndex = u_2.getInt(ARG_INDEX_INDEX);
                                        try{B0().p().Y();}catch (Exception e){e.printStackTrace();}
                                        // The channel-count argument gets livePojos.size(), the
                                        // raw category count before de-duplication, and the expiry
                                        // is empty, so the next step shows no date.
                                        GroupSelectFragment frag = GroupSelectFragment.newInstance(livePojos.size(), cats, serviceId, "", theIndex);
                                        c.p.p.d0.R0(B0().p(), frag);

                                    } catch (Exception e) {

                                    }
                                }
                            });

                        } else {

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                    try {
                                        B0().p().Y();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        errorFragment = new ErrorFragment();
                                        String errorDetail = errorMessage;
                                        errorFragment.x0 =
                                                O(R.string.xcplaylist_errorx, "101", errorDetail);
                                        errorFragment.d1();

                                        c.n.d.c0 fm = B0().p();
                                        c.n.d.k0 ft = new c.n.d.a(fm);
                                        ft.j(android.R.id.content, errorFragment, null);
                                        ft.e(null);
                                        ft.f();

                                    } catch(Exception e){
                                    }
                                }
                            });
                        }
                    }

                }
            });
            validate.start();
        }

        @Override public void a0(Bundle savedInstanceState) {
            super.a0(savedInstanceState);
            // Keeps the screen on while validation runs; the worker clears the flag on each
            // outcome it reports.
            s().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            errorFragment = new ErrorFragment();
        }


    }



    /**
     * Lists the category names as checkboxes and, on Save, stores the chosen ones as the service's
     * active groups before opening the EPG step.
     */
    public static class GroupSelectFragment extends c.p.p.d0 {

        public static final String TAG = GroupSelectFragment.class.getSimpleName();
        public ArrayList<String> groupNames;

        // Adds a checkbox action for one group.
        public static void addGroupAction(List<o0> actions, Context context, String title, boolean checked) {
            // Group boxes get no id and share CHECKBOX_SET_ID.
            o0.a builder = new o0.a(context);
            builder.c_4 = title;
            builder.a(CHECKBOX_SET_ID);
            builder.b(checked);
            actions.add(builder.n());
        }

        /**
         * chanIndex is stored under ARG_CHANNELS_INDEX; expire must be numeric text to be shown as
         * a date.
         */
        public static GroupSelectFragment newInstance(int chanIndex, ArrayList<String> names, int serviceId, String expire, int theIndex) {
            GroupSelectFragment strategy = new GroupSelectFragment();
            Bundle args = new Bundle();
            args.putStringArrayList(ARG_GROUPS_INDEX, names);
            args.putInt(ARG_SERVICE_INDEX, serviceId);
            args.putInt(ARG_CHANNELS_INDEX, chanIndex);
            args.putString(ARG_EXPIRY_INDEX, expire);
            args.putInt(ARG_INDEX_INDEX, theIndex);
            strategy.H0(args);
            return strategy;
        }

        @Override public n0.a g1(Bundle savedInstanceState) {
            int groupCount = u_2.getStringArrayList(ARG_GROUPS_INDEX).size();
            int chans = u_2.getInt(ARG_CHANNELS_INDEX);
            String expire_date = u_2.getString(ARG_EXPIRY_INDEX);
            String expiryMessage = "";

            // Only values longer than five characters are parsed with Long.valueOf and formatted
            // by c.z.j0.G; the empty string from the validation step leaves expiryMessage empty.
            if (expire_date != null && expire_date.length() > 5) {
                expiryMessage = c.z.j0.G(Long.valueOf(expire_date).longValue());
            }

            n0.a thisGuide = new n0.a(N(R.string.setup_guidedstep_playlistmain_title),
                    d.a.b.a.a.q("Exp. Date: ", expiryMessage),
                    N(R.string.setup_guidedstep_results_breadcrumb),
                    null);
            return thisGuide;
        }

        @Override public void a0(Bundle savedInstanceState) {
            super.a0(savedInstanceState);
            passThrough(new ErrorFragment());
        }

        @Override public int n1() {
            return R.style.Theme_Leanback_GuidedStep;
        }

        @Override
        public void c1(List<o0> actions, Bundle savedInstanceState) {

            groupNames = u_2.getStringArrayList(ARG_GROUPS_INDEX);
            final int theIndex = u_2.getInt(ARG_INDEX_INDEX);


            // Blank names get no box; a box starts checked only when editing an entry whose stored
            // active groups contain the trimmed name.
            for (int i = 0; i < groupNames.size(); i++) {
                if(groupNames.get(i).trim().equals("")) continue;

                if(theIndex != -1 && services.get(theIndex)!= null &&
                        services.get(theIndex).getActiveGroups()  != null &&
                        services.get(theIndex).getActiveGroups().size() > 0 &&
                        services.get(theIndex).getActiveGroups().contains(groupNames.get(i).trim()))
                    addGroupAction(actions, s(), groupNames.get(i), true);
                else addGroupAction(actions, s(), groupNames.get(i), false);
            }
        }

        @Override
        public void f1(List<o0> actions, Bundle savedInstanceState) {

            o0.a builder = new o0.a(s());
            builder.b = SaveActionId;
            builder.g(true);
            builder.c_4 = N(R.string.save);
            builder.c(SaveActionId);
            actions.add(builder.n());
        }

        @Override
        public void i1(o0 action) {
            ArrayList<String> fullGroups = new ArrayList<String>();
            try{fullGroups.clear();}catch (Exception e){e.printStackTrace();}
            if(action.a == SaveActionId) {
                // Entries of s0 whose d() is true are collected by toString, skipping duplicates.
                int numGroups = s0.size();
                int serviceIndex = u_2.getInt(ARG_INDEX_INDEX);

                for (int i = 0; i < numGroups; i++) {
                    if(s0.get(i).d()) {

                        try{
                            if(!fullGroups.contains(s0.get(i).toString())) fullGroups.add(s0.get(i).toString());
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
                // With none checked, every entry is taken, so saving an untouched list of five
                // groups stores all five.
                if(numGroups > 0 && fullGroups.size() <= 0){
                    //include all
                    for (int i = 0; i < numGroups; i++) {

                        try{
                            if(!fullGroups.contains(s0.get(i).toString())) fullGroups.add(s0.get(i).toString());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                String serviceName = "";

                // An existing entry has its active groups replaced and the list saved; otherwise
                // selectedService gets the groups and is appended and saved, which is where a
                // service added through Continue enters the list.
                if(serviceIndex > -1){
                    if(services.get(serviceIndex)!= null && services.get(serviceIndex).getActiveGroups()!=null &&
                            services.get(serviceIndex).getActiveGroups()!= null){
                        services.get(serviceIndex).getActiveGroups().clear();
                    }
                    services.get(serviceIndex).setActiveGroups(fullGroups);
                    serviceName = services.get(serviceIndex).getServiceName();
                    serviceStore.saveIptvServices("Services", services);
                }
                else{
                    fullGroups.size();

                    selectedService.setActiveGroups(fullGroups);
                    services.add(selectedService);
                    serviceName = selectedService.getServiceName();
                    services.size();

                    serviceStore.saveIptvServices("Services", services);
                }

                // The reload happens before the EPG step, which receives the list index (-1 for a
                // new service) and the service name.
                services = serviceStore.loadIptvServices("Services");

                c.p.p.d0.R0(B0().p(),
                        EpgSourceStep.EpgEditStep.newInstance(serviceIndex, serviceName));
            }

        }
    }

}
