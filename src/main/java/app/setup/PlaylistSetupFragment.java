/*
 * Guides the user through adding or editing a playlist-based service: pick a local .m3u file,
 * choose whether channels get a prefix, then parse the playlist and pick which channel groups to
 * enable. The outer fragment handles the playlist choice and the delete and clear-cache buttons.
 * PlaylistLoadFragment parses the file on a background thread and passes the sorted group names on
 * through EpgLaunchRunnable. ChannelGroupFragment saves the chosen groups and moves on to the EPG
 * step. All three share the static services list, serviceStore and pendingService, so the outer
 * fragment's c1 must run first to load them.
 */
package app.setup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import c.n.d.c0;
import c.n.d.k0;
import c.p.p.d0;
import c.p.v.n0;
import c.p.v.o0;
import c.p.v.t0;
import c.z.j0;

import app.cache.playlist.ChannelUtils;
import app.cache.playlist.PlaylistCache;
import app.cache.playlist.PlaylistParser;
import app.cache.playlist.ToastHelper;
import app.store.ListStore;

import com.solrorio.tuner.R;
import com.solrorio.tuner.activities.FilePickerActivity;
import com.solrorio.tuner.model.AvContent;
import com.solrorio.tuner.model.IptvService;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/*
     PLAYLIST SETUP START
     TO Allow user to select and load a custom playlist

  */
public class PlaylistSetupFragment extends d0 {

    public static final String TAG = PlaylistSetupFragment.class.getSimpleName();

    /**
     * Holds the playlist action built in c1, and i1 reads its d_4 as the playlist URL, so c1 must
     * run before i1.
     */
    public static o0 selectedAction;
    /**
     * Shared by all three fragments, and re-read from serviceStore after every save so that each
     * fragment sees the persisted list.
     */
    public static ArrayList<IptvService> services = new ArrayList<>();
    public static ListStore serviceStore;
    /**
     * A new service is kept here and is not in services until ChannelGroupFragment saves the
     * chosen groups and appends it.
     */
    public static IptvService pendingService;
    public static boolean isActiveService = false;
    public boolean channelPrefixEnabled = false;

    public static ToastHelper noticeDialog;

