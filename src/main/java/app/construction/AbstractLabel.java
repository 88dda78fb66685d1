package app.construction;

import de.telnetec.geometry.PGMElement;
import de.telnetec.math.Complex;

/**
 * A measure whose value labelFormat is shown as its label.
 */
public abstract class AbstractLabel extends PGMElement {

	public Complex labelFormat = new Complex();

	public FunctionResult toValue() {
		return labelFormat;
	}

	public FunctionResult toCoordinates() {
		return labelFormat;
	}
}
