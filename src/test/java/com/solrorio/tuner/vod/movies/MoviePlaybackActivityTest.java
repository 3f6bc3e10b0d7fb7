package com.solrorio.tuner.vod.movies;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.vod.model.Movie;
import com.solrorio.tuner.vod.model.MovieList;

import app.vod.VodFixture;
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MoviePlaybackActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServers servers;

    @After
    public void tearDown() {
        servers.stop();
    }

    /** The player as the details screen's Play opens it, once it plays. */
    private ActivityController<MoviePlaybackActivity> play(Movie movie) throws InterruptedException {
        Intent intent = new Intent(context, MoviePlaybackActivity.class).putExtra("Movie", movie)
                .putExtra("host", servers.baseUrl()).putExtra("username", "demo").putExtra("password", "demo123");
        ActivityController<MoviePlaybackActivity> player = Robolectric.buildActivity(MoviePlaybackActivity.class, intent).setup();
        idleUntil(() -> player.get().playbackFragment.exoPlayer.isPlaying());
        return player;
    }

    @Test
    public void aMoviePlaysWithTrackAndSpeedChoiceAndResumesWhereItWasLeft() throws Exception {
        servers = StandInServers.start(0);
        start.TvApp.installDecoders();
        VodFixture.storeServices(context, servers, "demo123", 0);
        Movie movie = MovieList.buildMovieInfo("Tides of the North", "", "Documentaries", "501", "", "", "mp4", 0, 0, Long.MIN_VALUE, 0);
        ActivityController<MoviePlaybackActivity> player = play(movie);
        MoviePlaybackFragment fragment = player.get().playbackFragment;
        assertEquals(servers.baseUrl() + "/movie/demo/demo123/501.mp4", fragment.currentMovie.getVideoUrl());
        assertEquals(30_000, fragment.exoPlayer.getDuration(), 100);

        fragment.controlCallbacks.onAudioTrack();
        AlertDialog tracks = (AlertDialog) ShadowDialog.getLatestDialog();
        tracks.getListView().performItemClick(null, 0, 0);
        assertEquals("Audio track 1 (English)", ShadowToast.getTextOfLatestToast());
        fragment.controlCallbacks.onSpeedUp();
        ((android.widget.SeekBar) ShadowDialog.getLatestDialog().findViewById(com.solrorio.tuner.R.id.seekbar)).setProgress(150);
        assertEquals(1.5f, fragment.exoPlayer.getPlaybackParameters().speed, 0.001f);

        fragment.exoPlayer.seekTo(15_000);
        idleUntil(() -> fragment.exoPlayer.getCurrentPosition() >= 15_000);
        player.pause().stop().destroy();
        long left = CtvApplication.getSharedInstance(context).getStatus(movie.getId());
        assertTrue("stored " + left, left >= 15_000 && left < 20_000);

        MoviePlaybackFragment again = play(movie).get().playbackFragment;
        assertTrue(again.exoPlayer.getCurrentPosition() >= left);
    }
}
