package com.solrorio.tuner.tv.settings;

import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.solrorio.tuner.R;
import com.solrorio.tuner.model.AvContent;
import com.solrorio.tuner.ui.MainActivity;
import com.solrorio.tv.dvr.ui.browse.DvrBrowseActivity;

import app.cache.playlist.AvContentManager;
import app.cache.playlist.IptvServiceRepository;
import app.setup.AppPrefs;
import app.tv.settings.ui.QuickSettingsAdapter;
import app.ui.options.CheckableOption;
import app.ui.options.LabeledValue;
import app.ui.options.OptionItem;
import host.server.StandInServers;
import host.tv.TvProviderStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import start.TvApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The channel options panel, opened from the app link of a tuned channel, and the pages it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class PlaybackQuickSettingsActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private StandInServers servers;
    private Intent appLink;

    @Before
    public void setUp() throws Exception {
        servers = StandInServers.start(0);
        Robolectric.setupContentProvider(TvProviderStandIn.class, TvContract.AUTHORITY);
        TvApp.sync(TvApp.playlistService(servers.baseUrl()));
        appLink = TvApp.tune("1");
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void subscribe() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("sub.ctune.month", true).apply();
    }

    private PlaybackQuickSettingsActivity open() {
        PlaybackQuickSettingsActivity panel = Robolectric.buildActivity(PlaybackQuickSettingsActivity.class, appLink).setup().get();
        idle();
        return panel;
    }

    private static LabeledValue[] entries(PlaybackQuickSettingsActivity panel) {
        return ((QuickSettingsAdapter) panel.gridView.getAdapter()).items;
    }

    private static LabeledValue entry(PlaybackQuickSettingsActivity panel, String label) {
        for (LabeledValue entry : entries(panel)) {
            if (entry.label.startsWith(label)) return entry;
        }
        throw new AssertionError("no entry " + label);
    }

    private static String notice() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    /** The display number and the provider data of the channel the playlist lists as Harbor News. */
    private String[] channel() {
        try (Cursor c = app.getContentResolver().query(TvContract.buildChannelsUriForInput(AppPrefs.getInputId()), null,
                TvContract.Channels.COLUMN_DISPLAY_NAME + "=?", new String[] {"Harbor News"}, null)) {
            c.moveToNext();
            return new String[] {c.getString(c.getColumnIndexOrThrow(TvContract.Channels.COLUMN_DISPLAY_NUMBER)),
                    new String(c.getBlob(c.getColumnIndexOrThrow(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA)))};
        }
    }

    private List<AvContent> contents() {
        return new AvContentManager(app, new IptvServiceRepository(app).services.get(0)).contents;
    }

    @Test
    public void listsItsEntriesForTheTunedChannel() {
        LabeledValue[] entries = entries(open());
        assertEquals(10, entries.length);
        assertEquals("DVR settings", entries[0].label);
        assertEquals("Edit the guide id (harbor.news)", entries[2].label);
        assertEquals("Channel number (1)", entries[5].label);

        // in the trial (from the app's first start), with a recording volume, the first entry
        // schedules recordings
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 4_000_000, 1_000_000, 1_000_000);
        PlaybackQuickSettingsActivity panel = open();
        assertEquals("Schedule recordings", entries(panel)[0].label);
        entries(panel)[0].run();
        assertEquals(DvrBrowseActivity.class.getName(), shadowOf(panel).getNextStartedActivity().getComponent().getClassName());

        // with the system TV app there is no DVR entry
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_live_channels_system", true).apply();
        entries = entries(open());
        assertEquals(9, entries.length);
        assertTrue(entries[0].label.startsWith("VOD"));
    }

    @Test
    public void mapsTheChannelToAGuideChannelAndResetsIt() throws Exception {
        subscribe();
        PlaybackQuickSettingsActivity panel = open();
        entry(panel, "Edit the guide id").run();
        Intent request = shadowOf(panel).getNextStartedActivity();
        OnScreenSettingsActivity page = Robolectric.buildActivity(OnScreenSettingsActivity.class, request).setup().get();
        for (int i = 0; i < 100 && page.channelAdapter == null; i++) {
            idle();
            Thread.sleep(10);
        }
        assertEquals(4, page.channelAdapter.getItemCount());
        for (OptionItem item : page.channelItems) {
            // the channel's own guide channel is checked
            assertEquals(((CheckableOption) item).description.equals("harbor.news"), ((CheckableOption) item).checked);
        }

        page.searchField.setText("RIDGE");
        assertEquals(1, page.channelAdapter.getItemCount());
        idle();
        page.channelGrid.getChildAt(0).performClick();
        idle();
        int id = shadowOf(page).getResultIntent().getIntExtra("epgName", 0);
        assertEquals(-1, shadowOf(page).getResultCode());
        assertTrue(channel()[1].contains("\"epg_id\":\"" + id + "\""));
        shadowOf(panel).receiveResult(request, -1, shadowOf(page).getResultIntent());
        idle();
        assertEquals("The guide id of the channel is changed.", notice());

        entry(panel, "Reset the guide id").run();
        idle();
        assertTrue(channel()[1].contains("\"epg_id\":\"0\""));
        assertEquals("The guide id of the channel is reset.", notice());
    }

    @Test
    public void addsAndRemovesTheFavourite() {
        subscribe();
        PlaybackQuickSettingsActivity panel = open();
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        entry(panel, "Add to favourites").run();
        idle();
        assertEquals("0-1", channel()[0]);
        assertEquals("yes", contents().get(0).isFavorite());
        JobInfo sync = jobs.getPendingJob(3);
        assertEquals("FAV", sync.getExtras().getString("channelName"));

        jobs.cancelAll();
        entry(panel, "Remove from favourites").run();
        idle();
        assertEquals("1", channel()[0]);
        assertTrue(contents().isEmpty());
        assertEquals("FAV", jobs.getPendingJob(3).getExtras().getString("channelName"));
        assertEquals("The channel was removed from your favourites.", notice());
    }

    /** Opens the number dialog and types no digit before the dot, 7 after it, the rest empty. */
    private static Dialog typeSeven(PlaybackQuickSettingsActivity panel) {
        entry(panel, "Channel number").run();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.picker1).requestFocus();
        press(dialog, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_7);
        for (int i = 0; i < 5; i++) press(dialog, KeyEvent.KEYCODE_DPAD_CENTER);
        return dialog;
    }

    private static void press(Dialog dialog, int... keys) {
        for (int key : keys) {
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
            idle();
        }
    }

    @Test
    public void changesTheChannelNumber() {
        subscribe();
        PlaybackQuickSettingsActivity panel = open();
        // no digit before the dot, 7 after it, the rest left empty, then OK
        Dialog dialog = typeSeven(panel);
        press(dialog, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("CHANGED TO :7", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals("7", channel()[0]);

        // the number page (no screen opens it) saves through its button
        Intent intent = new Intent(app, OnScreenChNActivity.class).putExtra("TITLE", "Number").putExtra("CURR_CHNO", "7");
        OnScreenChNActivity page = Robolectric.buildActivity(OnScreenChNActivity.class, intent).setup().get();
        NumberPicker picker = page.findViewById(R.id.np);
        assertEquals(7, picker.getValue());
        picker.setValue(12);
        page.findViewById(R.id.button1).performClick();
        idle();
        assertEquals("12", channel()[0]);
    }

    @Test
    public void aNumberCancelledEarlierIsNotSavedByTheNextDialog() {
        subscribe();
        PlaybackQuickSettingsActivity panel = open();
        typeSeven(panel).findViewById(R.id.pinnumber_button_cancel).performClick();
        idle();

        // opened again and confirmed before any digit is entered
        entry(panel, "Channel number").run();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.pinnumber_button_ok).performClick();
        idle();
        assertEquals("1", channel()[0]);
    }

    @Test
    public void savesTheGenresOfTheChannel() {
        subscribe();
        PlaybackQuickSettingsActivity panel = open();
        entry(panel, "Channel genres").run();
        OnScreenGenresActivity page = Robolectric.buildActivity(OnScreenGenresActivity.class,
                shadowOf(panel).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(17, page.genreGrid.getAdapter().getItemCount());
        // "Arts"
        page.genreGrid.getChildAt(1).performClick();
        idle();
        assertTrue(channel()[1], channel()[1].contains("ARTS"));
        assertTrue(contents().get(0).getGenres().contains("ARTS"));
    }

    @Test
    public void premiumEntriesRefuseWithoutSubscriptionOrTrial() {
        PlaybackQuickSettingsActivity panel = open();
        entry(panel, "Edit the guide id").run();
        assertNull(shadowOf(panel).getNextStartedActivity());
        idle();
        assertEquals("This is a Premium feature.", notice());
        entry(panel, "Add to favourites").run();
        idle();
        assertEquals("1", channel()[0]);

        entry(panel, "Channel genres").run();
        OnScreenGenresActivity genres = Robolectric.buildActivity(OnScreenGenresActivity.class,
                shadowOf(panel).getNextStartedActivity()).setup().get();
        idle();
        String before = channel()[1];
        genres.genreGrid.getChildAt(1).performClick();
        idle();
        assertEquals(before, channel()[1]);

        Intent intent = new Intent(app, OnScreenChNActivity.class).putExtra("CURR_CHNO", "1");
        OnScreenChNActivity number = Robolectric.buildActivity(OnScreenChNActivity.class, intent).setup().get();
        ((NumberPicker) number.findViewById(R.id.np)).setValue(12);
        number.findViewById(R.id.button1).performClick();
        idle();
        assertEquals("1", channel()[0]);
        assertEquals("This is a Premium feature.", notice());
    }
}
