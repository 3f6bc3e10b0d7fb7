package app.vod.details;

import android.content.DialogInterface;

import com.solrorio.tuner.vod.movies.MoviePlaybackFragment;

public class PlaybackDismissListener implements DialogInterface.OnDismissListener {
    public final MoviePlaybackFragment.DialogController listener;

    public PlaybackDismissListener(MoviePlaybackFragment.DialogController controller) {
        listener = controller;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Unless state is 3, dismissing also calls finish() on what s() returns. State resets to 0
        // either way.
        if (listener.state != 3) {
            listener.playbackFragment.s().finish();
        }
        listener.state = 0;
    }
}
