/*
 * Cancel handler for the episode options dialog that dismisses the dialog when it is cancelled,
 * for example by the back key.
 */
package app.series.playback;

import android.content.DialogInterface;

public class CancelListener implements DialogInterface.OnCancelListener {

    public CancelListener(SeriesDetailFragment detailFragment) {
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
