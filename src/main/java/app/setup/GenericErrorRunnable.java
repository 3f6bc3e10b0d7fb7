/*
 * Shows a new ErrorFragment with a fixed retry message on the UI thread without popping the back
 * stack first. EpgDownloadTask posts it when posting OpenEditStepRunnable throws.
 */
package app.setup;

import androidx.fragment.app.FragmentTransaction;

public class GenericErrorRunnable implements Runnable {
    /**
     * Only task.step is used, for its activity.
     */
    public final EpgDownloadTask task;

    @Override
    public void run() {
        try {
            EpgSourceStep.errorStep = new ErrorFragment();
            EpgSourceStep.errorStep.setMessage("Ooops! Please try again.");
            FragmentTransaction transaction = task.step.requireActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(android.R.id.content, EpgSourceStep.errorStep, null);
            transaction.addToBackStack(null);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public GenericErrorRunnable(final EpgDownloadTask parent) { this.task = parent; }
}
