package com.solrorio.tuner.tv.ui.vod;

import android.content.Context;
import android.content.Intent;

import app.vod.playback.VodPlaybackFragment;
import host.server.StandInServers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static app.vod.VodFixture.idleUntil;
import static app.vod.VodFixture.open;
import static app.vod.VodFixture.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VodPlaybackActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServers servers;

    @After
    public void tearDown() {
        servers.stop();
    }

    private VodPlaybackActivity play(String link) {
        return open(VodPlaybackActivity.class, new Intent(context, VodPlaybackActivity.class)
                .putExtra("av_content_link", link).putExtra("av_content_title", "Bees at Work").putExtra("av_content_group", "Documentaries"));
    }

    @Test
    public void aLinkPlaysAndAnUnplayableOneSaysSo() throws Exception {
        servers = StandInServers.start(0);
        start.TvApp.installDecoders();
        VodPlaybackActivity activity = play(servers.baseUrl() + "/movie/demo/demo123/502.mp4");
        VodPlaybackFragment fragment = (VodPlaybackFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.solrorio.tuner.R.id.activity_vod_playback_fragment);
        idleUntil(() -> fragment.player.isPlaying());
        assertTrue(fragment.player.isPlaying());
        assertEquals("Bees at Work", fragment.playbackGlue.getTitle());
        assertTrue(fragment.playbackGlue.H.a().length > 0);

        VodPlaybackActivity broken = play(servers.baseUrl() + "/movie/demo/demo123/999.mp4");
        String notPlayable = context.getString(com.solrorio.tuner.R.string.video_not_playable, context.getString(com.solrorio.tuner.R.string.app_name));
        idleUntil(() -> texts(broken.getWindow().getDecorView()).contains(notPlayable));
        assertTrue(texts(broken.getWindow().getDecorView()).contains(notPlayable));
    }
}
