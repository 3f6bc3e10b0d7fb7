package pinnumber.ui;

public class PickerBase {
    /**
     * This does nothing here. Subclasses that hold state override it.
     */
    public void reset() {
    }
}
