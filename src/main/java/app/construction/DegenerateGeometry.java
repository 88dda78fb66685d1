package app.construction;

/**
 * A geometry whose absolute is degenerate, so that it measures nothing.
 */
public class DegenerateGeometry extends AbstractGeometry {

	public DegenerateGeometry() {
		adjointMatrix = new Matrix();
		absoluteMatrix = new Matrix();
	}
}
