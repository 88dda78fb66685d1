/*
 * List command taking a list, a variable and a body: if any of the three is undefined it returns
 * the empty value, otherwise ListCommand's evaluation runs on them.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

import java.util.Vector;

public class OptionalArgCommand extends ListCommand {
    public OptionalArgCommand(CindyScriptCompiler compiler) {
        super(compiler);
    }

    public FunctionResult evaluate() {
        if (args[0].isUndefined() || args[1].isUndefined()
                || args[2].isUndefined()) {
            return EmptyValue.INSTANCE;
        }
        return super.evaluate();
    }

    /**
     * Only the list argument is evaluated here; the variable and the body are kept as nodes.
     */
    public void prepareArgs() {
        list = args[0].evaluate().getList();
        body = args[2];
        variable = args[1];
    }

    /**
     * After the base collects the variables of every argument, the Variable in args[1] is removed,
     * so it does not appear among the names this command reads.
     */
    public Vector filterArgs(Vector vector) {
        super.filterArgs(vector);
        if (args[1] instanceof Variable) {
            vector.remove(args[1]);
        }
        return vector;
    }
}
