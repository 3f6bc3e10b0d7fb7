/*
 * Runnable that behaves like ItemRefreshRunnable: it calls b1 on a BillingStep with a stored
 * position and ignores exceptions.
 */
package app.setup;

public class ItemUpdateRunnable implements Runnable {
    public final BillingStep target;
    public final int position;

    public ItemUpdateRunnable(BillingStep target, int position) {
        this.target = target;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            this.target.b1(this.position);
        } catch (Exception ignored) {
        }
    }
}
