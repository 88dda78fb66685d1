/*
 * A ParseException that only passes its message to the superclass constructor.
 */
package app.construction;

public class NamedNode extends ParseException {
	public NamedNode(String message) {
		super(message);
	}
}
