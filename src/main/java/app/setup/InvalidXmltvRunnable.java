/*
 * Reports a local EPG file that fails the XMLTV check by popping the top back-stack entry and
 * showing a new ErrorFragment that names the URL.
 */
package app.setup;

import androidx.fragment.app.FragmentTransaction;

import com.solrorio.tuner.R;

public class InvalidXmltvRunnable implements Runnable {
    public final EpgDownloadTask task;
    /**
     * The file URL exactly as stored in the EPG slot.
     */
    public final String url;

    @Override
    public void run() {
        // Popping and showing share one try block, so if popping throws, no error screen is shown.
        try {
            task.step.requireActivity().getSupportFragmentManager().popBackStack();

            EpgSourceStep.errorStep = new ErrorFragment();
            EpgSourceStep.errorStep.setMessage(task.step.getString(R.string.setup_guidedstep_epgsource_error, "INVALID XMLTV : " + url));
            FragmentTransaction transaction = task.step.requireActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(android.R.id.content, EpgSourceStep.errorStep, null);
            transaction.addToBackStack(null);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public InvalidXmltvRunnable(final EpgDownloadTask parent, final String url) {
        this.task = parent;
        this.url = url;
    }
}
