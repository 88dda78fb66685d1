/*
 * Script command that returns the empty value for an undefined argument, and otherwise a flag that
 * is true only when the argument evaluates to a type-14 value whose isMatrixOfScalars check holds.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class IsEmptyCommand extends CindyFunction {
    public IsEmptyCommand(CindyScriptCompiler compiler) {
        super(compiler);
    }

    public FunctionResult evaluate() {
        if (args[0].isUndefined()) {
            return EmptyValue.INSTANCE;
        }
        FunctionResult value = args[0].evaluate();
        // newBooleanValue also stores the new flag in this node's value field.
        FlagValue flagValue = newBooleanValue();
        if (value.getType() == 14) {
            flagValue
                    .setValue(((ComplexMatrix) value).isMatrixOfScalars());
        } else {
            flagValue.setValue(false);
        }
        return flagValue;
    }
}