    /**
     * Gets the picker result for request codes 3 and 4, which are the same codes i1 passes to P0.
     * It turns the returned path into a file URI string and stores it in d_4 of the matching
     * entry. A result without data, or a failure while reading it, leaves the entry unchanged.
     */
    @Override
    public void V(int requestCode, int resultCode, Intent data) {
        super.V(requestCode, resultCode, data);
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    if (data == null) {
                        return;
                    }
                    // File.toURI makes an absolute path into a URI string, e.g. /sdcard/tv.m3u
                    // becomes file:/sdcard/tv.m3u, which still ends with .m3u and so passes the
                    // check in i1.
                    File authFile = new File(data.getData().getPath());
                    s0.get(V0(3)).d_4 = authFile.toURI().toString();
                    b1(V0(3));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    if (data == null) {
                        return;
                    }
                    File authFile = new File(data.getData().getPath());
                    s0.get(V0(4)).d_4 = authFile.toURI().toString();
                    b1(V0(4));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the playlist action and the channel prefix checkbox. When arg.db.index is above -1,
     * an existing service is being edited: the action gets id 4 and is filled with the stored URL
     * and prefix flag. Otherwise the action gets id 3 with no URL, and the checkbox keeps its
     * default.
     */
    @Override
    public void c1(List<o0> actions, Bundle savedInstanceState) {
        o0 action;
        Context context = s();
        noticeDialog = new ToastHelper(context);
        ListStore store = new ListStore(s());
        serviceStore = store;
        services = store.loadIptvServices("Services");
        ErrorFragment setupHelper = new ErrorFragment();
        // Read by f1 as one of the conditions passed to g for the continue button.
        isActiveService = AppPrefs.hasAnySubscription(s());
        if (u_2.getLong("arg.db.index") > -1) {
            // Stored indexes are offset by 1023, so an argument of 1025 selects services.get(2);
            // the same subtraction is repeated in f1 and i1.
            Long serviceIndex = u_2.getLong("arg.db.index") - 1023;
            String playlistTitle = N(R.string.select_local_playlist);
            String playlistUrl = services.get(serviceIndex.intValue()).getPlaylistUrl();
            action = new o0();
            action.a = 4;
            action.c_4 = playlistTitle;
            action.g = null;
            action.d_4 = playlistUrl;
            action.h = null;
            action.b = null;
            action.i = 0;
            // text input types without suggestions
            action.j = 524289;
            action.k = 524289;
            action.n = null;
            action.l = 1;
            action.m = 1;
            action.f = 112;
            action.o = 0;
            action.p = null;
            selectedAction = action;
            actions.add(action);

            // Loads the stored prefix flag so the checkbox below starts in the saved state.
            channelPrefixEnabled = services.get(serviceIndex.intValue()).useChannelPrefix();
            String prefixTitle = N(R.string.setup_channel_prefix_title);
            String prefixDescription = N(R.string.setup_channel_prefix_desc);

            // channel prefix checkbox
            o0.a builder = new o0.a(null);
            builder.b = 93;
            builder.c_4 = prefixTitle;
            builder.e = prefixDescription;
            builder.k(true);
            builder.a(-1);
            builder.b(channelPrefixEnabled);
            actions.add(builder.n());

        } else {
            // This is the branch for a new service. Id 3 sends the picker result to request code
            // 3, and d_4 stays null until a file is chosen.
            action = new o0();

            action.a = 3;
            action.c_4 = N(R.string.select_local_playlist);
            action.g = null;
            action.d_4 = null;
            action.h = null;
            action.b = null;
            action.i = 0;
            // text input types without suggestions
            action.j = 524289;
            action.k = 524289;
            action.n = null;
            action.l = 1;
            action.m = 1;
            action.f = 112;
            action.o = 0;
            action.p = null;
            selectedAction = action;
            actions.add(action);

            String prefixTitle = N(R.string.setup_channel_prefix_title);
            String prefixDescription = N(R.string.setup_channel_prefix_desc);

            // channel prefix checkbox
            o0.a builder = new o0.a(null);
            builder.b = 93;
            builder.c_4 = prefixTitle;
            builder.e = prefixDescription;
            builder.k(true);
            builder.a(-1);
            actions.add(builder.n());
        }
    }

    /**
     * Builds the buttons: continue (id 0), delete (id 2) only when editing, and clear cache (id
     * 92) in every case.
     */
    @Override
    public void f1(List<o0> actions, Bundle savedInstanceState) {


        // For a new service the argument is -1, so PNo is -1024, which never equals a real active
        // index.
        Long PNo = u_2.getLong("arg.db.index") - 1023;
        int activeIndex = AppPrefs.getActiveServiceIndex(s());


        o0.a builder = new o0.a(s());
        builder.b = 0;
        // The value passed is true when there is at most one service, when any subscription
        // exists, or when this service is the active one.
        builder.g(services.size() <= 1 || isActiveService || activeIndex == PNo.intValue());
        builder.c_4 = N(R.string.continue_txt);
        builder.c(0);
        actions.add(builder.n());


        if (u_2.getLong("arg.db.index") > -1) {
            builder = new o0.a(s());
            builder.b = 2;
            builder.g(AppPrefs.hasAnySubscription(s()));
            builder.c_4 = N(R.string.delete);
            builder.c(2);
            actions.add(builder.n());
        }

        builder = new o0.a(s());
        builder.b = 92;
        builder.g(true);
        builder.c_4 = N(R.string.clear_cache);
        builder.c(92);
        actions.add(builder.n());
    }


    /**
     * Dispatches on the clicked action's id and on whether an existing service is being edited
     * (arg.db.index above -1). The branches pick a file, load a new or edited playlist, delete the
     * service, clear its cache, or exit.
     */
    @Override
    public void i1(o0 action) {

        // checkbox toggled
        if(action.o == -1) {
            // -1 matches the value given to builder.a(-1) when the checkbox was built, so clicks
            // elsewhere leave the flag unchanged.
            channelPrefixEnabled = action.d();
        }

        // This stays empty until a file has been picked or a stored URL exists, and the load
        // branches below then return without doing anything.
        String playlistUrl = "";
        if(selectedAction.d_4 != null)
        playlistUrl = selectedAction.d_4.toString();



        Long serviceIndex = u_2.getLong("arg.db.index") - 1023;
        Intent chooseFile;
        // Each picker uses its action id as the request code, so V can tell which entry to update.
        if (action.a == 3 && u_2.getLong("arg.db.index") == -1) {
            chooseFile = new Intent(s(), FilePickerActivity.class);
            chooseFile.putExtra("*", "*");
            P0(chooseFile, 3);
        } else if (action.a == 4 && u_2.getLong("arg.db.index") > -1) {
            chooseFile = new Intent(s(), FilePickerActivity.class);
            chooseFile.putExtra("*", "*");
            P0(chooseFile, 4);
        } else if (action.a == 0 && u_2.getLong("arg.db.index") == -1) {
            if (TextUtils.isEmpty(playlistUrl)) {
                return;
            }
            // The check is case-sensitive, so a path ending in .M3U is ignored without any
            // message.
            if (!playlistUrl.endsWith(".m3u")){
                return;
            }

            // The name is LL: followed by the current time in whole seconds, which gives each new
            // service a name that varies with the time it was created.
            String serviceName = "LL:" + String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
            pendingService = new IptvService(1003, serviceName);
            pendingService.setPlaylistUrl(playlistUrl);
            if(channelPrefixEnabled) {
                pendingService.setChannelPrefix(1);
            } else {
                pendingService.setChannelPrefix(0);
            }

            // Index -1 tells the later group step to finish pendingService instead of updating an
            // existing entry.
            d0.R0(B0().p(), PlaylistLoadFragment.newInstance(playlistUrl, 1003, -1));

        } else if (action.a == 0 && u_2.getLong("arg.db.index") > -1) {
            if (TextUtils.isEmpty(playlistUrl)) {
                return;
            }
            if (!playlistUrl.endsWith(".m3u")){
                return;
            }

            // Changes to an existing service are saved before loading, so the load and group steps
            // work from the updated URL and prefix.
            if (!services.get(serviceIndex.intValue()).getPlaylistUrl().equals(playlistUrl)) {
                services.get(serviceIndex.intValue()).setPlaylistUrl(playlistUrl);
            }

            if(channelPrefixEnabled) {
                services.get(serviceIndex.intValue()).setChannelPrefix(1);
            } else {
                services.get(serviceIndex.intValue()).setChannelPrefix(0);
            }

            // Save and reload go together so that the shared services list matches what is stored.
            serviceStore.saveIptvServices("Services", services);
            services = serviceStore.loadIptvServices("Services");

            d0.R0(B0().p(), PlaylistLoadFragment.newInstance(playlistUrl, 1003, serviceIndex.intValue()));

        } else if (action.a == 2 && u_2.getLong("arg.db.index") > -1) {
            // The active service cannot be deleted, and the user is told why instead.
            int activeIndex = AppPrefs.getActiveServiceIndex(s());
            if(activeIndex == serviceIndex.intValue()) {
                noticeDialog.showToastWithImage("You can not delete the active service.", "Delete Failed", "");
                return;
            }

            String inputId = AppPrefs.getInputId();
            long serviceHash = services.get(serviceIndex.intValue()).getHashCode();
            // Removes this service's channels in the background, matched by the input id and the
            // service's hash.
            new ChannelUtils.DeleteAllChannelsTask(s(), inputId, serviceHash).execute();

            // The entry is renamed and retyped rather than removed, so the positions of the other
            // services, and the offset indexes pointing at them, do not shift.
            services.get(serviceIndex.intValue()).setServiceName("Deleted");
            services.get(serviceIndex.intValue()).setServiceType(0);
            serviceStore.saveIptvServices("Services", services);
            services = serviceStore.loadIptvServices("Services");

            B0().p().Y();

        } else if (action.a == 92 && u_2.getLong("arg.db.index") > -1) {
            // Deletes the cached playlist and each EPG source that starts with http or file; other
            // EPG values are left alone.
            String m3uUrl = services.get(serviceIndex.intValue()).getPlaylistUrl();
            PlaylistCache.deleteCachedFiles(s(), m3uUrl);
            if (services.get(serviceIndex.intValue()).getEPG1() != null && (services.get(serviceIndex.intValue()).getEPG1().startsWith("http") || services.get(serviceIndex.intValue()).getEPG1().startsWith("file"))) {
                PlaylistCache.deleteCachedFiles(s(), services.get(serviceIndex.intValue()).getEPG1());
            }
            if (services.get(serviceIndex.intValue()).getEPG2() != null && (services.get(serviceIndex.intValue()).getEPG2().startsWith("http") || services.get(serviceIndex.intValue()).getEPG2().startsWith("file"))) {
                PlaylistCache.deleteCachedFiles(s(), services.get(serviceIndex.intValue()).getEPG2());
            }
            if (services.get(serviceIndex.intValue()).getEPG3() != null && (services.get(serviceIndex.intValue()).getEPG3().startsWith("http") || services.get(serviceIndex.intValue()).getEPG3().startsWith("file"))) {
                PlaylistCache.deleteCachedFiles(s(), services.get(serviceIndex.intValue()).getEPG3());
            }
            if (services.get(serviceIndex.intValue()).getEPG4() != null && (services.get(serviceIndex.intValue()).getEPG4().startsWith("http") || services.get(serviceIndex.intValue()).getEPG4().startsWith("file"))) {
                PlaylistCache.deleteCachedFiles(s(), services.get(serviceIndex.intValue()).getEPG4());
            }

            // A fresh ToastHelper is made from the current context before the notice is shown.
            noticeDialog = new ToastHelper(s());
            noticeDialog.showToastWithImage(s().getResources().getString(R.string.cache_cleared), s().getResources().getString(R.string.notice), "");
        } else if (action.a == 1) {
            B0().p().Y();
        }
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);
    }

