/*
 * Turns a seek bar's progress into the fragment's zoomScale, shows it as a percentage in the
 * label, and reapplies the video transform on every change, whether it comes from touch or from
 * code.
 */
package app.series.playback;

import android.widget.SeekBar;
import android.widget.TextView;

import com.solrorio.tuner.vod.series.SeriesPlaybackFragment;

public class PercentSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SeriesPlaybackFragment fragment;
    public final TextView label;

    public PercentSeekListener(SeriesPlaybackFragment fragment, TextView label) {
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
        // Progress is rounded down to a step of 5. For example, 37 gives 35, so the label reads
        // 35% and zoomScale becomes 0.35.
        int p = (i / 5) * 5;
        label.setText(p + "%");
        fragment.zoomScale = p * 0.01f;
        fragment.applyVideoTransform();
    }
}
