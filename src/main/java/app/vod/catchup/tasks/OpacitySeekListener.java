/*
 * Turns seek bar progress into the fragment's opacity and reapplies scale and opacity on every
 * change, whether the change comes from the user or from code.
 */
package app.vod.catchup.tasks;

import android.widget.SeekBar;
import android.widget.TextView;

import com.solrorio.tuner.vod.catchup.CatchUpPlaybackFragment;

public class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
	public final TextView label;
	public final CatchUpPlaybackFragment fragment;
	public OpacitySeekListener(CatchUpPlaybackFragment fragment, TextView label)
	{
		this.fragment = fragment;
		this.label = label;
	
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress is rounded down to a multiple of 5: 47 becomes 45, shown as "45%" and stored as
		// 0.45f.
		progress = (progress / 5)*5;
		label.setText(progress+"%");
		fragment.opacity = progress*0.01f;

		fragment.applyScaleAndOpacity();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
