/*
 * Dialog button handler that dismisses the dialog, tags the shared intent with play=FROMBEGINNING
 * and starts it, so the playback screen can tell a restart from a resume.
 */
package app.series.playback;

import android.content.DialogInterface;
import android.content.Intent;

public class BeginningClickListener implements DialogInterface.OnClickListener {
    public final SeriesDetailFragment detailFragment;
    public final Intent intent;

    public BeginningClickListener(SeriesDetailFragment detailFragment, Intent intent) {
        this.detailFragment = detailFragment;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        intent.putExtra("play","FROMBEGINNING");
        detailFragment.s().startActivity(intent);
    }
}
