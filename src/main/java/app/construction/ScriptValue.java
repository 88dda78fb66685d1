/*
 * Base node of the script evaluator: each node holds its argument nodes, the compiler whose
 * console it logs to, a label and the last value it produced. Subclasses override evaluate and the
 * type queries, while the helpers here create fresh result objects stored in value, unwrap type-11
 * results through PGElement, and render the node tree as a call string. filterArgs walks the
 * argument tree to collect variables, and checkAborted lets long evaluations stop once the
 * console's aborted flag is set.
 */
package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

import java.util.ArrayList;
import java.util.Vector;

public class ScriptValue implements FunctionResult, Expression {

    /**
     * Starts as an empty array so argument loops work before setArgs is called.
     */
    public ScriptValue[] args = new ScriptValue[0];
    public CindyScriptCompiler compiler;
    private ArrayList attachments;
    public String label = "";
    /**
     * Holds the most recent result made by a new* helper; the compiler constructor starts it as
     * the empty value, while the no-argument constructor leaves it null.
     */
    public FunctionResult value;

    public String format(Formatter formatter) {
        return format();
    }

    public ScriptValue() {
    }

    public ScriptValue(CindyScriptCompiler compiler) {
        this.compiler = compiler;
        if (compiler != null) {
            value = EmptyValue.INSTANCE;
        }
    }

    public void setPosition(Vec vec) {
    }

    /**
     * Requires a non-null compiler; nodes built with the no-argument constructor have none.
     */
    public void log(String text) {
        compiler.getConsole().println(text);
    }

    public void warnTypeMismatch(String call, String operator) {
        // Calls over 40 characters are cut to 37 plus "...", so at most 40 are shown; e.g. a
        // 50-character call shows its first 37 characters followed by the dots.
        if (call.length() > 40) {
            call = call.substring(0, 37) + "...";
        }
        log("Potential type mismatch in \"" + operator + "\" --> " + call);
    }

    public String getClassName() {
        // Class.toString gives "class pkg.Name", so the text after the last dot is the simple
        // name; a nested class keeps its Outer$Inner form.
        String name = getClass().toString();
        return name.substring(name.lastIndexOf('.') + 1, name.length());
    }

    /**
     * Replaces the argument array with a new one; an element that is not a ScriptValue throws
     * ClassCastException.
     */
    public final void setArgs(ArrayList list) {
        args = new ScriptValue[list.size()];
        for (int i = 0; i < list.size(); i++) {
            args[i] = (ScriptValue) list.get(i);
        }
    }

    public FunctionResult self() {
        return this;
    }

    public ComplexMatrix getList() {
        return null;
    }

    public boolean isLessThan(FunctionResult other) {
        return false;
    }

    /**
     * The text written before the value: none.
     */
    public String getPrefix() {
        return "";
    }

    public boolean isError() {
        return false;
    }

    public boolean isConstant() {
        return false;
    }

    public boolean isList() {
        return false;
    }

    /**
     * isDefined is true only for nodes whose getType returns 12.
     */
    public int getType() {
        return 10;
    }

    public void setLabel(String text) {
        label = text;
    }

    public String getLabel() {
        return label;
    }

    public String toString() {
        return label;
    }

    public String toStringDefault() {
        return super.toString();
    }

    public FunctionResult evaluate() {
        return EmptyValue.INSTANCE;
    }

    public boolean isDefined() {
        return getType() == 12;
    }

    /**
     * Each new* helper replaces value with a fresh object and returns it, so any earlier result is
     * no longer the one stored here.
     */
    public Complex newComplex() {
        value = new Complex();
        return (Complex) value;
    }

    public StringValue newString() {
        value = new StringValue(compiler);
        return (StringValue) value;
    }

    public FlagValue newBooleanValue() {
        value = new FlagValue();
        return (FlagValue) value;
    }

    public ComplexMatrix newList() {
        value = new ComplexMatrix();
        return (ComplexMatrix) value;
    }