    @Override
    public n0.a g1(Bundle savedInstanceState) {

        String title = N(R.string.setup_guidedstep_playlistloc_title);
        String breadcrumb = N(R.string.setup_guidedstep_playlistloc_breadcrumb);
        String description = N(R.string.setup_guidedstep_playlistloc_description);
        Drawable icon = s().getDrawable(2131230987);
        return new n0.a(title, description, breadcrumb, icon);
    }

    @Override
    public int n1() {
        return R.style.Theme_Leanback_GuidedStep;
    }

    /**
     * Shows a single processing action while it reads and parses the playlist, then hands the
     * results on or shows an error.
     */
    public static class PlaylistLoadFragment extends d0 {
        public static final String TAG = PlaylistLoadFragment.class.getSimpleName();
        public o0 m;
        public n0.a guidance;
        public TextView descriptionView;

        /**
         * Static so that the background thread and the static helper methods can fill it in and
         * show it.
         */
        public static ErrorFragment setupHelper;

        /**
         * Unlike the outer fragment, this stores the URL as a string under arg.db.index. The list
         * position (-1 for a new service) goes under arg.idx.index.
         */
        public static PlaylistLoadFragment newInstance(String url, int service, int index) {
            PlaylistLoadFragment fragment = new PlaylistLoadFragment();
            Bundle args = new Bundle();
            args.putString("arg.db.index", url);
            args.putInt("arg.service.index", service);
            args.putInt("arg.idx.index", index);
            fragment.H0(args);
            return fragment;
        }

