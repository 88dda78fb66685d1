package app.construction;

import de.telnetec.geometry.PGMElement;
import de.telnetec.math.Complex;

/**
 * A measure whose value is shown as its label.
 */
public abstract class AbstractLabel extends PGMElement {

	public Complex value = new Complex();

	public FunctionResult toValue() {
		return value;
	}

	public FunctionResult toCoordinates() {
		return value;
	}
}
