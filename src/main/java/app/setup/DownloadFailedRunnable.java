/*
 * Runs on the UI thread when a remote EPG request succeeds but no file is found at its cache path.
 * It pops the top back-stack entry, then shows a new ErrorFragment, also stored in the shared
 * EpgSourceStep.errorStep, with a fixed download-failure message.
 */
package app.setup;

import androidx.fragment.app.FragmentTransaction;

import com.solrorio.tuner.R;

public class DownloadFailedRunnable implements Runnable {
    public final EpgDownloadTask task;

    public DownloadFailedRunnable(final EpgDownloadTask parent) {
        this.task = parent;
    }

    @Override
    public void run() {
        try {
            task.step.requireActivity().getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        }
        try {
            EpgSourceStep.errorStep = new ErrorFragment();
            EpgSourceStep.errorStep.setMessage(task.step.getString(R.string.storage_error_fetching, "EPG Source did not download!"));
            FragmentTransaction transaction = task.step.requireActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(android.R.id.content, EpgSourceStep.errorStep, null);
            transaction.addToBackStack(null);
            // commitAllowingStateLoss lets the transaction go through even after the activity has
            // saved its state, where commit would throw.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
