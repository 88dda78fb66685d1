/*
 * Base for functions whose prefix and suffix are both empty strings; subclasses supply the complex
 * value setter, result type and name.
 */
package app.construction;

import de.telnetec.math.Complex;

public abstract class AbstractComplexFunction extends BaseFunction implements
		Evaluable {

	@Override
	public String getPrefix() {
		return "";
	}

	@Override
	public String getSuffix() {
		return "";
	}

	public abstract void setValue(Complex value);

	public abstract ResultType getResultType();

	public abstract String getName();
}
