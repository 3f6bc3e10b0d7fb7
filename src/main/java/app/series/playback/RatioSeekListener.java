/*
 * Turns a seek bar's progress into the fragment's stretchScale, shows it as a percentage in the
 * label, and reapplies the video transform on every change, whether it comes from touch or from
 * code.
 */
package app.series.playback;

import android.widget.SeekBar;
import android.widget.TextView;

import com.solrorio.tuner.vod.series.SeriesPlaybackFragment;

public class RatioSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SeriesPlaybackFragment fragment;
    public final TextView label;

    public RatioSeekListener(SeriesPlaybackFragment fragment, TextView label) {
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
        // Progress is rounded down to a step of 5. For example, 62 gives 60, so the label reads
        // 60% and stretchScale becomes 0.6.
        int p = (i / 5) * 5;
        label.setText(p + "%");
        fragment.stretchScale = p * 0.01f;
        fragment.applyVideoTransform();
    }
}