        /**
         * Adds only the processing action, with id 1.
         */
        @Override
        public void c1(List<o0> actions, Bundle savedInstanceState) {
            o0.a builder;
            final String playlistLocation = u_2.getString("arg.db.index");
            final int service_index = u_2.getInt("arg.service.index");

            builder = new o0.a(s());
            builder.b = 1;
            builder.m(R.string.processing);
            builder.j(true);
            m = builder.n();
            actions.add(m);
        }


        /**
         * Loading starts only when the service argument is 1003, the value every caller in this
         * document passes. Reading runs on a new thread so that parsing does not block the calling
         * thread.
         */
        @Override
        public void s0() {
            super.s0();
            s();
            setupHelper = new ErrorFragment();

            if (u_2.getInt("arg.service.index") == 1003) {
                descriptionView = (TextView) U.findViewById(R.id.guidance_description);
                descriptionView.setText(N(R.string.download_and_analyse));
                final String playlistUrl = u_2.getString("arg.db.index");
                String hashedUrl = String.format("%02x", Integer.valueOf(playlistUrl.hashCode()));
                File cacheFileRoot = new File(PlaylistCache.getCacheRoot(s()) + "/tempdata/m3u/");
                File localPlaylistFile = new File(cacheFileRoot, hashedUrl);
                final String userAgent = AppPrefs.getUserAgent(s());
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The stream comes from j0.Z for the parsed URI. A null stream becomes
                            // error LCL0001, and an exception becomes LCL0002.
                            InputStream inputStream = j0.Z(s(), Uri.parse(playlistUrl));
                            if (inputStream != null) {

                                String[] lines = readPlaylistLines(PlaylistLoadFragment.this, inputStream);
                                handlePlaylistLines(PlaylistLoadFragment.this, lines);

                            } else {
                                B0().p().Y();
                                setupHelper.x0 = O(R.string.m3ulist_error, "LCL0001", "Error reading Local Playlist!");
                                setupHelper.d1();
                                c0 fragmentManager = B0().p();
                                k0 transaction = new c.n.d.a(fragmentManager);
                                transaction.j(android.R.id.content, setupHelper, null);
                                transaction.e(null);
                                transaction.f();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            B0().p().Y();
                            setupHelper.x0 = O(R.string.m3ulist_error, "LCL0002", "Error reading Local Playlist. Please Try again");
                            setupHelper.d1();
                            c0 fragmentManager = B0().p();
                            k0 transaction = new c.n.d.a(fragmentManager);
                            transaction.j(android.R.id.content, setupHelper, null);
                            transaction.e(null);
                            transaction.f();
                        }
                    }
                }).start();
            }
        }


        @Override
        public void a0(Bundle savedInstanceState) {
            super.a0(savedInstanceState);
            s();
            setupHelper = new ErrorFragment();
        }

        /**
         * Draws the actions with the progress_action_item layout.
         */
        @Override
        public t0 d1() {
            return new t0() {
                @Override
                public int m() {
                    return R.layout.progress_action_item;
                }
            };
        }

        @Override
        public n0.a g1(Bundle savedInstanceState) {
            guidance = new n0.a(
                    N(R.string.setup_guidedstep_playlistmain_title),
                    N(R.string.just_a_second),
                    N(R.string.setup_guidedstep_plvalidation_breadcrumb),
                    null);

            return guidance;
        }

        @Override
        public int n1() {
            return R.style.Theme_Leanback_GuidedStep;
        }



        /**
         * Uses slot 0 as the playlist title and each later slot as one stream's JSON. It gathers
         * the distinct group names, sorts them ignoring case, and runs EpgLaunchRunnable on the UI
         * thread with the entry count, the groups, both indexes and the title.
         */
        public static void handlePlaylistLines(PlaylistLoadFragment fragment, String[] lines) {
            int lineCount = 0;
            String playlistTitle = lines[0];
            // The count includes slots that readPlaylistLines left null, so one skipped entry
            // still gives a count of 1.
            lineCount = lines.length - 1;

            // This fails when there are no entries, whatever the title. A list with at least
            // one entry goes on, titled or not.
            if (lineCount < 1) {
                fragment.B0().p().Y();
                setupHelper.x0 = fragment.O(R.string.m3ulist_error, "LCL0004", "Invalid Playlist, No Streams found");
                setupHelper.d1();
                c0 fragmentManager = fragment.B0().p();
                k0 transaction = new c.n.d.a(fragmentManager);
                transaction.j(android.R.id.content, setupHelper, null);
                transaction.e(null);
                transaction.f();
            } else  {
                ArrayList<String> groupList = new ArrayList<String>();
                for (int i = 1; i < lines.length; i++) {
                    // entries skipped by readPlaylistLines are null
                    if (lines[i] == null) {
                        continue;
                    }
                    try {
                        JSONObject stream = new JSONObject(lines[i]);
                        // optString gives an empty string when a stream has no group, so ungrouped
                        // streams add one empty name. ChannelGroupFragment later skips blank
                        // names.
                        if (!groupList.contains(stream.optString("group"))) {
                            groupList.add(stream.optString("group"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // contains is case-sensitive but the sort is not. The groups news, Sports and News
                // stay separate and sort to news, News, Sports, because Collections.sort keeps
                // equal items in their original order.
                Collections.sort(groupList, new CaseInsensitiveComparator(fragment));
                int serviceIndex = fragment.u_2.getInt("arg.service.index");
                int pServiceIndex = fragment.u_2.getInt("arg.idx.index");
                fragment.B0().p().Y();
                final int finalLineCount = lineCount;
                final ArrayList<String> finalGroupList = groupList;
                final int finalServiceIndex = serviceIndex;
                final int finalPServiceIndex = pServiceIndex;
                final String finalPlaylistTitle = playlistTitle;
                fragment.s().runOnUiThread(new EpgLaunchRunnable(fragment, finalLineCount, finalGroupList, finalServiceIndex, finalPServiceIndex, finalPlaylistTitle));
            }
        }

        /**
         * Parses the stream and returns an array one slot longer than the parsed list: the title
         * first, then each entry's toString in order.
         */
        public static String[] readPlaylistLines(PlaylistLoadFragment fragment, InputStream inputStream) {
            ArrayList<AvContent> cachedStreams = (ArrayList<AvContent>) PlaylistParser.parse(inputStream);
            String[] result = new String[cachedStreams.size() + 1];
            // The title is read from a static field after parse returns, so it holds whatever that
            // parse set.
            String playlistTitle = PlaylistParser.playlistName;
            result[0] = playlistTitle;
            for (int i = 0; i < cachedStreams.size(); i++) {
                // Entries whose titles start with #### or ---- are left null. For example, three
                // entries with the second titled #### Sports give a four-slot array whose slot 2
                // is null.
                if(!cachedStreams.get(i).getTitle().startsWith("####") && !cachedStreams.get(i).getTitle().startsWith("----")) {
                    result[i+1] = cachedStreams.get(i).toString();
                }
            }
            return result;
        }
    }


    /**
     * Lists the playlist's groups as checkboxes, saves the checked ones on the service, and then
     * opens the EPG edit step.
     */
    public static class ChannelGroupFragment extends d0 {
        public static final String TAG = ChannelGroupFragment.class.getSimpleName();
        public ArrayList<String> mSelectedChannel;
        public int mChannelGroupCount = 0;
        public int mSelectedChannelIndex = 0;

        public String mPlaylistLink = "";

        /**
         * Uses the same builder.a(-1) and b(selected) calls as the channel prefix checkbox.
         */
        public static void addGroupAction(List<o0> actions, Context context, String title, boolean selected) {
                o0.a builder = new o0.a(context);
                builder.c_4 = title;
                builder.a(-1);
                builder.b(selected);
                actions.add(builder.n());
        }

        /**
         * Builds one checkbox per non-blank group name. Groups are pre-checked only when an
         * existing service already has a non-empty active group list.
         */
        @Override
        public void c1(List<o0> actions, Bundle savedInstanceState) {
            mSelectedChannel = u_2.getStringArrayList("arg.group.index");
            mPlaylistLink = u_2.getString("arg.epg.link");
            int pServiceIndex = u_2.getInt("arg.idx.index");
            for (int i = 0; i < mSelectedChannel.size(); i++) {
                if(!mSelectedChannel.get(i).trim().equals("")) {
                    // A new service (-1) or one with no saved groups shows every box unchecked.
                    // Matching uses the trimmed name, while the title keeps the name as given.
                    if (pServiceIndex != -1 && services.get(pServiceIndex) != null && services.get(pServiceIndex).getActiveGroups() != null && services.get(pServiceIndex).getActiveGroups().size() > 0) {
                        if (services.get(pServiceIndex).getActiveGroups().contains(mSelectedChannel.get(i).trim())) {
                            addGroupAction(actions, s(), mSelectedChannel.get(i), true);
                        } else {
                            addGroupAction(actions, s(), mSelectedChannel.get(i), false);
                        }
                    } else {
                        addGroupAction(actions, s(), mSelectedChannel.get(i), false);
                    }
                }
            }
        }

        /**
         * Adds a single save button with id 9, which i1 handles.
         */
        @Override
        public void f1(List<o0> actions, Bundle savedInstanceState) {

            o0.a builder = new o0.a(s());
            builder.b = 9;
            builder.g(true);
            builder.c_4 = N(R.string.save);
            builder.c(9);
            actions.add(builder.n());
        }

        @Override
        public void a0(Bundle savedInstanceState) {
            super.a0(savedInstanceState);
        }

        /**
         * On save (id 9) it collects the titles of the checked entries with duplicates removed,
         * falling back to every entry when none is checked. It then stores them on the edited
         * service or on pendingService and persists the list.
         */
        @Override
        public void i1(o0 action) {
            ArrayList<String> enabledGroups = new ArrayList<>();

            enabledGroups.clear();

            if (action.a == 9) {
                int selectedSize = s0.size();

                int pServiceIndex = u_2.getInt("arg.idx.index");

                for (int i = 0; i < selectedSize; i++) {
                    if (s0.get(i).d() && !enabledGroups.contains(s0.get(i).toString())) {
                        enabledGroups.add(s0.get(i).toString());
                    }
                }
                // nothing checked: enable every group
                if (selectedSize > 0 && enabledGroups.size() <= 0) {
                    for (int i = 0; i < selectedSize; i++) {
                        try {
                            if (!enabledGroups.contains(s0.get(i).toString())) {
                                enabledGroups.add(s0.get(i).toString());
                            }
                        } catch (Exception gE) {
                            gE.printStackTrace();
                        }
                    }
                }
                String setupName = "";
                // An index of -1 means a new service: pendingService gets the groups and is
                // appended. An existing entry has its groups replaced in place instead.
                if (pServiceIndex > -1) {
                    if (services.get(pServiceIndex) != null && services.get(pServiceIndex).getActiveGroups() != null && services.get(pServiceIndex).getActiveGroups().size() > 0) {
                        services.get(pServiceIndex).getActiveGroups().clear();
                    }
                    services.get(pServiceIndex).setActiveGroups(enabledGroups);
                    // A blank EPG link leaves any stored EPG1 unchanged.
                    if(mPlaylistLink.trim().length() > 0) {
                        services.get(pServiceIndex).setEPG1(mPlaylistLink);
                    }
                    setupName = services.get(pServiceIndex).getServiceName();
                } else {
                    pendingService.setActiveGroups(enabledGroups);
                    setupName = pendingService.getServiceName();
                    if(mPlaylistLink.trim().length() > 0) {
                        pendingService.setEPG1(mPlaylistLink);
                    }
                    // pendingService enters the saved list only here, so leaving before saving
                    // discards the new service.
                    services.add(pendingService);
                    services.size();
                }
                // persist and reload the services list
                serviceStore.saveIptvServices("Services", services);
                services = serviceStore.loadIptvServices("Services");


                // Still passes -1 for a new service, even though it has just been appended to the
                // end of the list.
                d0.R0(B0().p(), EpgSourceStep.EpgEditStep.newInstance(pServiceIndex, setupName));
            }
        }

        @Override
        public n0.a g1(Bundle savedInstanceState) {

            // The description is filled with arg.chan.index and the number of groups passed in.
            mChannelGroupCount = u_2.getStringArrayList("arg.group.index").size();
            mSelectedChannelIndex = u_2.getInt("arg.chan.index");
            return new n0.a(
                    N(R.string.setup_guidedstep_playlistmain_title),
                    O(R.string.setup_guidedstep_results_description, mSelectedChannelIndex, mChannelGroupCount),
                    N(R.string.setup_guidedstep_results_breadcrumb),
                    null);
        }

        @Override
        public int n1() {
            return R.style.Theme_Leanback_GuidedStep;
        }
    }
}
/*
     PLAYLIST SETUP END
*/