    /**
     * A null result is printed to standard output with the node's default Object string and mapped
     * to the empty value; a type-11 result is replaced by its PGElement value.
     */
    public FunctionResult resolveArg(ScriptValue arg) {
        FunctionResult result = arg.evaluate();
        if (result == null) {
            System.out.println("arg = " + arg.toStringDefault());
            return EmptyValue.INSTANCE;
        } else if (result.getType() == 11) {
            return ((PGElement) result).toValue();
        } else {
            return result;
        }
    }

    /**
     * Static form of resolveArg's unwrapping, for results that have already been evaluated.
     */
    public static FunctionResult unwrapElement(FunctionResult result) {
        return result.getType() == 11 ? ((PGElement) result).toValue() : result;
    }

    /**
     * A type-11 result gives its coordinates; a type-14 pair gets a copy with 1 appended, e.g.
     * [3,4] becomes [3,4,1], sharing the original's properties; a triple is returned unchanged,
     * and anything else gives the empty value.
     */
    public FunctionResult extendList(ScriptValue arg) {
        FunctionResult result = arg.evaluate();
        if (result.getType() == 11) {
            return ((PGElement) result).toCoordinates();
        }
        if (result.getType() == 14 && ((ComplexMatrix) result).isPair()) {
            ComplexMatrix extended = (ComplexMatrix) result.deepCopy();
            extended.add(new Complex(1.0d));
            extended.properties = ((ComplexMatrix) result).properties;
            return extended;
        } else if (result.getType() != 14 || !((ComplexMatrix) result).isTriple()) {
            return EmptyValue.INSTANCE;
        } else {
            return result;
        }
    }

    public String format() {
        return "";
    }

    /**
     * Joins each argument's call string with commas inside parentheses, recursing through the
     * tree; e.g. a node Add with argument nodes Foo and Bar, which have no arguments, gives
     * Add(Foo(),Bar()).
     */
    public String argsToString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("(");
        for (int i = 0; i < args.length; i++) {
            if (i != 0) {
                stringBuffer.append(",");
            }
            stringBuffer.append(args[i].toCallString());
        }
        stringBuffer.append(")");
        return stringBuffer.toString();
    }

    public String toCallString() {
        return getClassName().concat(argsToString());
    }

    /**
     * Returns the node itself; no copy is made.
     */
    public FunctionResult deepCopy() {
        return this;
    }

    public static Variable getHashVariable(VariableTable table) {
        return table.variable;
    }

    /**
     * Both read compiler.variableTable, so they need a compiler.
     */
    public Variable getXVariable() {
        return compiler.variableTable.primaryVariable;
    }

    public Variable getYVariable() {
        return compiler.variableTable.secondaryVariable;
    }

    /**
     * Returns false without a compiler; otherwise it prints the abort error on every call while
     * the flag is set, so callers should stop at the first true.
     */
    public boolean checkAborted() {
        if (compiler == null || !compiler.getConsole().aborted) {
            return false;
        }
        compiler.getConsole().printError("Calculation Aborted");
        return true;
    }

    /**
     * Collects the variables this node reads into the vector; the base collects its arguments'.
     */
    public Vector filterArgs(Vector vector) {
        for (int i = 0; i < args.length; i++) {
            args[i].filterArgs(vector);
        }
        return vector;
    }

    public void onMessage(String text) {
    }

    /**
     * Created lazily with room for two, so nodes that never get attachments allocate nothing.
     */
    public ArrayList getAttachments() {
        if (attachments == null) {
            attachments = new ArrayList(2);
        }
        return attachments;
    }

    public void setAttachments(ArrayList list) {
        attachments = list;
    }

    /**
     * Undefined nodes display as _?_ instead of a call string.
     */
    public static String toDisplayString(ScriptValue value) {
        return value.isUndefined() ? "_?_" : value.toCallString();
    }

    public boolean isUndefined() {
        return false;
    }

    /**
     * Maps null to the empty value so callers always receive a result.
     */
    public FunctionResult orDefault(FunctionResult result) {
        return result == null ? EmptyValue.INSTANCE : result;
    }
}
