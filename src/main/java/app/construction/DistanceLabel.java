/*
 * A label that formats its complex value through the given formatter and is drawn by the factory's
 * measure view.
 */
package app.construction;

public class DistanceLabel extends AbstractLabel {

	public String format(Formatter formatter) {
		StringBuffer buffer = new StringBuffer(30);

		formatter.appendComplex(buffer, value);

		return buffer.toString();
	}

	public String getTypeName() {
		return "dist";
	}

	public ElementView accept(ElementViewFactory visitor) {
		return visitor.createMeasurePort(this);
	}

}
