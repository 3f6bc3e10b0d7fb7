/*
 * When a player dialog is dismissed, calls finish on what the outer fragment's s() returns, unless
 * the shared PlayerListener's errorChoice is 3.
 */
package app.series.playback;

import android.content.DialogInterface;

import com.solrorio.tuner.vod.series.SeriesPlaybackFragment;

public class PlaybackDismissListener implements DialogInterface.OnDismissListener {
    public final SeriesPlaybackFragment.PlayerListener state;

    public PlaybackDismissListener(SeriesPlaybackFragment.PlayerListener state) {
        this.state = state;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // any choice other than 3 closes the player screen
        if (state.errorChoice != 3) {
            state.getOuter().s().finish();
        }
        // The reset runs on every dismissal, so a choice of 3 keeps the screen open only once.
        state.errorChoice = 0;
    }
}
