/*
 * Shows a settings screen whose entries are built from stored preferences, and writes the user's
 * choices back to those preferences or starts the work each entry asks for. c1 reads the
 * preferences to set each entry's text, checked state and availability, and gives each entry a
 * numeric id. i1 switches on the id of the clicked entry; o1 handles a choice among the EPG sync
 * frequency children of epgSyncAction. The two AsyncTask classes do channel deletion and
 * service-group removal on a worker thread. c1 must run before any handler, because it sets the
 * static dialogHelper and the frequency fields that i1, o1 and DeleteAllChannelsTask.onPostExecute
 * read.
 */
package app.setup;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import app.store.ListStore;
import app.sections.HomeChannelManager;
import app.sections.PreviewChannelHelper;
import app.epg.sync.EpgSyncScheduler;
import app.cache.playlist.ChannelUtils;
import app.cache.playlist.ImageUtils;
import app.cache.playlist.PlaylistCache;
import app.cache.playlist.ToastHelper;

import c.p.p.d0;
import c.p.v.o0;

import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.R;
import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.sync.CosmiTunerEpgService;
import com.solrorio.tuner.sync.SynchronizeDataJobService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Each entry's id is set in c1 and matched again in i1 and o1, so an id must stay the same in both
 * places when an entry is added or renumbered.
 */
public class RootSetupFragment extends d0 {

    /**
     * Replaced on every c1 call and shared by all instances and by DeleteAllChannelsTask, which
     * has no other way to show its toast.
     */
    public static ToastHelper dialogHelper;
    /**
     * Index into epgSyncFrequencies of the saved sync frequency, where -1 means no choice; c1
     * resets an index that is too large back to -1.
     */
    public static int selectedLanguageIndex = -1;
    /**
     * Set in c1 to the same object that is added as the Player V1 toggle.
     */
    public o0 playerV1Action;
    /**
     * Parent of the frequency choices; o1 rewrites its description after a new frequency is
     * picked.
     */
    public o0 epgSyncAction;
    /**
     * Frequency labels taken from AppPrefs.EPG_SYNC_FREQ_VALUES; the position of a label is also
     * the id of its child entry.
     */
    public String[] epgSyncFrequencies;

    /**
     * Builds the screen header from the root title and description strings, an empty breadcrumb
     * and the routine drawable.
     */
    @Override
    public c.p.v.n0.a g1(Bundle savedInstanceState) {

        String title = N(R.string.setup_root_title);
        String breadcrumb = "";
        String description = N(R.string.setup_root_desc);

        Drawable icon = s().getDrawable(R.drawable.routine);

        return new c.p.v.n0.a(title, description, breadcrumb, icon);
    }

