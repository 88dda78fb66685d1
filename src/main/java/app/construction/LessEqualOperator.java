/*
 * Less-or-equal on real parts only, with a tolerance of 1e-10, so 1.00000000005 <= 1 is true;
 * strings compare lexicographically via compareTo.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

public class LessEqualOperator extends ComparisonOperator
{
	public LessEqualOperator(CindyScriptCompiler compiler) {
		super(compiler);
	}

	public boolean compare(Complex a, Complex b) {
		return a.real <= b.real + 1e-10;
	}

	public boolean compareStrings(String c1, String c2) {
		return c1.compareTo(c2) <= 0;
	}
}
