/*
 * Carries out complex assignment by calling assign on the existing target object with the source,
 * rather than replacing the target reference.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

public class ComplexAssignment extends BaseAssignment
{
	public ComplexAssignment(CindyScriptCompiler compiler) {
		super(compiler);
	}

	public void assign(Complex target, Complex source) {
		target.assign(source);
	}

}
