package pinnumber.ui;

public class PickerBase {
    /**
     * This does nothing here. Subclasses that hold state override it.
     */
    public void reset() {
    }

    /**
     * Called when the last picker of a row is done (the picker's "final number done" callback).
     * Nothing happens here; listeners override it.
     */
    public void currentDone() {
    }
}
