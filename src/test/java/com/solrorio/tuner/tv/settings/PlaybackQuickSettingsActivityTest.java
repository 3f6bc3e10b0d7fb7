package com.solrorio.tuner.tv.settings;

import android.content.Intent;
import android.media.tv.TvContract;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import host.server.StandInServers;
import host.tv.TvProviderStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.TvApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlaybackQuickSettingsActivityTest {
    private StandInServers servers;

    @Before
    public void setUp() throws Exception {
        servers = StandInServers.start(0);
        Robolectric.setupContentProvider(TvProviderStandIn.class, TvContract.AUTHORITY);
        TvApp.sync(TvApp.playlistService(servers.baseUrl()));
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    static PlaybackQuickSettingsActivity open(Intent appLink) {
        PlaybackQuickSettingsActivity panel = Robolectric.buildActivity(PlaybackQuickSettingsActivity.class, appLink).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return panel;
    }

    @Test
    public void listsTheEntriesForTheTunedChannel() throws Exception {
        Intent appLink = TvApp.tune("1");
        PlaybackQuickSettingsActivity panel = open(appLink);
        RecyclerView.Adapter<?> menu = panel.gridView.getAdapter();
        assertEquals(10, menu.getItemCount());
    }
}
