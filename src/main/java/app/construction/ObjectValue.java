/*
 * Script value wrapping any Java object as type 15. Its text is the object's toString, field
 * access returns a descriptive string, and copies return the same instance.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class ObjectValue extends ScriptValue implements FunctionResult {
    private Object value;
    private CindyScriptCompiler scf;

    public ObjectValue(Object value, CindyScriptCompiler compiler) {
        this.value = value;
        this.scf = compiler;
    }

    // type 15 is a plain object
    public int getType() {
        return 15;
    }

    public boolean isConstant() {
        return false;
    }

    public boolean isList() {
        return false;
    }

    public String format() {
        return value.toString();
    }

    public FunctionResult fieldOf(String name) {
        return new StringValue(scf, "field " + name + " of " + value);
    }

    public boolean isNonEmpty() {
        // An object whose toString is empty counts as empty.
        return !format().equals("");
    }

    public boolean isUndefined() {
        return false;
    }

    public FunctionResult self() {
        return this;
    }

    public FunctionResult deepCopy() {
        return this;
    }

    /**
     * Always false, so objects have no ordering.
     */
    public boolean isLessThan(FunctionResult x) {
        return false;
    }


}
