package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

import java.util.Vector;

public class AssignOperator extends CindyFunction {
    public AssignOperator(CindyScriptCompiler compiler) {
        super(compiler);
    }

    public FunctionResult result;

    public FunctionResult evaluate() {
        if (args[0].isUndefined())
            return EmptyValue.INSTANCE;
        if (args[1].isUndefined())
            return EmptyValue.INSTANCE;
        // Kept and returned even when the host is not writable, so evaluation still yields the
        // right-hand value.
        result = args[1];
        // A read-only host never assigns, whatever the target.
        if (((ScriptHost) compiler).writable && args[0] instanceof VariableRef)
            ((VariableRef) args[0]).assign(result);
        // type 9 is an element list
        if (((ScriptHost) compiler).writable && args[0].getType() == 9
                && result instanceof ScriptValue) {
            // Removing before adding keeps the result even when it is one of the listed elements.
            ElementList el = (ElementList) args[0];
            el.getOwner().removeAll(el.getElements());
            el.getOwner().addElement((ScriptValue) result);
        }

        return result;
    }

    public String getOperatorName() {
        return ".....";
    }

    public Vector collectDependencies(Vector set) {
        if (args[0].isUndefined())
            return set;
        if (args[1].isUndefined())
            return set;
        result = args[1];
        // The assigned variable is written, not read, so it is no dependency.
        if (args[0] instanceof VariableRef)
            set.remove(args[0]);
        // For a non-list target the right-hand dependencies are not gathered here.
        if (args[0].getType() == 9
                && result instanceof ScriptValue) {
            // Right-hand dependencies minus the list's own elements, merged without duplicates.
            Vector set2 = new Vector();
            args[1].collectDependencies(set2);
            set2.removeAll(((ElementList) args[0]).getElements());
            for (int j = 0; j < set2.size(); j++) {
                Object kk = set2.elementAt(j);
                if (!set.contains(kk))
                    set.add(kk);
            }
            return set;
        }
        return set;
    }
}
