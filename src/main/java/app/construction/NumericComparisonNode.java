/*
 * A base for two-argument script comparisons: both arguments are evaluated, and only when both
 * have type 1 does compare decide a new flag value; otherwise an error is reported and the empty
 * value returned.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public abstract class NumericComparisonNode extends CindyFunction{

	
	public NumericComparisonNode(CindyScriptCompiler compiler){
		super(compiler);
	}
	
	public FunctionResult evaluate(){
		FunctionResult a1 = args[0].evaluate();
		FunctionResult a2 = args[1].evaluate();
		if(a1.getType() == 1 && a2.getType() == 1){
			FlagValue f = newBooleanValue();
			f.setValue(compare((FlagValue)a1,(FlagValue)a2));
			return f;
		}
		reportError();
		return EmptyValue.INSTANCE;
	}
	
	public abstract boolean compare(FlagValue a, FlagValue b);
	
}