    /**
     * Adds entries to the given list in the order of the actions.add calls, which is the order
     * they appear on screen; builders whose result is never added leave no trace.
     */
    @Override
    public void c1(List<o0> actions, Bundle savedInstanceState) {

        // Created here rather than once, so the helper always holds the context of the latest
        // screen.
        dialogHelper = new ToastHelper(s());
        ErrorFragment fragment = new ErrorFragment();

        // [C] Get the saved EPG sync frequency and build the sub actions to select it
        selectedLanguageIndex = AppPrefs.getEpgSyncFreqIndex(s());
        epgSyncFrequencies = AppPrefs.EPG_SYNC_FREQ_VALUES;
        ArrayList<o0> subActions = new ArrayList<>();
        if (selectedLanguageIndex > epgSyncFrequencies.length - 1) selectedLanguageIndex = -1; // saved index is out of range
        int ctr = 0;

        for (String frequency : epgSyncFrequencies) {
            o0.a subAction = new o0.a(s());
            // The id is the array position (0, 1, 2, ...), which o1 casts back to an int to look
            // up the chosen label.
            subAction.b = ctr;
            subAction.c_4 = frequency;
            subAction.g(AppPrefs.hasAnySubscription(s()));
            subAction.a(1);
            // Only the child whose position equals the saved index gets true; with -1 every child
            // gets false.
            subAction.b(ctr == selectedLanguageIndex);
            subActions.add(subAction.n());
            ctr++;
        }

        // [D] Audio actions, built but not shown

        List<o0> subActions2 = new ArrayList<>();

        // 1-Passthough Decoder
        o0.a PassthroughAction = new o0.a(s());
        // Id 6 reaches the passthrough case in i1.
        PassthroughAction.b = 6L;
        PassthroughAction.c_4 = N(R.string.setup_root_passthrough_title);
        PassthroughAction.a(-1);
        PassthroughAction.b(AppPrefs.isAudioPassthroughEnabled(s()));
        subActions2.add(PassthroughAction.n());

        // 1.1-Software Decoders
        o0.a ac3ffmpeg = new o0.a(s());
        ac3ffmpeg.b = 15L;
        ac3ffmpeg.c_4 = N(R.string.setup_root_ac3_softdecode_title);
        ac3ffmpeg.a(-1);
        // Reads the raw key with a default of true, so the toggle shows as on until a value is
        // stored; i1 case 15 writes through AppPrefs.setFfmpegAudioEnabled.
        ac3ffmpeg.b(c.v.a.a(s()).getBoolean("ffmpeg_audio_enabled", true));
        subActions2.add(ac3ffmpeg.n());

        // 1.2-Tunneled Playback
        o0.a dopus_tunneled = new o0.a(s());
        dopus_tunneled.b = 10L;
        dopus_tunneled.c_4 = N(R.string.setup_tunneled_playback);
        dopus_tunneled.a(-1);
        dopus_tunneled.b(AppPrefs.isAudioPassthroughEnabled(s()));
        subActions2.add(dopus_tunneled.n());

        // 2-Home Integration
        String homeAddDesc = "";
        
        if (Build.MODEL.equals("SHIELD Android TV")) {
        }

        // API level 26 is Android 8.0; below it the entry keeps the not-available text.
        if (Build.VERSION.SDK_INT < 26) {
            homeAddDesc = N(R.string.feature_not_available);
            AppPrefs.setHomeAddEnabled(s(), false); // force toggle off just in case it was set to on previously
        } else {
            homeAddDesc = N(R.string.setup_home_integration_desc);
        }

        o0.a homeIntegration = new o0.a(s());
        homeIntegration.b = 115L;
        homeIntegration.c_4 = N(R.string.setup_home_integration);
        homeIntegration.e = homeAddDesc;
        homeIntegration.k(true);
        // Available only on API 26 or later, matching the description chosen above.
        homeIntegration.g(Build.VERSION.SDK_INT >= 26);
        homeIntegration.a(-1);
        homeIntegration.b(AppPrefs.isHomeAddShown(s()));
        actions.add(homeIntegration.n());

        // 2.1-Home Groups Action
        String homeGroupDesc = "";
        // Three outcomes: not available below API 26, otherwise one text for users with a
        // subscription and a basic text for users without one.
        if (Build.VERSION.SDK_INT < 26) {
            homeGroupDesc = N(R.string.feature_not_available);
        } else {

            if (AppPrefs.hasAnySubscription(s())) {
                homeGroupDesc = N(R.string.setup_home_integration_groups_desc);
            } else {
                homeGroupDesc = N(R.string.setup_home_integration_groups_basic_desc);
            }
        }

        o0.a homeIntegrationGroups = new o0.a(s());
        homeIntegrationGroups.b = 117L;
        homeIntegrationGroups.c_4 = N(R.string.setup_home_integration_groups);
        homeIntegrationGroups.e = homeGroupDesc;
        homeIntegrationGroups.k(true);
        // Availability follows the home-integration preference; i1 case 115 passes the updated
        // value again after that toggle changes.
        homeIntegrationGroups.g(AppPrefs.isHomeAddShown(s()));
        homeIntegrationGroups.a(-1);
        // Checked only when both the home-integration and the groups preferences are true.
        homeIntegrationGroups.b(AppPrefs.isHomeAddShown(s()) && AppPrefs.isHomeGroupsEnabled(s()));
        actions.add(homeIntegrationGroups.n());

        // [E] Advanced options, built but not shown
        // Check if the channel logo is enabled
        boolean channelLogo = c.v.a.a(s()).getBoolean("channel_logo", true);
        String channelLogoValue;
        if (channelLogo) {
            channelLogoValue = O(R.string.current_status_text, N(R.string.enabled));
        } else {
            channelLogoValue = O(R.string.current_status_text, N(R.string.disabled));
        }
        o0.a categorySetupGuidance = new o0.a(s());
        categorySetupGuidance.b = 25L;
        categorySetupGuidance.m(R.string.setup_guidedstep_advanced_options_title);
        categorySetupGuidance.i(true);
        categorySetupGuidance.f(false);
        categorySetupGuidance.n();

        // [F] Channel Icon Layout
        o0.a categoryGeneralGuidance = new o0.a(s());
        // Id 18 makes i1 open ChannelLogoFragment.
        categoryGeneralGuidance.b = 18L;
        categoryGeneralGuidance.m(R.string.channel_logo_title);
        categoryGeneralGuidance.e = channelLogoValue;
        categoryGeneralGuidance.i(true);
        categoryGeneralGuidance.f(false);
        actions.add(categoryGeneralGuidance.n());

        // [F] EPG Options
        o0.a epgOptionsGuidance = new o0.a(s());
        // Id 20 makes i1 open EpgSettingsFragment.
        epgOptionsGuidance.b = 20L;
        epgOptionsGuidance.m(R.string.setup_guidedstep_epgoptions_title);
        epgOptionsGuidance.i(true);
        epgOptionsGuidance.d(R.string.setup_guidedstep_epgoptions_description);
        epgOptionsGuidance.f(false);
        actions.add(epgOptionsGuidance.n());

        // [G] Manually Update Channels, Playlist and EPG
        // Get the last time the channels were updated
        String syncTime = AppPrefs.getInstallTimestamp(s()) > -1L ? ImageUtils.formatDate(AppPrefs.getInstallTimestamp(s())) : "N/A";
        int installTime = AppPrefs.getMinutesSinceInstall(s());
        // The line above gives the formatted install time, or "N/A" when the stored timestamp is
        // -1 or lower. The manual update waits until more than 16 minutes have passed since
        // install. At 10 minutes it is not ready and the wait text gets "6"; at exactly 16 it is
        // still not ready and gets "0"; at 17 it shows the timestamp.
        boolean epgReady = installTime > 16;
        String epgSyncDesc = !epgReady ? O(R.string.setup_epgoffset_wait_desc, String.valueOf(16 - installTime)) : syncTime;

        o0.a updateEpg = new o0.a(s());
        // Id 16 reaches i1 case 16.
        updateEpg.b = 16L;
        updateEpg.c_4 = N(R.string.manually_update_epg);
        updateEpg.e = epgSyncDesc;
        // Available only once epgReady is true, so the entry cannot be used during the wait shown
        // in its description.
        updateEpg.g(epgReady);
        actions.add(updateEpg.n());

        // [H] EPG Sync Scheduling, built but not shown
        o0.a syncEpg = new o0.a(s());
        syncEpg.b = 19L;
        syncEpg.c_4 = N(R.string.setup_epgsync_title);
        // Falls back to an empty argument when no valid frequency is saved, which avoids indexing
        // with -1.
        syncEpg.e = O(R.string.setup_epgsync_desc, selectedLanguageIndex >= 0 ? epgSyncFrequencies[selectedLanguageIndex] : "");
        syncEpg.k(true);
        syncEpg.g(AppPrefs.hasAnySubscription(s()));
        // The frequency entries become children of this entry; choosing one calls o1 instead of
        // i1.
        syncEpg.o = subActions;
        // Kept in a field so o1 can change its description later.
        epgSyncAction = syncEpg.n();

        // User Agent
        String agent = AppPrefs.getUserAgent(s());
        String secondLine = s().getString(R.string.settings_useragent);
        // i = 2 makes the description editable
        o0 UserAgent = new o0();
        // Id 112 makes i1 store this entry's text under the key "user_agent".
        UserAgent.a = 112L;
        UserAgent.c_4 = secondLine;
        UserAgent.g = null;
        // The description starts as the stored user agent, so editing it and saving keeps the old
        // value unless the user changes it.
        UserAgent.d_4 = agent;
        UserAgent.h = null;
        UserAgent.b = null;
        UserAgent.i = 2;
        UserAgent.j = 524289;
        UserAgent.k = 524289;
        UserAgent.n = null;
        UserAgent.l = 1;
        UserAgent.m = 1;
        UserAgent.f = 112;
        UserAgent.o = 0;
        UserAgent.p = null;
        actions.add(UserAgent);

        // Stream Error Message toggle
        o0.a TunerErrorShowToggle = new o0.a(s());
        TunerErrorShowToggle.b = 29L;
        TunerErrorShowToggle.c_4 = "Hide Stream Error Messages";
        TunerErrorShowToggle.e = "Select this to hide all stream error messages while you watching TV";
        TunerErrorShowToggle.k(true);
        TunerErrorShowToggle.a(-1);
        // Checked state comes from AppPrefs; i1 case 29 writes the "streamerrors" key with the new
        // state.
        TunerErrorShowToggle.b(AppPrefs.isStreamErrorsEnabled(s()));
        actions.add(TunerErrorShowToggle.n());

        // Go To Tv Setup
        String setupName = s().getString(R.string.setup_goto_tvsetup);
        String setupDesc = s().getString(R.string.setup_goto_tvsetup_desc);
        o0 GoTo = new o0();
        // Id 116 makes i1 launch the platform's TV input setup screen and then close this
        // activity.
        GoTo.a = 116L;
        GoTo.c_4 = setupName;
        GoTo.g = null;
        GoTo.d_4 = setupDesc;
        GoTo.h = null;
        GoTo.b = null;
        GoTo.i = 0;
        GoTo.j = 524289;
        GoTo.k = 524289;
        GoTo.n = null;
        GoTo.l = 1;
        GoTo.m = 1;
        GoTo.f = 112;
        GoTo.o = 0;
        GoTo.p = null;
        actions.add(GoTo);

        // Delete all channels Toggle
        String realName = s().getString(R.string.delete_all_channels);
        o0 DeleteAll = new o0();
        // Id 14 makes i1 start DeleteAllChannelsTask.
        DeleteAll.a = 14L;
        DeleteAll.c_4 = realName;
        DeleteAll.g = null;
        DeleteAll.d_4 = null;
        DeleteAll.h = null;
        DeleteAll.b = null;
        DeleteAll.i = 0;
        DeleteAll.j = 524289;
        DeleteAll.k = 524289;
        DeleteAll.n = null;
        DeleteAll.l = 1;
        DeleteAll.m = 1;
        DeleteAll.f = 112;
        DeleteAll.o = 0;
        DeleteAll.p = null;
        actions.add(DeleteAll);

        // Delete cache Toggle
        o0 DeleteCache = new o0();
        // Id 118 makes i1 call PlaylistCache.clearCache.
        DeleteCache.a = 118L;
        DeleteCache.c_4 = "Clear App Cache";
        DeleteCache.g = null;
        DeleteCache.d_4 = null;
        DeleteCache.h = null;
        DeleteCache.b = null;
        DeleteCache.i = 0;
        DeleteCache.j = 524289;
        DeleteCache.k = 524289;
        DeleteCache.n = null;
        DeleteCache.l = 1;
        DeleteCache.m = 1;
        DeleteCache.f = 112;
        DeleteCache.o = 0;
        DeleteCache.p = null;
        actions.add(DeleteCache);

        // Added only while AppPrefs reports the system TV app in use; clicking it (id 27) stores
        // false for "pref_use_system_tvapp".
        if (AppPrefs.isUseSystemTvApp(s())) {

            // Live Channels app toggle
            o0 SyncServices = new o0();
            SyncServices.a = 27L;
            SyncServices.c_4 = "Use Live Channels TV App";
            SyncServices.g = null;
            SyncServices.d_4 = null;
            SyncServices.h = null;
            SyncServices.b = null;
            SyncServices.i = 0;
            SyncServices.j = 524289;
            SyncServices.k = 524289;
            SyncServices.n = null;
            SyncServices.l = 1;
            SyncServices.m = 1;
            SyncServices.f = 112;
            SyncServices.o = 0;
            SyncServices.p = null;
            actions.add(SyncServices);

        }

        // Player V1 toggle
        o0.a player = new o0.a(s());
        // Id 12 makes i1 write the "exo1" key.
        player.b = 12L;
        player.c_4 = "Use Player V1";
        player.e = "Check this only if you have issues with with the video and the new Player.";
        player.k(true);
        player.a(-1);
        player.b(AppPrefs.isExo1Enabled(s()));
        // Assigns the field and adds the entry in one step, so the field always refers to the
        // object in the list.
        actions.add(playerV1Action = player.n());

        // Exo2 toggle, built but not shown
        o0.a player2 = new o0.a(s());
        player2.b = 212L;
        player2.c_4 = "Use Exo2";
        player2.a(-1);
        player2.b(AppPrefs.isExo1Enabled(s()));
        player2.n();
    }

