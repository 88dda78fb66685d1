/*
 * Holds a function element's formula and its source text: createElements makes the one
 * FunctionElement child, setFormula and setSource store the two separately, and getText returns
 * the source.
 */
package de.telnetec.algorithms;

import app.construction.BaseFunction;
import app.construction.FunctionElement;
import app.construction.ScriptValue;

import de.telnetec.geometry.PGElement;

/**
 * A function element with its formula, compiled from its source text.
 */
public class TrFunction extends BaseFunction {
    public ScriptValue formula;
    /**
     * An empty string until setSource is called.
     */
    public String source = "";

    public PGElement[] createElements() {
        children = new PGElement[] { new FunctionElement() };
        children[0].algorithm = this;
        return children;
    }

    public ScriptValue getFormula() {
        return formula;
    }

    public void setFormula(ScriptValue formula) {
        this.formula = formula;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getText() {
        return source;
    }
}
