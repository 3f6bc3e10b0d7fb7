/*
 * Runnable that calls b1 on the given setup step with the stored step number and discards any
 * exception b1 throws.
 */
package app.tvsetup.channel;

public class SetupRetryRunnable implements Runnable {

    public final ChannelSetupStep fragment;
    public final int step;

    public SetupRetryRunnable(ChannelSetupStep fragment, int step) {
        this.fragment = fragment;
        this.step = step;
    }

    @Override
    public void run() {
        try {
            fragment.b1(step);
        } catch (Exception ex) {
            // Ignore
        }
    }
}