    /**
     * Adds nothing to the inherited behaviour.
     */
    @Override
    public void q0() {
        super.q0();
    }

    /**
     * Gives the Leanback guided-step theme for this screen.
     */
    @Override
    public int n1() {
        return R.style.Theme_Leanback_GuidedStep;
    }


    /**
     * Runs for clicks on top-level entries; ids with no matching case do nothing, and each toggle
     * case stores action.d(), the state after the click.
     */
    @Override
    public void i1(o0 action) {
        B0().p();
        d0 alternateFragment;
        // Every id assigned in c1 is small enough that the cast from long keeps its value.
        int flag = (int) action.a;

        switch (flag) {
            case 115:

                // Stored first, so the later isHomeAddShown reads in this case see the new value.
                AppPrefs.setHomeAddEnabled(s(), action.d());
                if (action.d()) {
                    try {
                        // A failure to schedule is only printed; the preference stays saved as
                        // enabled.
                        SynchronizeDataJobService.scheduleSync(s().getBaseContext());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // action.d() is false on this branch, so the groups preference is cleared too.
                    // The recomputed state for entry 117 is therefore 0.
                    AppPrefs.setHomeGroupsEnabled(s(), action.d());
                    U0(117).n(AppPrefs.isHomeAddShown(s()) && AppPrefs.isHomeGroupsEnabled(s())
                            ? 1 : 0, 1);
                    try {
                        // invoke method to remove all the service groups
                        PreviewChannelHelper.deleteChannel(s(), s().getResources().getString(R.string.homelist_name_recommended));
                        PreviewChannelHelper.deleteChannel(s(), s().getResources().getString(R.string.homelist_name_favorites));
                        new ChannelSyncTask(s()).execute();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Runs on both branches so the groups entry's availability follows the new
                // home-integration value.
                U0(117).m(AppPrefs.isHomeAddShown(s()));
                b1(V0(117));

                break;
            case 117:
                AppPrefs.setHomeGroupsEnabled(s(), action.d());
                if (action.d()) {
                    ListStore listStore = new ListStore(s());
                    // Loads the stored services under the key "Services"; an empty list skips
                    // scheduling entirely.
                    final ArrayList<IptvService> iptvServices = listStore.loadIptvServices("Services");
                    if (iptvServices.size() > 0) {
                        // Schedules once for each service that has active groups. With three such
                        // services, scheduleSync is called three times.
                        for (int serviceCtr = 0; serviceCtr < iptvServices.size(); serviceCtr++) {
                            // get only the active groups (groups displayed to the user)
                            if (iptvServices.get(serviceCtr).getActiveGroups().size() > 0) {
                                try {
                                    SynchronizeDataJobService.scheduleSync(s().getBaseContext());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                } else {
                    // invoke method to remove all the service groups

                    new ChannelSyncTask(s()).execute();
                }
                break;

            //1-Passthough Decoder
            case 6:
                // Writes the new passthrough state directly to the default preferences.
                c.v.a.a(s()).edit().putBoolean("audio_passthrough_decodeder_enabled", action.d()).apply();
                break;

            // EPG options
            case 20:
                alternateFragment = new EpgSettingsFragment();
                d0.R0(B0().p(), alternateFragment);
                break;

            // Channel Icon preferences
            case 18:
                alternateFragment = new ChannelLogoFragment();
                d0.R0(B0().p(), alternateFragment);
                break;

            // Stream Error Toggle
            case 29:
                c.v.a.a(s()).edit().putBoolean("streamerrors", action.d()).apply();
                break;
            // Go To Tv Setup
            case 116:
                // The platform action for setting up TV inputs; with no explicit class, the system
                // picks the handler.
                Intent intent = new Intent("android.media.tv.action.SETUP_INPUTS");
                // When c.z.j0.t0 returns true, the intent is pinned to one named activity instead
                // of being resolved by the system.
                if (c.z.j0.t0(s())) {
                    intent.setClassName("com.google.android.tv", "com.android.tv.MainActivity");
                }

                try {
                    // If no activity can take the intent, the exception is caught and a short
                    // toast is shown instead.
                    s().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(s(), R.string.no_live_channels,
                            Toast.LENGTH_SHORT).show();

                }
                // Runs whether or not the launch succeeded, so this screen always closes after the
                // click.
                s().finish();
                break;

            // Delete all channels button click
            case 14: {
                // Delete all the channels and EPG and stop synchronizing
                DeleteAllChannelsTask deleteAllTask = new DeleteAllChannelsTask(s());
                // The constructor has already cancelled sync and pending loads on this thread
                // before the background work starts.
                deleteAllTask.execute();
            }
            break;
            // Delete all cache in the app
            case 118:
                PlaylistCache.clearCache(s());
                break;
            // Stop using the system TV app
            case 27:
                // Always writes false, whatever the entry's state, then confirms with a toast.
                SharedPreferences.Editor editor = c.v.a.a(s()).edit();
                editor.putBoolean("pref_use_system_tvapp", false);
                editor.apply();
                dialogHelper.showToastWithImage("Done", s().getResources().getString(R.string.notice), "");
                break;
            // Use custom user agent on all streams
            case 112:
                // The stored value is whatever text the action holds. That action's text was
                // seeded from AppPrefs.getUserAgent in c1.
                setSettingsString("user_agent", action);
                break;
            case 16:
                // Sync Channels Manually
                c.z.j0.s1(s());
                dialogHelper.showToastWithImage(s().getResources().getString(R.string.sync_channels),
                        s().getResources().getString(R.string.notice), "");
                break;
            case 8:
                c.v.a.a(s()).edit().putBoolean("timeshift_enabled", action.d()).apply();
                break;
            case 9:
                c.v.a.a(s()).edit().putBoolean("shieldworkaround", action.d()).apply();
                break;
            case 15:
                AppPrefs.setFfmpegAudioEnabled(s(), action.d());
                break;
            // Tunneled playback toggle
            case 10:
                c.v.a.a(s()).edit().putBoolean("videotunneledplayback", action.d()).apply();
                break;
            case 11:
                c.v.a.a(s()).edit().putBoolean("timeshift_use_ext_storage", action.d()).apply();
                break;
            case 12:
                c.v.a.a(s()).edit().putBoolean("exo1", action.d()).apply();
                break;
            case 212:
                c.v.a.a(s()).edit().putBoolean("exo2", action.d()).apply();
                break;
            case 216:
                c.v.a.a(s()).edit().putBoolean("dvr_enabled", action.d()).apply();
                break;

            case 25:     // Advanced Options Button

                alternateFragment = new AdvancedOptionsFragment();
                d0.R0(B0().p(), alternateFragment);
                break;

        }

    }

    /**
     * Handles a pick among the frequency children. action.a is the position given in c1, so it
     * must be within epgSyncFrequencies or the lookup throws. Returns true after the new choice is
     * saved and rescheduled.
     */
    @Override
    public boolean o1(o0 action) {
        SharedPreferences.Editor editor = c.v.a.a(s()).edit();
        // Stores the label itself, not its index. Picking the second child (id 1) stores
        // epgSyncFrequencies[1].
        editor.putString("epg_sync_freq", epgSyncFrequencies[(int) action.a]);
        editor.apply();

        epgSyncAction.d_4 = O(R.string.setup_epgsync_desc, epgSyncFrequencies[(int) action.a]);
        // Now cancel and reschedule the EPG/ channel downloads
        EpgSyncScheduler.cancelSync(s());
        String inputId = AppPrefs.getInputId();
        // The period comes from AppPrefs in hours and is converted to milliseconds; for example,
        // 12 hours gives 43,200,000 ms.
        EpgSyncScheduler.scheduleEpgSync(s().getBaseContext(), inputId, new ComponentName(s(), CosmiTunerEpgService.class), TimeUnit.HOURS.toMillis(AppPrefs.getEpgSyncFreqHours(s())), 172800000L);
        b1(V0(19));
        return true;
    }

    /**
     * Saves the entry's description text under the given key; the description must not be null, or
     * toString throws.
     */
    private void setSettingsString(String settingTitle, o0 action) {
        SharedPreferences.Editor editor = c.v.a.a(s()).edit();
        editor.putString(settingTitle, action.d_4.toString());
        editor.apply();
    }

    /**
     * Deletes all channels for the current input on a worker thread and then reports completion
     * through the static dialogHelper.
     */
    public static class DeleteAllChannelsTask extends AsyncTask<Void, Void, Void> {

        public final Context context;

        /**
         * Stops sync and the application-wide loaders on the calling thread as soon as the task is
         * created. Each loader is checked for null, and any exception is printed without stopping
         * construction.
         */
        public DeleteAllChannelsTask(Context context) {
            this.context = context;

            try {
                EpgSyncScheduler.cancelSync(context);
                if (CtvApplication.loadListener != null) CtvApplication.loadListener.cancel(true);
                if (CtvApplication.requestCallback != null)
                    CtvApplication.requestCallback.cancel(true);
                if (CtvApplication.fileListener != null)
                    CtvApplication.fileListener.cancelled = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            ContentResolver resolver = context.getContentResolver();
            String inputId = AppPrefs.getInputId();
            // Stop synchronizing
            EpgSyncScheduler.cancelSync(context);
            // Delete the home screen channels
            PreviewChannelHelper.deleteAllChannels(context);

            // Delete channels from db
            ChannelUtils.deleteChannelsForInput(resolver, inputId);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Notify the user after deleting all channels.
            dialogHelper.showToastWithImage(context.getResources().getString(R.string.channels_deleted_all),
                    context.getResources().getString(R.string.notice), "");
        }
    }

    /**
     * Removes the home-screen service groups on a worker thread for i1 cases 115 and 117.
     */
    public static class ChannelSyncTask extends AsyncTask<Void, Void, Void> {
        public final Context context;

        public ChannelSyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // A failure is printed and the task still finishes normally.
                HomeChannelManager.deleteServiceGroups(context);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Nothing is reported to the user when the removal ends.
         */
        @Override
        protected void onPostExecute(Void result) {
        }
    }
}
