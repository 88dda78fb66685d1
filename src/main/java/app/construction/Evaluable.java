package app.construction;

import de.telnetec.math.Complex;

/**
 * Value that has a name, a label, source text and a settable complex value.
 */
public interface Evaluable {
    public abstract String getText();
    public abstract void setValue(Complex c);
    public abstract ResultType getResultType();
    public abstract String getName();
    public abstract String getLabel();

    /**
     * The text put before and after the source text when it is evaluated.
     */
    public abstract String getPrefix();

    public abstract String getSuffix();
}
