/*
 * When a dialog closes, calls finish() on the object returned by getOuter().s() unless the
 * listener's errorChoice is 3, then resets errorChoice to 0.
 */
package app.vod.details;

import android.content.DialogInterface;

import com.solrorio.tuner.vod.movies.MoviePlaybackFragment;

public class PlaybackDismissListener implements DialogInterface.OnDismissListener {
    public final MoviePlaybackFragment.PlayerListener listener;

    public PlaybackDismissListener(MoviePlaybackFragment.PlayerListener controller) {
        listener = controller;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (listener.errorChoice != 3) {
            listener.getOuter().s().finish();
        }
        // Reset on every dismissal, so a choice of 3 skips finishing only once.
        listener.errorChoice = 0;
    }
}
