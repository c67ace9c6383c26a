package app.ads.model;

/**
 * Holds a value together with a flag telling whether it is selected.
 */
public class FlaggedValue {
    public final String value;
    /**
     * Only this flag changes after construction; value is final and may be null.
     */
    public boolean selected = false;

    public FlaggedValue(String value) {
        this.value = value;
    }
}
