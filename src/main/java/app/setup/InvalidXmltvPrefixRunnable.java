/*
 * Reports an EPG source that threw while being read or checked. It pops the top back-stack entry,
 * then shows a new ErrorFragment, kept in EpgSourceStep.errorStep, with the exception message and
 * the URL.
 */
package app.setup;

import androidx.fragment.app.FragmentTransaction;

import com.solrorio.tuner.R;

public class InvalidXmltvPrefixRunnable implements Runnable {
    public final EpgDownloadTask task;
    /**
     * Exception message passed by EpgDownloadTask, or an empty string when the exception had none.
     */
    public final String message;
    public final String url;

    public InvalidXmltvPrefixRunnable(final EpgDownloadTask parent, final String message, final String url) {
        this.task = parent;
        this.message = message;
        this.url = url;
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
            EpgSourceStep.errorStep.setMessage(task.step.getString(R.string.setup_guidedstep_epgsource_error, message + " : INVALID XMLTV : " + url));
            FragmentTransaction transaction = task.step.requireActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(android.R.id.content, EpgSourceStep.errorStep, null);
            transaction.addToBackStack(null);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
