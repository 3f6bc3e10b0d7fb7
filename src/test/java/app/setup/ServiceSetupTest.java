package app.setup;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.GuidedAction;
import androidx.preference.PreferenceManager;

import com.solrorio.tuner.R;
import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.epg.sync.EpgSyncScheduler;
import app.store.ListStore;
import c.p.v.o0;
import host.server.StandInServers;
import host.tv.TvProviderStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service setup, from the main menu's "Services and playlists" (1001) on. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = start.TvApp.WebEngine.class)
public class ServiceSetupTest {
    private StandInServers servers;
    private MainActivity activity;
    private ListStore store;

    @Before
    public void setUp() throws Exception {
        servers = StandInServers.start(0);
        servers.pointHostsHere();
        Robolectric.setupContentProvider(TvProviderStandIn.class, TvContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        store = new ListStore(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    private Fragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the services list from the main menu. */
    private PlaylistSetupFragment3 openServices() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MainMenuFragment menu = (MainMenuFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        menu.onGuidedActionClicked(menu.findActionById(1001L));
        shadowOf(Looper.getMainLooper()).idle();
        return (PlaylistSetupFragment3) top();
    }

    /** A sub-action, checked as a click on its radio row leaves it. */
    private static o0 sub(c.p.p.d0 step, long group, long id) {
        for (GuidedAction action : step.findActionById(group).getSubActions()) {
            if (action.getId() == id) {
                if (action.getCheckSetId() == 1) ((o0) action).n(1, 1);
                return (o0) action;
            }
        }
        throw new AssertionError("no sub-action " + id);
    }

    private static IptvService playlist(String name, String url) {
        IptvService service = new IptvService(1001, name);
        service.setPlaylistUrl(url);
        return service;
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    private String error() {
        return String.valueOf(((ErrorFragment) top()).getMessage());
    }

    @Test
    public void servicesListEditsDeletesAndClearsCache() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("ctuner.premium", true).putInt("activesvcidx", 0).commit();
        store.saveIptvServices("Services", new ArrayList<>(Arrays.asList(
                playlist("PL:One", servers.baseUrl() + "/playlist.m3u"), playlist("PL:Two", "http://example.org/two.m3u"))));
        PlaylistSetupFragment3 list = openServices();
        assertEquals("PL:Two", list.findActionById(1001L).getSubActions().get(1).getTitle().toString());

        // the active service is refused
        list.onSubGuidedActionClicked(sub(list, 1001L, 1021L));
        shadowOf(Looper.getMainLooper()).idle();
        PlaylistSetupFragment3.PlaylistEditFragment edit = (PlaylistSetupFragment3.PlaylistEditFragment) top();
        edit.onGuidedActionClicked(edit.findButtonActionById(2L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You can not delete the active service.", toast());
        edit.onGuidedActionClicked(edit.findButtonActionById(92L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cache cleared", toast());

        // another one is marked deleted, and the list comes back without it
        activity.getSupportFragmentManager().popBackStackImmediate();
        list.onSubGuidedActionClicked(sub(list, 1001L, 1022L));
        shadowOf(Looper.getMainLooper()).idle();
        edit = (PlaylistSetupFragment3.PlaylistEditFragment) top();
        edit.onGuidedActionClicked(edit.findButtonActionById(2L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, store.loadIptvServices("Services").get(1).getServiceType());
        assertEquals(1, ((PlaylistSetupFragment3) top()).findActionById(1001L).getSubActions().size() - 1);
    }

    @Test
    public void playlistByUrlIsDownloadedAndItsGroupsAndGuideStored() throws Exception {
        PlaylistSetupFragment3 list = openServices();
        list.onSubGuidedActionClicked(sub(list, 1001L, 1011L));
        shadowOf(Looper.getMainLooper()).idle();
        PlaylistSetupFragment3.PlaylistEditFragment edit = (PlaylistSetupFragment3.PlaylistEditFragment) top();
        PlaylistSetupFragment3.PlaylistEditFragment.urlAction.d_4 = "not a url";
        edit.onGuidedActionClicked(edit.findButtonActionById(0L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Invalid URL: not a url", error());
        activity.getSupportFragmentManager().popBackStackImmediate();

        PlaylistSetupFragment3.PlaylistEditFragment.urlAction.d_4 = servers.baseUrl() + "/nowhere.m3u";
        edit.onGuidedActionClicked(edit.findButtonActionById(0L));
        waitFor(() -> top() instanceof ErrorFragment);
        assertEquals("Download error: List did not download!", error());
        activity.getSupportFragmentManager().popBackStackImmediate();

        PlaylistSetupFragment3.PlaylistEditFragment.urlAction.d_4 = servers.baseUrl() + "/playlist.m3u";
        edit.onGuidedActionClicked(edit.findButtonActionById(0L));
        waitFor(() -> top() instanceof PlaylistSetupFragment3.GroupSelectFragment);
        PlaylistSetupFragment3.GroupSelectFragment groups = (PlaylistSetupFragment3.GroupSelectFragment) top();
        assertEquals(2, groups.getActions().size());
        ((o0) groups.getActions().get(1)).n(1, 1);
        groups.onGuidedActionClicked(groups.findButtonActionById(9L));
        shadowOf(Looper.getMainLooper()).idle();

        IptvService saved = store.loadIptvServices("Services").get(0);
        assertEquals(Arrays.asList("Sports"), saved.getActiveGroups());
        assertEquals(servers.baseUrl() + "/guide.xml", saved.getEPG1());
        assertTrue(top() instanceof EpgSourceStep.EpgEditStep);
    }

    @Test
    public void localPlaylistFileIsPickedAndNonM3uRefused() throws Exception {
        File usb = Files.createTempDirectory("usb").toFile();
        File m3u = new File(usb, "list.m3u");
        Files.write(m3u.toPath(), new String(Files.readAllBytes(new File("stubs/data/files/playlist.m3u").toPath()))
                .replace("{{BASE}}", servers.baseUrl()).getBytes());
        Files.write(new File(usb, "list.txt").toPath(), "not a playlist".getBytes());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.os.storage.StorageManager.class))
                .addStorageVolume(new org.robolectric.shadows.StorageVolumeBuilder("usb", usb, "USB", android.os.UserHandle.CURRENT, "mounted")
                        .setIsRemovable(true).build());
        PlaylistSetupFragment3 list = openServices();
        list.onSubGuidedActionClicked(sub(list, 1003L, 1013L));
        shadowOf(Looper.getMainLooper()).idle();
        PlaylistSetupFragment local = (PlaylistSetupFragment) top();
        local.onGuidedActionClicked(local.findActionById(3L));
        Intent pick = shadowOf(activity).getNextStartedActivity();

        // the picker lists the drive, opens it and hands the file back
        com.solrorio.tuner.activities.FilePickerActivity picker =
                Robolectric.buildActivity(com.solrorio.tuner.activities.FilePickerActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        app.filepicker.FilePickerFragment roots = (app.filepicker.FilePickerFragment) picker.getSupportFragmentManager().getFragments().get(0);
        roots.onGuidedActionClicked(roots.findActionById(1000L));
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOn(android.R.id.button1);
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> steps = picker.getSupportFragmentManager().getFragments();
        app.filepicker.FilePickerFragment folder = (app.filepicker.FilePickerFragment) steps.get(steps.size() - 1);
        folder.onGuidedActionClicked(folder.findButtonActionById(1L));
        assertEquals(Uri.fromFile(new File(usb, "list.txt")), shadowOf(picker).getResultIntent().getData());

        // a file that is not .m3u is not taken; the .m3u one is loaded and its groups offered
        shadowOf(activity).receiveResult(pick, -1, new Intent().setData(Uri.fromFile(new File(usb, "list.txt"))));
        local.onGuidedActionClicked(local.findButtonActionById(0L));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top() instanceof PlaylistSetupFragment);
        local.onGuidedActionClicked(local.findActionById(3L));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), -1, new Intent().setData(Uri.fromFile(m3u)));
        local.onGuidedActionClicked(local.findButtonActionById(0L));
        waitFor(() -> top() instanceof PlaylistSetupFragment.ChannelGroupFragment);
        PlaylistSetupFragment.ChannelGroupFragment groups = (PlaylistSetupFragment.ChannelGroupFragment) top();
        groups.onGuidedActionClicked(groups.findButtonActionById(9L));
        shadowOf(Looper.getMainLooper()).idle();
        IptvService saved = store.loadIptvServices("Services").get(0);
        assertEquals(Uri.fromFile(m3u).toString().replace("file:///", "file:/"), saved.getPlaylistUrl());
        assertEquals(Arrays.asList("News", "Sports"), saved.getActiveGroups());
    }

    @Test
    public void anUntitledLocalPlaylistWithOneStreamIsTaken() throws Exception {
        File m3u = File.createTempFile("one", ".m3u");
        Files.write(m3u.toPath(), ("#EXTM3U\n#EXTINF:-1 group-title=\"News\",Harbor News\n" + servers.baseUrl() + "/stream.ts\n").getBytes());
        PlaylistSetupFragment3 list = openServices();
        list.onSubGuidedActionClicked(sub(list, 1003L, 1013L));
        shadowOf(Looper.getMainLooper()).idle();
        PlaylistSetupFragment local = (PlaylistSetupFragment) top();
        local.onGuidedActionClicked(local.findActionById(3L));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), -1, new Intent().setData(Uri.fromFile(m3u)));
        local.onGuidedActionClicked(local.findButtonActionById(0L));
        waitFor(() -> top() instanceof PlaylistSetupFragment.ChannelGroupFragment || top() instanceof ErrorFragment);
        assertTrue(top() instanceof PlaylistSetupFragment.ChannelGroupFragment);
    }

    /** Runs the EPG check of the stored service 0 with the given first source; the step shown after. */
    private Fragment checkEpg(String epg) throws Exception {
        IptvService service = playlist("PL:One", servers.baseUrl() + "/playlist.m3u");
        store.saveIptvServices("Services", new ArrayList<>(Arrays.asList(service)));
        openServices();
        EpgSourceStep.EpgEditStep edit = EpgSourceStep.EpgEditStep.newInstance(0, "PL:One");
        c.p.p.d0.R0(new c.n.d.c0(activity.getSupportFragmentManager()), edit);
        shadowOf(Looper.getMainLooper()).idle();
        if (epg.startsWith("file")) {
            edit.onActivityResult(401, -1, new Intent().setData(Uri.parse(epg)));
        } else {
            edit.onSubGuidedActionClicked(new GuidedAction.Builder(activity).id(301).description(epg).build());
        }
        edit.onGuidedActionClicked(edit.findButtonActionById(0L));
        waitFor(() -> !(top() instanceof EpgSourceStep.EpgValidationStep) && !(top() instanceof EpgSourceStep.EpgEditStep));
        return top();
    }

    @Test
    public void xmltvSourceIsCheckedBeforeActivation() throws Exception {
        assertTrue(checkEpg(servers.baseUrl() + "/guide.xml") instanceof ProfileFragment.MessageFragment);
        assertEquals(servers.baseUrl() + "/guide.xml", store.loadIptvServices("Services").get(0).getEPG1());
    }

    @Test
    public void badEpgSourcesShowTheirErrors() throws Exception {
        File notXmltv = File.createTempFile("guide", ".xml");
        Files.write(notXmltv.toPath(), "#EXTM3U".getBytes());
        // a file error is shown, and activation follows all the same
        assertTrue(checkEpg(notXmltv.toURI().toString()) instanceof ProfileFragment.MessageFragment);
        assertEquals("EPG source error: INVALID XMLTV : " + notXmltv.toURI(), EpgSourceStep.errorStep.getMessage());
        checkEpg("http://127.0.0.1:9/guide.xml");
        assertEquals("EPG source error: connectionError : http://127.0.0.1:9/guide.xml", error());
    }

    /**
     * Activates the stored services from the list (Continue, Activate), has the TV app's scheduler
     * run the sync job the step asks for, and goes on to the finish step.
     */
    private void activate() throws Exception {
        PlaylistSetupFragment3 list = openServices();
        list.onGuidedActionClicked(list.findButtonActionById(0L));
        shadowOf(Looper.getMainLooper()).idle();
        ProfileFragment.MessageFragment activate = (ProfileFragment.MessageFragment) top();
        assertTrue(activate.getActions().get(0).isChecked());
        activate.onGuidedActionClicked(activate.findButtonActionById(9L));
        waitFor(() -> top() instanceof app.tvsetup.channel.SyncProgressFragment);
        start.TvApp.runJobs();
        ((c.p.p.d0) top()).onGuidedActionClicked(((c.p.p.d0) top()).findActionById(-6L));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top() instanceof app.tvsetup.channel.TifSetupFragment);
    }

    @Test
    public void activationKeepsTheCheckedServicesAfterADeletedEntry() throws Exception {
        IptvService deleted = playlist("Deleted", "http://example.org/gone.m3u");
        deleted.setServiceType(0);
        IptvService two = playlist("PL:Two", servers.baseUrl() + "/playlist.m3u");
        two.setActive(1);
        store.saveIptvServices("Services", new ArrayList<>(Arrays.asList(deleted, playlist("PL:One", "http://example.org/one.m3u"), two)));
        PlaylistSetupFragment3 list = openServices();
        list.onGuidedActionClicked(list.findButtonActionById(0L));
        shadowOf(Looper.getMainLooper()).idle();
        ProfileFragment.MessageFragment activate = (ProfileFragment.MessageFragment) top();
        activate.onGuidedActionClicked(activate.findButtonActionById(9L));
        waitFor(() -> top() instanceof app.tvsetup.channel.SyncProgressFragment || top() instanceof ErrorFragment);
        assertTrue(top() instanceof app.tvsetup.channel.SyncProgressFragment);
        List<IptvService> saved = store.loadIptvServices("Services");
        assertEquals(Arrays.asList(false, true), Arrays.asList(saved.get(0).isActive(), saved.get(1).isActive()));
    }

    @Test
    public void aFailedSyncSaysWhyOnTheErrorScreen() throws Exception {
        store.saveIptvServices("Services", new ArrayList<>(Arrays.asList(playlist("PL:One", servers.baseUrl() + "/playlist.m3u"))));
        PlaylistSetupFragment3 list = openServices();
        list.onGuidedActionClicked(list.findButtonActionById(0L));
        shadowOf(Looper.getMainLooper()).idle();
        ((c.p.p.d0) top()).onGuidedActionClicked(((c.p.p.d0) top()).findButtonActionById(9L));
        waitFor(() -> top() instanceof app.tvsetup.channel.SyncProgressFragment);
        Intent failed = new Intent().putExtra(EpgSyncScheduler.EXTRA_STATUS_CODE, EpgSyncScheduler.ERROR_NO_PROGRAMS);
        EpgSyncScheduler.sendStatus(activity, null, EpgSyncScheduler.SYNC_ERROR, failed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.channel_sync_failure) + "\nNo programmes were found.", error());
    }

    @Test
    public void activationSyncsChannelsAndProgrammes() throws Exception {
        IptvService service = playlist("PL:One", servers.baseUrl() + "/playlist.m3u");
        service.setEPG1(servers.baseUrl() + "/guide.xml");
        service.setActiveGroups(new ArrayList<>(Arrays.asList("News", "Sports")));
        store.saveIptvServices("Services", new ArrayList<>(Arrays.asList(service)));
        activate();
        assertEquals(4, start.TvApp.channels().size());
        assertTrue(start.TvApp.programmeTitles().size() > 4);
    }

    /** Types text into the action's edit field and commits it, as leanback does on ENTER. */
    private static void type(c.p.p.d0 step, long id, String text) {
        step.findActionById(id).setDescription(text);
    }

    /** The step that a row of the services list opens (a service, or a group's "Add new"). */
    private c.p.p.d0 open(long group, long row) {
        PlaylistSetupFragment3 list = openServices();
        list.onSubGuidedActionClicked(sub(list, group, row));
        shadowOf(Looper.getMainLooper()).idle();
        return (c.p.p.d0) top();
    }

    /** Continue (90) on an account step: the step its check shows next, or the error shown instead. */
    private Fragment proceed(c.p.p.d0 step, Class<?> next) throws InterruptedException {
        step.onGuidedActionClicked(step.findButtonActionById(90L));
        waitFor(() -> next.isInstance(top()) || top() instanceof ErrorFragment);
        return top();
    }

    /** Continue on an account step that its check refuses: the error it shows, then dismissed. */
    private String refusal(c.p.p.d0 step) throws InterruptedException {
        String message = String.valueOf(((ErrorFragment) proceed(step, ErrorFragment.class)).getMessage());
        activity.getSupportFragmentManager().popBackStackImmediate();
        return message;
    }

    /** Ticks the group at index and saves: the service stored first. */
    private IptvService saveGroup(c.p.p.d0 groups, int index) {
        ((o0) groups.getActions().get(index)).n(1, 1);
        groups.onGuidedActionClicked(groups.findButtonActionById(9L));
        shadowOf(Looper.getMainLooper()).idle();
        return store.loadIptvServices("Services").get(0);
    }

    @Test
    public void xtreamAccountLogsInStoresCategoriesAndSyncs() throws Exception {
        c.p.p.d0 xc = open(1002L, 1012L);
        type(xc, 5L, servers.baseUrl());
        type(xc, 6L, "demo");
        type(xc, 7L, "wrong");
        assertEquals("Panel error 101: Login Failed check username and password and try again", refusal(xc));

        type(xc, 7L, "demo123");
        c.p.p.d0 groups = (c.p.p.d0) proceed(xc, PlaylistSetupFragment4.GroupSelectFragment.class);
        assertEquals("Sports", groups.getActions().get(1).getTitle().toString());
        IptvService saved = saveGroup(groups, 1);
        assertEquals(Arrays.asList("Sports"), saved.getActiveGroups());
        assertEquals(2, saved.getXcLiveCats().size());
        assertTrue(top() instanceof EpgSourceStep.EpgEditStep);

        // the stored account's info: status and expiry
        xc = open(1002L, 1022L);
        xc.onGuidedActionClicked(xc.findButtonActionById(95L));
        shadowOf(Looper.getMainLooper()).idle();
        AccountInfoStep info = (AccountInfoStep) top();
        assertEquals("Active", info.getActions().get(0).getDescription().toString());
        assertEquals(c.z.j0.G(System.currentTimeMillis() / 1000 + 30 * 86400), info.getActions().get(1).getDescription().toString());

        activate();
        assertEquals(Arrays.asList("Ridge Football", "Coast Cycling", "Valley Tennis"), new ArrayList<>(start.TvApp.channels().keySet()));
        assertTrue(start.TvApp.programmeTitles().containsAll(Arrays.asList("Ridge v Harbor", "Coast Tour Stage 4")));
    }

    /** The device's network: its MAC address. */
    private static void deviceMac(String mac) {
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress(mac);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.wifi.WifiManager.class)).setConnectionInfo(info);
    }

