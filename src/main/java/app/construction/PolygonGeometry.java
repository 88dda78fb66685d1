package app.construction;

import java.util.Vector;

/**
 * A polygon through its vertices, points of the construction.
 */
public class PolygonGeometry extends StyledElement {
	public Vector vertices = new Vector();
	public boolean shown = true;
	public boolean closed = true;

	/**
	 * The closed polygons the vertices make one after the other, of as many vertices each: two for
	 * a star such as 6/2.
	 */
	public int parts = 1;

	/**
	 * The vertices in script coordinates, a list of [x, y].
	 */
	public FunctionResult toValue() {
		ComplexMatrix list = new ComplexMatrix();
		for (int i = 0; i < vertices.size(); i++) {
			list.add(((PhysicalElement) vertices.elementAt(i)).toValue());
		}
		return list;
	}

	public FunctionResult toCoordinates() {
		ComplexMatrix list = new ComplexMatrix();
		for (int i = 0; i < vertices.size(); i++) {
			list.add(((PhysicalElement) vertices.elementAt(i)).toCoordinates());
		}
		return list;
	}

	public ElementView accept(ElementViewFactory factory) {
		return factory.createPolygonPort(this);
	}
}
