/*
 * Sets the fragment's playbackSpeed from a seek bar in 10% steps. On every change, it passes the
 * speed, with a second value of 1.0, to the fragment's exoPlayer.
 */
package app.series.playback;

import android.widget.SeekBar;
import android.widget.TextView;

import com.solrorio.tuner.vod.series.SeriesPlaybackFragment;

import d.f.b.c.i1;
import d.f.b.c.s1;

public class StepSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SeriesPlaybackFragment fragment;
    public final TextView label;

    public StepSeekListener(SeriesPlaybackFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Progress is rounded down to a multiple of 10 and raised to at least 10. For example, 37
        // gives 30 and 4 gives 10, so the speed never drops below 0.1.
        int p = (i / 10) * 10;
        p = p < 10 ? 10 : p;
        label.setText(p + "%");
        fragment.playbackSpeed = p * 0.01f;
        i1 parameters = new i1(fragment.playbackSpeed, 1.0f);
        s1 player = fragment.exoPlayer;
        player.e0();
        player.d_4.p0(parameters);
    }

}
