package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

public class SumNode extends CindyFunction{

	public SumNode(CindyScriptCompiler compiler){
		super(compiler);
	}
	
	public FunctionResult evaluate(){
		// With no first argument (a leading minus), only the second is used: a type-2 value is
		// negated into a fresh complex, and a type-14 matrix is copied and scaled by -1.
		if(args[0].isUndefined()){
			FunctionResult l = resolveArg(args[1]);
			if(l.getType() == 2){
				Complex t = newComplex();
				t.assign(((Complex)l)).negate();
				return t;
			}
			if(l.getType() == 14){
				ComplexMatrix r = ((ComplexMatrix)l.deepCopy());
				r.scaleBy(Complex.MINUS_ONE);
				return r;
			}
		}else{
			// Both must be type 2, subtracted, or both type 14, subtracted element by element. Mixed
			// types report an error.
			FunctionResult a = resolveArg(args[0]);
			FunctionResult b = resolveArg(args[1]);
			if(a.getType() == 2 && b.getType() == 2){
				Complex r = newComplex();
				r.subtract(((Complex)a), ((Complex)b));
				return r;				
			}else if(a.getType() == 14 && b.getType() == 14){
				return ComplexMatrix.subtract(((ComplexMatrix)a), ((ComplexMatrix)b));
			}
		}
		reportError();
		return EmptyValue.INSTANCE;
	}

}
