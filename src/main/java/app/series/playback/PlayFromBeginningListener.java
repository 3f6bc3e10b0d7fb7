/*
 * Dialog click handler that dismisses the dialog, adds the extra play=FROMBEGINNING to the
 * prepared intent, and starts it through the fragment's s().
 */
package app.series.playback;

import android.content.DialogInterface;
import android.content.Intent;

public class PlayFromBeginningListener implements DialogInterface.OnClickListener {

    public final SeriesDetailFragment fragment;
    public final Intent intent;

    public PlayFromBeginningListener(SeriesDetailFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The caller's Intent is changed in place, so the extra stays on it if the intent is
        // reused.
        intent.putExtra("play", "FROMBEGINNING");
        fragment.s().startActivity(intent);
    }
}
