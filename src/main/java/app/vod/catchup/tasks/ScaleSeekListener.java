/*
 * Turns seek bar progress into the fragment's scale and reapplies scale and opacity on every
 * change, whether the change comes from the user or from code.
 */
package app.vod.catchup.tasks;

import android.widget.SeekBar;
import android.widget.TextView;

import com.solrorio.tuner.vod.catchup.CatchUpPlaybackFragment;

public class ScaleSeekListener implements SeekBar.OnSeekBarChangeListener {
	public final TextView label;
	public final CatchUpPlaybackFragment fragment;
	public ScaleSeekListener(CatchUpPlaybackFragment fragment, TextView label)
	{
		this.fragment = fragment;
		this.label = label;
		
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress is rounded down to a multiple of 5: 83 becomes 80, shown as "80%" and stored as
		// 0.8f.
		progress = (progress / 5)*5;
		label.setText(progress+"%");
		fragment.scale = progress*0.01f;
		fragment.applyScaleAndOpacity();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
