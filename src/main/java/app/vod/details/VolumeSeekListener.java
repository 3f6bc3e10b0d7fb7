/*
 * Turns a seek bar position into a volume fraction, shows it as a percentage and has the fragment
 * apply it.
 */
package app.vod.details;

import android.widget.SeekBar;
import android.widget.TextView;

import com.solrorio.tuner.vod.movies.MoviePlaybackFragment;

public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MoviePlaybackFragment playbackFragment;
    public final TextView volumeLabel;

    public VolumeSeekListener(MoviePlaybackFragment moviePlaybackFragment, TextView textView) {
        playbackFragment = moviePlaybackFragment;
        volumeLabel = textView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Rounds down to a multiple of 5 with no floor: 73 gives 70% and 0.7, while 0 to 4 give 0.
        int i2 = (i / 5) * 5;
        volumeLabel.setText(i2 + "%");
        // Stored on the fragment before applyVolume is called, so the new value is in place when
        // applyVolume runs.
        playbackFragment.volume = ((float) i2) * 0.01f;
        playbackFragment.applyVolume();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