    @Test
    public void webPanelImportsTheDevicesServiceOrHasNothing() throws Exception {
        deviceMac("00:1A:79:00:00:09");
        PlaylistSetupFragment3 list = openServices();
        list.onSubGuidedActionClicked(sub(list, 1005L, 1005L));
        waitFor(() -> top() instanceof ErrorFragment);
        assertEquals("002-Nothing is set up for this device at " + servers.baseUrl() + "/panel", error());

        deviceMac("00:1A:79:00:00:02");
        list = openServices();
        assertEquals("PanelMAC: 00:1A:79:00:00:02", list.findActionById(1005L).getSubActions().get(0).getDescription().toString());
        list.onSubGuidedActionClicked(sub(list, 1005L, 1005L));
        waitFor(() -> top() instanceof PlaylistSetupFragment4);
        IptvService saved = store.loadIptvServices("Services").get(0);
        assertEquals("XC:Panel", saved.getServiceName());
        assertEquals(servers.baseUrl(), saved.getXcServerUrl());
        assertEquals("demo", ((c.p.p.d0) top()).findActionById(16L).getDescription().toString());
    }

    @Test
    public void macPortalLogsInStoresGenresAndSyncsItsGuide() throws Exception {
        c.p.p.d0 portal = open(1004L, 1014L);
        type(portal, 5L, servers.baseUrl() + "/c/");
        type(portal, 8L, "00:1A:79:00:00:09");
        assertEquals("Portal error 100:  MAC address not registered", refusal(portal));

        type(portal, 8L, "00:1A:79:00:00:01");
        c.p.p.d0 genres = (c.p.p.d0) proceed(portal, PlaylistSetupFragment2.ResultsFragment.class);
        String expiry = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date(System.currentTimeMillis() + 30 * 86400_000L));
        assertTrue(String.valueOf(genres.getGuidanceStylist().getDescriptionView().getText()).startsWith("Exp. Date: " + expiry));
        assertEquals("News", genres.getActions().get(0).getTitle().toString());
        IptvService saved = saveGroup(genres, 0);
        assertEquals(Arrays.asList("News"), saved.getActiveGroups());
        assertEquals(3, saved.getMacGenres().size());

