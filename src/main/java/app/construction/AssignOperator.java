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
        if (compiler.enabled && args[0] instanceof Variable)
            ((Variable) args[0]).setValue(result);
        // type 9 is a call of a user function
        if (compiler.enabled && args[0].getType() == 9
                && result instanceof ScriptValue) {
            // The call's arguments become the parameters and the right side the body.
            UserFunctionCall call = (UserFunctionCall) args[0];
            call.getFunction().setParameters(call.getElements());
            call.getFunction().setImplementation((ScriptValue) result);
        }

        return result;
    }

    public String getOperatorName() {
        return ":=";
    }

    public Vector filterArgs(Vector set) {
        if (args[0].isUndefined())
            return set;
        if (args[1].isUndefined())
            return set;
        result = args[1];
        // The assigned variable is written, not read, so it is no dependency.
        if (args[0] instanceof Variable)
            set.remove(args[0]);
        // For a variable target the right-hand dependencies are not gathered here.
        if (args[0].getType() == 9
                && result instanceof ScriptValue) {
            // Right-hand dependencies minus the function's parameters, merged without duplicates.
            Vector rightDependencies = new Vector();
            args[1].filterArgs(rightDependencies);
            rightDependencies.removeAll(((UserFunctionCall) args[0]).getElements());
            for (int j = 0; j < rightDependencies.size(); j++) {
                Object dependency = rightDependencies.elementAt(j);
                if (!set.contains(dependency))
                    set.add(dependency);
            }
            return set;
        }
        return set;
    }
}
