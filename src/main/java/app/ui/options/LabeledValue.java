package app.ui.options;

/**
 * Each value is bound with a label and a code.
 */
public abstract class LabeledValue {
    public final String label;
    public final int code;

    /**
     * Label and code are fixed at construction; run performs the value's action.
     */
    public LabeledValue(String label, int code) {
        this.label = label;
        this.code = code;
    }

    public abstract void run();
}
