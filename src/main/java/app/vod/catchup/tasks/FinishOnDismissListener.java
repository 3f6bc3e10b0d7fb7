/*
 * When a dialog is dismissed, finishes the player's activity unless the listener's errorChoice is
 * 3, then resets errorChoice to 0 in both cases.
 */
package app.vod.catchup.tasks;

import android.content.DialogInterface;

import com.solrorio.tuner.vod.catchup.CatchUpPlaybackFragment;

public class FinishOnDismissListener implements DialogInterface.OnDismissListener {
	public final CatchUpPlaybackFragment.PlayerListener f;
	public FinishOnDismissListener(CatchUpPlaybackFragment.PlayerListener f)
	{
		this.f = f;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		if (this.f.errorChoice != 3) {
			this.f.getOuter().s().finish();
		}
		this.f.errorChoice = 0;
	}
}
