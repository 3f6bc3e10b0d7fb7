package com.solrorio.tuner.vod.catchup;

import android.content.Context;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.solrorio.tuner.R;
import com.solrorio.tuner.vod.model.Movie;

import host.server.StandInServers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static app.vod.VodFixture.idleUntil;
import static app.vod.VodFixture.open;
import static app.vod.VodFixture.started;
import static app.vod.catchup.tasks.CatchUpBrowseFragmentTest.archive;
import static app.vod.catchup.tasks.CatchUpBrowseFragmentTest.catchUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CatchupPlaybackActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServers servers;

    @After
    public void tearDown() {
        servers.stop();
    }

    /** The player of the archive's first programme, as a click on it opens it, once it plays. */
    private CatchUpPlaybackFragment play(VerticalGridFragment grid) throws InterruptedException {
        grid.M0.onItemClicked(null, grid.rowsAdapter.get(0), null, null);
        CatchupPlaybackActivity player = open(CatchupPlaybackActivity.class, started(grid.requireActivity()));
        idleUntil(() -> player.playbackFragment.exoPlayer.isPlaying());
        return player.playbackFragment;
    }

    /** The latest dialog's slider moved to progress. */
    private static void slide(int progress) {
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seekbar)).setProgress(progress);
    }

    @Test
    public void aPastProgrammePlaysWithTrackSubtitleAndSpeedChoice() throws Exception {
        servers = StandInServers.start(0);
        start.TvApp.installDecoders();
        CatchUpPlaybackFragment xtream = play(archive(catchUp(context, servers, 0), 0));
        assertTrue(xtream.currentMovie.getVideoUrl().startsWith(servers.baseUrl() + "/streaming/timeshift.php?"));

        xtream.controlCallbacks.onAudioTrack();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("Audio track 2 (French)", ShadowToast.getTextOfLatestToast());
        xtream.controlCallbacks.onCaptionToggle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals("Subtitles 1 (English)", ShadowToast.getTextOfLatestToast());
        xtream.controlCallbacks.onZoom();
        slide(150);
        assertEquals(1.5f, xtream.scale, 0.001f);
        xtream.controlCallbacks.onAspectRatio();
        slide(42);
        assertEquals(0.4f, xtream.subtitleView.getAlpha(), 0.001f);
        xtream.controlCallbacks.onSpeedUp();
        slide(150);
        assertEquals(1.5f, xtream.exoPlayer.getPlaybackParameters().speed, 0.001f);

        Movie programme = play(archive(catchUp(context, servers, 1), 0)).currentMovie;
        assertTrue(programme.getVideoUrl(), programme.getVideoUrl().matches(servers.baseUrl().replace(".", "\\.") + "/play/\\w+/101\\.ts"));
    }
}
