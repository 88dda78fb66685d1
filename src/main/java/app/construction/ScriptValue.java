package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

import java.util.ArrayList;
import java.util.Vector;

public class ScriptValue implements FunctionResult, Expression {

    public ScriptValue[] args = new ScriptValue[0];
    public CindyScriptCompiler compiler;
    private ArrayList attachments;
    public String label = "";
    public FunctionResult value;

    public String format(Formatter style) {
        return format();
    }

    public ScriptValue() {
    }

    public ScriptValue(CindyScriptCompiler cindyScriptCompiler) {
        compiler = cindyScriptCompiler;
        if (cindyScriptCompiler != null) {
            value = EmptyValue.INSTANCE;
        }
    }

    public void setPosition(Vec vec) {
    }

    public void log(String str) {
        compiler.getConsole().println(str);
    }

    public void warnTypeMismatch(String str, String str2) {
        if (str.length() > 40) {
            str = new StringBuffer().append(str.substring(0, 37)).append("...").toString();
        }
        log(new StringBuffer().append("Potential type mismatch in \"").append(str2).append("\" --> ").append(str).toString());
    }

    public String getClassName() {
        String obj = getClass().toString();
        return obj.substring(obj.lastIndexOf('.') + 1, obj.length());
    }

    public final void setArgs(ArrayList arrayList) {
        args = new ScriptValue[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            args[i] = (ScriptValue) arrayList.get(i);
        }
    }

    public FunctionResult self() {
        return this;
    }

    public ComplexMatrix getList() {
        return null;
    }

    public boolean isLessThan(FunctionResult md) {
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

    public int getType() {
        return 10;
    }

    public void setLabel(String str) {
        label = str;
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

    public Complex newComplex() {
        value = new Complex();
        return (Complex) value;
    }

    public StringValue newVector() {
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

    public FunctionResult resolveArg(ScriptValue arg) {
        FunctionResult md1 = arg.evaluate();
        if (md1 == null) {
            System.out.println(new StringBuffer().append("arg = ").append(arg.toStringDefault()).toString());
            return EmptyValue.INSTANCE;
        } else if (md1.getType() == 11) {
            return ((PGElement) md1).toValue();
        } else {
            return md1;
        }
    }

    public static FunctionResult unwrapElement(FunctionResult md1) {
        return md1.getType() == 11 ? ((PGElement) md1).toValue() : md1;
    }

    public FunctionResult extendList(ScriptValue arg) {
        FunctionResult md1 = arg.evaluate();
        if (md1.getType() == 11) {
            return ((PGElement) md1).toCoordinates();
        }
        if (md1.getType() == 14 && ((ComplexMatrix) md1).isPair()) {
            ComplexMatrix that = (ComplexMatrix) md1.deepCopy();
            that.add(new Complex(1.0d));
            that.properties = ((ComplexMatrix) md1).properties;
            return that;
        } else if (md1.getType() != 14 || !((ComplexMatrix) md1).isTriple()) {
            return EmptyValue.INSTANCE;
        } else {
            return md1;
        }
    }

    public String format() {
        return "";
    }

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

    public FunctionResult deepCopy() {
        return this;
    }

    public static Variable getRecord(VariableTable holder) {
        return holder.variable;
    }

    public Variable getNormalStyle() {
        return compiler.variableTable.primaryVariable;
    }

    public Variable getHighlightStyle() {
        return compiler.variableTable.secondaryVariable;
    }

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

    public void onMessage(String str) {
    }

    public ArrayList getAttachments() {
        if (attachments == null) {
            attachments = new ArrayList(2);
        }
        return attachments;
    }

    public void setAttachments(ArrayList arrayList) {
        attachments = arrayList;
    }

    public static String toDisplayString(ScriptValue value) {
        return value.isUndefined() ? "_?_" : value.toCallString();
    }

    public boolean isUndefined() {
        return false;
    }

    public FunctionResult orDefault(FunctionResult md1) {
        return md1 == null ? EmptyValue.INSTANCE : md1;
    }
}
