package app.construction;

import de.telnetec.math.Complex;

/**
 * Value that has a name, a label, source text and a settable complex value.
 */
public interface Evaluable {
    public abstract String getText();
    public abstract void setValue(Complex c);
    public abstract ResultType getDefinition();
    public abstract String getName();
    public abstract String getLabel();
}
