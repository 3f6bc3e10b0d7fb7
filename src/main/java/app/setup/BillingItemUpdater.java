/*
 * A Runnable that passes its constructor-supplied index to the owner's b1 when run; any exception
 * from that call is silently dropped.
 */
package app.setup;

public class BillingItemUpdater implements Runnable {

    public final ContributeFragment owner;
    public final int index_value;

    public BillingItemUpdater(ContributeFragment ownerFragment, int indexValue) {
        owner = ownerFragment;
        index_value = indexValue;
    }

    @Override
    public void run() {
        try {
          owner.b1(index_value);
        } catch (Exception e) {
        }
    }

}
