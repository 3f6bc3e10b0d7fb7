/*
 * Turns a seek bar position into a playback speed, shows it as a percentage and applies it to the
 * fragment's player.
 */
package app.vod.details;

import android.widget.SeekBar;
import android.widget.TextView;

import com.solrorio.tuner.vod.movies.MoviePlaybackFragment;

import d.f.b.c.i1;
import d.f.b.c.s1;

public class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MoviePlaybackFragment playbackFragment;
    public final TextView speedLabel;

    public SpeedSeekListener(MoviePlaybackFragment moviePlaybackFragment, TextView textView) {
        playbackFragment = moviePlaybackFragment;
        speedLabel = textView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Rounds down to a multiple of 10 with a floor of 10: 47 gives 40% and speed 0.4, while 5
        // gives 10% and speed 0.1.
        int i2 = (i / 10) * 10;
        if (i2 < 10) {
            i2 = 10;
        }
        speedLabel.setText(i2 + "%");
        playbackFragment.playbackSpeed = ((float) i2) * 0.01f;
        // Only the first argument follows the bar; the second always stays 1.0f.
        i1 playbackParameters = new i1(playbackFragment.playbackSpeed, 1.0f);
        s1 exoPlayer = playbackFragment.exoPlayer;
        exoPlayer.e0();
        exoPlayer.d_4.p0(playbackParameters);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
