package com.solrorio.tuner.sync;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.Looper;

import androidx.leanback.widget.GuidedAction;

import com.solrorio.tuner.DispacherActivity;
import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.activities.OtherSettingsActivity;

import app.setup.RootSetupFragment;
import host.server.StandInServers;
import host.tv.TvProviderStandIn;
import start.TvApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SynchronizeDataJobServiceTest {
    private StandInServers servers;
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @After
    public void tearDown() {
        if (servers != null) servers.stop();
    }

    /** Runs the job JobScheduler holds under id 3 to its end, as the scheduler would. */
    private void runScheduledJob() throws InterruptedException {
        JobInfo info = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class).getPendingJob(3);
        SynchronizeDataJobService service = Robolectric.buildService(SynchronizeDataJobService.class).create().get();
        service.onStartJob(TvApp.job(info.getId(), info.getExtras()));
        for (long deadline = System.currentTimeMillis() + 20000; SynchronizeDataJobService.running
                && System.currentTimeMillis() < deadline; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Each home-screen row by name, with the title, link and row id of each of its cards. */
    private Map<String, List<String[]>> rows() {
        Map<String, List<String[]>> rows = new LinkedHashMap<>();
        try (Cursor c = resolver.query(TvContract.Channels.CONTENT_URI, null,
                TvContract.Channels.COLUMN_TYPE + "=?", new String[]{TvContract.Channels.TYPE_PREVIEW}, null)) {
            while (c.moveToNext()) {
                List<String[]> cards = new ArrayList<>();
                try (Cursor p = resolver.query(TvContract.buildPreviewProgramsUriForChannel(c.getLong(0)), null, null, null,
                        TvContract.PreviewPrograms.COLUMN_WEIGHT + " DESC")) {
                    while (p.moveToNext()) {
                        cards.add(new String[]{p.getString(p.getColumnIndexOrThrow(TvContract.PreviewPrograms.COLUMN_TITLE)),
                                p.getString(p.getColumnIndexOrThrow(TvContract.PreviewPrograms.COLUMN_INTENT_URI)), p.getString(0)});
                    }
                }
                rows.put(c.getString(c.getColumnIndexOrThrow(TvContract.Channels.COLUMN_DISPLAY_NAME)), cards);
            }
        }
        return rows;
    }

    @Test
    public void homeScreenRowsFollowTheSyncedChannels() throws Exception {
        servers = StandInServers.start(0);
        Robolectric.setupContentProvider(TvProviderStandIn.class, TvContract.AUTHORITY);
        IptvService playlist = TvApp.playlistService(servers.baseUrl());
        playlist.mActiveGroups.addAll(List.of("News", "Sports"));
        TvApp.sync(playlist);

        // General settings: "Home screen channel groups" on
        RootSetupFragment settings = (RootSetupFragment) Robolectric.buildActivity(OtherSettingsActivity.class).setup().get()
                .getSupportFragmentManager().findFragmentById(android.R.id.content);
        GuidedAction groups = settings.findActionById(117L);
        groups.setChecked(true);
        settings.onGuidedActionClicked(groups);
        runScheduledJob();

        Map<String, List<String[]>> rows = rows();
        assertEquals(List.of("Favorites", "Recommended", "News", "Sports"), new ArrayList<>(rows.keySet()));
        assertTrue(rows.get("Favorites").isEmpty());
        List<String[]> news = rows.get("News");
        assertEquals(2, news.size());
        assertTrue(news.get(0)[0], news.get(0)[0].matches("\\d+ - Harbor News"));
        // a Basic user's recommended row ends with the offer to upgrade
        List<String[]> recommended = rows.get("Recommended");
        assertEquals(5, recommended.size());
        assertEquals("Want more channels?", recommended.get(4)[0]);
        assertEquals("cosmidvr://nav/premium", recommended.get(4)[1]);

        // a card opens its channel through the app's link
        DispacherActivity link = Robolectric.buildActivity(DispacherActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(news.get(0)[1]))).create().get();
        Uri channel = shadowOf(link).getNextStartedActivity().getData();
        try (Cursor c = resolver.query(channel, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Harbor News", c.getString(c.getColumnIndexOrThrow(TvContract.Channels.COLUMN_DISPLAY_NAME)));
        }

        // a favourite (number "0-...") is added from the channel options: only the favourites row changes
        ContentValues favourite = new ContentValues();
        favourite.put(TvContract.Channels.COLUMN_DISPLAY_NUMBER, "0-1");
        resolver.update(channel, favourite, null, null);
        SynchronizeDataJobService.scheduleChannelSync(RuntimeEnvironment.getApplication(), "FAV");
        runScheduledJob();
        Map<String, List<String[]>> after = rows();
        assertEquals(1, after.get("Favorites").size());
        assertEquals("0-1 - Harbor News", after.get("Favorites").get(0)[0]);
        assertEquals(news.get(0)[1], after.get("Favorites").get(0)[1]);
        assertEquals(recommended.get(0)[2], after.get("Recommended").get(0)[2]);
        assertFalse(SynchronizeDataJobService.running);
    }

    @Test
    public void theHourlySyncIsScheduledAgainAfterAChannelSync() throws Exception {
        Robolectric.setupContentProvider(TvProviderStandIn.class, TvContract.AUTHORITY);
        SynchronizeDataJobService.scheduleSync(RuntimeEnvironment.getApplication());
        SynchronizeDataJobService.scheduleChannelSync(RuntimeEnvironment.getApplication(), "FAV");
        runScheduledJob();
        assertTrue(RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class).getPendingJob(3).isPeriodic());
    }
}
