package app.construction;

import de.telnetec.geometry.PGElement;

/**
 * The output of a Statement: it is not drawn, and as a value it tells whether the statement holds.
 */
public class IncidenceMarker extends PGElement {

	public FunctionResult toValue() {
		FlagValue v = new FlagValue();
		v.setValue(((Statement) algorithm).incident);
		return v;
	}

	public FunctionResult toCoordinates() {
		return toValue();
	}

	public boolean isVisible() {
		return false;
	}
}
