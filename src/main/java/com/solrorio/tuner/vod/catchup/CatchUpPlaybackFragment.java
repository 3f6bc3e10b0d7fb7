package com.solrorio.tuner.vod.catchup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.SubtitleView;
import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.R;
import com.solrorio.tuner.vod.model.Movie;
import com.solrorio.tuner.vod.model.MoviePlaylist;
import com.solrorio.tuner.vod.series.SeriesPlaybackFragment;

import app.melbelia.PortalClient;
import app.vod.catchup.tasks.AudioTrackSelectListener;
import app.vod.catchup.tasks.OpacitySeekListener;
import app.vod.catchup.tasks.PlaybackStateListener;
import app.vod.catchup.tasks.ScaleSeekListener;
import app.vod.catchup.tasks.SpeedSeekListener;
import app.vod.catchup.tasks.SubtitleSelectListener;

import java.util.ArrayList;

/**
 * The catch-up player: the series player with the channel's archived programmes as its playlist.
 * An Xtream programme comes with the panel's timeshift link; a portal programme's archive command
 * ("auto /media/<id>.mpg", or "http://archive/ch/<id>_<stream>") is made a link by the portal.
 * Its dialogs are the catch-up ones: audio and subtitle tracks, speed, and in place of zoom and
 * stretch the subtitles' size (scale) and opacity, both 0 to 1, applied by applyScaleAndOpacity().
 */
public class CatchUpPlaybackFragment extends SeriesPlaybackFragment {
    public float scale = 1f;
    public float opacity = 1f;

    @Override
    public void a0(Bundle savedInstanceState) {
        watchHistory = CtvApplication.getSharedInstance(s());
        currentMovie = (Movie) s().getIntent().getSerializableExtra("Movie");
        playlist = (MoviePlaylist) s().getIntent().getSerializableExtra("MovieList");
        String url = currentMovie.getVideoUrl();
        if (url.startsWith("auto ") || url.startsWith("http://archive/")) {
            String link = PortalClient.getInstance().createArchiveLink(url);
            if (link != null) currentMovie.setVideoUrl(link);
        }
    }

    @Override
    public ControlCallbacks newControlCallbacks(MoviePlaylist playlist) {
        exoPlayer.d_4.H(new PlaybackStateListener(this));
        return new CatchUpCallbacks(playlist);
    }

    public void applyScaleAndOpacity() {
        if (subtitleView != null) {
            subtitleView.setFractionalTextSize(SubtitleView.DEFAULT_TEXT_SIZE_FRACTION * scale);
            subtitleView.setAlpha(opacity);
        }
    }

    /** Shows a dialog over the video, which stays visible behind it. */
    public void showDialog(c.b.k.d_2.a builder) {
        f1(false, true);
        dialog = builder.create();
        dialog.show();
        dialog.getWindow().setDimAmount(0);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(100, 0, 0, 0)));
    }

    /** The formats of one track type (1 audio, 3 text) and "off"; the listener selects the choice. */
    public void showTrackDialog(int title, int trackType, int offLabel) {
        TrackList tracks = new TrackList(this, trackType);
        ArrayList<CharSequence> labels = new ArrayList<>();
        ArrayList<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < tracks.options.size(); i++) {
            labels.add(tracks.options.get(i).label);
            indexes.add(i);
        }
        labels.add(N(offLabel));
        indexes.add(-1);
        c.b.k.d_2.a builder = new c.b.k.d_2.a(v(), R.style.Theme_AppCompat_Dialog_Alert).b(title);
        builder.a(labels.toArray(new CharSequence[0]), trackType == 1
                ? new AudioTrackSelectListener(this, indexes) : new SubtitleSelectListener(this, indexes));
        showDialog(builder);
    }

    /** A slider from 0 to max percent, at value; its listener gets the dialog's value label. */
    public SeekBar showSeekDialog(int title, int max, float value) {
        showDialog(new c.b.k.d_2.a(v(), R.style.Theme_AppCompat_Dialog_Alert).b(title)
                .c(R.layout.leanback_preference_widget_seekbar));
        SeekBar bar = dialog.findViewById(R.id.seekbar);
        bar.setMax(max);
        bar.setProgress(Math.round(100 * value));
        label().setText(Math.round(100 * value) + "%");
        return bar;
    }

    public TextView label() {
        return dialog.findViewById(R.id.seekbar_value);
    }

    public class CatchUpCallbacks extends ControlCallbacks {
        public CatchUpCallbacks(MoviePlaylist playlist) {
            super(playlist);
        }

        @Override
        public void onAudioTrack() {
            showTrackDialog(R.string.title_select_audio, 1, R.string.msg_audio_track_off);
        }

        @Override
        public void onCaptionToggle() {
            showTrackDialog(R.string.title_select_caption, 3, R.string.msg_subtitle_off);
        }

        @Override
        public void onSpeedUp() {
            showSeekDialog(R.string.title_select_speed, 800, playbackSpeed)
                    .setOnSeekBarChangeListener(new SpeedSeekListener(CatchUpPlaybackFragment.this, label()));
        }

        @Override
        public void onZoom() {
            showSeekDialog(R.string.title_subtitle_size, 200, scale)
                    .setOnSeekBarChangeListener(new ScaleSeekListener(CatchUpPlaybackFragment.this, label()));
        }

        @Override
        public void onAspectRatio() {
            showSeekDialog(R.string.title_subtitle_opacity, 100, opacity)
                    .setOnSeekBarChangeListener(new OpacitySeekListener(CatchUpPlaybackFragment.this, label()));
        }
    }
}
