/*
 * Strict less-than on real parts only that needs a gap above 1e-10, so 0.99999999995 < 1 is false;
 * strings compare lexicographically via compareTo.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

public class LessThanOperator extends ComparisonOperator
{
	public LessThanOperator(CindyScriptCompiler compiler) {
		super(compiler);
	}

	public boolean compare(Complex a, Complex b) {
		return a.real < b.real - 1e-10;
	}

	public boolean compareStrings(String c1, String c2) {
		return c1.compareTo(c2) < 0;
	}
}
