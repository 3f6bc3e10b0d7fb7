/*
 * Runs when EpgDownloadTask ends without a reported failure. It pops the top back-stack entry and
 * opens ProfileFragment.MessageFragment for the task's service index and name.
 */
package app.setup;

import androidx.leanback.app.GuidedStepSupportFragment;

public class OpenEditStepRunnable implements Runnable {
    public final EpgDownloadTask task;

    @Override
    public void run() {
        try {
            task.step.requireActivity().getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A detached step has no activity, so nothing more is opened.
        if (task.step.getActivity() == null) {
            return;
        }
        GuidedStepSupportFragment fragment = ProfileFragment.MessageFragment.newInstance(task.index, task.serviceName);
        GuidedStepSupportFragment.add(task.step.getActivity().getSupportFragmentManager(), fragment);
    }

    public OpenEditStepRunnable(final EpgDownloadTask parent) { this.task = parent; }
}
