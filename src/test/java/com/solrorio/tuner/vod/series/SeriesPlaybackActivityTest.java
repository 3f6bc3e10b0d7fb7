package com.solrorio.tuner.vod.series;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.leanback.widget.ListRow;

import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.vod.model.Movie;

import app.series.playback.SeriesDetailFragment;
import app.series.playback.SeriesDetailFragmentTest;
import host.server.StandInServers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static app.vod.VodFixture.idleUntil;
import static app.vod.VodFixture.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SeriesPlaybackActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServers servers;

    @After
    public void tearDown() {
        servers.stop();
    }

    /** The player for the episode an intent names, once it plays. */
    private static ActivityController<SeriesPlaybackActivity> play(Intent intent) throws InterruptedException {
        ActivityController<SeriesPlaybackActivity> player = Robolectric.buildActivity(SeriesPlaybackActivity.class, intent).setup();
        idleUntil(() -> player.get().playbackFragment.exoPlayer.isPlaying());
        return player;
    }

    private static void pick(Runnable dialog, int item) {
        dialog.run();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    @Test
    public void anEpisodePlaysSkipsToItsNeighboursWithTrackChoiceAndKeepsItsPosition() throws Exception {
        servers = StandInServers.start(0);
        start.TvApp.installDecoders();
        SeriesDetailFragment seasons = SeriesDetailFragmentTest.details(context, servers);
        Movie arrival = (Movie) ((ListRow) seasons.rowsAdapter.get(1)).getAdapter().get(0);
        seasons.e1.a(null, arrival, null, null);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ActivityController<SeriesPlaybackActivity> first = play(started(seasons.s()));
        SeriesPlaybackFragment fragment = first.get().playbackFragment;
        assertEquals(servers.baseUrl() + "/series/demo/demo123/7011.mp4", fragment.currentMovie.getVideoUrl());
        fragment.exoPlayer.seekTo(15_000);
        idleUntil(() -> fragment.exoPlayer.getCurrentPosition() >= 15_000);
        first.get().onKeyDown(KeyEvent.KEYCODE_BUTTON_R2, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_R2));
        Intent next = started(first.get());
        first.pause().stop().destroy();
        long left = CtvApplication.getSharedInstance(context).getStatus(arrival.getId());
        assertTrue("stored " + left, left >= 15_000 && left < 20_000);

        ActivityController<SeriesPlaybackActivity> second = play(next);
        SeriesPlaybackFragment storm = second.get().playbackFragment;
        assertEquals(servers.baseUrl() + "/series/demo/demo123/7012.ts", storm.currentMovie.getVideoUrl());
        pick(storm.controlCallbacks::onAudioTrack, 1);
        assertEquals("Audio track 2 (French)", ShadowToast.getTextOfLatestToast());
        pick(storm.controlCallbacks::onCaptionToggle, 0);
        assertEquals("Subtitles 1 (English)", ShadowToast.getTextOfLatestToast());
        second.get().onKeyDown(KeyEvent.KEYCODE_BUTTON_L2, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_L2));
        assertEquals("Arrival", ((Movie) started(second.get()).getSerializableExtra("Movie")).getTitle());
    }
}
