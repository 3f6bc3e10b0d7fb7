/*
 * Runnable that calls b1 on a BillingStep with a stored position, silently dropping any exception
 * that call throws.
 */
package app.setup;

public class ItemRefreshRunnable implements Runnable {
    public final BillingStep target;
    public final int position;

    public ItemRefreshRunnable(BillingStep target, int position) {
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
