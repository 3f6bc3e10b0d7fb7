package com.solrorio.tuner.vod.movies;

import android.os.Bundle;

import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.vod.model.Movie;
import com.solrorio.tuner.vod.series.SeriesPlaybackFragment;

import app.setup.AppPrefs;
import app.store.ListStore;

/**
 * The movie player: the series player with one movie and no playlist. An Xtream movie plays from
 * the panel's movie path; a portal movie comes with the link the details screen made for it.
 * volume is the player's volume (0 to 1), applied by applyVolume().
 */
public class MoviePlaybackFragment extends SeriesPlaybackFragment {
    public float volume = 1f;

    @Override
    public void a0(Bundle savedInstanceState) {
        watchHistory = CtvApplication.getSharedInstance(s());
        currentMovie = (Movie) s().getIntent().getSerializableExtra("Movie");
        host = s().getIntent().getStringExtra("host");
        username = s().getIntent().getStringExtra("username");
        password = s().getIntent().getStringExtra("password");
        startFromBeginning = "FROMBEGINNING".equals(s().getIntent().getStringExtra("play"));
        resumePosition = startFromBeginning ? 0 : watchHistory.getStatus(currentMovie.getId());
        services = (serviceStore = new ListStore(s())).loadIptvServices("Services");
        serviceType = services.get(AppPrefs.getActiveVodIndex(s())).getServiceType();
        if (serviceType == 1002) {
            currentMovie.setVideoUrl(String.format("%s/movie/%s/%s/%s.%s", host, username, password,
                    currentMovie.getVideoUrl(), currentMovie.getExt()));
        }
    }

    public void applyVolume() {
        exoPlayer.b0(volume);
    }
}
