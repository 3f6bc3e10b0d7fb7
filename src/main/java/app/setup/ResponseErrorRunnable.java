/*
 * Reports a failed EPG request on the UI thread. It pops the top back-stack entry, then adds a new
 * ErrorFragment, kept in EpgSourceStep.errorStep, whose message joins the response's error detail
 * with the URL.
 */
package app.setup;

import androidx.fragment.app.FragmentTransaction;

import com.androidnetworking.common.ANResponse;

import com.solrorio.tuner.R;

public class ResponseErrorRunnable implements Runnable {
    public final EpgDownloadTask task;
    public final ANResponse result;
    public final String url;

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
            EpgSourceStep.errorStep.setMessage(task.step.getString(R.string.setup_guidedstep_epgsource_error, result.getError().getErrorDetail() + " : " + url));
            FragmentTransaction transaction = task.step.requireActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(android.R.id.content, EpgSourceStep.errorStep, null);
            transaction.addToBackStack(null);
            // commitAllowingStateLoss avoids the exception commit throws once the activity has
            // saved its state.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ResponseErrorRunnable(final EpgDownloadTask parent, final ANResponse result, final String url) {
        this.task = parent;
        this.result = result;
        this.url = url;
    }
}