        activate();
        assertEquals(new java.util.TreeSet<>(Arrays.asList("Harbor News", "Metro Weather", "Council Live")), start.TvApp.channels().keySet());
        assertTrue(start.TvApp.programmeTitles().containsAll(Arrays.asList("Morning Bulletin", "Storm Desk", "Council Session")));
    }

    @Test
    public void hdHomeRunLineupIsListedEditedAndSynced() throws Exception {
        HdHomeRunSetupStep hd = (HdHomeRunSetupStep) open(1006L, 1016L);
        hd.onSubGuidedActionClicked(hd.findActionById(3L).getSubActions().get(0));
        type(hd, 200L, servers.baseUrl() + "/guide.xml");
        hd.onGuidedActionClicked(hd.findButtonActionById(0L));
        waitFor(() -> top() instanceof HdHomeRunSetupStep.ChannelResultsStep);
        HdHomeRunSetupStep.ChannelResultsStep lineup = (HdHomeRunSetupStep.ChannelResultsStep) top();
        assertEquals("1 - Harbor News", lineup.getActions().get(0).getTitle().toString());

        lineup.onGuidedActionClicked(lineup.getActions().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        EditChannelFragment edit = (EditChannelFragment) top();
        type(edit, 101L, "Harbour News");
        edit.onGuidedActionClicked(edit.findButtonActionById(9L));
        shadowOf(Looper.getMainLooper()).idle();
        lineup.onGuidedActionClicked(lineup.findButtonActionById(9L));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top() instanceof EpgSourceStep.EpgEditStep);
        assertEquals("HD:1050ABCD", store.loadIptvServices("Services").get(0).getServiceName());

        activate();
        assertEquals(6, start.TvApp.channels().size());
        assertTrue(start.TvApp.channels().containsKey("Harbour News"));
        assertTrue(start.TvApp.programmeTitles().containsAll(Arrays.asList("Morning Bulletin", "Ridge v Harbor")));

        // the stored device opens in its editor
        hd = (HdHomeRunSetupStep) open(1006L, 1026L);
        assertEquals(store.loadIptvServices("Services").get(0).getPlaylistUrl(), hd.findActionById(1026L).getDescription().toString());
    }
}
