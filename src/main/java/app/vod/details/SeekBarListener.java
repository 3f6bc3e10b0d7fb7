/*
 * Turns a seek bar's progress into a zoom fraction on the playback fragment, applies it, and shows
 * it as a percentage label.
 */
package app.vod.details;

import android.widget.SeekBar;
import android.widget.TextView;

import com.solrorio.tuner.vod.movies.MoviePlaybackFragment;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MoviePlaybackFragment fragment;
    public final TextView label;

    public SeekBarListener(MoviePlaybackFragment mf, TextView label) {
        this.fragment = mf;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // round down to steps of 5 percent
        final int T = (progress/5) * 5;
        // Example: progress 37 gives 35, so the label reads 35% and the zoom fraction is 0.35;
        // integer division drops the remainder.
        label.setText(T + "%");
        // The fraction must be set before applyVideoTransform() reads it.
        fragment.zoomScale = T * 0.01F;
        fragment.applyVideoTransform();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
