/*
 * Dialog button handler that dismisses the dialog and starts the intent as given, without the
 * play=FROMBEGINNING extra that BeginningClickListener adds; showMovieOptions uses it for
 * resuming.
 */
package app.series.playback;

import android.content.DialogInterface;
import android.content.Intent;

public class PlayClickListener implements DialogInterface.OnClickListener {
    public final SeriesDetailFragment detailFragment;
    public final Intent intent;

    public PlayClickListener(SeriesDetailFragment detailFragment, Intent intent) {
    this.detailFragment = detailFragment;
    this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        detailFragment.s().startActivity(intent);
    }
}
