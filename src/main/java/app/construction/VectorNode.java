package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Vec;

/**
 * Evaluates its single argument and passes matrix results through unchanged.
 */
public class VectorNode extends CindyFunction{
	public Vec vector = new Vec();

	public VectorNode(CindyScriptCompiler compiler){
		super(compiler);
	}
	
	public FunctionResult evaluate(){
		FunctionResult result = args[0].evaluate();
		// Only a type-14 result is accepted; any other type reports an error and yields the empty
		// value.
		if(result.getType() == 14){
			// matrix results are passed on to the host while it is enabled
			if(((ScriptHost) compiler).enabled){
				compiler.getCanvas().put(((ComplexMatrix)result).toVec());
			}
			return result;
		}
		reportError();
		return EmptyValue.INSTANCE;
	}
}
